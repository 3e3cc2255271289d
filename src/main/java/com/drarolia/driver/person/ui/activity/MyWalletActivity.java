/*
 * Shows the driver's income for the current month and a paged list of balance transactions, loaded
 * through the presenter and delivered back through the IMyWalletView callbacks. Pull-to-refresh
 * reloads page 0, and pull-up fetches the next page. The isRefreshing and isLoadingMore flags are
 * set before each request and cleared after each response. They tell the callbacks whether to
 * replace or append rows and how to react to empty data or errors. An EmptyView covers the list
 * while the first load runs, then shows the empty or error state, with a retry that starts over
 * from page 0.
 */
package com.drarolia.driver.person.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.person.adapter.MyWalletAdapter;
import com.drarolia.driver.person.bean.MyWalletResult;
import com.drarolia.driver.person.presenter.IMyWalletView;
import com.drarolia.driver.person.presenter.MyWalletPresenter;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseRxActivity<MyWalletPresenter>
        implements IMyWalletView, XListView.IXListViewListener,AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener{

    /**
     * 本月营业额
     */
    @BindView(R.id.txt_current_mouth_turnover)
    TextView mTxtCurrentMouthTurnover;
    /**
     * 列表数据
     */
    @BindView(R.id.list_view) XListView mListView;
    /**
     * 空页面
     */
    @BindView(R.id.view_empty)
    EmptyView mViewEmpty;
    /**
     * 标题
     */
    @BindView(R.id.view_title) CustomTitleView mViewTitle;

    /**
     * Zero-based page index sent to the presenter; onLoadMore advances it, and showNetError rolls
     * it back if that request fails.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    private boolean isRefreshing = false; // 是否正在刷新
    private boolean isLoadingMore = false; // 是否正在加载
    /**
     * Last non-empty page received; while it is null, load-more is refused.
     */
    private MyWalletResult mDataResult; // 列表数据
    private MyWalletAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initView();

        isRefreshing = true;
        pageNumber = 0;
        getPresenter().getMonthDriverIncome();
        getPresenter().queryBalanceTransaction(pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    private void initView() {
        mViewTitle.setRightText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), BankActivity.class));
            }
        }, "我的银行卡");
        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);
        // Loading more stays off until a response arrives, because resetListView turns it back on
        // with each one.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new MyWalletAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void onRefresh() {
        isRefreshing = true;
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().queryBalanceTransaction(pageNumber, pageSize);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // Without a first page there is nothing to continue, so the list is only reset.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        // Pull-to-refresh is disabled while the next page loads; resetListView re-enables it when
        // the response comes.
        mListView.setPullRefreshEnable(false);
        pageNumber += 1;
        getPresenter().queryBalanceTransaction(pageNumber, pageSize);
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            // Undo the increment from onLoadMore so the next pull asks for the same page again.
            pageNumber -= 1;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void showLoadDialog() {}

    @Override
    public void hideLoadDialog() {}

    @Override
    public void setMonthDriverIncomeData(long data) {
        // The amount arrives in hundredths: 12345 is shown as ¥ 123.45 元.
        mTxtCurrentMouthTurnover.setText("¥ " + String.format("%.2f", (data / 100.0)) + " 元");
    }

    @Override
    public void setQueryCompleteOrderData(MyWalletResult result) {
        resetListView();
        // With no rows, a refresh shows the empty page without a retry listener, while a load-more
        // only stops further paging.
        if (result == null || result.elements == null || result.elements.size() <= 0) {
            if (isRefreshing) {
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            return;
        }

        mDataResult = result;
        mViewEmpty.onSuccess();
        if (isRefreshing) {
            mAdapter.setData(mDataResult.elements);
        } else if (isLoadingMore) {
            mAdapter.addData(mDataResult.elements);
        }

        // resetListView turned paging back on above, so it is switched off again here once the
        // last page is in.
        if (result.isLastPage()) { // 最后一页
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void onDataLoadAgain() {
        pageNumber = 0;
        isRefreshing = true;
        getPresenter().getMonthDriverIncome();
        getPresenter().queryBalanceTransaction(pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    /**
     * Called at the start of every response: it ends both pull animations and re-enables both
     * gestures, and callers disable paging again where needed.
     */
    private void resetListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    /**
     * Listeners are detached before the base class tears down, so no late callback reaches this
     * activity.
     */
    @Override
    public void onDestroy() {
        if (mListView != null) {
            mListView.setXListViewListener(null);
            mListView.setOnItemClickListener(null);
        }
        if (mViewEmpty != null) {
            mViewEmpty.setOnDataLoadStatusListener(null);
        }
        super.onDestroy();
    }
}

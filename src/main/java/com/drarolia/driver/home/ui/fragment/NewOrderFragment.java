/*
 * Shows a paged, pull-to-refresh list of unassigned orders for a logged-in driver and reports load
 * state through an EmptyView. A refresh or a load-more sets its flag and asks the presenter for
 * page pageNumber of size pageSize. The presenter answers with setData or showNetError, which
 * reset the list controls, replace or append rows depending on the flag, and clear both flags.
 * Only a non-empty result is kept, and load-more does nothing until one exists.
 */
package com.drarolia.driver.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.home.adapter.NewOrderListAdapter;
import com.drarolia.driver.home.bean.NewOrderResult;
import com.drarolia.driver.home.presenter.INewOrderView;
import com.drarolia.driver.home.presenter.NewOrderPresenter;

/**
 * 新订单Fragment
 */
public class NewOrderFragment extends BaseRxFragment<NewOrderPresenter> implements INewOrderView, XListView.IXListViewListener
        , AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener, NewOrderListAdapter.OnSnatchOrderOrAcceptInvitationClickListener {
    /**
     * Package-private so the binding class in this package can assign both views; they stay null
     * until it runs.
     */
    XListView mListView;
    EmptyView mViewEmpty;

    private NewOrderListAdapter mAdapter;
    /**
     * Zero-based page index sent to the presenter. It moves forward on load-more and back on a
     * failed load-more.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * These flags tell setData whether a result replaces or extends the list. Both are cleared
     * after any result or an error.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    /**
     * Last non-empty result; null means no page has loaded yet.
     */
    private NewOrderResult mDataResult;

    @Override
    public int inflateId() {
        return R.layout.fragment_new_order;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        // The first load counts as a refresh, so its result replaces the adapter contents and an
        // error shows in the empty view.
        isRefreshing = true;
        pageNumber = 0;
        mViewEmpty.onStart();
        queryUnassignedOrder();
    }

    /**
     * 查询新订单；与 OrderFragment 一样，未登录时不请求，显示空页
     */
    private void queryUnassignedOrder() {
        if (DriverCenter.get().isLogin()) getPresenter().queryUnassignedOrder(pageNumber, pageSize);
        else mViewEmpty.onEmpty();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mViewEmpty.bindView(mListView);

        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new NewOrderListAdapter(getContext());
        mAdapter.setOnSnatchOrderImmediatelyClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        queryUnassignedOrder();
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // Without a loaded page there is nothing to continue, so the list controls and flags are
        // reset without making a request.
        if (null == mDataResult) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }

        // Refresh is turned off while the next page loads; for example, after page 0 this requests
        // page 1.
        mListView.setPullRefreshEnable(false);
        pageNumber++;
        queryUnassignedOrder();
    }

    @Override
    public void OnSnatchOrderOrAcceptInvitationClick(int position) {
        mAdapter.getItem(position);
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        // A failed refresh shows the error page and listens for retry, which reaches
        // onDataLoadAgain. A failed load-more steps pageNumber back, so from page 1 it returns to
        // 0 and the next load-more asks for page 1 again.
        if (isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(NewOrderResult result) {
        // resetListView runs first and enables load-more, so the later branches only need to
        // switch it off for a last or empty page.
        resetListView();

        if (null != result && null != result.elements && result.elements.size() > 0) {
            mDataResult = result;
            mViewEmpty.onSuccess();
            if (isRefreshing) {
                mAdapter.setData(result.elements);
            } else if (isLoadingMore) {
                mAdapter.addData(result.elements);
            }

            if (result.isLastPage()) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
        } else {
            // Unlike an error, an empty refresh removes the retry listener. An empty load-more
            // means there are no further pages.
            if (isRefreshing) {
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
        }
    }

    @Override
    public void showLoadDialog() {
        //ignore
    }

    @Override
    public void hideLoadDialog() {
        //ignore
    }

    @Override
    public void onDataLoadAgain() {
        pageNumber = 0;
        isRefreshing = true;
        mViewEmpty.onStart();
        queryUnassignedOrder();
    }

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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDestroy() {
        // The null checks cover views that were never bound or were already cleared by unbind.
        // Removing the listeners stops the list and the empty view from calling back into this
        // fragment.
        if (null != mListView) {
            mListView.setXListViewListener(null);
            mListView.setOnItemClickListener(null);
        }

        if (null != mViewEmpty) {
            mViewEmpty.setOnDataLoadStatusListener(null);
        }
        super.onDestroy();
    }
}

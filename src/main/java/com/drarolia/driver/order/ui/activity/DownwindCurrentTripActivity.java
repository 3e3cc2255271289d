/*
 * Shows the driver's unfinished trips from today onward as a paged pull-to-refresh list, and opens
 * a trip's new-order list when a row is tapped. Each request goes through initData to the
 * presenter, which answers with setData or showNetError. The isRefreshing and isLoadingMore flags
 * are set before a request and tell those callbacks whether to replace or append rows. Both flags
 * are cleared after every answer. pageNumber is shared by all request paths and is rolled back
 * when a load-more fails.
 */
package com.drarolia.driver.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.order.adapter.DownwindCurrentTripAdapter;
import com.drarolia.driver.order.bean.DownwindCurrentTripResult;
import com.drarolia.driver.order.presenter.DownwindCurrentTripListPresenter;
import com.drarolia.driver.order.presenter.IDownwindCurrentTripListView;

/**
 * 顺风当前行程列表
 */
public class DownwindCurrentTripActivity extends BaseRxActivity<DownwindCurrentTripListPresenter>
        implements IDownwindCurrentTripListView, XListView.IXListViewListener, AdapterView.OnItemClickListener,
        EmptyView.OnDataLoadStatusListener {

    /**
     * Package-private so DownwindCurrentTripActivity_ViewBinding can assign them.
     */
    XListView mListView;
    EmptyView mViewEmpty;

    /**
     * Zero-based page index with ten rows per request. For example, after two successful
     * load-mores pageNumber is 2; a failed third load-more raises it to 3, then puts it back to 2.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private DownwindCurrentTripAdapter mAdapter;
    /**
     * Holds the last non-empty page. While it is null, onLoadMore refuses to page.
     */
    private DownwindCurrentTripResult mDataResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downwind_current_trip_list);

        initView();
        isRefreshing = true;
        pageNumber = 0;
        initData();
        mViewEmpty.onStart();
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mViewEmpty.setNoDataImageViewResId(R.drawable.ic_quexing);
        mViewEmpty.setNoDataTxtResId(R.string.loading_no_trip_data);
        mListView.setPullRefreshEnable(true);
        // Pull-to-load stays off until resetListView runs after the first response.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new DownwindCurrentTripAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
        getPresenter().queryDriverUnfinishedTrip(pageNumber, pageSize, DateUtil.getTodayZero(), 0L);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // While a request is pending, each gesture disables the other, so a refresh and a
        // load-more never overlap; resetListView re-enables both.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mListView.setPullRefreshEnable(false);
        pageNumber++;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Ignores taps on the header; otherwise, tapping position 3 opens adapter item 2.
        if (position == 0) {
            return;
        }

        // 列表头部占用第 0 位
        position = position - 1;
        Intent intent = new Intent(getContext(), DownwindNewOrderListActivity.class);
        intent.putExtra("tripId", mAdapter.getItem(position).tripId);
        intent.putExtra("departStation", mAdapter.getItem(position).departStation);
        intent.putExtra("arrivalStation", mAdapter.getItem(position).arrivalStation);
        intent.putExtra("departDate", mAdapter.getItem(position).departDate);
        getContext().startActivity(intent);
    }

    @Override
    public void showNetError(int errorCode) {
        // Only a failed refresh shows the error view. This activity is set as its retry listener,
        // so onDataLoadAgain runs on retry. A failed load-more undoes its increment so that the
        // next pull asks for the same page.
        resetListView();
        if(isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(DownwindCurrentTripResult mDataResult) {
        resetListView();
        if (mDataResult == null || mDataResult.elements == null || mDataResult.elements.size() <= 0) {
            if (isRefreshing) {
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        this.mDataResult = mDataResult;
        mViewEmpty.onSuccess();
        if (isRefreshing) {
            mAdapter.setData(mDataResult.elements);
        } else if (isLoadingMore) {
            mAdapter.addData(mDataResult.elements);
        }

        // resetListView re-enabled pull-to-load above, so it is turned off again here once the
        // last page has arrived.
        if (mDataResult.isLastPage()) {
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void onDataLoadAgain() {
        // Retries from the error view by restarting at page 0 as a refresh.
        pageNumber = 0;
        isRefreshing = true;
        initData();
        mViewEmpty.onStart();
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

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
    public void onDestroy() {
        // Detaches listeners before super.onDestroy, with null checks for fields that were never
        // bound.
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

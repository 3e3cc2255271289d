/*
 * Shows the logged-in driver's current trips as a paged list that supports pull-to-refresh and
 * load-more, with an EmptyView covering the loading, empty and error states. Each request goes
 * through the presenter's getCurrentTrip(pageNumber, pageSize), and the answer comes back through
 * setData or showNetError. The isRefreshing and isLoadingMore flags tell those callbacks whether
 * to replace the list, append to it, or roll back the page number. Both flags are cleared after
 * every response. Data reloads when the activity is created, on resume while visible, and whenever
 * the fragment is unhidden.
 */
package com.drarolia.driver.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.home.adapter.CurrentJourneyAdapter;
import com.drarolia.driver.home.bean.CurrentJourneyResult;
import com.drarolia.driver.home.presenter.CurrentJourneyPresenter;
import com.drarolia.driver.home.presenter.ICurrentJourneyView;
import com.drarolia.driver.order.ui.activity.OrderListActivity;

import java.util.Map;

public class CurrentJourneyFragment extends BaseRxFragment<CurrentJourneyPresenter>
        implements ICurrentJourneyView, XListView.IXListViewListener, AdapterView.OnItemClickListener
        , EmptyView.OnDataLoadStatusListener {

    @BindView(R.id.list_view)
    XListView mListView;
    @BindView(R.id.view_empty)
    EmptyView mViewEmpty;

    private CurrentJourneyResult mDataResult;
    private CurrentJourneyAdapter mAdapter;
    /**
     * Zero-based page index. A refresh resets it to 0, and load-more increments it before sending
     * the request.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * Set before a page-0 request so that setData replaces the adapter contents and a failure
     * shows the EmptyView error state.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onLoadMore so that setData appends rather than replaces, and so that a failure undoes
     * the page increment.
     */
    private boolean isLoadingMore = false;

    private Map<String, String> newOrderTripMap;

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public int inflateId() {
        return R.layout.fragment_current_journey;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because the adapter and listeners it installs are used by
        // setData when the response arrives.
        initView();
        if (DriverCenter.get().isLogin()) {
            // Only a logged-in driver triggers a request; a logged-out driver sees the empty state
            // straight away.
            refreshData();
            mViewEmpty.onStart();
        } else {
            mViewEmpty.onEmpty();
        }
    }

    private void refreshData() {
        isRefreshing = true;
        pageNumber = 0;
        if (DriverCenter.get().isLogin()) {
            getPresenter().getCurrentTrip(pageNumber, pageSize);
        }
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until the first response, because resetListView switches it on and
        // setData switches it off again on the last page.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
        mAdapter = new CurrentJourneyAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Load-more is turned off while the refresh runs so that both requests cannot be in flight
        // together.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().getCurrentTrip(pageNumber, pageSize);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // Without any earlier successful page there is nothing to continue from, so the pull
        // indicators are stopped and no request is made.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mListView.setPullRefreshEnable(false);
        // For example, after page 0, pageNumber becomes 1; if that request fails, showNetError
        // brings it back to 0.
        pageNumber++;
        getPresenter().getCurrentTrip(pageNumber, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        // position 0 is the list header
        int dataPosition = position - 1;
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        // Tells OrderListActivity which screen opened it; the trip fields are passed both as one
        // object and as separate extras.
        intent.putExtra("orderListFrom", "3");
        intent.putExtra("trip_info", mAdapter.getItem(dataPosition));
        intent.putExtra("tripId", mAdapter.getItem(dataPosition).tripId);
        intent.putExtra("lineId", mAdapter.getItem(dataPosition).lineId);
        intent.putExtra("tripStatus", mAdapter.getItem(dataPosition).tripStatus);
        intent.putExtra("orderAssignmentId", mAdapter.getItem(dataPosition).orderAssignmentId);
        startActivity(intent);
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(this);
            // A failed refresh shows the error view and registers this fragment so a retry calls
            // onDataLoadAgain.
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(CurrentJourneyResult mDataResult) {
        // Re-enables both pulls and stops the indicators first, so the branches below only need to
        // switch load-more off again.
        resetListView();
        if (mDataResult != null && mDataResult.elements != null) {
            if (mDataResult.elements.size() > 0) {
                this.mDataResult = mDataResult;
                mViewEmpty.onSuccess();
                if (isRefreshing) {
                    mAdapter.setData(mDataResult.elements);
                } else if (isLoadingMore) {
                    mAdapter.addData(mDataResult.elements);
                }

                // The last page disables load-more, so onLoadMore cannot request a page past the
                // end.
                if (mDataResult.isLastPage()) {
                    mListView.setPullLoadEnable(false);
                }

                resetRefreshAndLoadingMoreStatus();
                return;
            }
        }

        // A null or empty page on refresh shows the empty view; on load-more it just means there
        // are no further pages.
        if (isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onEmpty();
        } else if (isLoadingMore) {
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void onDataLoadAgain() {
        // Retry from the error or empty view restarts at page 0 as a refresh.
        pageNumber = 0;
        isRefreshing = true;
        getPresenter().getCurrentTrip(pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    private void resetListView() {
        // Called at the start of every response, so each callback begins from a state where both
        // pulls are enabled.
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
        // Detaches the fragment from the list and the EmptyView so they no longer call back into
        // it after destruction.
        if (mListView != null) {
            mListView.setXListViewListener(null);
            mListView.setOnItemClickListener(null);
        }
        if (mViewEmpty != null) {
            mViewEmpty.setOnDataLoadStatusListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResumed limits this to a fragment already resumed; a fragment that is not yet resumed
        // refreshes later in onResume.
        if (!hidden && isResumed()) {
            LogUtil.d("onHiddenChanged:CurrentJourneyFragment显示");
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible() && !isHidden()) {
            LogUtil.d("onResume:CurrentJourneyFragment显示");
            refreshData();
        }
    }

}

/*
 * Lists the driver's past downwind trips page by page, with pull-to-refresh and pull-to-load-more
 * on an XListView. Requests go out through queryDriverTrip(pageNumber, pageSize), and the answer
 * arrives in setData or showNetError. The isRefreshing and isLoadingMore flags are set before each
 * request and cleared after each answer; they decide whether results replace or extend the adapter
 * and how errors are shown. Tapping a row opens a detail screen whose returned Trip updates the
 * adapter, and the edit button opens the edit screen to reissue a trip.
 */
package com.drarolia.driver.journey.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.journey.adapter.HistoryDownwindJourneyAdapter;
import com.drarolia.driver.journey.bean.HistoryDownwindJourneyResult;
import com.drarolia.driver.journey.presenter.HistoryDownwindJourneyPresenter;
import com.drarolia.driver.journey.presenter.IHisrotyDownwindJourneyView;
import com.drarolia.driver.journey.ui.activity.EditDownwindJourneyActivity;
import com.drarolia.driver.journey.ui.activity.HistoryDownwindJourneyDetailActivity;

/**
 * 历史顺风行程
 */

public class HistoryDownwindJourneyFragment extends BaseRxFragment<HistoryDownwindJourneyPresenter> implements
        IHisrotyDownwindJourneyView, XListView.IXListViewListener, AdapterView.OnItemClickListener,
        EmptyView.OnDataLoadStatusListener, HistoryDownwindJourneyAdapter.OnEditClickListener {

    XListView mListView;
    EmptyView mViewEmpty;

    private HistoryDownwindJourneyAdapter mAdapter;
    private HistoryDownwindJourneyResult mDataResult;
    /**
     * Zero-based page index: refresh resets it to 0, load more advances it, and a failed load more
     * steps it back.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * Each request path sets one of these flags, and every answer clears both through
     * resetRefreshAndLoadingMoreStatus.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;


    public static HistoryDownwindJourneyFragment newInstance() {
        HistoryDownwindJourneyFragment fragment = new HistoryDownwindJourneyFragment();
        return fragment;
    }

    @Override
    public int inflateId() {
        return R.layout.fragment_history_downwind_journey;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        isRefreshing = true;
        pageNumber = 0;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);
        // Load more stays off until a page has arrived; resetListView then enables it.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter = new HistoryDownwindJourneyAdapter(getContext());
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);

        mAdapter.setOnEditClickListener(this);
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Turning off the other gesture while a request is pending keeps refresh and load more
        // from overlapping; resetListView turns both back on.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // No page has loaded yet, so there is nothing to continue from; the gesture ends without
        // sending a request.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }

        mListView.setPullRefreshEnable(false);
        pageNumber++;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Row 0 is skipped and the rest shift by one, so list position 3 opens adapter item 2.
        if (position == 0) return;
        Intent intent = new Intent(getContext(), HistoryDownwindJourneyDetailActivity.class);
        intent.putExtra("journeyInfo", mAdapter.getItem(position - 1));
        startActivityForResult(intent, 132);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 equals RESULT_CANCELED, so cancelled returns stop here.
        if (resultCode == 0) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 132:
                        if (data != null) {
                            Trip trip = (Trip) data.getExtras().getSerializable("journeyInfo");
                            mAdapter.updateItemData(trip);
                        }
                        break;
                    default:

                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
            default:
                break;
        }


    }

    @Override
    public void showNetError(int code) {
        resetListView();
        if (isLoadingMore) {
            // The failed page was never added, so the index goes back; if page 2 fails, pageNumber
            // returns to 1.
            pageNumber--;
        }
        // A failed load more keeps the rows already shown, while a failed refresh shows the error
        // view, whose retry calls onDataLoadAgain.
        if (isRefreshing) { //刷新时才处理
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(code);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(HistoryDownwindJourneyResult dataResult) {
        resetListView();
        // Only a non-empty page replaces mDataResult, and onLoadMore needs it to be non-null
        // before it continues.
        if (dataResult != null && dataResult.elements != null && dataResult.elements.size() > 0) {
            mDataResult = dataResult;
            mViewEmpty.onSuccess();

            if (isRefreshing) {
                mAdapter.setData(dataResult.elements);
            } else if (isLoadingMore) {
                mAdapter.addData(dataResult.elements);
            }

            // resetListView has just enabled load more, so it is turned off again only on the last
            // page; a full page of 10 that is not the last leaves it on.
            if (dataResult.isLastPage()) {
                mListView.setPullLoadEnable(false);
            }

            resetRefreshAndLoadingMoreStatus();

            return;
        }

        // An empty first page shows the empty state with no retry listener, while an empty later
        // page just ends paging.
        if (isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(null);
            mViewEmpty.onEmpty();
        } else if (isLoadingMore) {
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();

    }

    @Override
    public void onDataLoadAgain() {
        pageNumber = 0;
        isRefreshing = true;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    @Override
    public void onCancelFailure(int code) {

    }

    @Override
    public void onCancelSuccess(Trip trip) {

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
    public void onEditClick(int position) {
        Intent intent = new Intent(getContext(), EditDownwindJourneyActivity.class);
        intent.putExtra("journeyInfo", mAdapter.getItem(position));
        // The position goes to the adapter unshifted, unlike onItemClick, and the reissue_trip
        // flag is sent along with the trip.
        intent.putExtra("reissue_trip", true);
        startActivity(intent);
    }

}

/*
 * Shows a paged list of the driver's downwind trips, loaded page by page through the presenter
 * with pull-to-refresh and pull-to-load. The isRefreshing and isLoadingMore flags decide whether
 * each response replaces the list, appends to it, or sets the empty view's state. Tapping a row
 * opens its detail screen, whose returned trip updates the row. The row buttons open the editor
 * or, after a confirmation dialog, ask the presenter to cancel the trip, and onCancelSuccess then
 * updates the remembered row.
 */
package com.drarolia.driver.journey.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.journey.adapter.HistoryDownwindJourneyAdapter;
import com.drarolia.driver.journey.bean.HistoryDownwindJourneyResult;
import com.drarolia.driver.journey.presenter.HistoryDownwindJourneyPresenter;
import com.drarolia.driver.journey.presenter.IHisrotyDownwindJourneyView;

import butterknife.BindView;

public class DownwindAllTripActivity extends BaseRxActivity<HistoryDownwindJourneyPresenter> implements
        IHisrotyDownwindJourneyView, XListView.IXListViewListener,
        AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener,
        HistoryDownwindJourneyAdapter.OnEditClickListener, HistoryDownwindJourneyAdapter.OnCancelListener {

    @BindView(R.id.listView)
    XListView mListView;
    @BindView(R.id.view_empty)
    EmptyView mViewEmpty;
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * Set just before each query and cleared after its response has been handled.
     */
    private boolean isRefreshing = false, isLoadingMore = false;//是否在下拉加载或上拉刷新状态
    /**
     * Latest non-empty page; onLoadMore does nothing until one has arrived.
     */
    private HistoryDownwindJourneyResult mDataResult;//数据列表
    private HistoryDownwindJourneyAdapter mAdapter;
    /**
     * Adapter index of the row whose cancel was last requested; onCancelSuccess updates that row.
     */
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downwind_all_trip);
        initView();
        isRefreshing = true;
        pageNumber = 0;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
        mViewEmpty.onStart();
    }


    private void initView() {
        mViewEmpty.bindView(mListView);
        mViewEmpty.setNoDataImageViewResId(R.drawable.ic_quexing);
        mViewEmpty.setNoDataTxtResId(R.string.loading_no_trip_data);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until the first response re-enables it through resetListView.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new HistoryDownwindJourneyAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The adapter's edit and cancel buttons call back into onEditClick and onCancel.
        mAdapter.setOnEditClickListener(this);
        mAdapter.setOnCancelListener(this);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Load-more is disabled during a refresh so the two requests cannot overlap.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // With no page loaded there is nothing to continue from, so only the footer and flags are
        // reset.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a data row; position 3 maps to adapter item 2.
        if (position == 0) {
            return;
        }
        position = position - 1;
        Intent intent = new Intent(getContext(), HistoryDownwindJourneyDetailActivity.class);
        intent.putExtra("journeyInfo", mAdapter.getItem(position));
        // Request code 132 lets onActivityResult recognise the detail screen's result.
        startActivityForResult(intent, 132);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the list unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 132:
                    if (data != null) {
                        // The trip comes back under the same "journeyInfo" key used to send it,
                        // and is handed to the adapter's updateItemData.
                        Trip trip = (Trip) data.getExtras().getSerializable("journeyInfo");
                        mAdapter.updateItemData(trip);
                    }
                    break;
            }
        }
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {//刷新操作，显示错误界面
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            // Undoes the increment from onLoadMore so that the same page is asked for again on the
            // next pull.
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(HistoryDownwindJourneyResult dataResult) {
        resetListView();
        if (dataResult == null || dataResult.elements == null || dataResult.elements.size() <= 0) {//数据为空处理
            if (isRefreshing) {
                // Clearing the listener keeps the empty state from triggering a reload.
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                // An empty page while loading more means there are no further pages.
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mDataResult = dataResult;
        mViewEmpty.onSuccess();
        if (isRefreshing) {
            mAdapter.setData(mDataResult.elements);
        } else if (isLoadingMore) {
            mAdapter.addData(mDataResult.elements);
        }
        // Runs after resetListView has turned load-more back on, so the last page switches it off.
        if (mDataResult.isLastPage()) {//最后一页
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
    }


    @Override
    public void onCancelSuccess(Trip data) {
        // Only the returned tripStatus is copied onto the row at selectPosition before the list
        // redraws.
        mAdapter.getItem(selectPosition).tripStatus = data.tripStatus;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFailure(int errorCode) {

    }

    @Override
    public void onDataLoadAgain() {
        // A retry from the error view restarts at page 0 as a refresh.
        pageNumber = 0;
        isRefreshing = true;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    /**
     * Stops both animations and re-enables both gestures; setData disables load-more again where
     * needed.
     */
    private void resetListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        //停止可能存在的刷新动作
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }


    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    /**
     * Needed on every response path, otherwise the next response would be classed wrongly.
     */
    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    public void onDestroy() {
        // Detaching listeners stops the views from calling back into a destroyed activity.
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
        // Opens the editor with reissue_trip set; it is started without a request code, so the
        // list is not updated when it returns.
        Intent intent = new Intent(getContext(), EditDownwindJourneyActivity.class);
        intent.putExtra("journeyInfo", mAdapter.getItem(position));
        intent.putExtra("reissue_trip", true);
        startActivity(intent);
    }

    @Override
    public void onCancel(final int position) {
        // Saved before the dialog so that onCancelSuccess can find the row the cancel was for.
        selectPosition = position;
        TwoBtnDialog dialog = new TwoBtnDialog(getContext());
        dialog.setContent("确认取消此顺风车行程？").setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the row's lineId, orderAssignmentId and tripId, with null as
                // the last argument.
                getPresenter().cancelTrip(mAdapter.getItem(position).lineId,
                        mAdapter.getItem(position).orderAssignmentId,
                        mAdapter.getItem(position).tripId, null);
            }
        }).show();
    }
}

/*
 * Shows a paged list of the driver's trips that the presenter fetches ten at a time.
 * Pull-to-refresh reloads page 0, and pull-to-load requests the next page. The isRefreshing and
 * isLoadingMore flags record which request is in flight, so that setData and showNetError know
 * whether to replace the list, append to it, or put the empty view into its error or empty state.
 * Tapping a row opens the order list for that row's trip.
 */
package com.drarolia.driver.journey.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.journey.adapter.AllJourneyAdapter;
import com.drarolia.driver.journey.bean.AllJourneyResult;
import com.drarolia.driver.journey.presenter.AllJourneyPresenter;
import com.drarolia.driver.journey.presenter.IAllJourneyView;
import com.drarolia.driver.order.ui.activity.OrderListActivity;

import butterknife.BindView;

@Deprecated
public class AllJourneyActivity extends BaseRxActivity<AllJourneyPresenter> implements IAllJourneyView, XListView.IXListViewListener,
        AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {

    @BindView(R.id.listView)
    XListView mListView;
    @BindView(R.id.view_empty)
    EmptyView mViewEmpty;
    /**
     * Zero-based index of the last page requested; a failed load-more steps it back.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * Set just before each query and cleared by resetRefreshAndLoadingMoreStatus once that
     * response has been handled.
     */
    private boolean isRefreshing = false, isLoadingMore = false;//是否在下拉加载或上拉刷新状态
    /**
     * Most recent non-empty page; onLoadMore will not page further until one has arrived.
     */
    private AllJourneyResult mDataResult;//数据列表
    private AllJourneyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_journey);
        initView();
        // The first load is treated as a refresh, so its result replaces the adapter content and
        // an empty result shows the empty view.
        isRefreshing = true;
        pageNumber = 0;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
        mViewEmpty.onStart();
    }


    private void initView() {
        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until the first response, because resetListView turns it back on.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new AllJourneyAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Load-more is disabled while a refresh runs so that the two requests cannot overlap.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // Nothing has loaded yet, so there is no page to continue from: only the footer and flags
        // are reset.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mListView.setPullRefreshEnable(false);
        // For example, with page 0 shown, this requests page 1.
        pageNumber++;
        getPresenter().queryDriverTrip(pageNumber, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a data row, so adapter indexes are offset by one: tapping position 3
        // reads adapter item 2.
        if (position == 0) {
            return;
        }
        position = position - 1;
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        intent.putExtra("orderListFrom", "4");
        intent.putExtra("tripId", mAdapter.getItem(position).tripId);
        intent.putExtra("lineId", mAdapter.getItem(position).lineId);
        intent.putExtra("orderAssignmentId", mAdapter.getItem(position).orderAssignmentId);
        getContext().startActivity(intent);
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {//刷新操作，显示错误界面
            // With the listener set, a retry from the error state calls onDataLoadAgain.
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            // Undoes the increment from onLoadMore: a failed request for page 1 puts pageNumber
            // back to 0, so the next pull asks for page 1 again.
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(AllJourneyResult dataResult) {
        resetListView();
        if (dataResult == null || dataResult.elements == null || dataResult.elements.size() <= 0) {//数据为空处理
            if (isRefreshing) {
                // The listener is removed so the empty state does not trigger a reload.
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                // An empty page during load-more means no further pages, so the footer stays off.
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
        // Runs after resetListView has re-enabled load-more, so the last page turns it off again.
        if (mDataResult.isLastPage()) {//最后一页
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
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
     * Stops both pull animations and re-enables both gestures; callers disable load-more
     * afterwards where needed.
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
     * Must run on every response path, or the next response would be treated as a refresh or
     * load-more again.
     */
    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    public void onDestroy() {
        // Listeners are detached so the views no longer call back into this activity after it is
        // destroyed.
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

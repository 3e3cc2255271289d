/*
 * Shows a paged, pull-to-refresh list of unassigned orders that a driver can grab. The presenter's
 * queryUnassignedOrder is the only data request, and its answers come back through setData or
 * showNetError. Those two handlers read the isRefreshing and isLoadingMore flags to decide whether
 * to replace the rows, append them or roll back the page number, and then clear both flags.
 * Tapping a row's action button opens SelectTripDialog, and a successful grab removes that row.
 * The EmptyView wraps the list for loading, empty and error states, and onDataLoadAgain is its
 * retry hook.
 */
package com.drarolia.driver.order.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.dialog.SelectTripDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.order.adapter.ReceivedNoTravelOrderAdapter;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.order.presenter.IReceiveNoTravelOrderListView;
import com.drarolia.driver.order.presenter.ReceivedNoTravelOrderPresenter;

/**
 * 抢单列表
 */
@Deprecated
public class ReceivedNoTravelOrderActivity extends BaseRxActivity<ReceivedNoTravelOrderPresenter> implements
        IReceiveNoTravelOrderListView,
        XListView.IXListViewListener, AdapterView.OnItemClickListener,
        EmptyView.OnDataLoadStatusListener, ReceivedNoTravelOrderAdapter.OnSnatchOrderOrAcceptInvitationClickListener {

    /**
     * Package-private so ReceivedNoTravelOrderActivity_ViewBinding can assign it; initView uses it
     * without a null check.
     */
    XListView mListView;

    EmptyView mViewEmpty;

    CustomTitleView viewTitle;

    private ReceivedNoTravelOrderAdapter mAdapter;

    /**
     * Last non-empty page received; while it is null, onLoadMore refuses to page forward.
     */
    private OrderListResult mDataResult;

    /**
     * Zero-based page index sent to the presenter: refresh and retry reset it to 0, load-more
     * increments it, and a failed load-more decrements it again.
     */
    private int pageNumber = 0;

    private int pageSize = 10;

    //下拉刷新
    private boolean isRefreshing = false;

    //上拉加载更多
    private boolean isLoadingMore = false;

    //司机选择的行程
    private String lineId;

    private String tripId;

    private Station departStation;

    private Station arrivalStation;

    private long departDate;

    private Button actionOrderBtn;

    /**
     * Adapter index of the last tapped row; on success, setGrabOrderData removes the row at this
     * index.
     */
    private int actionPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_no_travel_order);
        initView();
        // Marks the first request as a refresh, so setData replaces the adapter contents and an
        // empty result shows the empty state.
        isRefreshing = true;
        pageNumber = 0;
        tripId = getIntent().getStringExtra("tripId");
        // Falls back to one hour from now (60 * 60 * 1000 = 3,600,000 ms) when the caller passes
        // no departure date.
        departDate = getIntent().getLongExtra("departDate", DateUtil.currentTime() + 60 * 60 * 1000);
        departStation = (Station) getIntent().getSerializableExtra("departStation");
        arrivalStation = (Station) getIntent().getSerializableExtra("arrivalStation");
        initData();
        mViewEmpty.onStart();
    }

    private void initView(){

        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a response arrives, because resetListView is what turns it on.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new ReceivedNoTravelOrderAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mAdapter.setOnSnatchOrderImmediatelyClickListener(this);
    }

    private void initData(){
        getPresenter().queryUnassignedOrder(pageNumber, pageSize);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Load-more is disabled during a refresh so a page-forward request cannot overlap the
        // reload.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // Without a first page there is nothing to append to, so the gesture is cancelled and both
        // flags are cleared.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        // Refresh is disabled during load-more so the two requests cannot interleave;
        // resetListView turns it back on when the answer arrives.
        mListView.setPullRefreshEnable(false);
        ++pageNumber;
        initData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 0 is ignored and later positions are shifted down by one to get the
        // adapter index; for example, tapping position 3 sets actionPosition to 2.
        if (position == 0) {
            return;
        }
        actionPosition = position - 1;
    }

    @Override
    public void OnSnatchOrderOrAcceptInvitationClick(int position, Button actionOrderBtn) {
        Order order = mAdapter.getItem(position);
        // A null item means the adapter has nothing at that index, so no dialog is opened.
        if(order == null) {
            return;
        }

        initDialog(order, position);
    }

    @Override
    public void showNetError(int code) {
        resetListView();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        if (isLoadingMore) {
            --pageNumber;
        }
        // Only a failed refresh swaps the list for the error view, with this activity registered
        // for retry; a failed load-more keeps the rows already shown.
        if (isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(code);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(OrderListResult result) {
        resetListView();

        // A null result, null elements and an empty list all count as no data.
        if (result == null || result.elements == null || result.elements.size() <= 0) {
            if (isRefreshing) {
                // The retry listener is removed here, so an empty result offers no retry, unlike
                // the error path.
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                // An empty page while loading more means the end was reached, so load-more is
                // switched back off after resetListView turned it on.
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mDataResult = result;
        mViewEmpty.onSuccess();
        // A refresh replaces the rows and a load-more appends them; with pageSize 10, the second
        // page's 10 orders follow the first 10.
        if (isRefreshing) {
            mAdapter.setData(result.elements);
        } else if (isLoadingMore) {
            mAdapter.addData(result.elements);
        }

        // This check is needed because resetListView re-enabled load-more even for the final page.
        if(result.isLastPage()) {
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setGrabOrderData(boolean result) {
        if(result){
            ToastUtil.toast(this,"抢单成功");
            mAdapter.removeData(actionPosition);
        } else {
            ToastUtil.toast(this,"抢单失败");
        }
    }

    @Override
    public void onDataLoadAgain() {
        // Retrying from the error view restarts at the first page as a refresh.
        pageNumber = 0;
        isRefreshing = true;
        initData();
        mViewEmpty.onStart();
    }

    /**
     * Each response handler calls this first; it turns both gestures back on and stops their
     * animations, and setData switches load-more off again where needed.
     */
    private void resetListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        //停止刷新和加载更多
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    /**
     * 抢单
     *
     * @param position
     */
    private void initDialog(Order order, int position) {
        // The dialog performs the grab itself; this activity only reacts through
        // OnGrabOrderListener by removing the row at the captured position.
        SelectTripDialog dialog = new SelectTripDialog(ReceivedNoTravelOrderActivity.this);
        dialog.setOrder(order);
        dialog.show();
        dialog.setOnGrabOrderListener(new SelectTripDialog.OnGrabOrderListener() {
            @Override
            public void onGrabSuccess() {
                mAdapter.removeData(position);
            }
        });
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public void onDestroy() {
        // Listeners are cleared before super.onDestroy so the list and empty view stop calling
        // back into a finished activity; the null checks cover fields already cleared by unbind.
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

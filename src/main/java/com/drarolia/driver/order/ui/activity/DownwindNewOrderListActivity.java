/*
 * Shows a driver the ride orders that match one trip, a page at a time, and lets the driver grab
 * one. Every load first asks the presenter for received trip invitations: the first load,
 * pull-to-refresh, load-more and a retry after an error all do this. setReceivedTripData then keys
 * those invitations by order id, hands them to the adapter and only then calls initData to query
 * matched orders. The order result arrives in setData or showNetError. The isRefreshing and
 * isLoadingMore flags tell those callbacks whether to replace the list, append to it or undo the
 * page step, and both flags are cleared after each result.
 */
package com.drarolia.driver.order.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Invitation;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.order.adapter.DownwindNewOrderListAdapter;
import com.drarolia.driver.order.bean.InvitationListResult;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.order.presenter.DownwindNewOrderListPresenter;
import com.drarolia.driver.order.presenter.IDownwindNewOrderListView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

public class DownwindNewOrderListActivity extends BaseRxActivity<DownwindNewOrderListPresenter> implements IDownwindNewOrderListView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener, DownwindNewOrderListAdapter.OnSnatchOrderOrAcceptInvitationClickListener {

    @BindView(R.id.view_title)
    CustomTitleView viewTitle;
    @BindView(R.id.lv_list)
    XListView mListView;
    @BindView(R.id.view_empty)
    EmptyView mViewEmpty;

    private DownwindNewOrderListAdapter mAdapter;
    private OrderListResult mDataResult;
    /**
     * pageNumber starts at 0. Refresh and retry reset it to 0, a load-more adds 1, and a failed
     * load-more subtracts 1 again. pageSize of 10 is sent with every order query.
     */
    private int pageNumber = 0, pageSize = 10;
    /**
     * Set just before a request and cleared by resetRefreshAndLoadingMoreStatus once setData or
     * showNetError has handled the result; the flag decides whether rows replace the adapter's
     * list.
     */
    private boolean isRefreshing = false;
    /**
     * Set for a load-more request; the flag makes setData append rows and makes showNetError step
     * pageNumber back.
     */
    private boolean isLoadingMore = false;
    /**
     * Button of the row last tapped for a grab; setSnatchOrderData relabels it, because that
     * callback gets only a success flag.
     */
    private Button actionOrderBtn;
    // 是否发邀请完成标志
    private boolean issuedOrderFinish = false;
    // 是否获取接受邀请完成标志
    private boolean receivedTripFinish = false;
    private String tripId;
    private Station departStation;
    private Station arrivalStation;
    private long departDate;
    private String lineId;
    private Map<String, Invitation> issuedOrderMap;
    /**
     * Received invitations keyed by order id, rebuilt on every load. When two invitations share an
     * order id, the later one in the result wins.
     */
    private Map<String, Invitation> receivedTripMap;
    /**
     * Index of the row last tapped for a grab; setGrabOrderData removes this row on success.
     */
    private int actionPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downwind_new_order_list);
        initView();
        // Marks the first load as a refresh, so setData replaces the list and an error shows the
        // retry view.
        isRefreshing = true;
        pageNumber = 0;

        tripId = getIntent().getStringExtra("tripId");
        // Without a departDate extra, the departure defaults to 3,600,000 ms (one hour) after the
        // current time.
        departDate = getIntent().getLongExtra("departDate", DateUtil.currentTime() + 3600000L);
        departStation = (Station) getIntent().getSerializableExtra("departStation");
        arrivalStation = (Station) getIntent().getSerializableExtra("arrivalStation");
        // The order query itself starts only when the invitation result reaches
        // setReceivedTripData.
        initInvitationData();
        mViewEmpty.onStart();
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mViewEmpty.setNoDataImageViewResId(R.drawable.ic_empty_img);
        mViewEmpty.setNoDataTxtResId(R.string.loading_no_order);
        mListView.setPullRefreshEnable(true);
        // Load-more starts off. resetListView turns it on when a result or error arrives, and
        // setData turns it off again for an empty or last page.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new DownwindNewOrderListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mAdapter.setOnSnatchOrderImmediatelyClickListener(this);
        viewTitle.setTitle("顺风车待接订单");
    }

    /**
     * Example window: for a 10:00 departure, the lower bound is 06:00 (departDate minus 14,400,000
     * ms). The upper bound adds 86,400,000 ms to DateUtil.getZeroTime(departDate).
     */
    private void initData() {
        // 出发前4小时至出发当天结束
        getPresenter().queryMatchedRideOrder(lineId, tripId, departStation, arrivalStation, departDate - 14400000L, DateUtil.getZeroTime(departDate) + 86400000L, pageNumber, pageSize);
    }

    private void initInvitationData() {
        receivedTripFinish = false;
        getPresenter().receivedTripInvitation();
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Load-more is disabled while a refresh runs, so the two requests cannot overlap.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        initInvitationData();
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // With no page loaded yet there is nothing to continue from, so the footer is reset and no
        // request is sent.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        // Refresh stays disabled until resetListView runs on the result or error. Example: after
        // page 0 has shown, this asks for page 1.
        mListView.setPullRefreshEnable(false);
        pageNumber++;
        initInvitationData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A row tap leaves actionPosition alone, so a pending grab still removes its own row.
    }

    @Override
    public void OnSnatchOrderOrAcceptInvitationClick(final int index, Button btn) {
        Order order = mAdapter.getItem(index);
        if (order == null) {
            return;
        }
        // The index and button are kept for the result callbacks. A second tap before the answer
        // arrives overwrites them.
        actionPosition = index;
        actionOrderBtn = btn;
        // An order with a received invitation is grabbed with that invitation's inviteTripId; any
        // other order passes null in its place.
        if (receivedTripMap.get(order.orderId) != null) {
            // 接受邀请 拉单
            getPresenter().grabOrder(order.orderId, tripId, receivedTripMap.get(order.orderId).inviteTripId);
        } else {
            getPresenter().grabOrder(order.orderId, tripId, null);
        }
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {
            //error view
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            // A failed load-more undoes the page step, so the next attempt asks for the same page.
            // For example, page 1 fails and pageNumber goes back to 0.
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(OrderListResult data) {
        resetListView();
        // A null result, a null element list and an empty list are handled alike.
        if (data == null || data.elements == null || data.elements.size() <= 0) {
            if (isRefreshing) {
                // An empty refresh shows the no-data view without a retry listener, while an empty
                // load-more only hides the load-more footer.
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        // Keeping the result lets later onLoadMore calls go ahead.
        mDataResult = data;
        mViewEmpty.onSuccess();
        if (isRefreshing) {
            mAdapter.setData(data.elements);
        } else if (isLoadingMore) {
            mAdapter.addData(data.elements);
        }
        // The last page turns load-more off again after resetListView turned it on.
        if (data.isLastPage()) {
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setIssuedOrderData(InvitationListResult result) {
        // Each call replaces the whole map; duplicate order ids keep the last invitation.
        issuedOrderMap = new HashMap<>();
        if (result != null && result.elements != null && result.elements.size() > 0) {
            for (Invitation invitation : result.elements) {
                issuedOrderMap.put(invitation.orderId, invitation);
            }
        }
    }

    @Override
    public void setReceivedTripData(InvitationListResult result) {
        receivedTripMap = new HashMap<>();
        if (result != null && result.elements != null && result.elements.size() > 0) {
            for (Invitation invitation : result.elements) {
                receivedTripMap.put(invitation.orderId, invitation);
            }
        }
        receivedTripFinish = true;
        // The adapter receives the invitation map before the order query is sent.
        mAdapter.setReceivedTripData(receivedTripMap);

        if (receivedTripFinish) {
            initData();
            if (isRefreshing) {
                // During a refresh the loading view is shown while the orders are fetched.
                mViewEmpty.onStart();
            }
        }
    }

    @Override
    public void setSnatchOrderData(boolean success) {
        if (success) {
            ToastUtil.toast(DownwindNewOrderListActivity.this, "邀请成功");
            // On success the tapped row stays in the list and only its button label changes.
            actionOrderBtn.setText("用户确认中");
        } else {
            ToastUtil.toast(DownwindNewOrderListActivity.this, "邀请失败");
        }
    }

    @Override
    public void setGrabOrderData(boolean success) {
        if (success) {
            ToastUtil.toast(DownwindNewOrderListActivity.this, "抢单成功");
            // actionPosition is the index from the most recent grab click.
            mAdapter.removeData(actionPosition);
        } else {
            ToastUtil.toast(DownwindNewOrderListActivity.this, "抢单失败");
        }
    }

    @Override
    public void onDataLoadAgain() {
        // A retry from the error view restarts at the first page and reloads invitations, then
        // orders.
        pageNumber = 0;
        isRefreshing = true;
        initInvitationData();
        mViewEmpty.onStart();
    }

    private void resetListView() {
        mListView.setPullRefreshEnable(true);
        // Both pulls are enabled here; setData disables load-more again when it is not needed.
        mListView.setPullLoadEnable(true);
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public void onDestroy() {
        // Detaches this activity as listener from the list and the empty view before the base
        // class tears down.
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

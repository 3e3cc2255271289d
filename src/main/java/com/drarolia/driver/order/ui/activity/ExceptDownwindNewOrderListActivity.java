/*
 * Lists waiting orders from the local database rather than the network, and lets the driver grab
 * one at a time. Each load first deletes outmoded rows, then reads the rest in one query and hands
 * them to the adapter, so there is no paging. A grab stores the tapped order in pendingOrder and
 * calls grabOrder when the order has a tripId, or grabOrderOnly when it does not. setGrabOrderData
 * then removes that order from both the database and the list, whatever the outcome.
 */
package com.drarolia.driver.order.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.db.DBFlowManager;
import com.drarolia.driver.base.db.model.OrderDBModel;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.order.adapter.ExceptDownwindNewOrderListAdapter;
import com.drarolia.driver.order.presenter.ExceptDownwindNewOrderListPresenter;
import com.drarolia.driver.order.presenter.IExceptDownwindNewOrderListView;

import java.util.List;

import butterknife.BindView;

public class ExceptDownwindNewOrderListActivity extends BaseRxActivity<ExceptDownwindNewOrderListPresenter> implements IExceptDownwindNewOrderListView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener, ExceptDownwindNewOrderListAdapter.OnSnatchOrderOrAcceptInvitationClickListener {

    @BindView(R.id.lv_list)
    XListView mListView;
    @BindView(R.id.view_empty)
    EmptyView mViewEmpty;


    private ExceptDownwindNewOrderListAdapter mAdapter;
    private List<OrderDBModel> mDataResult;
    private boolean isRefreshing = false;
    /**
     * Non-null from a grab tap until setGrabOrderData handles the result; while it is set, further
     * grab taps are ignored.
     */
    private OrderDBModel pendingOrder = null; //记录正在抢的订单

    /**
     * Records which grab call was used, so a successful grab without a trip can set a preference
     * flag.
     */
    private boolean hasTrip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_except_downwind_new_order_list);
        initView();
        isRefreshing = true;
        // The loading view is shown first; initData then replaces it with the list or the no-data
        // view.
        mViewEmpty.onStart();   //显示加载view
        initData();
    }

    private void initData() {
        // Outmoded rows are deleted before the query, so they never reach the list.
        DBFlowManager.getInstance().deleteOrderToBeReceivedByOutmoded();
        mDataResult = DBFlowManager.getInstance().queryOrderToBeReceivedList();
        resetListView();

        // A null or empty result shows the no-data view without a retry listener.
        if (mDataResult == null || mDataResult.size() <= 0) {
            if (isRefreshing) {
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            }
            return;
        }
        mViewEmpty.onSuccess();
        // Rows replace the adapter's list only during a refresh; every caller in this class sets
        // isRefreshing first.
        if (isRefreshing) {
            mAdapter.setData(mDataResult);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mViewEmpty.setNoDataImageViewResId(R.drawable.ic_empty_img);
        mViewEmpty.setNoDataTxtResId(R.string.loading_no_order);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new ExceptDownwindNewOrderListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mAdapter.setOnSnatchOrderImmediatelyClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh just rereads the database.
        isRefreshing = true;
        initData();
    }

    @Override
    public void onLoadMore() {
        //no loadMore
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void OnSnatchOrderOrAcceptInvitationClick(final int index) {
        // Only one grab at a time: a tap while pendingOrder is set returns without sending a
        // request.
        if (pendingOrder != null) {
            return;
        }
        OrderDBModel dbModel = mAdapter.getItem(index);
        pendingOrder = dbModel;
        // A non-empty tripId means the order is grabbed together with that trip; otherwise only
        // the order id is sent.
        if (!StringUtil.isEmpty(dbModel.tripId)) {
            //有行程，需要拉单
            hasTrip = true;
            getPresenter().grabOrder(dbModel.orderId, dbModel.tripId);
        } else {
            hasTrip = false;
            getPresenter().grabOrderOnly(dbModel.orderId); //无行程单抢单
        }
    }


    @Override
    public void showNetError(int errorCode) {

    }

    /**
     * Requires pendingOrder to be set. Deletes the order from the database and removes the first
     * adapter row with the same order id, if there is one. It then clears pendingOrder so grab
     * taps work again.
     */
    private void removePendingOrder() {
        DBFlowManager.getInstance().deleteOrderByOrderID(pendingOrder.orderId);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (TextUtils.equals(pendingOrder.orderId, mAdapter.getItem(i).orderId)) {
                mAdapter.removeData(i);
                break;
            }
        }
        pendingOrder = null;
    }

    @Override
    public void setGrabOrderData(boolean success) {
        if (success) {
            if (!hasTrip) {
                // Only a successful grab without a trip sets this shared preference.
                SharePreferenceUtil.setBoolean(getContext(), "has_new_no_trip_order", true);
            }
            ToastUtil.toast(ExceptDownwindNewOrderListActivity.this, "抢单成功");
            // On success or failure, the order leaves both the database and the list so it is not
            // offered again. The row is found by the tapped order's id, since the list may have changed.
            removePendingOrder();
        } else {
            ToastUtil.toast(ExceptDownwindNewOrderListActivity.this, "很遗憾未抢到~");
            removePendingOrder();
        }
    }

    @Override
    public void onDataLoadAgain() {
        // A retry from the error view rereads the database as a refresh.
        isRefreshing = true;
        initData();
        mViewEmpty.onStart();
    }

    private void resetListView() {
        // Only refresh is reset here, because this list never loads more.
        mListView.setPullRefreshEnable(true);
        mListView.stopRefresh();
    }

    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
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

/*
 * Shows the orders of one trip, or of a line when no trip id is given, as a paged pull-to-refresh
 * list, and lets the driver start the trip, add orders, confirm an assignment or open an order
 * screen chosen by the order's status. onCreate reads the identifiers from the launching Intent
 * and asks the presenter for the trip, the driver's current in-service trip and page 0 of orders.
 * Replies come back through the IOrderListView callbacks. The isRefreshing and isLoadingMore flags
 * tell setData and showNetError whether to replace the list, append to it or roll back a page. The
 * static UniqueValue.uploadDriverTripId holds the in-service trip id and decides whether starting
 * the trip or tapping an order proceeds or opens the in-service dialog.
 */
package com.drarolia.driver.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.speech.SpeechManager;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.dialog.CustomBottomSheetDialog;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.base.view.dialog.QrCodeOrMpCodeDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.driving.ui.activity.DrivingActivity;
import com.drarolia.driver.order.adapter.OrderListAdapter;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.order.presenter.IOrderListView;
import com.drarolia.driver.order.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrderListActivity extends BaseRxActivity<OrderListPresenter> implements IOrderListView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {

    LinearLayout mLLayoutTwoBtn;
    Button mBtnDriveNow;
    Button mBtnAddNow;
    TextView mAllPriceView;
    XListView mListView;
    EmptyView mViewEmpty;
    /**
     * Latest non-empty page result; onLoadMore refuses to page while it is still null.
     */
    private OrderListResult mDataResult;
    private OrderListAdapter mAdapter;
    /**
     * When equal to "4", the two bottom buttons and the phone view are hidden, taps always open
     * OrderDetailActivity and the trip is never finished automatically.
     */
    private String mFrom;
    /**
     * Zero-based page index sent to queryOrder; incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private String mTripId;
    /**
     * Only read from the Intent when no trip id was given.
     */
    private String mLineId;
    private int mTripStatus;
    private String mOrderAssignmentId;
    private boolean isHasUnFinished = false;
    private Trip mTripInfo;
    private double allPrice = 0;
    /**
     * Adapter index of the order being confirmed, stored because setConfirmOrder receives only the
     * returned Order.
     */
    private int confirmPosition;
    /**
     * Null until setCurrentTripResult receives a trip; read by inServiceDialog.
     */
    private Trip mCurrentInServiceTrip;
    /**
     * True once a refresh or load-more returned orders and false after an empty refresh; lets
     * onDriveNowClick start trips that are not serviceType 8.
     */
    private boolean canOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        mFrom = getIntent().getStringExtra("orderListFrom");
        mTripId = getIntent().getStringExtra("tripId");
        mTripInfo = (Trip) getIntent().getSerializableExtra("trip_info");
        if (StringUtil.isEmpty(mTripId)) {
            mLineId = getIntent().getStringExtra("lineId");
        }
        // Defaults to 0 when the extra is missing, which enables the drive-now button below.
        mTripStatus = getIntent().getIntExtra("tripStatus", 0);
        mOrderAssignmentId = getIntent().getStringExtra("orderAssignmentId");
        getTrip(mTripId);
        if (mTripStatus == 0) {
            mBtnDriveNow.setClickable(true);
            mBtnDriveNow.setBackgroundResource(R.drawable.bg_radius_btn_dark_yellow_enable);
        }
        initView();
        getCurrentTrip();
        // Marks the first query as a refresh so setData replaces the adapter content instead of
        // appending.
        isRefreshing = true;
        pageNumber = 0;
        getPresenter().queryOrder(mLineId, mTripId, pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);//下拉刷新
        // Paging stays off until a response arrives; resetListView turns it on and setData turns
        // it off again on the last page.
        mListView.setPullLoadEnable(false);//上拉加载
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new OrderListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mLLayoutTwoBtn.setVisibility(TextUtils.equals("4", mFrom) ? View.GONE : View.VISIBLE);
        mAdapter.setCallPhoneView(!TextUtils.equals("4", mFrom));
        // The confirm callback gives only a position, so it is saved for setConfirmOrder before
        // the presenter call.
        mAdapter.setOnConfirmListener(new OrderListAdapter.OnConfirmListener() {
            @Override
            public void onConfirm(int position) {
                confirmPosition = position;
                confirmOrderAssignment(mAdapter.getItem(position).orderId, mAdapter.getItem(position).tripId);
            }
        });
    }

    public void getTrip(String tripId) {
        getPresenter().getTrip(tripId);
    }

    public void confirmOrderAssignment(String orderId, String tripId) {
        getPresenter().confirmOrderAssignment(orderId, tripId);
    }

    public void getCurrentTrip() {
        getPresenter().getCurrentTrip();
    }

    public void finishTrip() {
        // The id fields are sent as they are, so for a line-only list the trip id is null.
        getPresenter().finishTrip(mLineId, mOrderAssignmentId, mTripId, "行程结束");
    }

    public void checkOrderStatus(List<Order> orders) {
        // Reset first because the sum runs over every loaded order on each call. Example:
        // basicCharge 1000, extraCharge 200, both out-of-range charges 0, driverShare 80 gives
        // 1200 * 80 / 100 = 960, shown as "9.60元".
        allPrice = 0;
        for (Order order : orders) {
            allPrice = allPrice + (order.basicCharge + order.extraCharge + order.arrivalOutOfRangeCharge + order.departOutOfRangeCharge) * order.driverShare / 100.0;
        }
        mAllPriceView.setText(String.format("%.2f", allPrice / 100) + "元");
        if (TextUtils.equals("4", mFrom)) {
            return;
        }
        // The flag ends true only when every order's status is at least 576460752303423488; the
        // first lower status sets it false and stops. An empty list leaves the previous value.
        for (Order order : orders) {
            if (order.status < 576460752303423488L) {
                isHasUnFinished = false;
                break;
            }
            isHasUnFinished = true;
        }
        if (isHasUnFinished) {
            finishTrip();
        }
    }

    public void onDriveNowClick() {
        // Allowed for serviceType 8, or when the last load returned orders.
        if (mTripInfo.serviceType == 8 || canOpen) {
            // No trip in service starts this one; a different in-service trip opens the dialog; if
            // this trip is already in service, nothing happens.
            if (StringUtil.isEmpty(UniqueValue.uploadDriverTripId)) {
                getPresenter().startTrip(mLineId, mTripId, "开启行程");
            } else if (!UniqueValue.uploadDriverTripId.equals(mTripId)) {
                inServiceDialog();
            }
        } else {
            ToastUtil.toast(OrderListActivity.this, "无订单，无乘客需要接送");
        }

    }

    public void onAddOrderClick() {
        List<String> list = new ArrayList<>();
        list.add("用户扫码下单");
        list.add("司机添加订单");
        CustomBottomSheetDialog addOrdersDialog = new CustomBottomSheetDialog(OrderListActivity.this);
        addOrdersDialog.setData(list);
        addOrdersDialog.show();
        addOrdersDialog.setOnSelectItemListener(new CustomBottomSheetDialog.OnSelectItemListener() {
            @Override
            public void onSelected(int position) {
                // Item 0 asks the presenter for a code for the given page path; item 1 opens the
                // manual add screen with the current trip.
                if (position == 0) {
                    getPresenter().createMPCode4Driver(mTripId, "pages/driver_order/driver_order");
                } else {
                    Intent intent = new Intent(getContext(), AddOrderToTripActivity.class);
                    intent.putExtra("trip_info", mTripInfo);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Paging is switched off so that no load-more request overlaps the refresh.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().queryOrder(mLineId, mTripId, pageNumber, pageSize);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;

        // Without a first page there is nothing to continue from, so the list indicators and flags
        // are reset and no request is sent.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        // Pull-to-refresh is blocked until this page answers; resetListView re-enables it.
        mListView.setPullRefreshEnable(false);
        pageNumber++;
        getPresenter().queryOrder(mLineId, mTripId, pageNumber, pageSize);
    }

    @Override

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter indexes, so position 0 is ignored and the rest
        // are shifted down by one.
        if (position == 0)
            return;
        position = position - 1;
        if (TextUtils.equals("4", mFrom)) {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderInfo", mAdapter.getItem(position));
            getContext().startActivity(intent);
            return;
        }
        // Only trip status 1 opens order screens. Prepaid orders below 8388608 just announce the
        // wait for payment.
        if (mTripStatus == 1) {
            if (mAdapter.getItem(position).prePay) {
                if (mAdapter.getItem(position).status >= 8388608L) {
                    // Status ranges: above 2147483648 and below 576460752303423488 opens
                    // OrderCompleteActivity, 576460752303423488 or more opens OrderDetailActivity,
                    // anything else opens DrivingActivity. Example: exactly 2147483648 fails the
                    // strict test and opens DrivingActivity.
                    if (mAdapter.getItem(position).status > 2147483648L && mAdapter.getItem(position).status < 576460752303423488L) {//待结账
                        Intent intent = new Intent(getContext(), OrderCompleteActivity.class);
                        intent.putExtra("orderInfo", mAdapter.getItem(position));
                        getContext().startActivity(intent);
                    } else if (mAdapter.getItem(position).status >= 576460752303423488L) {
                        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                        intent.putExtra("orderInfo", mAdapter.getItem(position));
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), DrivingActivity.class);
                        intent.putExtra("orderInfo", mAdapter.getItem(position));
                        getContext().startActivity(intent);
                    }
                } else {
                    ToastUtil.toast(getContext(), "等待用户付款...");
                    SpeechManager.getInstance(getContext()).speak("等待用户付款");
                }
            } else {
                // Orders that are not prepaid use the same status ranges without the payment
                // check.
                if (mAdapter.getItem(position).status > 2147483648L && mAdapter.getItem(position).status < 576460752303423488L) {//待结账
                    Intent intent = new Intent(getContext(), OrderCompleteActivity.class);
                    intent.putExtra("orderInfo", mAdapter.getItem(position));
                    getContext().startActivity(intent);
                } else if (mAdapter.getItem(position).status >= 576460752303423488L) {
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderInfo", mAdapter.getItem(position));
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), DrivingActivity.class);
                    intent.putExtra("orderInfo", mAdapter.getItem(position));
                    getContext().startActivity(intent);
                }
            }
        } else {
            // For other trip statuses the driver is told to start the trip first, or is offered
            // the in-service trip; if this trip is already in service, nothing happens.
            if (StringUtil.isEmpty(UniqueValue.uploadDriverTripId)) {
                ToastUtil.toast(getContext(), "请点击'去接乘客',开始接送");
                SpeechManager.getInstance(getContext()).speak("请点击 去接乘客 开始接送");
            } else if (!UniqueValue.uploadDriverTripId.equals(mTripId)) {
                inServiceDialog();
            }
        }
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {
            // Registering this activity lets the error view's retry call onDataLoadAgain.
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            // Undoes the increment from onLoadMore so the next attempt asks for the same page.
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(OrderListResult result) {
        // Stops both indicators and re-enables both gestures; the branches below turn paging off
        // again where no more pages exist.
        resetListView();
        if (result == null || result.elements == null || result.elements.size() <= 0) {
            if (isRefreshing) {
                // The empty state gets no retry listener, unlike the error state.
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
                canOpen = false;
            } else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
        } else {
            canOpen = true;
            mDataResult = result;
            mViewEmpty.onSuccess();
            if (isRefreshing) {
                // A refresh replaces the list and a load-more appends; with neither flag set, the
                // adapter keeps its data.
                mAdapter.setData(result.elements);
            } else if (isLoadingMore) {
                mAdapter.addData(result.elements);
            }
            if (result.isLastPage()) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            // Checks all loaded orders, not only this page, so the total and auto-finish cover
            // earlier pages too.
            checkOrderStatus(mAdapter.getData());
        }
    }

    @Override
    public void showQrCode(String result) {
        new QrCodeOrMpCodeDialog(getContext()).show(result);
    }

    @Override
    public void startTripResult(boolean success, String message) {
        if (success) {
            // Recorded before getCurrentTrip answers so that taps on this list at once match the
            // in-service id.
            UniqueValue.uploadDriverTripId = mTripId;
            ToastUtil.toast(getContext(), "开始出发");
            SpeechManager.getInstance(getContext()).speak("点击订单 开始接送乘客");
            getCurrentTrip();
        } else {
            ToastUtil.toast(getContext(), message);
        }
    }

    @Override
    public void setCurrentTripResult(Trip trip) {
        if (trip == null) {
            return;
        }
        mCurrentInServiceTrip = trip;
        // Whichever trip is in service becomes the static id, even when it is not the trip shown
        // here.
        UniqueValue.uploadDriverTripId = trip.tripId;
        // For this trip the local status follows the server; status 0 re-enables the button, any
        // other status greys it and labels it in service.
        if (mTripId != null && mTripId.equals(trip.tripId)) {
            mTripStatus = trip.tripStatus;
            if (mTripStatus == 0) {
                mBtnDriveNow.setClickable(true);
                mBtnDriveNow.setBackgroundResource(R.drawable.bg_radius_btn_dark_yellow_enable);
            } else {
                mBtnDriveNow.setBackgroundResource(R.drawable.bg_radius_btn_status_unable);
                mBtnDriveNow.setText("服务中...");
            }
        } else {
            // For another in-service trip only the background changes.
            mBtnDriveNow.setBackgroundResource(R.drawable.bg_radius_btn_status_unable);
        }
    }

    @Override
    public void setCurrentTripError() {
        // An empty id makes StringUtil.isEmpty report no trip in service, so the next drive-now
        // tap starts a trip.
        UniqueValue.uploadDriverTripId = "";
    }

    @Override
    public void setFinishTrip(Trip trip) {
        UniqueValue.uploadDriverTripId = "";
    }

    @Override
    public void setFinishTripError(int errorCode) {

    }

    @Override
    public void setConfirmOrder(Order order) {
        ToastUtil.toast(this, "已确认");
        // Assumes the adapter still holds the same order at confirmPosition when the reply
        // arrives.
        mAdapter.getItem(confirmPosition).status = order.status;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setConfirmOrderError(int errorCode) {
        ToastUtil.toast(this, "操作失败");
    }

    @Override
    public void setTripData(Trip data) {
        // A null reply keeps the trip taken from the Intent.
        if (data != null) {
            mTripInfo = data;
        }
    }

    @Override
    public void onDataLoadAgain() {
        // Retry from the error view, run as a fresh refresh from page 0.
        pageNumber = 0;
        isRefreshing = true;
        getPresenter().queryOrder(mLineId, mTripId, pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    private void resetListView() {
        mListView.setPullRefreshEnable(true);//下拉刷新
        mListView.setPullLoadEnable(true);//上拉加载
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    private void inServiceDialog() {
        // Confirming relaunches this screen for the in-service trip with from set to "3" and
        // closes the current one, so the trip fields are not reused across trips.
        new TwoBtnDialog(getContext()).setContent("存在服务中的订单，请完成服务，是否前往完成订单？").setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("orderListFrom", "3");
                intent.putExtra("trip_info", mCurrentInServiceTrip);
                intent.putExtra("tripId", mCurrentInServiceTrip.tripId);
                intent.putExtra("lineId", mCurrentInServiceTrip.lineId);
                intent.putExtra("tripStatus", mCurrentInServiceTrip.tripStatus);
                intent.putExtra("orderAssignmentId", mCurrentInServiceTrip.orderAssignmentId);
                startActivity(intent);
                finish();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // Listeners are detached before super.onDestroy so late list or retry events cannot call
        // back into a destroyed activity.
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
    public void showLoadDialog() {
        LoadingDialog.get().show(this);
    }

    @Override
    public void hideLoadDialog() {
        LoadingDialog.get().hide();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another screen, page 0, the in-service trip and the trip data are
        // reloaded so status changes made elsewhere show up.
        isRefreshing = true;
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().queryOrder(mLineId, mTripId, pageNumber, pageSize);
        getCurrentTrip();
        getTrip(mTripId);
    }
}

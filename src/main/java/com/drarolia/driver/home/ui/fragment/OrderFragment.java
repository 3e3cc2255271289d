/*
 * Shows the logged-in driver's unfinished orders in a paged pull-to-refresh list, and turns taps
 * on rows and row buttons into screen changes, order confirmation or a call through a private
 * number. Requests go out through the presenter, and replies come back through the IOrderView
 * callbacks: setData, showNetError, setConfirmOrder, setBindPhoneData and their error forms.
 * Before a request, isRefreshing or isLoadingMore is set, and each list reply clears both; the
 * callbacks use these flags to replace or append rows and to handle empty or failed pages.
 * pageNumber tracks the page last asked for. Each time the fragment becomes visible while resumed,
 * it refreshes from page 0.
 */
package com.drarolia.driver.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.speech.SpeechManager;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.OrderStatusUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.driving.ui.activity.DrivingActivity;
import com.drarolia.driver.driving.ui.view.TelDialog;
import com.drarolia.driver.home.adapter.UnfinishedOrderAdapter;
import com.drarolia.driver.home.bean.VirtualNumberResult;
import com.drarolia.driver.home.presenter.IOrderView;
import com.drarolia.driver.home.presenter.OrderPresenter;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.order.ui.activity.OrderCompleteActivity;
import com.drarolia.driver.order.ui.activity.OrderDetailActivity;

import java.util.Map;

import butterknife.BindView;

public class OrderFragment extends BaseRxFragment<OrderPresenter> implements IOrderView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {

    @BindView(R.id.list_view)
    XListView mListView;
    @BindView(R.id.view_empty)
    EmptyView mViewEmpty;

    private UnfinishedOrderAdapter mAdapter;
    /**
     * Last non-empty list reply; while it is still null, onLoadMore refuses to request another
     * page.
     */
    private OrderListResult mDataResult;


    /**
     * Zero-based page last requested: every refresh path resets it to 0, load-more raises it, and
     * showNetError lowers it again when a load-more fails.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * The flags are set just before a request and cleared after each list reply; setData and
     * showNetError read them to tell a first page from a further page.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private Map<String, String> newOrderTripMap;
    private int mPosition;
    /**
     * Adapter index of the row whose confirm button was pressed, kept until the confirm reply
     * arrives so setConfirmOrder can update that same row.
     */
    private int confirmPosition;

    public OrderFragment() {
    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public int inflateId() {
        return R.layout.fragment_order;
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // A logged-out driver gets the empty state at once, because refreshData sends no query
        // without a login.
        if (DriverCenter.get().isLogin()) {
            mViewEmpty.onStart();
        } else {
            mViewEmpty.onEmpty();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Scrolls to the top because the reloaded first page replaces all current rows in setData.
        mListView.setSelection(0);
        isRefreshing = true;
        pageNumber = 0;
        if(DriverCenter.get().isLogin()) {
            queryUnfinishedOrder(pageNumber, pageSize);
        }
    }

    /**
     * 获取未完成的订单
     *
     * @param pageNo   页数
     * @param pageSize 页大小
     */
    private void queryUnfinishedOrder(int pageNo, int pageSize) {
        getPresenter().queryUnfinishedOrder(null, pageNo, pageSize);
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mViewEmpty.setNoDataImageViewResId(R.drawable.ic_empty_img);
        mViewEmpty.setNoDataTxtResId(R.string.loading_no_order);
        mListView.setPullRefreshEnable(true);
        // Load-more starts off; the first reply turns it on through resetListView, and setData
        // turns it off again when there is no further page.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter = new UnfinishedOrderAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mAdapter.setOnConfirmListener(new UnfinishedOrderAdapter.OnConfirmListener() {
            @Override
            public void onConfirm(int position) {
                //调用确认接单接口
                confirmPosition = position;
                confirmOrderAssignment(mAdapter.getItem(position).orderId, mAdapter.getItem(position).tripId);

            }
        });

        mAdapter.setOnNextListener(new UnfinishedOrderAdapter.OnNextListener() {
            @Override
            public void onNext(int position, String orderStatus) {

                // A prepaid order only proceeds once its status is at least 8388608; below that,
                // the driver sees and hears a notice that the passenger has been asked to pay.
                // Other orders go straight to the action named by the second entry that
                // OrderStatusUtil returns for the status.
                if (mAdapter.getItem(position).prePay) {
                    if (mAdapter.getItem(position).status >= 8388608L) {
                        next(OrderStatusUtil.orderStatusBtText(mAdapter.getItem(position).status)[1], position);
                    } else {
                        ToastUtil.toast(getContext(), "已通知用户付费，付费后可联系乘客...");
                        SpeechManager.getInstance(getContext()).speak("已通知用户付费，付费后可联系乘客");
                    }
                } else {
                    next(OrderStatusUtil.orderStatusBtText(mAdapter.getItem(position).status)[1], position);
                }
            }
        });

        mAdapter.setOnCallPhoneListener(new UnfinishedOrderAdapter.OnCallPhoneListener() {
            @Override
            public void onCallPhone(int position) {
                final Order order = mAdapter.getItem(position);

                // The same payment gate as the next button. Orders with service type 4 offer both
                // departure and arrival phones in a TelDialog; other types ask for confirmation
                // and use the departure phone. In every case the driver reaches the passenger
                // through a private number bound by the presenter and dialled in setBindPhoneData.
                if (order.prePay) {
                    if (order.status >= 8388608L) {
                        if (order.serviceType == 4) {
                            new TelDialog(getContext())
                                    .setPhone(order.departPhone, order.arrivalPhone)
                                    .setOnCallPhoneListener(new TelDialog.OnCallPhoneListener() {
                                        @Override
                                        public void callDepartPhone(String telPhone) {
                                            bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, telPhone, order.orderId);
                                        }

                                        @Override
                                        public void callArrivalPhone(String telPhone) {
                                            bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, telPhone, order.orderId);
                                        }
                                    }).show();
                        } else {
                            new TwoBtnDialog(getContext())
                                    .setContent("是否拨打电话？")
                                    .setConfirmText("拨打")
                                    .setConfirmListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, order.departPhone, order.orderId);
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        ToastUtil.toast(getContext(), "已通知用户付费，付费后可联系乘客...");
                        SpeechManager.getInstance(getContext()).speak("已通知用户付费，付费后可联系乘客");
                    }
                } else {
                    if (order.serviceType == 4) {
                        new TelDialog(getContext())
                                .setPhone(order.departPhone, order.arrivalPhone)
                                .setOnCallPhoneListener(new TelDialog.OnCallPhoneListener() {
                                    @Override
                                    public void callDepartPhone(String telPhone) {
                                        bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, telPhone, order.orderId);
                                    }

                                    @Override
                                    public void callArrivalPhone(String telPhone) {
                                        bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, telPhone, order.orderId);
                                    }
                                })
                                .show();
                    } else {
                        new TwoBtnDialog(getContext())
                                .setContent("是否拨打电话？")
                                .setConfirmText("拨打")
                                .setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, order.departPhone, order.orderId);
                                    }
                                })
                                .show();
                    }
                }

            }
        });

    }

    /**
     * 确认接单
     */
    public void confirmOrderAssignment(String orderId, String tripId) {
        getPresenter().confirmOrderAssignment(orderId, tripId);
    }

    /**
     * 绑定隐私号码
     *
     * @param driverPhone    司机电话
     * @param passengerPhone 乘客电话
     * @param orderId        订单编号
     */
    public void bindPrivateNumber(String driverPhone, String passengerPhone, String orderId) {
        // The reply arrives in setBindPhoneData, or in setBindPhoneDataError when the binding
        // fails.
        getPresenter().bindPrivateNumber(driverPhone, passengerPhone, orderId);
    }

    /**
     * Maps the button label to a screen and passes the row's Order as the orderInfo extra: 联系乘客
     * and 去送达 open DrivingActivity, 去确认 opens OrderCompleteActivity, and 查看订单 opens
     * OrderDetailActivity. Any other label does nothing.
     */
    private void next(String buttonName, int position) {
        switch (buttonName) {
            case "联系乘客":
            case "去送达":
                Intent intent = new Intent(getContext(), DrivingActivity.class);
                intent.putExtra("orderInfo", mAdapter.getItem(position));
                getContext().startActivity(intent);
                break;
            case "去确认":
                Intent intent1 = new Intent(getContext(), OrderCompleteActivity.class);
                intent1.putExtra("orderInfo", mAdapter.getItem(position));
                getContext().startActivity(intent1);
                break;
            case "查看订单":
                Intent intent2 = new Intent(getContext(), OrderDetailActivity.class);
                intent2.putExtra("orderInfo", mAdapter.getItem(position));
                getContext().startActivity(intent2);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // 刷新，初始设置，进入刷新状态，关闭加载更多
        isRefreshing = true;
        // Pull-up loading is switched off so no load-more can start while the refresh runs;
        // resetListView turns it back on when the reply or error arrives.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        queryUnfinishedOrder(pageNumber, pageSize);
    }

    @Override
    public void onLoadMore() {
        // 加载更多，初始设置，进入加载状态，关闭刷新状态
        isLoadingMore = true;

        // Without any loaded result there is nothing to page from, so the indicators stop and both
        // flags clear without sending a request.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }

        // Pull-to-refresh is blocked while the page loads; if page 0 is the last page shown, this
        // asks for page 1.
        mListView.setPullRefreshEnable(false);
        pageNumber = pageNumber + 1;
        queryUnfinishedOrder(pageNumber, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, as the subtraction below shows, so
        // position 0 is ignored and position 3, for example, opens adapter item 2.
        if (position == 0) {
            return;
        }

        mPosition = position - 1;
        // The same prepaid gate as the next button, but the notice below the threshold is a
        // wait-for-payment message.
        if (mAdapter.getItem(mPosition).prePay) {
            if (mAdapter.getItem(mPosition).status >= 8388608L) {
                next(OrderStatusUtil.orderStatusBtText(mAdapter.getItem(mPosition).status)[1], mPosition);
            } else {
                ToastUtil.toast(getContext(), "等待用户付款...");
                SpeechManager.getInstance(getContext()).speak("等待用户付款");
            }
        } else {
            next(OrderStatusUtil.orderStatusBtText(mAdapter.getItem(mPosition).status)[1], mPosition);
        }

    }

    @Override
    public void showNetError(int status) {
        // Stops the header and footer indicators before deciding what to show.
        resetListView();

        // Only a failed refresh switches to the error state. It also registers this fragment, so
        // tapping that state calls onDataLoadAgain.
        if (isRefreshing) {
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(status);
        }

        // The failed page was never shown, so the next load-more asks for it again.
        if (isLoadingMore) {
            pageNumber = pageNumber - 1;
        }

        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(OrderListResult data) {
        // resetListView turns load-more back on first; the branches below turn it off again when
        // no further page exists.
        resetListView();

        // An empty first page shows the empty state and removes the retry listener, while an empty
        // further page only ends load-more.
        if (data == null || data.elements == null || data.elements.size() <= 0) {
            if (isRefreshing) {
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();

            } else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }

            resetRefreshAndLoadingMoreStatus();
            return;
        }


        mDataResult = data;
        mViewEmpty.onSuccess();

        // A refresh replaces all rows and a load-more appends, so after pages 0 and 1 of size 10
        // the adapter holds up to 20 orders.
        if (isRefreshing) {
            mAdapter.setData(data.elements);

        } else if (isLoadingMore) {
            mAdapter.addData(data.elements);
        }

        // Applied after resetListView so that the last page leaves pull-up loading disabled.
        if (data.isLastPage()) {
            mListView.setPullLoadEnable(false);
        }

        resetRefreshAndLoadingMoreStatus();

    }

    @Override
    public void setConfirmOrder(Order data) {
        ToastUtil.toast(getContext(), "已确认");
        // Writes the server's new status into the remembered row and redraws it, instead of
        // reloading the list.
        mAdapter.getItem(confirmPosition).status = data.status;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setConfirmOrderError(int status) {
        ToastUtil.toast(getContext(), "操作失败");
    }

    @Override
    public void setBindPhoneData(VirtualNumberResult virtualNumberResult) {

        // ACTION_DIAL opens the dialer with the bound private number filled in, and the driver
        // still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + virtualNumberResult.privateNumber);
        intent.setData(uri);

        startActivity(intent);
    }

    @Override
    public void setBindPhoneDataError(int e) {
        ToastUtil.toast(getContext(), "电话忙碌，请稍后联系");
    }

    /**
     * 当加载失败时，点击加载图片，重新加载
     */
    @Override
    public void onDataLoadAgain() {
        // Restarts from page 0 as a refresh and returns the empty view to its loading state while
        // the request runs.
        pageNumber = 0;
        isRefreshing = true;
        queryUnfinishedOrder(pageNumber, pageSize);
        mViewEmpty.onStart();
    }

    /**
     * Turns both pull directions back on and stops their indicators; a caller that needs load-more
     * off must disable it after this call.
     */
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

        // Listeners are detached before super.onDestroy, and the null checks cover views that were
        // never bound.
        if (mListView != null) {
            mListView.setXListViewListener(null);
            mListView.setOnItemClickListener(null);
        }

        if (mViewEmpty != null) {
            mViewEmpty.setOnDataLoadStatusListener(null);
        }


        super.onDestroy();
    }
    //----------------------------------- 前端页面 显示或隐藏 -----------------------------------

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible while resumed, so together with
        // onResume the list reloads page 0 each time it is shown.
        if (!hidden && isResumed()) {
            LogUtil.d("onHiddenChanged:CurrentJourneyFragment显示");
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips this refresh, and onHiddenChanged refreshes it later when it is
        // shown.
        if (!isHidden()) {
            LogUtil.d("onResume:CurrentJourneyFragment显示");
            refreshData();
        }
    }
}

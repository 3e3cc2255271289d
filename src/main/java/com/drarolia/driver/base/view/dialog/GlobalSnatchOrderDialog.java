/*
 * Full-screen dialog that announces a new order and lets the driver take it, closing itself after
 * ten seconds. Callers fill it either directly with setOrder, or with ids through
 * setOrderIDAndTripID. That path loads the order from the remote Repository and fills the same
 * views when the reply arrives. The take button picks a server call from the stored state:
 * confirmOrderAssignment in receiving-order mode, grabOrder when order and trip ids are both
 * known, grabOrderOnly when only the order id is. Each call reports by toast, plus speech on
 * success, and closes the dialog. show() arms a Timer; dismiss(), under the same lock, cancels it
 * and clears SpGrabOrderCache.
 */
package com.drarolia.driver.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.db.DBFlowManager;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.speech.SpeechManager;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.SpGrabOrderCache;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.utils.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 新订单提醒 Dialog
 */

public class GlobalSnatchOrderDialog extends Dialog {

    private Context mContext;
    /**
     * mInviteTripId is set only by the setOrderIDAndTripID overload that takes it; the boolean
     * overload leaves it unchanged.
     */
    private String mTripId, mInviteTripId, mOrderId;
    /**
     * Shared with the timer task's thread. In show(), dismiss() and the task it is read and
     * replaced under synchronized(this).
     */
    private Timer timer;

    private ImageView mImgClose;
    TextView mTxtTime;
    TextView mTxtDate;
    TextView mTxtServiceType;
    TextView mTxtFromDetail;
    TextView mTxtToDetail;
    TextView mTxtTotalPassengerOrSeats;
    TextView mTxtPrice;
    TextView mTxtRoute;
    TextView mBottomTipView;
    TextView mSnatchView;
    /**
     * When true, the take button sends confirmOrderAssignment instead of a grab call.
     */
    private boolean mIsReceivingOrder = false;

    public GlobalSnatchOrderDialog(@NonNull Context context) {
        super(context, R.style.BMDialog);
        // init() runs before mContext is assigned, so it uses getContext(); mContext is needed
        // only later by the network callbacks.
        init();
        this.mContext = context;
        if (timer == null) {
            timer = new Timer();
        }
    }

    private void init() {
        getWindow().setWindowAnimations(R.style.dialog_animation);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_global_snatch_order, null);
        RelativeLayout mViewContainer =  view.findViewById(R.id.view_container);
        // Sizes the container to the screen's width and height in pixels, so the content covers
        // the whole screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.getScreenW(getContext()), DisplayUtil.getScreenH(getContext()));
        mViewContainer.setLayoutParams(layoutParams);
        mImgClose = view.findViewById(R.id.img_close);
        mTxtTime = view.findViewById(R.id.txt_time);
        mTxtDate = view.findViewById(R.id.txt_date);
        mTxtServiceType = view.findViewById(R.id.txt_service_type);
        mTxtFromDetail = view.findViewById(R.id.txt_from_detail);
        mTxtToDetail = view.findViewById(R.id.txt_to_detail);
        mTxtTotalPassengerOrSeats = view.findViewById(R.id.txt_total_passenger_or_seats);
        mTxtPrice = view.findViewById(R.id.txt_price);
        mTxtRoute = view.findViewById(R.id.txt_route);
        mBottomTipView = view.findViewById(R.id.bottom_tip_view);
        mSnatchView = view.findViewById(R.id.snatch_view);


        ViewUtil.expandViewTouchDelegate(mImgClose, DisplayUtil.dip2px(getContext(), 15), false);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSnatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared before any request is sent, whichever branch runs.
                SpGrabOrderCache.clear();

                if(mIsReceivingOrder) {
                    confirmOrderAssignment(mOrderId, mTripId);
                } else {
                    // With an order id but no trip id, the else-if picks grabOrderOnly. With no
                    // order id nothing is sent and the dialog stays open.
                    if ( !StringUtil.isEmpty(mOrderId)  && !StringUtil.isEmpty(mTripId)) {
                        grabOrder(mOrderId, mTripId, mInviteTripId);
                    }
                    // 抢单
                    else if (!StringUtil.isEmpty(mOrderId)) {
                        grabOrderOnly(mOrderId);
                        return;
                    }
                }
            }
        });
        setContentView(view);
    }

    /**
     * Also records the ids the take button uses, unlike setOrder(Order), which only fills views.
     */
    public GlobalSnatchOrderDialog setOrder(Order order, String tripId) {
        this.mTripId = tripId;
        this.mOrderId = order.orderId;
        // serviceType 1 and 8 show adults plus children with 人, 2 shows vehicle seats with 座, and
        // 4 hides the count. Any other value leaves the type text and count view as they were.
        if (order.serviceType == 1) {
            mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf((order.adults + order.children)), "人"));
        } else if (order.serviceType == 2) {
            mTxtServiceType.setText(R.string.service_type_charter);
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(order.vehicleSeats), "座"));
        } else if (order.serviceType == 4) {
            mTxtServiceType.setText(R.string.service_type_express_delivery);
            mTxtTotalPassengerOrSeats.setVisibility(View.GONE);
        } else if (order.serviceType == 8) {
            mTxtServiceType.setText(R.string.service_type_downwind);
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf((order.adults + order.children)), "人"));
        }
        // Date and time both come from endDate, formatted with two patterns.
        mTxtDate.setText(DateUtil.millisecondToFormatString(order.endDate, DateUtil.yyyyMMddDateTimeFormat.get()));
        mTxtTime.setText(DateUtil.millisecondToFormatString(order.endDate, DateUtil.HHmmDateFormat.get()));
        mTxtFromDetail.setText(order.departStationName);
        mTxtToDetail.setText(order.arrivalStationName);
        // The four charges are summed, multiplied by driverShare and divided by 100 twice; the
        // 100. literal makes the math floating point. For a sum of 5000 and driverShare 80:
        // 5000*80 = 400000, /100 = 4000, /100 = 40, shown as ¥40.00.
        mTxtPrice.setText(StringUtil.toString("¥", String.format("%.2f", ((order.basicCharge + order.basicPrice + order.arrivalOutOfRangeCharge + order.departOutOfRangeCharge) * order.driverShare / 100. / 100))));
        // Without a line name the route view keeps its layout text.
        if (!TextUtils.isEmpty(order.lineName))
            mTxtRoute.setText(order.lineName);

        return this;
    }

    /**
     * Used by getOrder; sets views only and leaves mOrderId and mTripId alone.
     */
    public GlobalSnatchOrderDialog setOrder(Order order) {
        if (order.serviceType == 1) {
            mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf((order.adults + order.children)), "人"));
        } else if (order.serviceType == 2) {
            mTxtServiceType.setText(R.string.service_type_charter);
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(order.vehicleSeats), "座"));
        } else if (order.serviceType == 4) {
            mTxtServiceType.setText(R.string.service_type_express_delivery);
            mTxtTotalPassengerOrSeats.setVisibility(View.GONE);
        } else if (order.serviceType == 8) {
            mTxtServiceType.setText(R.string.service_type_downwind);
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf((order.adults + order.children)), "人"));
        }
        mTxtDate.setText(DateUtil.millisecondToFormatString(order.endDate, DateUtil.yyyyMMddDateTimeFormat.get()));
        mTxtTime.setText(DateUtil.millisecondToFormatString(order.endDate, DateUtil.HHmmDateFormat.get()));
        mTxtFromDetail.setText(order.departStationName);
        mTxtToDetail.setText(order.arrivalStationName);
        mTxtPrice.setText(StringUtil.toString("¥", String.format("%.2f", ((order.basicCharge + order.basicPrice + order.arrivalOutOfRangeCharge + order.departOutOfRangeCharge) * order.driverShare / 100. / 100))));
        if (!TextUtils.isEmpty(order.lineName))
            mTxtRoute.setText(order.lineName);

        return this;
    }

    /**
     * The ids are usable at once, but the views keep their layout defaults until getOrder's reply
     * arrives.
     */
    public GlobalSnatchOrderDialog setOrderIDAndTripID(String orderId, String tripId, String inviteTripId) {
        this.mTripId = tripId;
        this.mOrderId = orderId;
        this.mInviteTripId = inviteTripId;
        getOrder(mOrderId);
        return this;
    }

    /**
     * Also sets the bottom tip text; mInviteTripId is not touched here.
     */
    public GlobalSnatchOrderDialog setOrderIDAndTripID(String orderId, String tripId, boolean isReceivingOrder) {
        this.mTripId = tripId;
        this.mOrderId = orderId;
        this.mIsReceivingOrder = isReceivingOrder;
        mBottomTipView.setText("10S后可在“订单”查看");
        getOrder(mOrderId);
        return this;
    }

    /**
     * 抢单，携带行程 ID 与邀请行程 ID
     */
    public void grabOrder(final String orderID, String tripID, String mInviteTripId) {
        // Each handler below deletes the local DBFlow record for this order: when the order is
        // taken, when the result is empty and when the request fails.
        Repository.get().getRemote()
                .grabOrder(orderID, tripID, mInviteTripId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<Order>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String msg, NetResponse<Order> result) {
                        if (result != null && result.result != null) {
                            ToastUtil.toast(mContext, "接单成功");
                            SpeechManager.getInstance(mContext).speak("接单成功");
                            dismiss();
                            DBFlowManager.getInstance().deleteOrderByOrderID(orderID);
                        } else {
                            DBFlowManager.getInstance().deleteOrderByOrderID(orderID);
                            ToastUtil.toast(mContext, "很遗憾未抢到~");
                            GlobalSnatchOrderDialog.this.dismiss();
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String msg) {
                        DBFlowManager.getInstance().deleteOrderByOrderID(orderID);
                        ToastUtil.toast(mContext, "很遗憾未抢到~");
                        GlobalSnatchOrderDialog.this.dismiss();
                    }
                });
    }

    /**
     * 仅凭订单 ID 抢单
     */
    public void grabOrderOnly(final String orderID) {
        Repository.get().getRemote()
                .grabOrderOnly(orderID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<Order>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String msg, NetResponse<Order> result) {
                        if (result != null && result.result != null) {
                            // A taken order whose reply has no trip id sets has_new_no_trip_order
                            // in shared preferences.
                            if (TextUtils.isEmpty(result.result.tripId))
                                SharePreferenceUtil.setBoolean(mContext, "has_new_no_trip_order", true);
                            ToastUtil.toast(mContext, "接单成功");
                            SpeechManager.getInstance(mContext).speak("接单成功");
                            DBFlowManager.getInstance().deleteOrderByOrderID(orderID);
                            dismiss();
                        } else {
                            DBFlowManager.getInstance().deleteOrderByOrderID(orderID);
                            ToastUtil.toast(mContext, "很遗憾未抢到~");
                            GlobalSnatchOrderDialog.this.dismiss();
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String msg) {
                        DBFlowManager.getInstance().deleteOrderByOrderID(orderID);
                        ToastUtil.toast(mContext, "很遗憾未抢到~");
                        GlobalSnatchOrderDialog.this.dismiss();
                    }
                });
    }

    private void getTrip(String tripId) {
        Repository.get().getRemote()
                .getTrip(tripId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<Trip>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String msg, NetResponse<Trip> result) {
                        if (result != null && result.result != null) {
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Errors are ignored, so the dialog keeps its layout defaults.
     */
    private void getOrder(String orderId) {
        Repository.get().getRemote()
                .getOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<Order>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String msg, NetResponse<Order> result) {
                        if (result != null && result.result != null) {
                            try {
                                // Exceptions while filling views are printed instead of escaping
                                // the callback.
                                setOrder(result.result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 确认指派
     */
    public void confirmOrderAssignment(String orderId, String tripId) {
        // Unlike the two grab calls, this does not delete the local order record.
        Repository.get().getRemote()
                .confirmOrderAssignment(orderId, tripId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<Order>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String msg, NetResponse<Order> result) {
                        if (result != null && result.result != null) {
                            if (TextUtils.isEmpty(result.result.tripId))
                                SharePreferenceUtil.setBoolean(mContext, "has_new_no_trip_order", true);
                            ToastUtil.toast(mContext, "接单成功");
                            SpeechManager.getInstance(mContext).speak("接单成功");
                            dismiss();
                        } else {
                            ToastUtil.toast(mContext, "很遗憾未抢到~");
                            GlobalSnatchOrderDialog.this.dismiss();
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String msg) {
                        ToastUtil.toast(mContext, "很遗憾未抢到~");
                        GlobalSnatchOrderDialog.this.dismiss();
                    }
                });
    }

    @Override
    public void show() {
        // Guarding super.show() means a second call only arms another task instead of re-showing.
        if (!isShowing()) {
            super.show();
        }
        // dismiss() 会取消并清空计时器，再次显示时重新创建
        synchronized (this) {
            // A cancelled Timer cannot schedule again, and dismiss() sets the field to null. A
            // reshow after dismiss therefore builds a fresh Timer here.
            if (timer == null) {
                timer = new Timer();
            }
            // Capturing the instance lets the task cancel the timer that scheduled it even if the
            // field is replaced later. Calling show() twice puts two tasks on the same Timer; the
            // first to fire cancels the Timer, which drops the other.
            final Timer t = timer;
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task cancels its own timer and clears the field before closing.
                    synchronized (GlobalSnatchOrderDialog.this) {
                        t.cancel();
                        // The field is cleared only if it still holds this timer; a newer one from
                        // a later show() is kept.
                        if (timer == t)
                            timer = null;
                    }
                    // Runs on the Timer's background thread ten seconds after show() and closes
                    // through the overriding dismiss().
                    GlobalSnatchOrderDialog.this.dismiss();
                }
            }, 10 * 1000);
        }
    }

    @Override
    public void hide() {
        // Closes through the base dismiss, skipping the timer cancel and cache clear, so an armed
        // task still fires later and calls dismiss().
        super.dismiss();
    }

    @Override
    public void dismiss() {
        synchronized (this) {
            // Cancelling discards any task still scheduled, so the auto-close does not fire after
            // a manual close.
            if (timer != null)
                timer.cancel();
            timer = null;
        }
        SpGrabOrderCache.clear();
        super.dismiss();
    }
}

/*
 * Shows the details of one order on a screen. onCreate binds an Order passed in the "orderInfo"
 * intent extra right away. If none was passed, it asks the presenter to load the order by the
 * "orderId" extra, and the presenter hands the result back through setData. Both routes end in
 * initData, so the views must be bound before either runs. Service type drives the labels: type 2
 * shows the seat count, type 4 hides the count and uses sender and receiver address labels, and
 * other types show adults plus children.
 */
package com.drarolia.driver.order.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.OrderStatusUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.order.presenter.IOrderDetailView;
import com.drarolia.driver.order.presenter.OrderDetailPresenter;

public class OrderDetailActivity extends BaseRxActivity<OrderDetailPresenter> implements IOrderDetailView {
    /**
     * Read from the intent in onCreate and used only when no Order object was passed in.
     */
    private String orderID;

    // Views are bound by OrderDetailActivity_ViewBinding
    TextView mTxtTime;
    TextView mTxtPrice;
    TextView mTxtRoute;
    TextView mTxtTotalPassengerOrSeats;
    TextView mTxtFromDetailTip;
    TextView mTxtFromDetail;
    TextView mTxtToDetailTip;
    TextView mTxtToDetail;
    TextView mTxtServiceType;
    TextView mTxtOrderId;
    TextView mTxtOrderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Order order = (Order) getIntent().getSerializableExtra("orderInfo");
        orderID = getIntent().getStringExtra("orderId");
        if (order == null) {//未传入订单信息时重新获取订单详情
            getOrder();
            return;
        }
        initData(order);
    }

    /**
     * 重新获取订单信息
     */
    private void getOrder() {
        // A null or empty id sends no request, so the views keep their layout defaults.
        if (!TextUtils.isEmpty(orderID))
            getPresenter().getOrder(orderID);
    }

    /**
     * 绑定数据到UI
     *
     * @param order 订单信息
     */
    private void initData(Order order) {
        mTxtTime.setText(DateUtil.millisecondToFormatString(order.startDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get()));
        // The four charges are summed, multiplied by driverShare, divided by 100 twice and shown
        // with two decimals; for example, charges summing to 5000 with a driverShare of 80 give
        // 5000*80/10000 = 40.00.
        mTxtPrice.setText(StringUtil.toString("票价：", String.format("%.2f", (order.basicCharge + order.extraCharge + order.arrivalOutOfRangeCharge + order.departOutOfRangeCharge) * order.driverShare / 100.0 / 100.0), "元"));
        // A line name takes priority; without one, the route is built as departure station, a
        // dash, then arrival station.
        if (TextUtils.isEmpty(order.lineName)) {
            mTxtRoute.setText(StringUtil.toString(order.departStationName, "-", order.arrivalStationName));
        } else {
            mTxtRoute.setText(order.lineName);
        }
        if (2 == order.serviceType) {
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(order.vehicleSeats), "座"));
        } else if (4 == order.serviceType) {
            mTxtTotalPassengerOrSeats.setVisibility(View.GONE);
        } else {
            mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(order.adults + order.children), "人"));
        }

        if (4 == order.serviceType) {
            mTxtFromDetailTip.setText("寄件地点：");
            mTxtToDetailTip.setText("收件地点：");
        } else {
            mTxtFromDetailTip.setText("上车地点：");
            mTxtToDetailTip.setText("下车地点：");
        }
        mTxtFromDetail.setText(order.departAddress);
        mTxtToDetail.setText(order.arrivalAddress);

        // Service types other than 1, 2, 4 and 8 leave this view's text unchanged.
        if (order.serviceType == 1) {
            mTxtServiceType.setText(R.string.service_type_intercity_special_line);
        } else if (order.serviceType == 2) {
            mTxtServiceType.setText(R.string.service_type_charter);
        } else if (order.serviceType == 4) {
            mTxtServiceType.setText(R.string.service_type_express_delivery);
        } else if (order.serviceType == 8) {
            mTxtServiceType.setText(R.string.service_type_downwind);
        }
        mTxtOrderId.setText(order.orderId);
        mTxtOrderStatus.setText(OrderStatusUtil.orderStatus(order.status));
        // The color string is parsed here, so a value Color.parseColor cannot read throws
        // IllegalArgumentException.
        mTxtOrderStatus.setTextColor(Color.parseColor(OrderStatusUtil.orderStatusTextColor(order.status)));
    }

    @Override
    public void showNetError(int code) {

    }

    /**
     * Receives the order that the presenter loaded after getOrder asked for it.
     */
    @Override
    public void setData(Order order) {
        initData(order); //绑定数据
    }
}

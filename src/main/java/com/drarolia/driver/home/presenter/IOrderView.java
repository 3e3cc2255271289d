/*
 * Order screen callbacks fed by OrderPresenter. Each request has its own success method and its
 * own error method, which gets only the failure code.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.home.bean.VirtualNumberResult;
import com.drarolia.driver.order.bean.OrderListResult;

/**
 * des:订单的view
 */
public interface IOrderView extends MvpView {

    void setData(OrderListResult result);

    void setBindPhoneData(VirtualNumberResult result);

    void setConfirmOrder(Order order);

    void showNetError(int errorCode);

    void setConfirmOrderError(int code);

    void setBindPhoneDataError(int code);
}

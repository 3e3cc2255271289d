/*
 * Lists the callbacks DrivingPresenter uses to hand results back to the driving screen. There is
 * one success method per request, plus error methods that receive only a numeric code, except
 * startTripResult, which carries a success flag and the error text together.
 */
package com.drarolia.driver.driving.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.home.bean.VirtualNumberResult;
import com.drarolia.driver.order.bean.OrderListResult;

public interface IDrivingView extends MvpView {
    void setBeginOrderService(Order result);

    void showNetError(int code);

    void setFinishOrderService(Order result);

    void setFinishTrip(Trip result);

    void setFinishTripError(int code);

    void setUnfinishedOrderData(OrderListResult result);

    /**
     * 绑定虚拟号码
     */
    void setBindPhoneData(VirtualNumberResult result);

    /**
     * 绑定虚拟号码失败
     */
    void setBindPhoneDataError(int code);

    /**
     * 开始计费结果
     */
    void startTripResult(boolean success, String error);
}

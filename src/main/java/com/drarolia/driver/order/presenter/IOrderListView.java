/*
 * Deprecated view for an order list that also covers trip actions: showing a QR code, confirming
 * an order, and starting, fetching and finishing a trip. Outcomes differ per action; for example,
 * startTripResult carries a flag with a message, while setCurrentTripError carries no code.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.order.bean.OrderListResult;

@Deprecated
public interface IOrderListView extends MvpView {
    void setData(OrderListResult result);

    void showQrCode(String qrCode);

    void showNetError(int error);

    void setConfirmOrder(Order order);

    void setConfirmOrderError(int error);

    void setTripData(Trip trip);

    void startTripResult(boolean isSuccess, String msg);

    void setCurrentTripResult(Trip trip);

    void setCurrentTripError();

    void setFinishTrip(Trip trip);

    void setFinishTripError(int error);
}

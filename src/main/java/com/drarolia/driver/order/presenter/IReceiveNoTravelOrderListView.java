/*
 * Deprecated view that pairs an OrderListResult list with a grab outcome flag and a network error
 * code.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.order.bean.OrderListResult;

@Deprecated
public interface IReceiveNoTravelOrderListView extends MvpView {
    void setData(OrderListResult result);

    void setGrabOrderData(boolean isSuccess);

    void showNetError(int error);
}

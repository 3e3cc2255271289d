/*
 * Loads one order by id through the Repository remote. It hands the Order to
 * IOrderDetailView.setData, or the error code to showNetError, in each case after
 * DefaultRequestCallBack's own handling.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;

public class OrderDetailPresenter extends SaiPresenter<Repository, IOrderDetailView> {

    public void getOrder(String orderId) {
        // The callback is built with false as its second argument, as in OrderCompletePresenter,
        // while most requests in this package pass true.
        subscribe(getRootView(), getModel().getRemote().getOrder(orderId), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> response) {
                super.onHandleSuccess(message, response);
                getRootView().setData(response.result);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().showNetError(error);
            }
        });
    }
}

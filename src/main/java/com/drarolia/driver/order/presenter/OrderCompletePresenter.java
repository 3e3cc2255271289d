/*
 * Sends an order's extra charge and remark through the Repository remote. After the base callback
 * has run, it passes the returned Order to IOrderCompleteView.setData, or the error code to
 * showNetError.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;

public class OrderCompletePresenter extends SaiPresenter<Repository, IOrderCompleteView> {

    /**
     * extraCharge is a long passed as given, with no range or sign check here.
     */
    public void setOrderExtraCharge(String orderId, long extraCharge, String addedChargeRemark) {
        // The callback gets false as its second argument, where the add-order and grab requests
        // pass true.
        subscribe(getRootView(), getModel().getRemote().setOrderExtraCharge(orderId, extraCharge, addedChargeRemark), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<Order> netResponse) {
                super.onHandleSuccess(msg, netResponse);
                getRootView().setData(netResponse.result);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().showNetError(error);
            }
        });
    }

}

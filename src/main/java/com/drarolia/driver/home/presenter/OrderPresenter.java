/*
 * Serves the order screen with three separate requests: listing unfinished orders, confirming an
 * assignment and binding a private number. Each success passes the response's result to IOrderView
 * unchanged. Each failure ends in a view method that receives the error code.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.home.bean.VirtualNumberResult;
import com.drarolia.driver.order.bean.OrderListResult;

/**
 * des:订单的presenter
 */
public class OrderPresenter extends SaiPresenter<Repository, IOrderView> {


    public void queryUnfinishedOrder(final String createdTime, int type, int status) {
        // Unlike the same query in MainPresenter, failures here reach the view through
        // showNetError, and the list is forwarded even when null.
        subscribe(getRootView(),
                getModel().getRemote().queryUnfinishedOrder(createdTime, type, status),
                new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
                    @Override
                    protected void onHandleSuccess(String message, NetResponse<OrderListResult> response) {
                        super.onHandleSuccess(message, response);
                        getRootView().setData(response.result);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        getRootView().showNetError(code);
                    }
                });
    }

    public void confirmOrderAssignment(String orderId, String customerId) {
        subscribe(getRootView(), getModel().getRemote().confirmOrderAssignment(orderId, customerId), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<Order> orderNetResponse) {
                super.onHandleSuccess(s, orderNetResponse);
                getRootView().setConfirmOrder(orderNetResponse.result);
            }

            @Override
            protected void onHandleError(int code, String s) {
                // Only the code is passed on. The inherited onHandleError is not called for this
                // request.
                getRootView().setConfirmOrderError(code);
            }
        });
    }

    public void bindPrivateNumber(String orderId, String customerId, String customerRole) {
        // orderId, customerId and customerRole are passed to the remote call as given, and the
        // returned VirtualNumberResult goes to setBindPhoneData.
        subscribe(getRootView(), getModel().getRemote().bindPrivateNumber(orderId, customerId, customerRole), new DefaultRequestCallBack<NetResponse<VirtualNumberResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<VirtualNumberResult> result) {
                super.onHandleSuccess(message, result);
                getRootView().setBindPhoneData(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // As with confirmation, a failure skips the inherited handler and only reports the
                // code.
                getRootView().setBindPhoneDataError(code);
            }
        });
    }
}

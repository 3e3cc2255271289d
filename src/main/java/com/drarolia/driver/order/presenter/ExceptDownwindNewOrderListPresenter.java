/*
 * Grabs orders in two variants: grabOrder sends the order and driver ids, and grabOrderOnly sends
 * only the order id. Both report only a boolean through setGrabOrderData, so the view learns
 * success or failure but never the error code or the returned body.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.order.bean.InvitationListResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExceptDownwindNewOrderListPresenter extends SaiPresenter<Repository, IExceptDownwindNewOrderListView> {

    public void grabOrder(String orderId, String driverId){
        // Goes through the inherited subscribe with the root view, like the other presenters in
        // this package.
        subscribe(getRootView(), getModel().getRemote().grabOrder(orderId, driverId), new DefaultRequestCallBack<NetResponse<InvitationListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<InvitationListResult> response) {
                super.onHandleSuccess(message, response);
                getRootView().setGrabOrderData(true);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().setGrabOrderData(false);
            }
        });
    }

    public void grabOrderOnly(String orderId){
        // Unlike grabOrder, this uses neither getModel() nor the inherited subscribe. It takes the
        // remote from Repository.get(), and observeOn(AndroidSchedulers.mainThread()) makes the
        // callback, and so its view calls, run on the Android main thread.
        Repository.get().getRemote().grabOrderOnly(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> response) {
                super.onHandleSuccess(message, response);
                getRootView().setGrabOrderData(true);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().setGrabOrderData(false);
            }
        });
    }

}

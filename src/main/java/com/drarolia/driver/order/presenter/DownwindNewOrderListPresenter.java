/*
 * Runs the downwind new-order list: it queries matched ride orders, lists invitations, grabs an
 * order for a trip, and keeps two deprecated requests. Every request goes through the inherited
 * subscribe with a DefaultRequestCallBack whose base handling runs before the view is told. The
 * list queries pass response.result on and report failures through showNetError. The action
 * requests inviteOrder and grabOrder ignore the response body and only tell the view true or
 * false.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.order.bean.InvitationListResult;
import com.drarolia.driver.order.bean.OrderListResult;

public class DownwindNewOrderListPresenter extends SaiPresenter<Repository, IDownwindNewOrderListView> {

    /**
     * 查询匹配车单
     * @param orderType 车单类型
     * @param startCity 起始城
     * @param fromAddress 出发地
     * @param endCity 目的城
     * @param startTime 出发时间
     * @param endTime 结束时间
     * @param pageNo 页号
     * @param pageSize 每页数量
     */
    public void queryMatchedRideOrder(String orderType, String startCity, Object fromAddress, Object endCity, long startTime, long endTime, int pageNo, int pageSize) {
        // fromAddress and endCity are declared as Object and are forwarded untouched, with no
        // conversion to String here.
        subscribe(getRootView(), getModel().getRemote().queryMatchedRideOrder(orderType, startCity, fromAddress, endCity, startTime, endTime, pageNo, pageSize), new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<OrderListResult> response) {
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

    @Deprecated
    public void inviteOrder(String orderId, String driverId, long confirmTime){
        // The response type is NetResponse<OrderListResult>, but only the outcome is used. Success
        // calls setSnatchOrderData(true), a handled error calls setSnatchOrderData(false), and
        // showNetError is never called.
        subscribe(getRootView(), getModel().getRemote().inviteOrder(orderId, driverId, confirmTime), new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<OrderListResult> response) {
                super.onHandleSuccess(message, response);
                getRootView().setSnatchOrderData(true);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().setSnatchOrderData(false);
            }
        });
    }

    @Deprecated
    public void issuedOrderInvitation(){
        // Takes no arguments, so nothing here narrows which invitations come back. The list goes
        // to setIssuedOrderData.
        subscribe(getRootView(), getModel().getRemote().issuedOrderInvitation(), new DefaultRequestCallBack<NetResponse<InvitationListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<InvitationListResult> response) {
                super.onHandleSuccess(message, response);
                getRootView().setIssuedOrderData(response.result);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().showNetError(error);
            }
        });
    }

    /**
     * Has the same shape as issuedOrderInvitation, but the list goes to setReceivedTripData, so
     * the view receives issued and received invitations through separate callbacks.
     */
    public void receivedTripInvitation(){
        subscribe(getRootView(), getModel().getRemote().receivedTripInvitation(), new DefaultRequestCallBack<NetResponse<InvitationListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<InvitationListResult> response) {
                super.onHandleSuccess(message, response);
                getRootView().setReceivedTripData(response.result);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().showNetError(error);
            }
        });
    }

    /**
     * Grabs orderId for tripId on behalf of driverId. The InvitationListResult body is not read:
     * the view only learns success or failure through setGrabOrderData, and no error code is
     * passed on.
     */
    public void grabOrder(String orderId, String tripId, String driverId){
        subscribe(getRootView(), getModel().getRemote().grabOrder(orderId, tripId, driverId), new DefaultRequestCallBack<NetResponse<InvitationListResult>>(getRootView(), true) {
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
}

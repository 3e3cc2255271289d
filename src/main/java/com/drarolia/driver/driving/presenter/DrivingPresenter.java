/*
 * Sends the driving screen's order and trip requests through the repository's remote source and
 * reports each outcome to the bound IDrivingView. Every method follows the same path: it builds
 * the remote call, hands it with the root view to subscribe, and forwards the response from a
 * DefaultRequestCallBack subclass to one view method. getRootView() is called again inside each
 * callback rather than captured once.
 */
package com.drarolia.driver.driving.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.home.bean.VirtualNumberResult;
import com.drarolia.driver.order.bean.OrderListResult;

public class DrivingPresenter extends SaiPresenter<Repository, IDrivingView> {

    /**
     * 开始服务
     */
    public void beginOrderService(String token, String orderId) {
        // Passes true to the callback constructor. The success handler calls super first, then
        // hands data.result, the returned Order, to the view.
        subscribe(getRootView(), getModel().getRemote().beginOrderService(token, orderId), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> data) {
                super.onHandleSuccess(message, data);
                getRootView().setBeginOrderService(data.result);
            }

            @Override
            protected void onHandleError(int code, String error) {
                // Runs the base error handling first, then asks the view to show a network error
                // for the code. The error text is not passed on.
                super.onHandleError(code, error);
                getRootView().showNetError(code);
            }
        });
    }

    /**
     * 结束服务
     */
    public void finishOrderService(String token, String orderId) {
        // Same flow as beginOrderService but for ending the service. On success the returned Order
        // goes to setFinishOrderService.
        subscribe(getRootView(), getModel().getRemote().finishOrderService(token, orderId), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> data) {
                super.onHandleSuccess(message, data);
                getRootView().setFinishOrderService(data.result);
            }

            @Override
            protected void onHandleError(int code, String error) {
                super.onHandleError(code, error);
                getRootView().showNetError(code);

            }
        });

    }

    /**
     * 开始计费
     */
    public void startTrip(String token, String orderId, String index) {
        // The index argument is sent to the remote call unchanged.
        subscribe(getRootView(), getModel().getRemote().startTrip(token, orderId, index), new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<OrderListResult> data) {
                super.onHandleSuccess(message, data);
                // Success is reported as a flag only: the view gets true and an empty message,
                // without the response body.
                getRootView().startTripResult(true, "");
            }

            @Override
            protected void onHandleError(int code, String error) {
                super.onHandleError(code, error);
                // On failure, after the base handling, the view gets false together with the
                // server's error text.
                getRootView().startTripResult(false, error);
            }
        });
    }

    /**
     * 结束计费
     */
    public void finishTrip(String token, String orderId, String tripId, String remark) {
        // Unlike the order-service calls above, this one passes false to the callback constructor.
        subscribe(getRootView(), getModel().getRemote().finishTrip(token, orderId, tripId, remark), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Trip> data) {
                super.onHandleSuccess(message, data);
                getRootView().setFinishTrip(data.result);
            }

            @Override
            protected void onHandleError(int code, String error) {
                // super.onHandleError is not called here, so only the view's setFinishTripError
                // handles the failure code.
                getRootView().setFinishTripError(code);
            }
        });
    }

    /**
     * Queries orders by status and page number and passes the returned list result to
     * setUnfinishedOrderData.
     */
    public void queryUnfinishedOrder(String access_token, int status, int pageNum) {
        subscribe(getRootView(), getModel().getRemote().queryUnfinishedOrder(access_token, status, pageNum),
                new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
                    @Override
                    protected void onHandleSuccess(String message, NetResponse<OrderListResult> data) {
                        super.onHandleSuccess(message, data);
                        getRootView().setUnfinishedOrderData(data.result);
                    }

                    @Override
                    protected void onHandleError(int code, String error) {
                        // Failures go only to the base callback handling; the view gets no
                        // separate error call.
                        super.onHandleError(code, error);
                    }
                });
    }

    /**
     * Binds a phone number for the user through the remote API, passing false to the callback
     * constructor. The VirtualNumberResult from the server goes to setBindPhoneData.
     */
    public void bindPrivateNumber(String token, String userId, String pick_phone) {
        subscribe(getRootView(), getModel().getRemote().bindPrivateNumber(token, userId, pick_phone),
                new DefaultRequestCallBack<NetResponse<VirtualNumberResult>>(getRootView(), false) {
                    @Override
                    protected void onHandleSuccess(String message, NetResponse<VirtualNumberResult> data) {
                        super.onHandleSuccess(message, data);
                        getRootView().setBindPhoneData(data.result);
                    }

                    @Override
                    protected void onHandleError(int code, String error) {
                        // As in finishTrip, the base error handling is skipped and only the code
                        // reaches the view.
                        getRootView().setBindPhoneDataError(code);
                    }
                });
    }
}

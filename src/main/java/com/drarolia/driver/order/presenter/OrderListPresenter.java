/*
 * Drives an order and trip screen by turning each user action into one remote request and passing
 * the outcome to the attached view. Every public method follows the same path: it gets the remote
 * API from the model, then passes the request, the root view and a DefaultRequestCallBack to
 * subscribe. Each success handler runs the base handling first and then forwards response.result,
 * or a flag, to one view setter. Error handlers differ: some report to the view after the base
 * handling, one before it, and two skip the base handling entirely. getRootView() is read once
 * when subscribing and again inside each callback when the result arrives.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.order.bean.OrderListResult;

/**
 * 废弃了这个类
 */
@Deprecated
public class OrderListPresenter extends SaiPresenter<Repository, IOrderListView> {

    /**
     * Holds no state of its own; the model and view are reached through the inherited getModel()
     * and getRootView().
     */
    public OrderListPresenter() {

    }

    /**
     * Requests a string for the given driver and keyword; on success that raw string in
     * response.result is handed to showQrCode.
     */
    public void createMPCode4Driver(String driverId, String keyword) {
        subscribe(getRootView(), getModel().getRemote().createMPCode4Driver(driverId, keyword), new DefaultRequestCallBack<NetResponse<String>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<String> response) {
                super.onHandleSuccess(msg, response);
                getRootView().showQrCode(response.result);
            }

            // Failures go only to the base error handling, so the view gets no dedicated error
            // callback here, unlike queryOrder.
            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }

        });
    }

    /**
     * 查询订单
     *
     * @param keyword  查询关键字
     * @param state    订单状态
     * @param pageNum  页码
     * @param pageSize size
     */
    public void queryOrder(String keyword, String state, int pageNum, int pageSize) {
        // The paging arguments are passed through unchanged, so the view decides which page to ask
        // for; the whole OrderListResult is given to setData.
        subscribe(getRootView(), getModel().getRemote().queryOrder(keyword, state, pageNum, pageSize), new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<OrderListResult> response) {
                super.onHandleSuccess(msg, response);

                getRootView().setData(response.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // Runs after the base handling so the view can show its own error state for the
                // numeric code.
                getRootView().showNetError(code);
            }
        });
    }

    /**
     * trip详情
     *
     * @param tripId
     */
    public void getTrip(String tripId) {

        subscribe(getRootView(), getModel().getRemote().getTrip(tripId), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<Trip> response) {
                super.onHandleSuccess(msg, response);
                getRootView().setTripData(response.result);

            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getRootView().showNetError(code);
            }
        });

    }

    /**
     * 开始trip
     *
     * @param tripId
     * @param latitude
     * @param longitude
     */
    public void startTrip(String tripId, String latitude, String longitude) {
        // The response is typed as OrderListResult but its body is never read; success reaches the
        // view only as a true flag with an empty message.
        subscribe(getRootView(), getModel().getRemote().startTrip(tripId, latitude, longitude), new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<OrderListResult> response) {
                super.onHandleSuccess(msg, response);

                getRootView().startTripResult(true, "");
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The view is told of the failure, with the server message, before the base error
                // handling runs, the reverse of the order used elsewhere in this class.
                getRootView().startTripResult(false, msg);
                super.onHandleError(code, msg);
            }
        });
    }

    public void getCurrentTrip() {
        // Takes no argument, so which trip counts as current is decided by the remote side; a
        // failure reaches the view through setCurrentTripError without the error code.
        subscribe(getRootView(), getModel().getRemote().getCurrentTrip(), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<Trip> response) {
                super.onHandleSuccess(msg, response);
                getRootView().setCurrentTripResult(response.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getRootView().setCurrentTripError();
            }
        });
    }

    /**
     * 完成订单
     *
     * @param tripId    行程ID
     * @param latitude  纬度
     * @param longitude 经度
     * @param image     完成订单照片
     */
    public void finishTrip(String tripId, String latitude, String longitude, String image) {

        // The callback is built with false as its second argument, where the earlier methods pass
        // true.
        subscribe(getRootView(), getModel().getRemote().finishTrip(tripId, latitude, longitude, image), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<Trip> response) {
                super.onHandleSuccess(msg, response);
                getRootView().setFinishTrip(response.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // super is not called, so the base error handling is skipped and only
                // setFinishTripError sees the code.
                getRootView().setFinishTripError(code);
            }
        });
    }

    public void confirmOrderAssignment(String orderId, String driverId) {

        // Also passes false to the callback; on success the returned Order is given to
        // setConfirmOrder.
        subscribe(getRootView(), getModel().getRemote().confirmOrderAssignment(orderId, driverId), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<Order> response) {
                super.onHandleSuccess(msg, response);
                getRootView().setConfirmOrder(response.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // As in finishTrip, the base handler is bypassed and the failure reaches the view
                // only through setConfirmOrderError with its code.
                getRootView().setConfirmOrderError(code);
            }
        });
    }

}

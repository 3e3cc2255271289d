/*
 * Handles adding an order to an existing trip. It creates that order, looks up the driver's
 * current dispatching trips and loads the line of a trip, each with one remote request on the
 * Repository model. Results reach IAddOrderToTripView after the DefaultRequestCallBack base
 * handler has run. Only the order creation reports failures to the view through showNetError; the
 * other two requests leave errors to the base handler alone. No state is kept between calls.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.order.bean.Line;
import com.drarolia.driver.order.bean.TrainNumberResult;

public class AddOrderToTripPresenter extends SaiPresenter<Repository, IAddOrderToTripView> {

    /**
     * Follows the same flow as AddOrderPresenter.createOrderByDriver, but puts tripId first and
     * adds earliestUpTime after estimateTime. All twenty-three arguments are forwarded unchanged.
     */
    public void createOrder2TripByDriver(String tripId, String driverId, int orderType, int payType, int carType, long startTime, long estimateTime, long earliestUpTime, String startCity, String fromBigPlace, String fromStation, String fromAddress, String toStation, double fromLatitude, double fromLongitude, String toCity, String toBigPlace, String toAddress, String remark, double toLatitude, double toLongitude, String demandName, String demandPhone) {
        subscribe(getRootView(), getModel().getRemote().createOrder2TripByDriver(tripId, driverId, orderType, payType, carType, startTime, estimateTime, earliestUpTime, startCity, fromBigPlace, fromStation, fromAddress, toStation, fromLatitude, fromLongitude, toCity, toBigPlace, toAddress, remark, toLatitude, toLongitude, demandName, demandPhone), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> response) {
                super.onHandleSuccess(message, response);
                // The created Order goes to setOrderData as returned, with no null check.
                getRootView().setOrderData(response.result);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().showNetError(error);
            }
        });
    }

    /**
     * 查询我正在进行中的班次（车次）
     * @param driverId 司机ID
     * @param tripType 班次类型
     * @param date 出发日期
     * @param time 出发时间
     * @param pageNum 页号
     * @param pageSize 每页数量
     */
    public void queryMyDispatching(String driverId, int tripType, long date, long time, int pageNum, int pageSize) {
        subscribe(getRootView(), getModel().getRemote().queryMyDispatching(driverId, tripType, date, time, pageNum, pageSize), new DefaultRequestCallBack<NetResponse<TrainNumberResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<TrainNumberResult> response) {
                super.onHandleSuccess(message, response);
                getRootView().setTrainNumberData(response.result);
            }

            // Errors stop at the base handler here, and the view gets no showNetError call for a
            // failed dispatching lookup.
            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
            }
        });
    }

    /**
     * 获取线路
     * @param tripId 车次ID
     */
    public void getLine(String tripId) {
        // Loads a single Line for tripId and passes it to setLineData. AddOrderPresenter, by
        // contrast, passes a LineListResult page.
        subscribe(getRootView(), getModel().getRemote().getLine(tripId), new DefaultRequestCallBack<NetResponse<Line>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Line> response) {
                super.onHandleSuccess(message, response);
                getRootView().setLineData(response.result);
            }

            // As in queryMyDispatching, a failure is handled only by the base callback and is not
            // passed on to the view.
            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
            }
        });
    }
}

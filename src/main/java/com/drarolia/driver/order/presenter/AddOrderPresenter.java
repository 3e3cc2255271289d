/*
 * Sends the add-order screen's requests through the remote side of the Repository model and hands
 * each answer to an IAddOrderView. Each method calls the inherited subscribe with a
 * DefaultRequestCallBack. On success, the base handler runs first and then the view gets
 * response.result. On error, the base handler runs and then showNetError gets the error code. The
 * three methods keep no shared state and can be called in any order.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.order.bean.LineListResult;
import com.drarolia.driver.order.bean.TrainNumberResult;

public class AddOrderPresenter extends SaiPresenter<Repository, IAddOrderView> {

    /**
     * Forwards all twenty-one arguments to the remote createOrderByDriver unchanged and in the
     * same order. No field is checked here, so empty or null values reach the request as given.
     */
    public void createOrderByDriver(String driverId, int orderType, int payType, int carType, long startTime, long estimateTime, String startCity, String fromBigPlace, String fromStation, String fromAddress, String toStation, double fromLatitude, double fromLongitude, String toCity, String toBigPlace, String toAddress, String remark, double toLatitude, double toLongitude, String demandName, String demandPhone) {
        // The callback is built with the root view and true, and the same pair is used by every
        // request in this class.
        subscribe(getRootView(), getModel().getRemote().createOrderByDriver(driverId, orderType, payType, carType, startTime, estimateTime, startCity, fromBigPlace, fromStation, fromAddress, toStation, fromLatitude, fromLongitude, toCity, toBigPlace, toAddress, remark, toLatitude, toLongitude, demandName, demandPhone), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> response) {
                super.onHandleSuccess(message, response);
                // The created Order is handed to the view as returned, with no null check here.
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
     * Fetches one page of lines. pageNum and pageSize go straight to the remote call without any
     * range check.
     */
    public void queryMyEffectiveLineToGrabOrder(int pageNum, int pageSize) {
        subscribe(getRootView(), getModel().getRemote().queryMyEffectiveLineToGrabOrder(pageNum, pageSize), new DefaultRequestCallBack<NetResponse<LineListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<LineListResult> response) {
                super.onHandleSuccess(message, response);
                // The view gets a whole LineListResult page here, not a single line.
                getRootView().setLineData(response.result);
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
        // On success the TrainNumberResult goes to setTrainNumberData. Failures reach
        // showNetError, as in the other two requests of this class.
        subscribe(getRootView(), getModel().getRemote().queryMyDispatching(driverId, tripType, date, time, pageNum, pageSize), new DefaultRequestCallBack<NetResponse<TrainNumberResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<TrainNumberResult> response) {
                super.onHandleSuccess(message, response);
                getRootView().setTrainNumberData(response.result);
            }

            @Override
            protected void onHandleError(int error, String message) {
                super.onHandleError(error, message);
                getRootView().showNetError(error);
            }
        });
    }
}

/*
 * Lists a driver's downwind trips. Two queries fill the same IDownwindCurrentTripListView through
 * setData, so from that call alone the view cannot tell which query produced the data. Both use
 * the inherited subscribe with a DefaultRequestCallBack, which runs its base handling before
 * passing on the DownwindCurrentTripResult or the error code.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.order.bean.DownwindCurrentTripResult;

public class DownwindCurrentTripListPresenter extends SaiPresenter<Repository, IDownwindCurrentTripListView> {

    /**
     * All six filters are forwarded as given. No check here keeps confirmStartTime before
     * confirmEndTime.
     */
    public void queryDriverTrip(int pageNum, int pageSize, int tripType, int orderStatus, long confirmStartTime, long confirmEndTime) {
        subscribe(getRootView(), getModel().getRemote().queryDriverTrip(pageNum, pageSize, tripType, orderStatus, confirmStartTime, confirmEndTime), new DefaultRequestCallBack<NetResponse<DownwindCurrentTripResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<DownwindCurrentTripResult> response) {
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

    public void queryDriverUnfinishedTrip(int pageNum, int pageSize, long confirmStartTime, long confirmEndTime) {
        // The literal 8 sits between pageSize and the time range, so only paging and the time
        // window are set by the caller.
        subscribe(getRootView(), getModel().getRemote().queryDriverUnfinishedTrip(pageNum, pageSize, 8, confirmStartTime, confirmEndTime), new DefaultRequestCallBack<NetResponse<DownwindCurrentTripResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<DownwindCurrentTripResult> response) {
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

/*
 * Feeds the personal page: the driver's audit status, today's available trip, and a QR code
 * created from a path. The three requests are independent and each reports to IPersonView. Only
 * the audit request substitutes a value when it fails.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.home.bean.ExamineResult;

/**
 * des:个人页的presenter
 */
public class PersonPresenter extends SaiPresenter<Repository, IPersonView> {

    public void getDriverExamine() {
        subscribe(getRootView(), getModel().getRemote().getDriverExamine(), new DefaultRequestCallBack<NetResponse<ExamineResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<ExamineResult> result) {
                super.onHandleSuccess(message, result);
                // A missing audit result goes through this callback's own onHandleError, so the
                // view gets status 1 as for any failure, matching HomePresenter.
                if (result.result != null) {
                    getRootView().onReceiveDriverExamine(result.result.auditStatus);
                } else {
                    onHandleError(result.retCode, result.errMsg);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getRootView().onReceiveDriverExamine(1);
            }
        });
    }

    public void getTodayAvailableTrip() {
        subscribe(getRootView(), getModel().getRemote().getTodayAvailableTrip(), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Trip> result) {
                super.onHandleSuccess(message, result);
                // The trip is passed on even when the response carries none.
                getRootView().setTodayAvailableTripDate(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // Only code -1404 reaches the view. Other failures are left to the inherited
                // handler.
                if (code == -1404) {
                    getRootView().showTodayAvailableTripNetError(code);
                }
            }
        });
    }

    public void createMPCode4Driver(String path, String isHyaline) {
        // path and isHyaline go to the remote call as given. The returned string is passed to
        // showQrCode, null included, while failures do not call the view.
        subscribe(getRootView(), getModel().getRemote().createMPCode4Driver(path, isHyaline), new DefaultRequestCallBack<NetResponse<String>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<String> result) {
                super.onHandleSuccess(message, result);
                getRootView().showQrCode(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

}

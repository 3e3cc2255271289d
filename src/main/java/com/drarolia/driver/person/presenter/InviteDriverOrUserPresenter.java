/*
 * Requests a QR code or MP code string for a driver, and counts of recommended users or drivers,
 * passing each successful result to the IQrCodeOrMpCodeView. Failures go only through the base
 * DefaultRequestCallBack handling; none of the four error overrides calls the view.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.person.bean.RecommendUserResult;

public class InviteDriverOrUserPresenter extends SaiPresenter<Repository, IQrCodeOrMpCodeView> {
    public void createQrCode4Driver(String driverId) {
        // The string in result is handed to showQrCode as received.
        subscribe(getRootView(), getModel().getRemote().createQrCode4Driver(driverId), new DefaultRequestCallBack<NetResponse<String>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<String> result) {
                super.onHandleSuccess(s, result);
                getRootView().showQrCode(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Only the base handler runs; the view gets no failure callback for this request.
                super.onHandleError(code, msg);
            }
        });
    }

    /**
     * scene is passed to the remote call together with driverId, and the reply goes to showMpCode.
     */
    public void createMPCode4Driver(String driverId, String scene) {
        subscribe(getRootView(), getModel().getRemote().createMPCode4Driver(driverId, scene), new DefaultRequestCallBack<NetResponse<String>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<String> result) {
                super.onHandleSuccess(s, result);
                getRootView().showMpCode(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

    /**
     * Both recommendation queries report through the same showRecommendData, so a view that issues
     * both cannot tell from the callback alone which reply arrived.
     */
    public void queryDriverRecommendUsers() {
        subscribe(getRootView(), getModel().getRemote().queryDriverRecommendUsers(), new DefaultRequestCallBack<NetResponse<RecommendUserResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<RecommendUserResult> result) {
                super.onHandleSuccess(s, result);
                getRootView().showRecommendData(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

    /**
     * Same flow as queryDriverRecommendUsers, but it calls the driver-recommendation request.
     */
    public void queryDriverRecommendDriver() {
        subscribe(getRootView(), getModel().getRemote().queryDriverRecommendDriver(), new DefaultRequestCallBack<NetResponse<RecommendUserResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<RecommendUserResult> result) {
                super.onHandleSuccess(s, result);
                getRootView().showRecommendData(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }
}

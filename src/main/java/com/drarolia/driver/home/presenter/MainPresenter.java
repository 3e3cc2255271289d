/*
 * Runs the main screen's requests: the popup and service phone settings, the current trip,
 * finishing a trip, unfinished orders and the server clock. Each public method sends one request
 * and reports to IMainView, and none depends on another's result. currentTime writes no view
 * state. Instead it updates the static UniqueValue.timeDifference.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.home.bean.ServicePhoneResult;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.welcome.bean.EffectivePopupResult;

public class MainPresenter extends SaiPresenter<Repository, IMainView> {

    public void getEffectivePopup() {
        subscribe(getRootView(), getModel().getRemote().getEffectivePopup(), new DefaultRequestCallBack<NetResponse<EffectivePopupResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<EffectivePopupResult> result) {
                super.onHandleSuccess(message, result);

                // The popup result is forwarded as is, null included.
                getRootView().saveEffectivePopup(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // Only error -1404 clears the popup by passing null. Other errors do not call the
                // view.
                if (code == -1404) {
                    getRootView().saveEffectivePopup(null);
                }
            }
        });
    }

    public void getEffectiveServicePhone() {
        subscribe(getRootView(), getModel().getRemote().getEffectiveServicePhone(), new DefaultRequestCallBack<NetResponse<ServicePhoneResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<ServicePhoneResult> result) {
                super.onHandleSuccess(message, result);
                // A null phone result is sent through onHandleError, which only runs the inherited
                // handling, so the view is not called.
                if (result.result != null) {
                    getRootView().saveServicePhone(result.result);
                } else {
                    onHandleError(result.retCode, result.errMsg);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

    public void getCurrentTrip() {
        subscribe(getRootView(), getModel().getRemote().getCurrentTrip(), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Trip> result) {
                super.onHandleSuccess(message, result);
                // The trip is forwarded as is, so the view may receive null when the response
                // carries none.
                getRootView().setCurrentTripResult(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // A failure goes to a separate callback that gets no error code.
                getRootView().setCurrentTripError();
            }
        });
    }

    public void finishTrip(String id, String state, String userRidePerson, String totalFee) {
        subscribe(getRootView(), getModel().getRemote().finishTrip(id, state, userRidePerson, totalFee), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Trip> result) {
                super.onHandleSuccess(message, result);
                getRootView().setFinishTrip(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // This handler does not call the inherited onHandleError. Its only action is
                // passing the code to the view.
                getRootView().setFinishTripError(code);
            }
        });
    }

    public void queryUnfinishedOrder(final String createdTime, int type, int status) {
        // Results, null included, go to setUnfinishedOrderData. Failures are left to the inherited
        // handler and the view is not told.
        subscribe(getRootView(),
                getModel().getRemote().queryUnfinishedOrder(createdTime, type, status),
                new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {
                    @Override
                    protected void onHandleSuccess(String message, NetResponse<OrderListResult> response) {
                        super.onHandleSuccess(message, response);
                        getRootView().setUnfinishedOrderData(response.result);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                    }
                });
    }

    public void currentTime() {
        subscribe(getRootView(), getModel().getRemote().currentTime(), new DefaultRequestCallBack<NetResponse<Long>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Long> result) {
                super.onHandleSuccess(message, result);
                // Example: a server time of 1,000,500 ms with a local time of 1,000,000 ms stores
                // 500, so local time plus the difference gives server time. A null result keeps
                // the old difference.
                if (result.result != null) {
                    // 记录服务器时间与本地时间的差值
                    UniqueValue.timeDifference = result.result - System.currentTimeMillis();
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }
}

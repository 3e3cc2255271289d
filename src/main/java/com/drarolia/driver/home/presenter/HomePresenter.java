/*
 * Drives the home screen: the driver's audit status, today's order count and income, and the one
 * trip to feature. Each public method sends its own request and hands the result to IHomeView.
 * getHomeTrip chains a fallback. When no current trip comes back, queryOtherCreatedTrip asks for
 * the first entry of the driver's trip list, and when that is also empty the view gets null.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.home.bean.ExamineResult;
import com.drarolia.driver.home.bean.HomeJourneyResult;

/**
 * des:首页的presenter
 */
public class HomePresenter extends SaiPresenter<Repository, IHomeView> {

    public void getDriverExamine() {
        subscribe(getRootView(), getModel().getRemote().getDriverExamine(), new DefaultRequestCallBack<NetResponse<ExamineResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<ExamineResult> result) {
                super.onHandleSuccess(message, result);
                // A missing audit result is routed through this callback's own onHandleError, so
                // the view still gets the fallback status.
                if (result.result != null) {
                    getRootView().onReceiveDriverExamine(result.result.auditStatus);
                } else {
                    onHandleError(result.retCode, result.errMsg);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // Any failure, including an empty result, reports audit status 1, so every path
                // ends with the view receiving a value.
                getRootView().onReceiveDriverExamine(1);
            }
        });
    }

    public void getTodayOrderCount() {
        subscribe(getRootView(), getModel().getRemote().getTodayOrderCount(), new DefaultRequestCallBack<NetResponse<String>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<String> result) {
                super.onHandleSuccess(message, result);
                // The count arrives as a string and is passed on unchanged. A null result or an
                // error does not call the view.
                if (result.result != null) {
                    getRootView().setOrderNum(result.result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

    public void getTodayDriverIncome() {
        subscribe(getRootView(), getModel().getRemote().getTodayDriverIncome(), new DefaultRequestCallBack<NetResponse<String>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<String> result) {
                super.onHandleSuccess(message, result);
                // Same rule as the order count: only a non-null income string reaches the view.
                if (result.result != null) {
                    getRootView().setOrderInCome(result.result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

    public void getHomeTrip() {
        subscribe(getRootView(), getModel().getRemote().getCurrentTrip(), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Trip> result) {
                super.onHandleSuccess(message, result);
                // A null trip is treated like a failure so that the fallback list query runs.
                if (result.result == null) {
                    onHandleError(result.retCode, result.errMsg);
                } else {
                    getRootView().setHomeJourneyData(result.result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // Request failures and an empty current trip both end here and fall through to the
                // trip list.
                queryOtherCreatedTrip();
            }
        });
    }

    private void queryOtherCreatedTrip() {
        // Asks for page 0 with size 1, so only the first listed trip can be featured.
        subscribe(getRootView(),
                getModel().getRemote().queryDriverTrip(0, 1, -1, 0),
                new DefaultRequestCallBack<NetResponse<HomeJourneyResult>>(getRootView(), true) {
                    @Override
                    protected void onHandleSuccess(String message, NetResponse<HomeJourneyResult> result) {
                        super.onHandleSuccess(message, result);
                        // Takes element 0 when the list has any. An absent result or an empty list
                        // goes to onHandleError, which clears the featured trip.
                        if (result.result != null && result.result.elements.size() > 0) {
                            getRootView().setHomeJourneyData(result.result.elements.get(0));
                        } else {
                            onHandleError(result.retCode, result.errMsg);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // Passing null tells the view that neither request produced a trip to
                        // feature.
                        getRootView().setHomeJourneyData(null);
                    }
                });
    }

}

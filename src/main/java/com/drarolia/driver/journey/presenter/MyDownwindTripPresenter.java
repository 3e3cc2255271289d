/*
 * Drives the downwind trip list with three requests to the remote: a merged trip query, an
 * unfinished-trip query and a cancel. queryDriverTrip chains two calls, starting the second only
 * from the first's success callback, and on page 0 it puts the first call's trips ahead of the
 * second's before setData. Each request subscribes against the root view, runs the base callback
 * first, and sends failures to showNetError or onCancelFailure.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.bean.TripListResult;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;

public class MyDownwindTripPresenter extends SaiPresenter<Repository, IMyDownwindTripView> {

    /**
     * pageNumber and pageSize shape only the second request. The first always asks for page 0 of
     * size 1 with fourth argument 1, whatever page the caller wants, so every call makes two round
     * trips.
     */
    public void queryDriverTrip(final int pageNumber, final int pageSize, final long startDate, final long endDate) {
        subscribe(getRootView(),
                getModel().getRemote().queryDriverTrip(0, 1, 8, 1, startDate, endDate),
                new DefaultRequestCallBack<NetResponse<TripListResult>>(getRootView(), true) {

                    @Override
                    protected void onHandleSuccess(String pageMessage, final NetResponse<TripListResult> firstPage) {
                        super.onHandleSuccess(pageMessage, firstPage);
                        // Nested inside the first success, so a failed first request never reaches
                        // this one. firstPage is captured final for use below.
                        subscribe(getRootView(), getModel().getRemote().queryDriverTrip(pageNumber, pageSize, 8, 0, startDate, endDate),
                                new DefaultRequestCallBack<NetResponse<TripListResult>>(getRootView(), true) {

                                    @Override
                                    protected void onHandleSuccess(String pageMessage, final NetResponse<TripListResult> response) {
                                        super.onHandleSuccess(pageMessage, response);
                                        // 当queryType=0时，结果集中需包含queryType=1时的结果
                                        if (pageNumber == 0 && firstPage.result.elements.size() > 0)
                                            response.result.elements.addAll(0, firstPage.result.elements);
                                        // Example: with pageNumber 0, the first call returns 1
                                        // trip and the second returns 10, so the view gets 11,
                                        // with the first call's trip at index 0. Total and
                                        // pageSize stay as the second call reported them. For
                                        // pageNumber 1, the first call's trips are dropped.
                                        getRootView().setData(response.result);
                                    }

                                    @Override
                                    protected void onHandleError(int errorCode, String errorMessage) {
                                        super.onHandleError(errorCode, errorMessage);
                                        getRootView().showNetError(errorCode);
                                    }
                                });
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        super.onHandleError(errorCode, errorMessage);
                        // A failure in either the first or the second call ends in showNetError
                        // with no partial data.
                        getRootView().showNetError(errorCode);
                    }
                });
    }

    /**
     * A single request paged by the caller's pageNumber and pageSize, with 8 as the third argument
     * like the other downwind queries. No merging happens.
     */
    public void queryDriverUnfinishedTrip(final int pageNumber, final int pageSize, final long startDate, final long endDate) {
        subscribe(getRootView(),
                getModel().getRemote().queryDriverUnfinishedTrip(pageNumber, pageSize, 8, startDate, endDate),
                new DefaultRequestCallBack<NetResponse<TripListResult>>(getRootView(), true) {

                    @Override
                    protected void onHandleSuccess(String pageMessage, final NetResponse<TripListResult> response) {
                        super.onHandleSuccess(pageMessage, response);
                        getRootView().setData(response.result);
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        super.onHandleError(errorCode, errorMessage);
                        getRootView().showNetError(errorCode);
                    }
                });
    }

    public void cancelTrip(String uuid, String firstObject, String name, String comment) {
        subscribe(getRootView(),
                getModel().getRemote().cancelTrip(uuid, firstObject, name, comment),
                new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), true) {

                    @Override
                    protected void onHandleSuccess(String pageMessage, NetResponse<Trip> response) {
                        super.onHandleSuccess(pageMessage, response);
                        // The view gets the Trip returned for the cancel.
                        getRootView().onCancelSuccess(response.result);
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        super.onHandleError(errorCode, errorMessage);
                        getRootView().onCancelFailure(errorCode);
                    }
                });
    }
}

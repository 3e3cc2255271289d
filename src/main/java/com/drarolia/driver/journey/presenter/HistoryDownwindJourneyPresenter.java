/*
 * Drives the history trip list: queryDriverTrip loads a page into setData, and cancelTrip cancels
 * one trip and passes the returned Trip to onCancelSuccess. Both subscribe against the root view
 * and call the view only after the base callback has run.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.journey.bean.HistoryDownwindJourneyResult;

public class HistoryDownwindJourneyPresenter extends SaiPresenter<Repository, IHisrotyDownwindJourneyView> {

    public void queryDriverTrip(final int pageNumber, final int pageSize) {
        // Passes 8 as the third argument and -1 as the fourth, so it differs from the deprecated
        // all-journey query only in that third value.
        subscribe(getRootView(),
                getModel().getRemote().queryDriverTrip(pageNumber, pageSize, 8, -1),
                new DefaultRequestCallBack<NetResponse<HistoryDownwindJourneyResult>>(getRootView(), true) {

                    @Override
                    protected void onHandleSuccess(String pageMessage, NetResponse<HistoryDownwindJourneyResult> response) {
                        super.onHandleSuccess(pageMessage, response);
                        // The whole page result, counters included, goes to the view, which can
                        // call isLastPage on it.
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
                        // response.result is the Trip the server sends back after cancelling.
                        getRootView().onCancelSuccess(response.result);
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        super.onHandleError(errorCode, errorMessage);
                        // A failed cancel reports only the error code.
                        getRootView().onCancelFailure(errorCode);
                    }
                });
    }
}

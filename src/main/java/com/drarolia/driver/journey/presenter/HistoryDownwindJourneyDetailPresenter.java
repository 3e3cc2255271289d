/*
 * Cancels one trip for the detail view and reports only the outcome. The cancel observable is
 * subscribed against the root view. Success calls onCancelSuccess without reading the response
 * body, and failure passes the error code to onCancelFailure.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.journey.bean.HistoryDownwindJourneyResult;

public class HistoryDownwindJourneyDetailPresenter extends SaiPresenter<Repository, IHisrotyDownwindJourneyDetailView> {

    public void cancelTrip(String uuid, String firstObject, String name, String comment) {
        subscribe(getRootView(),
                getModel().getRemote().cancelTrip(uuid, firstObject, name, comment),
                new DefaultRequestCallBack<NetResponse<HistoryDownwindJourneyResult>>(getRootView(), true) {

                    // The result is typed as HistoryDownwindJourneyResult here, while the list
                    // presenters type the same cancelTrip call's result as Trip.
                    @Override
                    protected void onHandleSuccess(String pageMessage, NetResponse<HistoryDownwindJourneyResult> response) {
                        super.onHandleSuccess(pageMessage, response);
                        getRootView().onCancelSuccess();
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        // Base error handling runs before the view is told.
                        super.onHandleError(errorCode, errorMessage);
                        getRootView().onCancelFailure(errorCode);
                    }
                });
    }
}

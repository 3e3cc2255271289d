/*
 * Loads one page of trips for IAllJourneyView. The remote queryDriverTrip observable is subscribed
 * against the root view. A success hands the page result to setData and a failure hands the error
 * code to showNetError, each after the base callback's own handling.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.journey.bean.AllJourneyResult;

@Deprecated
public class AllJourneyPresenter extends SaiPresenter<Repository, IAllJourneyView> {

    public void queryDriverTrip(final int pageNumber, final int pageSize) {
        // The third and fourth arguments are both -1 here, where the history presenter passes 8 as
        // the third.
        subscribe(getRootView(),
                getModel().getRemote().queryDriverTrip(pageNumber, pageSize, -1, -1),
                new DefaultRequestCallBack<NetResponse<AllJourneyResult>>(getRootView(), true) {

                    @Override
                    protected void onHandleSuccess(String pageMessage, NetResponse<AllJourneyResult> response) {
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
}

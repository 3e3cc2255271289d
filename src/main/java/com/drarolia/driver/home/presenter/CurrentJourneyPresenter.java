/*
 * Loads the driver's journey list page by page and, on page 0, puts the driver's current trip at
 * its head. For page 0 the current-trip request runs first and its answer is kept in mCurrentTrip.
 * Only after that answer arrives is the paged trip query sent, so the two responses never race.
 * Later pages go straight to the paged query. The merged page, or an error code, goes to
 * ICurrentJourneyView.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.home.bean.CurrentJourneyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * des:当前旅程的presenter
 */
public class CurrentJourneyPresenter extends SaiPresenter<Repository, ICurrentJourneyView> {

    /**
     * Current trip from the latest page-0 load, or null when that request failed or returned none.
     * Only page-0 list responses use it.
     */
    private Trip mCurrentTrip;

    public void getCurrentTrip(final int pageNumber, final int pageSize) {
        // Only page 0 refreshes the current trip. For example, page 2 skips to the list query and
        // leaves mCurrentTrip unchanged.
        if (pageNumber == 0) {
            subscribe(getRootView(), getModel().getRemote().getCurrentTrip(), new DefaultRequestCallBack<NetResponse<Trip>>(getRootView(), true) {
                @Override
                protected void onHandleSuccess(String message, NetResponse<Trip> result) {
                    super.onHandleSuccess(message, result);
                    mCurrentTrip = result.result;
                    queryDriverTrip(pageNumber, pageSize);
                }

                @Override
                protected void onHandleError(int code, String msg) {
                    super.onHandleError(code, msg);
                    // Clearing on failure keeps a trip from an earlier load from being prepended
                    // again, and the list is still queried.
                    mCurrentTrip = null;
                    queryDriverTrip(pageNumber, pageSize);
                }
            });
        } else {
            queryDriverTrip(pageNumber, pageSize);
        }
    }

    private void queryDriverTrip(final int pageNumber, int pageSize) {
        subscribe(getRootView(),
                getModel().getRemote().queryDriverTrip(pageNumber, pageSize, -1, 0),
                new DefaultRequestCallBack<NetResponse<CurrentJourneyResult>>(getRootView(), true) {
                    @Override
                    protected void onHandleSuccess(String message, NetResponse<CurrentJourneyResult> response) {
                        super.onHandleSuccess(message, response);
                        CurrentJourneyResult data = response.result;
                        // Example: page 0 returns [A, B] and the current trip is C, so the view
                        // receives [C, A, B]. A missing result or element list is created first so
                        // that C still shows.
                        if (mCurrentTrip != null && pageNumber == 0) {
                            if (data == null) {
                                data = new CurrentJourneyResult();
                            }
                            if (data.elements == null) {
                                data.elements = new ArrayList<>();
                            }
                            data.elements.add(0, mCurrentTrip);
                        }
                        getRootView().setData(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // If the list fails but a current trip is known, page 0 still shows a
                        // one-item list holding that trip instead of an error.
                        if (mCurrentTrip != null && pageNumber == 0) {
                            CurrentJourneyResult currentJourneyResult = new CurrentJourneyResult();
                            List<Trip> trips = new ArrayList<>();
                            trips.add(0, mCurrentTrip);
                            currentJourneyResult.elements = trips;
                            getRootView().setData(currentJourneyResult);
                        } else {
                            getRootView().showNetError(code);
                        }
                    }
                });
    }
}

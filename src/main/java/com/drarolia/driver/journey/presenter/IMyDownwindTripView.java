/*
 * View contract for the downwind trip list, using the TripListResult from the base bean package
 * rather than the journey one.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.bean.TripListResult;
import com.drarolia.driver.framework.mvp.MvpView;

public interface IMyDownwindTripView extends MvpView {
    void setData(TripListResult data);

    void showNetError(int errorCode);

    void onCancelSuccess(Trip data);

    void onCancelFailure(int errorCode);
}

/*
 * View contract for the history list: page results, network errors, and cancel outcomes that carry
 * the cancelled Trip.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.journey.bean.HistoryDownwindJourneyResult;

public interface IHisrotyDownwindJourneyView extends MvpView {
    void setData(HistoryDownwindJourneyResult data);

    void showNetError(int errorCode);

    void onCancelSuccess(Trip data);

    void onCancelFailure(int errorCode);
}

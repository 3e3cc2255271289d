/*
 * Receives the journey list from CurrentJourneyPresenter: setData gets one page of trips, and
 * showNetError gets an error code.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.home.bean.CurrentJourneyResult;

/**
 * des:当前旅程的view
 */
public interface ICurrentJourneyView extends MvpView {

    void setData(CurrentJourneyResult result);

    void showNetError(int errorCode);
}

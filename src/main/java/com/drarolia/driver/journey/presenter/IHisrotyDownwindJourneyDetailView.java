/*
 * View contract for the history detail screen, told only whether a cancel worked.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.framework.mvp.MvpView;

public interface IHisrotyDownwindJourneyDetailView extends MvpView {
    void onCancelSuccess();

    void onCancelFailure(int errorCode);
}

/*
 * View contract told whether publishing a trip succeeded, with an error code on failure.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.framework.mvp.MvpView;

public interface IPublishJourneyView extends MvpView {
    void onPublishSuccess();

    void onPublishFailure(int errorCode);
}

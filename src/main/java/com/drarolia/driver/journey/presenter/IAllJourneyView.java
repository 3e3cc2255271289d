/*
 * View contract for the deprecated all-journey screen: it receives a page result or a network
 * error code.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.journey.bean.AllJourneyResult;

@Deprecated
public interface IAllJourneyView extends MvpView {
    void setData(AllJourneyResult data);

    void showNetError(int errorCode);
}

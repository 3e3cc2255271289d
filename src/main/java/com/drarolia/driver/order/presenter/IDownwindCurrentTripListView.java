/*
 * Receives DownwindCurrentTripResult data from both trip queries of
 * DownwindCurrentTripListPresenter, or their error codes.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.order.bean.DownwindCurrentTripResult;

public interface IDownwindCurrentTripListView extends MvpView {
    void setData(DownwindCurrentTripResult result);

    void showNetError(int error);
}

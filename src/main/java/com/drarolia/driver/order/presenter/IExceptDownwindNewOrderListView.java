/*
 * Both grab requests of ExceptDownwindNewOrderListPresenter report their outcome through
 * setGrabOrderData.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.framework.mvp.MvpView;

public interface IExceptDownwindNewOrderListView extends MvpView {
    void setGrabOrderData(boolean isSuccess);

    void showNetError(int error);
}

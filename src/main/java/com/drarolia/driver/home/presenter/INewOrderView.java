/*
 * Receives unassigned orders from NewOrderPresenter: a page of results, or the error code of a
 * failed query.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.home.bean.NewOrderResult;

/**
 * des:新订单的view
 */
public interface INewOrderView extends MvpView {

    void setData(NewOrderResult result);

    void showNetError(int errorCode);
}

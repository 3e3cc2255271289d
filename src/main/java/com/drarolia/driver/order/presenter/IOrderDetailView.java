/*
 * Receives the Order loaded by OrderDetailPresenter.getOrder, or the error code on failure.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.framework.mvp.MvpView;

public interface IOrderDetailView extends MvpView {
    void setData(Order order);

    void showNetError(int error);
}

/*
 * Receives the Order returned after OrderCompletePresenter sets an extra charge, or the error
 * code.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.framework.mvp.MvpView;

public interface IOrderCompleteView extends MvpView {
    void setData(Order order);

    void showNetError(int error);
}

/*
 * Defines the view for AddOrderPresenter, which receives the created Order, a LineListResult page,
 * a TrainNumberResult page and, on failure, the error code.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.order.bean.LineListResult;
import com.drarolia.driver.order.bean.TrainNumberResult;

public interface IAddOrderView extends MvpView {
    void setOrderData(Order order);

    void setLineData(LineListResult result);

    void setTrainNumberData(TrainNumberResult result);

    void showNetError(int error);
}

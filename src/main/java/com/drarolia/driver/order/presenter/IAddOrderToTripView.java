/*
 * Defines the view for AddOrderToTripPresenter, which receives the created Order, a
 * TrainNumberResult page, a single Line for a trip, and error codes.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.order.bean.Line;
import com.drarolia.driver.order.bean.TrainNumberResult;

public interface IAddOrderToTripView extends MvpView {
    void setOrderData(Order order);

    void setTrainNumberData(TrainNumberResult result);

    void showNetError(int error);

    void setLineData(Line line);
}

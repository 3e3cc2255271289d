/*
 * Has one callback per DownwindNewOrderListPresenter request. The grab-style actions get only a
 * success flag, while the lists get their result objects, or an error code through showNetError.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.order.bean.InvitationListResult;
import com.drarolia.driver.order.bean.OrderListResult;

public interface IDownwindNewOrderListView extends MvpView {
    void setData(OrderListResult result);

    @Deprecated
    void setSnatchOrderData(boolean isSuccess);

    void setGrabOrderData(boolean isSuccess);

    void setIssuedOrderData(InvitationListResult result);

    void setReceivedTripData(InvitationListResult result);

    void showNetError(int error);
}

/*
 * Main screen callbacks fed by MainPresenter, one per request outcome. setCurrentTripResult and
 * setFinishTrip may receive null results. saveEffectivePopup also gets null when the popup request
 * fails with -1404.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.home.bean.ServicePhoneResult;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.welcome.bean.EffectivePopupResult;

public interface IMainView extends MvpView {

    void setCurrentTripError();

    void setCurrentTripResult(Trip trip);

    void setFinishTrip(Trip trip);

    void setFinishTripError(int code);

    void saveServicePhone(ServicePhoneResult result);

    void setUnfinishedOrderData(OrderListResult orderListResult);

    void saveEffectivePopup(EffectivePopupResult result);
}

package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.framework.base.SaiPresenter;

/**
 * des:新订单的presenter
 */
public class NewOrderPresenter extends SaiPresenter<Repository, INewOrderView> {


    public void getEffectivePopup() {
    }

}

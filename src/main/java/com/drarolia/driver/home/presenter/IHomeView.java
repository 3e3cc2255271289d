/*
 * Home screen callbacks fed by HomePresenter. setHomeJourneyData receives null when no trip can be
 * featured.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.framework.mvp.MvpView;

/**
 * des:主页的view
 */
public interface IHomeView extends MvpView {

    void onReceiveDriverExamine(int auditStatus);

    void setOrderNum(String s);

    void setOrderInCome(String s);

    void setHomeJourneyData(Trip data);
}

/*
 * Personal page callbacks fed by PersonPresenter: the audit status, today's available trip or its
 * error, and the QR code address.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.framework.mvp.MvpView;

/**
 * des:个人页的view
 */
public interface IPersonView extends MvpView {

    void onReceiveDriverExamine(int auditStatus);

    void setTodayAvailableTripDate(Trip trip);

    void showTodayAvailableTripNetError(int errorCode);

    void showQrCode(String url);
}

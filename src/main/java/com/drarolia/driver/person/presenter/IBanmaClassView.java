/*
 * Receives a page of class entries or a network error code from BanmaClassPresenter.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.person.bean.BanmaClassResult;

public interface IBanmaClassView extends MvpView {
    void setData(BanmaClassResult banmaClassResult);
    void showNetError(int code);
}

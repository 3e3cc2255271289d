/*
 * Empty view contract that lets SplashActivity act as the view for SplashPresenter.
 */
package com.drarolia.driver.welcome.presenter;

import com.drarolia.driver.framework.mvp.MvpView;

public interface ISplashView extends MvpView {

}

/*
 * Empty presenter that binds Repository as the model type and ISplashView as the view type.
 */
package com.drarolia.driver.welcome.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.framework.base.SaiPresenter;

public class SplashPresenter extends SaiPresenter<Repository, ISplashView> {

}

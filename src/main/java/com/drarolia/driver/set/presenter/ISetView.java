/*
 * Logout callback; SetPresenter passes null when logout failed.
 */
package com.drarolia.driver.set.presenter;

import com.drarolia.driver.bean.TokenResult;
import com.drarolia.driver.framework.mvp.MvpView;

public interface ISetView extends MvpView {
    void onLogout(TokenResult result);
}

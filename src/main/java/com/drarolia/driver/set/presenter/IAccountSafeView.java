/*
 * View contract whose single callback reports a finished password change.
 */
package com.drarolia.driver.set.presenter;

import com.drarolia.driver.framework.mvp.MvpView;

public interface IAccountSafeView extends MvpView {
    void updatePswSuccess();
}

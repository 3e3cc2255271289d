/*
 * Callbacks for a delivered SMS code, with its registered flag, and for a finished reset.
 */
package com.drarolia.driver.set.presenter;

import com.drarolia.driver.framework.mvp.MvpView;

public interface IForgetPswView extends MvpView{
    void smsCodeRequestSuccess(boolean registered);

    void resetPswSuccess();
}

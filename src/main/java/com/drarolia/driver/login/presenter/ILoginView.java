/*
 * Callbacks LoginPresenter makes on its view: the SMS request result with the registered flag,
 * needRegister for retCode -10001, the login payload, and the push-id submission outcome.
 */
package com.drarolia.driver.login.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.login.bean.LoginResult;

public interface ILoginView extends MvpView {
    void smsCodeRequestSuccess(boolean registered);

    void needRegister();

    void loginSuccess(LoginResult result);

    void submitPushIdResult(boolean isSuccessful);
}

/*
 * Drives the login screen's network calls: each method subscribes a remote request with a
 * DefaultRequestCallBack and reports the outcome to ILoginView. For the SMS code and login calls,
 * a success whose result body is null is rerouted to onHandleError with the response's retCode and
 * errMsg. Login errors also hide the loading dialog, and retCode -10001 becomes needRegister.
 */
package com.drarolia.driver.login.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.login.bean.LoginResult;
import com.drarolia.driver.login.bean.SmsCodeResult;

public class LoginPresenter extends SaiPresenter<Repository, ILoginView> {
    public void getSmsCode(String phone) {
        subscribe(getRootView(),
                getModel().getRemote().requestSmsCode(phone),
                new DefaultRequestCallBack<NetResponse<SmsCodeResult>>(getRootView(), false) {
                    @Override
                    protected void onHandleSuccess(String requestCode, NetResponse<SmsCodeResult> result) {
                        super.onHandleSuccess(requestCode, result);
                        if (result.result == null) {
                            // This goes to the override below, which only delegates, so a missing
                            // body gets just the base error handling.
                            onHandleError(result.retCode, result.errMsg);
                        } else {
                            getRootView().smsCodeRequestSuccess(result.result.registered);
                        }
                    }

                    @Override
                    protected void onHandleError(int retCode, String errorMsg) {
                        super.onHandleError(retCode, errorMsg);
                    }
                });
    }

    public void login(String phone, String invitationCode, String smsCode) {
        subscribe(getRootView(),
                getModel().getRemote().login(phone, invitationCode, smsCode),
                new DefaultRequestCallBack<NetResponse<LoginResult>>(getRootView(), false) {
                    @Override
                    protected void onHandleSuccess(String requestCode, NetResponse<LoginResult> result) {
                        super.onHandleSuccess(requestCode, result);
                        if (result.result == null) {
                            // This is routed into the override below, so a null body carrying
                            // retCode -10001 also triggers needRegister.
                            onHandleError(result.retCode, result.errMsg);
                        } else {
                            getRootView().loginSuccess(result.result);
                        }
                    }

                    @Override
                    protected void onHandleError(int retCode, String errorMsg) {
                        super.onHandleError(retCode, errorMsg);
                        // Hidden on every login error, including null-body successes rerouted
                        // here.
                        LoadingDialog.get().hide();
                        // Only -10001 has a handler; other codes rely on the base callback.
                        switch (retCode) {
                            case -10001:
                                getRootView().needRegister();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public void submitPushId(String pushId) {
        subscribe(getRootView(),
                getModel().getRemote().submitPushId(pushId),
                new DefaultRequestCallBack<NetResponse<LoginResult>>(getRootView(), false) {
                    @Override
                    protected void onHandleSuccess(String requestCode, NetResponse<LoginResult> result) {
                        super.onHandleSuccess(requestCode, result);
                        // Reports true whenever the request succeeds; the body, typed as
                        // LoginResult, is never read.
                        getRootView().submitPushIdResult(true);
                    }

                    @Override
                    protected void onHandleError(int retCode, String errorMsg) {
                        super.onHandleError(retCode, errorMsg);
                        // Any error reports false after the base handling has run.
                        getRootView().submitPushIdResult(false);
                    }
                });
    }
}

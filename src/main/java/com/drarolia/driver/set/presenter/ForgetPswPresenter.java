/*
 * Drives the forgot-password screen by requesting an SMS code for a phone number and by resetting
 * the password. Each action is one remote call whose outcome is routed to the bound
 * IForgetPswView. A code reply without a result body is turned into an error, so the view hears of
 * success only when data came back.
 */
package com.drarolia.driver.set.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.BaseResult;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.login.bean.SmsCodeResult;

/**
 * @包名： com.drarolia.driver.set.presenter.ForgetPswPresenter
 * #文件名: ForgetPswPresenter
 * #描述: 描述:忘记密码界面的presenter
 */
public class ForgetPswPresenter extends SaiPresenter<Repository, IForgetPswView> {
    public void getSmsCode(String phone) {
        subscribe(getRootView(), getModel().getRemote().requestSmsCode(phone), new DefaultRequestCallBack<NetResponse<SmsCodeResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<SmsCodeResult> result) {
                super.onHandleSuccess(msg, result);
                // A reply that reached the success path but has no result object goes to
                // onHandleError with that reply's own retCode and errMsg. This way
                // smsCodeRequestSuccess never receives a null body.
                if (result.result == null) {
                    onHandleError(result.retCode, result.errMsg);
                } else {
                    getRootView().smsCodeRequestSuccess(result.result.registered);
                }
            }

            @Override
            protected void onHandleError(int retCode, String errMsg) {
                super.onHandleError(retCode, errMsg);
            }
        });
    }

    public void resetPassword(String phone, String contentText, String contentText1) {
        // The three strings go to the remote call in the order received. Success runs the base
        // handling and then resetPswSuccess.
        subscribe(getRootView(), getModel().getRemote().resetPassword(phone, contentText, contentText1), new DefaultRequestCallBack<BaseResult>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String msg, BaseResult result) {
                super.onHandleSuccess(msg, result);
                getRootView().resetPswSuccess();
            }

            @Override
            protected void onHandleError(int retCode, String errMsg) {
                super.onHandleError(retCode, errMsg);
            }
        });
    }
}

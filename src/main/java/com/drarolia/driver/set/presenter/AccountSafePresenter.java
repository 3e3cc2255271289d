/*
 * Sends a password change for the account-safe screen through the remote repository. On success it
 * tells the bound view so the view can react. Errors get only the default callback handling.
 */
package com.drarolia.driver.set.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.BaseResult;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;

/**
 * @包名： com.drarolia.driver.set.presenter.AccountSafePresenter
 * #文件名: AccountSafePresenter
 * #描述: 修改密码presenter
 */
public class AccountSafePresenter extends SaiPresenter<Repository, IAccountSafeView> {
    public void updatePassword(String contentText, String contentText1) {
        // The false argument is passed to the default callback as it is. Success runs the base
        // handling first and then calls updatePswSuccess.
        subscribe(getRootView(), getModel().getRemote().updatePassword(contentText, contentText1), new DefaultRequestCallBack<BaseResult>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String msg, BaseResult result) {
                super.onHandleSuccess(msg, result);
                getRootView().updatePswSuccess();
            }

            @Override
            protected void onHandleError(int retCode, String errMsg) {
                super.onHandleError(retCode, errMsg);
            }
        });
    }
}

/*
 * Logs out through the remote repository and reports to ISetView on success and on error alike. On
 * success the view gets the returned TokenResult. After an error it gets null, and that includes a
 * success reply that has no result body.
 */
package com.drarolia.driver.set.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.bean.TokenResult;
import com.drarolia.driver.framework.base.SaiPresenter;

public class SetPresenter extends SaiPresenter<Repository, ISetView> {
    public void logout() {
        subscribe(getRootView(), getModel().getRemote().logout(), new DefaultRequestCallBack<NetResponse<TokenResult>>(getRootView(),false) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<TokenResult> result) {
                super.onHandleSuccess(msg, result);
                // A missing result is sent through onHandleError, which calls onLogout(null), so
                // this path also ends with a single onLogout call.
                if (result.result!=null) {
                    getRootView().onLogout(result.result);
                }else {
                    onHandleError(result.retCode,result.errMsg);
                }
            }

            @Override
            protected void onHandleError(int retCode, String errMsg) {
                super.onHandleError(retCode, errMsg);
                getRootView().onLogout(null);
            }
        });
    }
}

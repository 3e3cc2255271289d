/*
 * Fetches one page of class entries for a content type and hands it to the IBanmaClassView, or
 * reports the error code on failure.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.person.bean.BanmaClassResult;

public class BanmaClassPresenter extends SaiPresenter<Repository, IBanmaClassView> {
    public void getBanmaClass(int contentType, int page, int size) {
        // page and size are passed through unchanged; BanmaClassResult.isLastPage treats the
        // returned pageNumber as zero-based.
        subscribe(getRootView(), getModel().getRemote().getBanmaClass(contentType, page, size), new DefaultRequestCallBack<NetResponse<BanmaClassResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<BanmaClassResult> defaultResponse) {
                super.onHandleSuccess(s, defaultResponse);
                // The result object is passed to the view as received.
                getRootView().setData(defaultResponse.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getRootView().showNetError(code);
            }
        });
    }
}

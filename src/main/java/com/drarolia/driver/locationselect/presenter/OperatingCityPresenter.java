/*
 * Requests the enabled operating cities through the repository's remote service and passes the
 * response's result to the attached view.
 */
package com.drarolia.driver.locationselect.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.locationselect.bean.OperatingCityResult;

public class OperatingCityPresenter extends SaiPresenter<Repository, IOperatingCityView> {

    /**
     * 城市列表不分页显示，一次取回全部已开通城市
     */
    public void queryEnabledOperatingCity() {
        subscribe(getRootView(), getModel().getRemote().queryEnabledOperatingCity(0, 1000), new DefaultRequestCallBack<NetResponse<OperatingCityResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<OperatingCityResult> response) {
                // Runs the default success handling before handing the result on; the callback
                // arrives on the main thread through SaiPresenter.subscribe.
                super.onHandleSuccess(s, response);
                getRootView().setOperatingCityData(response.result);
            }
        });
    }
}

/*
 * Creates a trip from the given fields and reports the outcome to IPublishJourneyView. It
 * overrides error handling so that the base callback's onHandleError is not called.
 */
package com.drarolia.driver.journey.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.BaseResult;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.framework.base.SaiPresenter;

public class PublishJourneyPresenter extends SaiPresenter<Repository, IPublishJourneyView> {

    /**
     * The arguments pass straight to the remote createTrip in the same order.
     */
    public void createTrip(String phone, Object fromLocation, Object toLocation, long time, Object fromDetail, int totalTickets, String comment) {
        subscribe(getRootView(),
                getModel().getRemote().createTrip(phone, fromLocation, toLocation, time, fromDetail, totalTickets, comment),
                new DefaultRequestCallBack<BaseResult>(getRootView(), true) {

                    @Override
                    protected void onHandleSuccess(String pageMessage, BaseResult response) {
                        super.onHandleSuccess(pageMessage, response);
                        // The BaseResult body is not read.
                        getRootView().onPublishSuccess();
                    }

                    // onHandleError skips super, so error code -2700 gets its own toast here and
                    // every other code gets no base handling. onPublishFailure runs in both cases.
                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        if (errorCode == -2700)
                            ToastUtil.toast(getContext(), "您的资料正在审核中或审核未通过，不能创建顺风行程");
                        getRootView().onPublishFailure(errorCode);
                    }
                });
    }
}

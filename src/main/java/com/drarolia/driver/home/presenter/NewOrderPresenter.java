/*
 * Loads pages from the unassigned-order query and hands each page, or the failure code, to
 * INewOrderView.
 */
package com.drarolia.driver.home.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.home.bean.NewOrderResult;

/**
 * des:新订单的presenter
 */
public class NewOrderPresenter extends SaiPresenter<Repository, INewOrderView> {


    public void getEffectivePopup() {
    }

    /**
     * 查询未指派的订单
     */
    public void queryUnassignedOrder(int pageNumber, int pageSize) {
        // pageNumber and pageSize go straight to the remote query. Whatever page comes back, null
        // included, is passed to setData, and every failure reaches showNetError after the
        // inherited handling.
        subscribe(getRootView(), getModel().getRemote().queryUnassignedOrder(pageNumber, pageSize),
                new DefaultRequestCallBack<NetResponse<NewOrderResult>>(getRootView(), true) {
                    @Override
                    protected void onHandleSuccess(String message, NetResponse<NewOrderResult> response) {
                        super.onHandleSuccess(message, response);
                        getRootView().setData(response.result);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        getRootView().showNetError(code);
                    }
                });
    }

}

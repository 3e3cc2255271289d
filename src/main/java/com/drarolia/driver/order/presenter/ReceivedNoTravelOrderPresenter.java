/*
 * Lists unassigned orders page by page and lets the driver grab one, reporting each outcome to the
 * attached view. Both methods send a single remote request through subscribe with a
 * DefaultRequestCallBack whose handlers run the base handling first and then update the view.
 */
package com.drarolia.driver.order.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.order.bean.InvitationListResult;
import com.drarolia.driver.order.bean.OrderListResult;

@Deprecated
public class ReceivedNoTravelOrderPresenter extends SaiPresenter<Repository, IReceiveNoTravelOrderListView> {

    public ReceivedNoTravelOrderPresenter() {
    }

    /**
     * Page number and size go straight to the remote call; the returned OrderListResult is handed
     * to setData, and a failure passes its code to showNetError.
     */
    public void queryUnassignedOrder(int pageNum, int pageSize) {
        subscribe(getRootView(), getModel().getRemote().queryUnassignedOrder(pageNum, pageSize),
                new DefaultRequestCallBack<NetResponse<OrderListResult>>(getRootView(), true) {

                    @Override
                    protected void onHandleSuccess(String msg, NetResponse<OrderListResult> response) {
                        super.onHandleSuccess(msg, response);
                        getRootView().setData(response.result);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        getRootView().showNetError(code);
                    }
                });
    }

    /**
     * The InvitationListResult body is never read; the view learns only success or failure,
     * through the boolean given to setGrabOrderData.
     */
    public void grabOrder(String orderId, String driverId) {
        subscribe(getRootView(), getModel().getRemote().grabOrder(orderId, driverId), new DefaultRequestCallBack<NetResponse<InvitationListResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String msg, NetResponse<InvitationListResult> response) {
                super.onHandleSuccess(msg, response);
                getRootView().setGrabOrderData(true);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getRootView().setGrabOrderData(false);
            }
        });
    }

}

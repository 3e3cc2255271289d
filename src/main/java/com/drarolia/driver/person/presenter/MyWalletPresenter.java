/*
 * Loads the driver's monthly income and pages of completed orders for the wallet screen, passing
 * each result to the IMyWalletView or calling showNetError with the failure code.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.person.bean.MyWalletResult;

public class MyWalletPresenter extends SaiPresenter<Repository, IMyWalletView> {
    public void getMonthDriverIncome() {
        subscribe(getRootView(), getModel().getRemote().getMonthDriverIncome(), new DefaultRequestCallBack<NetResponse<Long>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<Long> countNetResponse) {
                super.onHandleSuccess(s, countNetResponse);
                // The boxed Long is unboxed with longValue() before it reaches the view.
                getRootView().setMonthDriverIncomeData(countNetResponse.result.longValue());
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getRootView().showNetError(code);
            }
        });
    }

    /**
     * Requests completed orders through queryCompleteOrder with the given page and size; the
     * returned MyWalletResult carries pageNumber and total for its isLastPage check.
     */
    public void queryBalanceTransaction(int page, int size){
        subscribe(getRootView(), getModel().getRemote().queryCompleteOrder(page, size), new DefaultRequestCallBack<NetResponse<MyWalletResult>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<MyWalletResult> result) {
                super.onHandleSuccess(s, result);
                getRootView().setQueryCompleteOrderData(result.result);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // Both requests share showNetError, so the view gets the same callback whichever
                // load failed.
                getRootView().showNetError(code);
            }
        });
    }
}

/*
 * Submits and fetches the driver's bank account through the remote API and reports each outcome to
 * the attached IBankView. Each request runs through subscribe with a DefaultRequestCallBack, whose
 * base handler runs before the view is told.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.BaseResult;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.person.bean.BankResult;

public class BankPresenter extends SaiPresenter<Repository, IBankView> {
    public void submitBankAccount(String bankName, String bankAccount, String bankCardNumber) {
        subscribe(getRootView(), getModel().getRemote().submitBankAccount(bankName, bankAccount, bankCardNumber), new DefaultRequestCallBack<NetResponse<BaseResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<BaseResult> result) {
                // The response body is not read; reaching this handler is enough to count the
                // submit as successful.
                super.onHandleSuccess(s, result);
                getRootView().onSubmitSuccess();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                getRootView().onSubmitFailure();
            }
        });
    }

    public void getBankAccount() {
        subscribe(getRootView(), getModel().getRemote().getBankAccount(), new DefaultRequestCallBack<NetResponse<BankResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String s, NetResponse<BankResult> defaultResponse) {
                super.onHandleSuccess(s, defaultResponse);
                // A success without a body is routed into onHandleError with the response's
                // retCode and errMsg, so the view gets onGetBankFailure instead of a null account.
                if (defaultResponse.result != null)
                    getRootView().onGetBankSuccess(defaultResponse.result);
                else
                    onHandleError(defaultResponse.retCode, defaultResponse.errMsg);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Also reached from the null-body branch above, so the base error handling runs
                // for that case too.
                super.onHandleError(code, msg);
                getRootView().onGetBankFailure();
            }
        });
    }
}

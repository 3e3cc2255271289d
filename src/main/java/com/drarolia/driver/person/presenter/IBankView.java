/*
 * Callbacks that BankPresenter uses to report submitting and fetching the bank account.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.person.bean.BankResult;

public interface IBankView extends MvpView {
    void onSubmitSuccess();
    void onSubmitFailure();

    void onGetBankSuccess(BankResult bankAccount);

    void onGetBankFailure();
}

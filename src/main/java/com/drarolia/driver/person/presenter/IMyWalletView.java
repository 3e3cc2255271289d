/*
 * Receives MyWalletPresenter results: the monthly income value, a page of orders, or an error
 * code.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.person.bean.MyWalletResult;

public interface IMyWalletView extends MvpView {
    void setMonthDriverIncomeData(long income);
    void showNetError(int code);

    void setQueryCompleteOrderData(MyWalletResult result);
}

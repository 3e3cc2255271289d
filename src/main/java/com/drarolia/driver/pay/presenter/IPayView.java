/*
 * Callbacks through which PayPresenter hands server results to the payment screen: the Alipay and
 * WeChat QR-code results, the app-payment data for each, a loaded order, and a load error code.
 */
package com.drarolia.driver.pay.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.pay.bean.AliQRCodePayResult;
import com.drarolia.driver.pay.bean.WXPayResult;

public interface IPayView extends MvpView {

    void showAliPrepareQrCode(AliQRCodePayResult result);

    void showWXPrepareQrCode(AliQRCodePayResult result);

    void showAliPreparePay(String payInfo);

    void showWxPreparePay(WXPayResult result);

    void setOrderData(Order result);

    void showNetError(int errorCode);

}

/*
 * Issues the payment-screen network calls through the repository's remote source and routes each
 * successful result to the IPayView bound as root view. Every method has the same shape: subscribe
 * pairs the view, a request built from the order number (plus business type for the four payment
 * calls), and a DefaultRequestCallBack whose success hook unwraps NetResponse.result into one view
 * method. Only the order lookup reports failure back to the view; the four payment requests leave
 * errors to the callback's own base handling.
 */
package com.drarolia.driver.pay.presenter;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.pay.bean.AliQRCodePayResult;
import com.drarolia.driver.pay.bean.WXPayResult;

public class PayPresenter extends SaiPresenter<Repository, IPayView> {

    public void getOrder(String orderNo) {
        // The callback is built with false here but with true for the four payment requests; the
        // flag goes straight to DefaultRequestCallBack.
        subscribe(getRootView(), getModel().getRemote().getOrder(orderNo), new DefaultRequestCallBack<NetResponse<Order>>(getRootView(), false) {
            @Override
            protected void onHandleSuccess(String url, NetResponse<Order> result) {
                // The base success handling runs before the view gets the order; result.result may
                // be null, which setOrderData ignores.
                super.onHandleSuccess(url, result);
                getRootView().setOrderData(result.result);
            }

            @Override
            protected void onHandleError(int errCode, String msg) {
                super.onHandleError(errCode, msg);
                // The error code is forwarded so the view can react to a failed lookup.
                getRootView().showNetError(errCode);
            }
        });
    }

    /**
     * 支付宝二维码
     */
    public void aliPrepareQrCode(String orderNo, int businessType) {
        subscribe(getRootView(), getModel().getRemote().aliPrepareQrCode(orderNo, businessType), new DefaultRequestCallBack<NetResponse<AliQRCodePayResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String url, NetResponse<AliQRCodePayResult> result) {
                super.onHandleSuccess(url, result);
                getRootView().showAliPrepareQrCode(result.result);
            }

            @Override
            protected void onHandleError(int errCode, String msg) {
                // Beyond the base handling nothing reaches the view, so a failed QR request opens
                // no payment-code screen.
                super.onHandleError(errCode, msg);
            }
        });
    }

    /**
     * 微信支付二维码
     */
    public void wxPrepareQrCode(String orderNo, int businessType) {
        // The WeChat QR endpoint is typed with AliQRCodePayResult too, so both QR flows hand the
        // view an object whose image field the screen reads.
        subscribe(getRootView(), getModel().getRemote().wxPrepareQrCode(orderNo, businessType), new DefaultRequestCallBack<NetResponse<AliQRCodePayResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String url, NetResponse<AliQRCodePayResult> result) {
                super.onHandleSuccess(url, result);
                getRootView().showWXPrepareQrCode(result.result);
            }

            @Override
            protected void onHandleError(int errCode, String msg) {
                super.onHandleError(errCode, msg);
            }
        });
    }

    /**
     * 调起支付宝支付
     */
    public void aliPreparePay(String orderNo, int businessType) {
        subscribe(getRootView(), getModel().getRemote().aliPreparePay(orderNo, businessType), new DefaultRequestCallBack<NetResponse<String>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String url, NetResponse<String> result) {
                super.onHandleSuccess(url, result);
                // The payment string goes to the view unchanged; PayActivity passes it to
                // AliPayHelper.
                getRootView().showAliPreparePay(result.result);
            }

            @Override
            protected void onHandleError(int errCode, String msg) {
                super.onHandleError(errCode, msg);
            }
        });
    }

    /**
     * 微信支付
     */
    public void wxPreparePay(String orderNo, int businessType) {
        subscribe(getRootView(), getModel().getRemote().wxPreparePay(orderNo, businessType), new DefaultRequestCallBack<NetResponse<WXPayResult>>(getRootView(), true) {
            @Override
            protected void onHandleSuccess(String url, NetResponse<WXPayResult> result) {
                super.onHandleSuccess(url, result);
                getRootView().showWxPreparePay(result.result);
            }

            @Override
            protected void onHandleError(int errCode, String msg) {
                super.onHandleError(errCode, msg);
            }
        });
    }
}

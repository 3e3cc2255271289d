/*
 * Lets the user pay one order by Alipay or WeChat, either in the payment app or by showing a QR
 * code. The order comes from an intent extra or, failing that, is fetched by its id; until it is
 * set, every click handler returns early. Clicks go through PayPresenter, whose results come back
 * through the IPayView methods to either start an app payment or open PaymentCodeActivity. Once
 * the order is known the screen registers with PayListenerUtils, and its PayResultListener
 * callbacks open PayResultActivity and close this screen.
 */
package com.drarolia.driver.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.UniqueKey;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.pay.bean.AliQRCodePayResult;
import com.drarolia.driver.pay.bean.WXPayResult;
import com.drarolia.driver.pay.helper.AliPayHelper;
import com.drarolia.driver.pay.helper.PayListenerUtils;
import com.drarolia.driver.pay.helper.PayResultListener;
import com.drarolia.driver.pay.helper.WechatPayHelper;
import com.drarolia.driver.pay.presenter.IPayView;
import com.drarolia.driver.pay.presenter.PayPresenter;

public class PayActivity extends BaseRxActivity<PayPresenter> implements IPayView, PayResultListener {
    TextView mTxtAmount;

    private Order mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // The serialized order extra takes precedence; orderId is only the fallback used for the
        // fetch.
        mOrder = (Order) getIntent().getSerializableExtra("orderInfo");
        String orderId = getIntent().getStringExtra("orderId");
        if (null == mOrder) {//没有订单信息时按订单号加载
            getOrder(orderId);
        } else {
            initData();
            // Registration happens only once an order exists; in the fetch path setOrderData does
            // it after the lookup succeeds.
            PayListenerUtils.getInstance().addListener(this);
        }
    }


    private void initData() {
        // The amount is stored in hundredths, so postPayAmount 1999 shows as 19.99元.
        mTxtAmount.setText(String.format("%.2f", mOrder.postPayAmount / 100.00) + "元");
    }

    private void getOrder(String id) {
        // An empty or null id skips the request, leaving mOrder null and all four payment buttons
        // inert.
        if (!TextUtils.isEmpty(id)) {
            getPresenter().getOrder(id);
        }
    }

    /**
     * 支付宝二维码
     */
    private void aliPrepareQrCode(String orderNo, int businessType) {
        getPresenter().aliPrepareQrCode(orderNo, businessType);
    }

    /**
     * 微信支付二维码
     */
    private void wxPrepareQrCode(String orderNo, int businessType) {
        getPresenter().wxPrepareQrCode(orderNo, businessType);
    }

    /**
     * 调起支付宝支付
     */
    private void aliPreparePay(String orderNo, int businessType) {
        getPresenter().aliPreparePay(orderNo, businessType);
    }

    /**
     * 微信支付
     */
    private void wxPreparePay(String orderNo, int businessType) {
        getPresenter().wxPreparePay(orderNo, businessType);
    }

    public void onWechatPayClick() {
        if (null == mOrder) return;
        // Every payment request sends business type 1.
        wxPreparePay(mOrder.orderId, 1);
    }

    public void onAliPayClick() {
        if (null == mOrder) return;
        aliPreparePay(mOrder.orderId, 1);
    }

    public void onWechatQrCodePayClick() {
        if (null == mOrder) return;
        wxPrepareQrCode(mOrder.orderId, 1);

    }

    public void onAliQrCodePayClick() {
        if (null == mOrder) return;
        aliPrepareQrCode(mOrder.orderId, 1);

    }

    @Override
    public void showAliPrepareQrCode(AliQRCodePayResult result) {
        // Type 1 makes PaymentCodeActivity label the code as Alipay; 2 falls into its WeChat
        // branch.
        gotoNext(result.image, 1);
    }

    @Override
    public void showWXPrepareQrCode(AliQRCodePayResult result) {
        gotoNext(result.image, 2);

    }

    @Override
    public void showAliPreparePay(String payInfo) {
        AliPayHelper.startPay(this, payInfo);//调起支付宝支付
    }

    @Override
    public void showWxPreparePay(WXPayResult result) {
        WechatPayHelper.startPay(this, result);//调起微信支付
    }

    @Override
    public void setOrderData(Order result) {
        // A null order from the server is ignored, so the listener stays unregistered.
        if (null != result) {
            mOrder = result;
            initData();
            PayListenerUtils.getInstance().addListener(this);
        }
    }

    @Override
    public void onPaySuccess() {
        Intent intent = new Intent(this, PayResultActivity.class);
        // The success result carries no order extra, unlike the error and cancel paths.
        intent.putExtra("payStatus", UniqueKey.PAY_STATUS.PAY_SUCCESS);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPayError() {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payStatus", UniqueKey.PAY_STATUS.PAY_ERROR);
        intent.putExtra("orderInfo", mOrder);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPayCancel() {
        Intent intent = new Intent(this, PayResultActivity.class);
        // Cancellation sends the same status and order extras as onPayError.
        intent.putExtra("payStatus", UniqueKey.PAY_STATUS.PAY_ERROR);
        intent.putExtra("orderInfo", mOrder);
        startActivity(intent);
        finish();
    }

    @Override
    public void showNetError(int errorCode) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener so the shared singleton no longer calls back into this destroyed
        // screen.
        PayListenerUtils.getInstance().removeListener(this);
    }

    //    打开收款码页面

    private void gotoNext(String result, int type) {
        // This screen is not finished, so it stays beneath the code page and remains registered
        // for payment results.
        Intent intent = new Intent(this, PaymentCodeActivity.class);
        intent.putExtra("payType", type);
        intent.putExtra("pay_qr_code", result);
        intent.putExtra("orderInfo", mOrder);
        startActivity(intent);
    }
}

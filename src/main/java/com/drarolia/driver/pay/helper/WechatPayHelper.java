/*
 * Starts a WeChat payment from server-provided order data. startPay creates the shared API
 * instance and stops with a toast when WeChat isn't installed. Otherwise it copies the signed
 * fields of WXPayResult into a PayReq and sends it from a background thread. sendReq only hands
 * the request to WeChat, and nothing here receives the payment result.
 */
package com.drarolia.driver.pay.helper;

import android.app.Activity;
import android.widget.Toast;

import com.drarolia.driver.pay.bean.WXPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayHelper {

    /**
     * Static and replaced on every startPay call; the background thread reads it when it runs.
     */
    private static IWXAPI iwxapi;

    public static void startPay(final Activity activity, final WXPayResult wxPayResult) {
        //APP_ID替换为你的应用从官方网站申请到的合法appId
        iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");

        if (!(iwxapi.isWXAppInstalled())) {
            Toast.makeText(activity, "您尚未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fields are copied one to one; packageValue carries the value of the JSON key
                // package.
                PayReq request = new PayReq();
                request.appId = wxPayResult.appid;
                request.partnerId = wxPayResult.partnerid;
                request.prepayId = wxPayResult.prepayid;
                request.packageValue = wxPayResult.packageValue;
                request.nonceStr = wxPayResult.noncestr;
                request.timeStamp = wxPayResult.timestamp;
                request.sign = wxPayResult.sign;
                iwxapi.sendReq(request);
            }
        }).start();
    }
}

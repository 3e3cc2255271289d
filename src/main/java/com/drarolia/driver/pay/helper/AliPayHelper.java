/*
 * Runs an Alipay payment and reports its outcome to PayListenerUtils. startPay blocks a new thread
 * on PayTask.payV2, then posts the result map to a Handler created on the calling thread. For that
 * reason, startPay must be called from a thread that has a Looper, such as the main thread. The
 * handler wraps the map in AliPayResult and reports success or error, and it skips reporting once
 * the activity has been collected.
 */
package com.drarolia.driver.pay.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.drarolia.driver.pay.bean.AliPayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付宝支付辅助类
 */
public class AliPayHelper {

    /**
     * Message tag the handler matches; messages with any other what value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    public static void startPay(final Activity activity, final String orderInfo) {

        // Created before the thread starts so it binds to the caller's Looper and handles the
        // result on that thread.
        final AliPayHandler aliPayHandler = new AliPayHandler(activity);
        // 支付调用是阻塞的，放到子线程中执行
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static class AliPayHandler extends Handler {

        /**
         * Weak so that a payment still running does not keep a finished activity alive.
         */
        private final WeakReference<Activity> mWeakReference;

        private AliPayHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == mWeakReference.get()) { //如果activity销毁了，消息还未处理，不做处理就是了
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    result.getResult();
                    String resultStatus = result.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayListenerUtils.getInstance().addSuccess();
                    } else {
                        PayListenerUtils.getInstance().addError();
                    }
                    break;
                }
            }
        }
    }
}

/*
 * Callback for three payment outcomes: success, error and cancel.
 */
package com.drarolia.driver.pay.helper;

/**
 * 支付结果
 */
public interface PayResultListener {

    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}

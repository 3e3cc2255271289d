/*
 * Keeps one process-wide list of listeners. addSuccess, addError and addCancel each call the
 * matching callback on every listener registered at that moment.
 */
package com.drarolia.driver.pay.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a payment outcome (Alipay or WeChat) to every registered PayResultListener.
 */
public class PayListenerUtils {

    private static final PayListenerUtils INSTANCE = new PayListenerUtils();

    private final List<PayResultListener> mListeners = new ArrayList<>();

    private PayListenerUtils() {
    }

    public static PayListenerUtils getInstance() {
        return INSTANCE;
    }

    public void addListener(PayResultListener listener) {
        // Adding the same listener twice has no effect, so it is notified once per outcome.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        mListeners.remove(listener);
    }

    public void addSuccess() {
        // Iterates over a copy so a listener may remove itself or others inside its callback
        // without breaking the loop.
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPayCancel();
        }
    }
}

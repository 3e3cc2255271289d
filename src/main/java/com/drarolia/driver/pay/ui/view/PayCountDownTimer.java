/*
 * Counts down a given span in steps and writes the whole seconds left into the given TextView on
 * each tick; when it finishes, it cancels itself and calls the listener from
 * setOnCountDownFinishListener, if one was set.
 */
package com.drarolia.driver.pay.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 支付弹框 倒计时
 */
public class PayCountDownTimer extends CountDownTimer {
    private TextView mView;
    private Context mContext;
    private OnCountDownFinishListener mListener;

    public PayCountDownTimer(Context context, long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4,999 ms left shows "4S".
        mView.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {
        cancel();
        if (mListener != null)
            mListener.onCountDownFinish();
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.mListener = listener;
    }

    //如果完成 调用
    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }
}

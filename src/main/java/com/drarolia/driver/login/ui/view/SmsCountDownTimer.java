/*
 * Drives the label of an SMS-code button from a CountDownTimer: each tick disables the TextView
 * and shows the seconds left, and finishing or reset re-enables it in the main text colour.
 */
package com.drarolia.driver.login.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.drarolia.driver.R;

public class SmsCountDownTimer extends CountDownTimer {


    private TextView mView;
    private Context mContext;

    public SmsCountDownTimer(Context context, long time, long countDown, TextView view) {
        super(time, countDown);
        this.mView = view;
        this.mContext = context;
    }

    /**
     * Stops the countdown early and restores the initial request label.
     */
    public void reset() {
        mView.setText(R.string.login_get_sms_code);
        mView.setEnabled(true);
        mView.setTextColor(mContext.getResources().getColor(R.color.color_txt_main));
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setEnabled(false);
        // Integer division floors the remaining time, so 59999 ms shows 59s.
        mView.setText((millisUntilFinished / 1000) + "s后获取验证码");
    }

    @Override
    public void onFinish() {
        mView.setText("重新获取");
        mView.setEnabled(true);
        mView.setTextColor(mContext.getResources().getColor(R.color.color_txt_main));
        cancel();
    }
}

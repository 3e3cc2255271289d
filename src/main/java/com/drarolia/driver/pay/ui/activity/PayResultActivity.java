/*
 * Shows the outcome of a payment attempt, chosen by the payStatus extra. Success starts a
 * countdown that closes the screen and hides the retry buttons. Any other status shows a failure
 * with a retry button, which reopens PayActivity with the passed order, and a button that leaves.
 * The timer is cancelled in onDestroy.
 */
package com.drarolia.driver.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.pay.ui.view.PayCountDownTimer;

public class PayResultActivity extends BaseRxActivity {
    private static final int PAY_SUCCESS = 1;
    private static final int PAY_FAIL = -1;
    CustomTitleView mViewTitle;
    ImageView mImgPayStatus;
    TextView mTxtPayStatus;
    TextView mTxtSecondBack;
    TextView mTxtTip;
    Button mBtnRePay;
    Button mBtnLaterPay;

    private Order mOrder;
    private PayCountDownTimer mCountDownTimer;
    /**
     * Static, so the value is shared by every instance of this screen.
     */
    private static int mPayStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        mViewTitle.setLeftReturn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra yields 0, which, like any value other than 1, selects the failure
        // layout.
        mPayStatus = getIntent().getIntExtra("payStatus", 0);
        mOrder = (Order) getIntent().getSerializableExtra("orderInfo");
        initData();
    }


    private void initData() {
        if (PAY_SUCCESS == mPayStatus) {
            mImgPayStatus.setBackgroundResource(R.drawable.ic_pay_success);
            mTxtPayStatus.setText("支付成功");
            mTxtTip.setText(" 后返回行程");
            mTxtSecondBack.setVisibility(View.VISIBLE);
            // Built with 4000, 1000 and the seconds label; the listener set next ends the screen
            // when the timer reports it has finished.
            mCountDownTimer = new PayCountDownTimer(getContext(), 4000, 1000, mTxtSecondBack);//倒计时结束后关闭页面
            mCountDownTimer.setOnCountDownFinishListener(new PayCountDownTimer.OnCountDownFinishListener() {
                @Override
                public void onCountDownFinish() {
                    finish();
                }
            });
            mCountDownTimer.start();
            mBtnRePay.setVisibility(View.GONE);
            mBtnLaterPay.setVisibility(View.GONE);
        } else {
            mImgPayStatus.setBackgroundResource(R.drawable.ic_pay_fail);
            mTxtPayStatus.setText("支付失败");
            mTxtTip.setText("请重新支付");
            mTxtSecondBack.setVisibility(View.GONE);
            mBtnRePay.setVisibility(View.VISIBLE);
            mBtnLaterPay.setVisibility(View.VISIBLE);
        }
    }

    public void onRePayClick() {
        Intent intent = new Intent(getContext(), PayActivity.class);
        // The order came from the failure intent; handing it back lets PayActivity skip the lookup
        // by id.
        intent.putExtra("orderInfo", mOrder);
        getContext().startActivity(intent);
        finish();
    }

    public void onLaterPayClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling before super.onDestroy stops the countdown when the screen closes by
            // other means, such as the back arrow.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}

/*
 * Screen for resetting the login password with a phone number and an SMS code. Text watchers on
 * the input fields keep two controls in step with the inputs: the code-request view is clickable
 * only while the phone field has text, and the save button is enabled only while the code and both
 * password fields are filled. Tapping the code view checks the phone format, starts a 60-second
 * countdown and asks the presenter for a code. Tapping save checks the new password and its
 * confirmation, then passes the phone, password and code to the presenter. The presenter answers
 * through resetPswSuccess, which shows a toast and closes the screen, and onDestroy cancels any
 * running countdown.
 */
package com.drarolia.driver.set.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.utils.VerifyUtil;
import com.drarolia.driver.base.view.DeletableEditText;
import com.drarolia.driver.base.view.dialog.NoBtnDialog;
import com.drarolia.driver.login.ui.view.SmsCountDownTimer;
import com.drarolia.driver.set.presenter.ForgetPswPresenter;
import com.drarolia.driver.set.presenter.IForgetPswView;

/**
 * 忘记登录密码界面
 *
 */

public class ForgetPswActivity extends BaseRxActivity<ForgetPswPresenter> implements IForgetPswView {

    /**
     * The six view fields are assigned by ForgetPswActivity_ViewBinding and nulled again on
     * unbind; initView dereferences each one, so they must already be bound when it runs.
     */
    DeletableEditText mEdtPhoneNum;

    DeletableEditText mEdtSmsCode;

    TextView mTxtCountDown;

    DeletableEditText mEdtUpdatePsw;

    DeletableEditText mEdtConfirmPsw;

    Button mBtnSaveSet;

    /**
     * Holds the countdown started by the latest valid code request so onDestroy can cancel it; it
     * stays null until the first such request.
     */
    private SmsCountDownTimer mSmsCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitivty_forget_psw);
        // Must come after setContentView, because initView configures views that exist only once
        // the layout is inflated.
        initView();
    }

    private void initView() {
        mEdtPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        mEdtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A phone edit affects both the code-request view and the save button, so both are
                // refreshed; the other fields only refresh the save button.
                refreshCountDownClickable();
                refreshSaveBtnStatus();
            }
        });
        // onCountDownClick accepts the number only at exactly 13 characters, so this limit and
        // that check must change together.
        mEdtPhoneNum.setMaxTextLength(13);
        mEdtPhoneNum.setHintTextSize(getString(R.string.hint_register_phone_num), 14);
        mEdtPhoneNum.setContentTextSize(14);
        mEdtPhoneNum.setViewType(3);

        mEdtSmsCode.setHintTextSize(getString(R.string.hint_login_sms_code), 14);
        mEdtSmsCode.addTextChangedListener(mCodeTextWatcher);
        mEdtSmsCode.setMaxTextLength(5);
        mEdtSmsCode.setContentTextSize(14);
        mEdtSmsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtSmsCode.setViewType(2);

        mEdtUpdatePsw.addTextChangedListener(mCodeTextWatcher);
        mEdtUpdatePsw.setMaxTextLength(18);
        mEdtUpdatePsw.setHintTextSize(getString(R.string.hint_pls_input_update_psw), 14);
        mEdtUpdatePsw.setContentTextSize(14);
        mEdtUpdatePsw.setViewType(0);

        mEdtConfirmPsw.addTextChangedListener(mCodeTextWatcher);
        mEdtConfirmPsw.setMaxTextLength(18);
        mEdtConfirmPsw.setHintTextSize(getString(R.string.hint_pls_input_confirm_psw), 14);
        mEdtConfirmPsw.setContentTextSize(14);
        mEdtConfirmPsw.setViewType(0);

        // Save starts disabled and stays so until refreshSaveBtnStatus sees the code and both
        // password fields filled.
        mBtnSaveSet.setEnabled(false);
    }

    /**
     * Shared by the SMS code field and both password fields; any edit to them only re-evaluates
     * the save button.
     */
    TextWatcher mCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSaveBtnStatus();
        }
    };


    /**
     * While the phone field is empty the view ignores taps and takes the tip color; typing one
     * character makes it clickable with the secondary color.
     */
    protected void refreshCountDownClickable() {
        if (StringUtil.isEmpty(mEdtPhoneNum.getContentText())) {
            mTxtCountDown.setClickable(false);
            mTxtCountDown.setTextColor(getContext().getResources().getColor(R.color.color_txt_tip));
        } else {
            mTxtCountDown.setClickable(true);
            mTxtCountDown.setTextColor(getContext().getResources().getColor(R.color.color_txt_secondary));
        }
    }

    /**
     * Only the code, new password and confirmation are checked, and only for emptiness; length and
     * matching are left to onSaveSetClick.
     */
    private void refreshSaveBtnStatus() {
        String smsCode = mEdtSmsCode.getContentText();
        String updatePsw = mEdtUpdatePsw.getContentText();
        String confirmPsw = mEdtConfirmPsw.getContentText();
        if (StringUtil.isEmpty(smsCode) || StringUtil.isEmpty(updatePsw) || StringUtil.isEmpty(confirmPsw)) {
            mBtnSaveSet.setEnabled(false);
            mBtnSaveSet.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            mBtnSaveSet.setEnabled(true);
            mBtnSaveSet.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    //点击发送验证码按钮
    public void onCountDownClick() {
        // Passes only when non-empty, starting with 1 and exactly 13 characters long; a
        // 12-character entry or one starting with 2 goes to the dialog branch.
        String phoneNum = mEdtPhoneNum.getContentText();
        //手机格式较验
        if (!StringUtil.isEmpty(phoneNum) && phoneNum.startsWith("1") && phoneNum.length() == 13) {
            //开启倒计时
            mSmsCountDownTimer = new SmsCountDownTimer(getContext(), 60000L, 1000L, mTxtCountDown);
            // A new timer is built on each valid tap, running 60000 ms in 1000 ms ticks on
            // mTxtCountDown; the field then points at the newest timer.
            mSmsCountDownTimer.start();
            //获取验证码
            getPresenter().getSmsCode(mEdtPhoneNum.getNonSeparatorText());
            ToastUtil.toast(getContext(), "验证码发送成功");
        } else {
            // A format failure starts no timer and makes no presenter call; it only shows a dialog
            // without buttons.
            new NoBtnDialog(getContext()).setContent(getString(R.string.account_is_not_exist)).show();
        }
    }


    /**
     * Checks run in order and the first failure shows a toast and returns; the phone and code are
     * not checked again here.
     */
    public void onSaveSetClick() {

        // A 5-character password is rejected by the length test before VerifyUtil is consulted.
        if (mEdtUpdatePsw.getContentText().length() < 6 || !VerifyUtil.isLegalPassword(mEdtUpdatePsw.getContentText())) {
            ToastUtil.toast(getContext(), "密码格式错误，请重新输入");
            return;
        }

        //两个密码是否一致
        if (!TextUtils.equals(mEdtUpdatePsw.getContentText(), mEdtConfirmPsw.getContentText())) {
            // TextUtils.equals compares contents, so the confirmation must match the new password
            // exactly, including case.
            ToastUtil.toast(getContext(), "确认密码与重设密码不一致");
            return;
        }

        //重置密码
        getPresenter().resetPassword(
                mEdtPhoneNum.getNonSeparatorText(),
                mEdtConfirmPsw.getContentText(),
                mEdtSmsCode.getContentText()
        );
    }

    @Override
    protected void onDestroy() {
        // Cancels the running countdown, if any, before the activity is torn down, and drops the
        // reference.
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancel();
            this.mSmsCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * The outcome of a code request is not used here; the countdown from onCountDownClick keeps
     * running either way.
     */
    @Override
    public void smsCodeRequestSuccess(boolean isSuccess) {

    }

    /**
     * Called by the presenter after a reset; finish closes this screen.
     */
    @Override
    public void resetPswSuccess() {
        ToastUtil.toast(getContext(), "密码修改成功");
        finish();
    }
}

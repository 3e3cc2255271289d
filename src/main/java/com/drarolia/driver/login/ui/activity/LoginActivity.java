/*
 * Runs the driver sign-in screen: a phone field, plus a second field that takes either a password
 * or an SMS code depending on LOGIN_WAY. Text watchers re-check the code button and the login
 * button on every edit. onLoginBtnClick validates the input and the agreement checkbox, shows the
 * loading dialog and passes the credentials to the presenter. The presenter's callbacks drive the
 * rest: loginSuccess stores the tokens, optionally submits the push id, then fetches driver info,
 * and onDriverInfoUpdateListener hides the loading dialog and closes with RESULT_OK through
 * finish(boolean). The view fields are filled by LoginActivity_ViewBinding and must be set before
 * initView runs.
 */
package com.drarolia.driver.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.H5Url;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.utils.ViewUtil;
import com.drarolia.driver.base.utils.span.NoLineClickSpan;
import com.drarolia.driver.base.utils.span.Span;
import com.drarolia.driver.base.utils.span.Trestle;
import com.drarolia.driver.base.view.DeletableEditText;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.base.view.dialog.NoBtnDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.login.bean.LoginResult;
import com.drarolia.driver.login.helper.LoginHelper;
import com.drarolia.driver.login.presenter.ILoginView;
import com.drarolia.driver.login.presenter.LoginPresenter;
import com.drarolia.driver.login.ui.view.SmsCountDownTimer;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;
import com.drarolia.driver.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseRxActivity<LoginPresenter> implements ILoginView {

    /**
     * Assigned by LoginActivity_ViewBinding and set back to null by its unbind, so none of these
     * may be used after unbinding.
     */
    TextView mTxtRegister;
    DeletableEditText mEdtPhoneNum;
    DeletableEditText mEdtCode;
    TextView mTxtCountDown;
    Button mBtnLogin;
    TextView mTxtChangeLoginWay;
    CheckBox mCBProtocol;
    TextView mTxtProtocol;

    private SmsCountDownTimer mSmsCountDownTimer;
    /**
     * Decides whether mEdtCode holds a password or an SMS code. It starts as password to match the
     * initPswWay call in initView, and only onChangeLoginWayClick changes it.
     */
    public int LOGIN_WAY = LOGIN_WITH_PSW;
    public static final int LOGIN_WITH_SMS_CODE = 1;// 验证码登录
    public static final int LOGIN_WITH_PSW = 2;// 密码登录

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        // Both fields start empty, so login begins disabled; refreshLoginBtnStatus enables it once
        // both have text.
        mBtnLogin.setEnabled(false);
        initEdtPhoneNum();
        initPswWay();

        // Widens the checkbox's touch area by 15dp, converted to pixels for the current screen
        // density.
        ViewUtil.expandViewTouchDelegate(mCBProtocol, DisplayUtil.dip2px(getContext(), 15f), false);
        setProtocol();
    }

    public void onRegisterClick() {
        toRegister();
    }

    private void toRegister() {
        getContext().startActivity(
            WebViewActivity.newIntent(getContext(), "注册", H5Url.getRegister(), ""));
    }

    private void initEdtPhoneNum() {
        mEdtPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        TextWatcher loginTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Phone edits refresh both buttons, because the code button and the login button each
            // depend on the phone text.
            @Override public void afterTextChanged(Editable s) {
                refreshCountDownClickable();
                refreshLoginBtnStatus();
            }
        };
        mEdtPhoneNum.addTextChangedListener(loginTextWatcher);
        // The 13-character cap matches the exact-length-13 checks in onCountDownClick and
        // onLoginBtnClick.
        mEdtPhoneNum.setMaxTextLength(13);
        mEdtPhoneNum.setViewType(3);

        mEdtPhoneNum.setHintTextSize(getString(R.string.hint_login_phone_num), 17);
    }

    protected void refreshCountDownClickable() {
        if (mEdtPhoneNum.getContentText().length() > 0) {
            mEdtPhoneNum.setHintTextSize(getString(R.string.hint_login_phone_num), 17);
            mEdtPhoneNum.setContentTextSize(17);
        } else {
            mEdtPhoneNum.setHintTextSize(getString(R.string.hint_login_phone_num), 17);
            mEdtPhoneNum.setContentTextSize(17);
        }
        // Only checks for non-empty text here; the full format check (starts with "1", length 13)
        // happens when the button is clicked.
        if (StringUtil.isEmpty(mEdtPhoneNum.getContentText())) {
            mTxtCountDown.setClickable(false);
            mTxtCountDown.setTextColor(getContext().getResources().getColor(R.color.color_txt_tip));
        } else {
            mTxtCountDown.setClickable(true);
            mTxtCountDown.setTextColor(
                getContext().getResources().getColor(R.color.color_txt_secondary));
        }
    }

    /**
     * Shared by both login modes. It is added in initPswWay and initSmsCodeWay, so each code edit
     * re-evaluates the login button.
     */
    TextWatcher mCodeTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
            refreshLoginBtnStatus();
        }
    };

    protected void refreshLoginBtnStatus() {
        // The hint follows the current mode, so the same field shows the SMS-code or the password
        // prompt.
        String hint = LOGIN_WAY == LOGIN_WITH_SMS_CODE ? getString(
            R.string.hint_login_sms_code) : getString(R.string.hint_login_psw);
        if (mEdtCode.getContentText().length() > 0) {
            mEdtCode.setHintTextSize(hint, 17);
            mEdtCode.setContentTextSize(17);
        } else {
            mEdtCode.setHintTextSize(hint, 17);
            mEdtCode.setContentTextSize(17);
        }
        String phoneNum = mEdtPhoneNum.getContentText();
        String code = mEdtCode.getContentText();
        // The button is enabled only when both fields are non-empty. For example, a phone of 13
        // characters with an empty password leaves it disabled.
        if (StringUtil.isEmpty(phoneNum) || StringUtil.isEmpty(code)) {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Acts only in SMS mode; in password mode the countdown view is GONE and a click here does
     * nothing.
     */
    public void onCountDownClick() {
        if (LOGIN_WAY == LOGIN_WITH_SMS_CODE) {
            String phoneNum = mEdtPhoneNum.getContentText();
            // Rejects empty text, text not starting with "1", and any length other than 13. A
            // 5-character entry or a 13-character entry starting with "2" both show the dialog and
            // stop before any timer or request.
            if (StringUtil.isEmpty(phoneNum) || !phoneNum.startsWith("1")
                || phoneNum.length() != 13) {
                new NoBtnDialog(getContext()).setContent(
                    getString(R.string.account_is_not_exist)).show();
                return;
            }
            // Cancelling the previous timer first stops two countdowns from writing into the same
            // mTxtCountDown.
            if (mSmsCountDownTimer != null) {
                mSmsCountDownTimer.cancel();
            }
            // 60000 ms total with 1000 ms ticks gives 60 one-second ticks on mTxtCountDown.
            mSmsCountDownTimer = new SmsCountDownTimer(getContext(),
                60000L,
                1000L, mTxtCountDown);
            mSmsCountDownTimer.start();
            // Separators are stripped before sending, so the presenter gets the bare digits.
            getPresenter().getSmsCode(mEdtPhoneNum.getNonSeparatorText());
            ToastUtil.toast(getContext(), "验证码发送成功");
        }
    }

    /**
     * Switches the form to password mode: stops any running countdown, hides the code button and
     * clears the field so an SMS code is not reused as a password.
     */
    private void initPswWay() {
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancel();
        }

        mTxtCountDown.setVisibility(View.GONE);
        mEdtCode.setHint(getString(R.string.hint_login_psw));
        mEdtCode.addTextChangedListener(mCodeTextWatcher);
        mEdtCode.setMaxTextLength(18);
        mEdtCode.setViewType(0);
        mEdtCode.setContentText("");
        mTxtChangeLoginWay.setText(R.string.sms_code_login);
    }

    /**
     * Switches the form to SMS mode. An existing timer is reset rather than cancelled, then the
     * code button is shown and the field is limited to 5 numeric characters.
     */
    private void initSmsCodeWay() {
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.reset();
        }

        mTxtCountDown.setVisibility(View.VISIBLE);
        mEdtCode.setHint(getString(R.string.hint_login_sms_code));
        mEdtCode.addTextChangedListener(mCodeTextWatcher);
        mEdtCode.setMaxTextLength(5);
        mEdtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtCode.setViewType(2);
        mEdtCode.setContentText("");
        mTxtChangeLoginWay.setText(R.string.psw_login);
    }

    /**
     * Toggles between the two modes; each branch sets LOGIN_WAY before rebuilding the field, so
     * the watchers read the new mode.
     */
    public void onChangeLoginWayClick() {
        if (LOGIN_WAY == LOGIN_WITH_SMS_CODE) {
            LOGIN_WAY = LOGIN_WITH_PSW;
            initPswWay();
        } else if (LOGIN_WAY == LOGIN_WITH_PSW) {
            LOGIN_WAY = LOGIN_WITH_SMS_CODE;
            initSmsCodeWay();
        }
    }

    /**
     * Builds the agreement line from three spans: a plain grey prefix and two clickable titles,
     * each of which opens its document in WebViewActivity.
     */
    public void setProtocol() {
        List<Span> spanList = new ArrayList<>();
        spanList.add(new Span.Builder("已同意").foregroundColor(0xFF333333).build());
        Span span = new Span.Builder(
            StringUtil.toString("《", getString(R.string.banma_travel_service_agreement), "》"))
            .clickableSpan(new NoLineClickSpan() {
                @Override public void onClick(View widget) {
                    getContext().startActivity(WebViewActivity.newIntent(getContext(),
                        StringUtil.toString("《", getString(R.string.banma_travel_service_agreement),
                            "》"), "https://api.driver-service.example:6443/privacy/driver-contract.html", ""));
                }
            })
            .foregroundColor(getResources().getColor(R.color.color_btn_enable_end))
            .build();
        spanList.add(span);
        Span span1 = new Span.Builder(
            StringUtil.toString("《", getString(R.string.banma_privacy_statement), "》"))
            .clickableSpan(new NoLineClickSpan() {
                @Override public void onClick(View widget) {
                    getContext().startActivity(WebViewActivity.newIntent(getContext(),
                        StringUtil.toString("《", getString(R.string.banma_privacy_statement), "》"),
                        "https://api.driver-service.example:6443/privacy/privacy-agreement.html", ""));
                }
            })
            .foregroundColor(getResources().getColor(R.color.color_btn_enable_end))
            .build();
        spanList.add(span1);
        // Trestle joins the spans in list order, so the prefix comes first, then the service
        // agreement, then the privacy statement.
        mTxtProtocol.setText(Trestle.getFormattedText(spanList));
        mTxtProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the clickable spans would not receive taps; the transparent
        // highlight hides the pressed-state colour.
        mTxtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks run in a fixed order: phone format, then a non-empty code, then the agreement
     * checkbox. The loading dialog and the presenter call happen only after all three pass.
     */
    public void onLoginBtnClick() {
        String phoneNum = mEdtPhoneNum.getContentText();
        String code = mEdtCode.getContentText();
        if (StringUtil.isEmpty(phoneNum) || !phoneNum.startsWith("1") || phoneNum.length() != 13) {

            new NoBtnDialog(getContext()).setContent(
                getString(R.string.account_is_not_exist)).show();
            return;
        }
        if (StringUtil.isEmpty(code)) {
            if (LOGIN_WAY == LOGIN_WITH_SMS_CODE) {
                ToastUtil.toast(getContext(), "请输入验证码");
            } else if (LOGIN_WAY == LOGIN_WITH_PSW) {
                ToastUtil.toast(getContext(), "请输入密码");
            }
            return;
        }
        if (!mCBProtocol.isChecked()) {
            new NoBtnDialog(getContext()).setContent("请阅读星途约车服务协议和隐私声明并勾选同意").show();
            return;
        }
        LoadingDialog.get().show(getContext());
        // The code goes in the second argument for password login and in the third for SMS login,
        // with "" in the other slot.
        if (LOGIN_WAY == LOGIN_WITH_SMS_CODE) {
            getPresenter().login(mEdtPhoneNum.getNonSeparatorText(), "", code);
        } else if (LOGIN_WAY == LOGIN_WITH_PSW) {
            getPresenter().login(mEdtPhoneNum.getNonSeparatorText(), code, "");
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * The timer is cancelled and dropped before super.onDestroy so it stops writing to this
     * screen's view once the screen is destroyed.
     */
    @Override protected void onDestroy() {
        if (mSmsCountDownTimer != null) {
            mSmsCountDownTimer.cancel();
            mSmsCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * The tokens, driver id, expiry and completeness flag are stored before any follow-up request
     * is issued.
     */
    @Override public void loginSuccess(LoginResult loginResult) {
        // 存储信息
        SecurePolicyStoreUtil.setAccessToken(getContext(), loginResult.accessToken);
        SecurePolicyStoreUtil.setSignAlgorithm(getContext(), loginResult.signAlgorithm);
        SecurePolicyStoreUtil.setDriverId(getContext(), loginResult.driverId);
        SecurePolicyStoreUtil.setResfeshToken(getContext(), loginResult.refreshToken);
        SecurePolicyStoreUtil.setExpireDate(GlobalData.getContext(), loginResult.expireDate);
        SharePreferenceUtil.setBoolean(getContext(), "driver_info_complete", loginResult.infoComplete);

        // With a non-empty push client id, driver info is fetched only after submitPushIdResult
        // returns; otherwise it is fetched at once.
        if (!StringUtil.isEmpty(UniqueValue.geTuiClientId)) {
            getPresenter().submitPushId(UniqueValue.geTuiClientId);
        } else {
            getDriverInfo();
        }
    }

    @Override public void smsCodeRequestSuccess(boolean isSuccess) {

    }

    @Override public void needRegister() {
        new TwoBtnDialog(getContext()).setContent("您的号码还未注册为司机，是否现在注册？")
            .setConfirmListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    toRegister();
                }
            })
            .show();
    }

    /**
     * On success the push id is stored under a key built from the stored driver id, e.g.
     * "driverId_42". Driver info is fetched whether or not the submit succeeded.
     */
    @Override public void submitPushIdResult(boolean isSuccess) {
        if (isSuccess) {
            SharePreferenceUtil.setString(getContext(),
                "driverId_" + SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()),
                "push_client_id", UniqueValue.geTuiClientId);
        }
        getDriverInfo();
    }

    /**
     * 获取司机信息
     */
    private void getDriverInfo() {
        // 获取司机信息，添加监听。
        DriverInfoHelper.getInstance()
            .setContext(getContext())
            .removeOnDriverInfoUpdateListener();
        // Any listener already on the helper is removed first, then this activity's listener is
        // set and the request is built.
        DriverInfoHelper.getInstance()
            .setContext(getContext())
            .setOnDriverInfoUpdateListener(onDriverInfoUpdateListener)
            .build();
    }

    /**
     * Ends the login flow. Both callbacks hide the loading dialog that onLoginBtnClick showed.
     */
    public DriverInfoHelper.OnDriverInfoUpdateListener onDriverInfoUpdateListener = new DriverInfoHelper.OnDriverInfoUpdateListener() {
        @Override public void onSuccess() {
            LoadingDialog.get().hide();
            // Completeness is read from DriverCenter, which the driver-info request has just
            // refreshed.
            if (DriverCenter.get().getDriver().infoComplete) {
                ToastUtil.toast(getContext(), "登录成功");
                finish(false);
            } else {
                // The dialog cannot be cancelled, so the user must pick a button. "以后再说" ends the
                // flow with finish(false); "立即补全" opens AuthInfoActivity and ends with
                // finish(true).
                new TwoBtnDialog(getContext()).setContent("登录成功，但您的司机信息尚不完整，不能接单，是否前去补全信息？")
                    .setConfirmText("以后再说")
                    .setConfirmListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ToastUtil.toast(getContext(), "登录成功");
                            finish(false);
                        }
                    })
                    .setCancelText("立即补全")
                    .setCancelListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            getContext().startActivity(
                                new Intent(getContext(), AuthInfoActivity.class));
                            finish(true);
                        }
                    })
                    .setCanceledable(false)
                    .show();
            }
        }

        @Override public void onFailure() {
            LoadingDialog.get().hide();
            ToastUtil.toast(getContext(), "登录失败");
            // Starts a new LoginActivity on top without finishing this one.
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    };

    /**
     * Removes the driver-info listener, optionally calls LoginHelper.stopActivity, then returns
     * RESULT_OK. LoginTransitActivity treats that result as a successful login.
     */
    private void finish(boolean isStop) {
        // 移除监听
        DriverInfoHelper.getInstance()
            .setContext(getContext())
            .removeOnDriverInfoUpdateListener();
        Intent intent = new Intent();
        if (isStop){
            LoginHelper.get().stopActivity();
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

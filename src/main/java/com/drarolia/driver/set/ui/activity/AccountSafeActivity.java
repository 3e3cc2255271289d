/*
 * Change-password screen. Each of the three password fields calls refreshSaveBtnStatus on every
 * edit, so the save button is enabled only when no field is empty. Saving first checks the new
 * password's format and that it matches the confirmation, then calls AccountSafePresenter. The
 * presenter's success callback, updatePswSuccess, shows a toast and closes the screen.
 */
package com.drarolia.driver.set.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.utils.VerifyUtil;
import com.drarolia.driver.base.view.DeletableEditText;
import com.drarolia.driver.set.presenter.AccountSafePresenter;
import com.drarolia.driver.set.presenter.IAccountSafeView;

/**
 * @包名： com.drarolia.driver.set.ui.activity.AccountSafeActivity
 * #文件名: AccountSafeActivity
 * #描述: 账户安全界面用于修改密码
 */

public class AccountSafeActivity extends BaseRxActivity<AccountSafePresenter> implements IAccountSafeView {

    @BindView(R.id.edt_original_psw)
    DeletableEditText mEdtOriginalPsw;
    @BindView(R.id.edt_update_psw)
    DeletableEditText mEdtUpdatePsw;
    @BindView(R.id.edt_confirm_psw)
    DeletableEditText mEdtConfirmPsw;
    @BindView(R.id.btn_save_set)
    Button mBtnSaveSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_account_safe);
        initView();
    }

    private void initView() {
        // All three fields share one watcher, so an edit in any field re-evaluates the button.
        // Each field takes at most 18 characters and uses size 14 for both hint and text.
        mEdtOriginalPsw.addTextChangedListener(mCodeTextWatcher);
        mEdtOriginalPsw.setMaxTextLength(18);
        mEdtOriginalPsw.setHintTextSize(getString(R.string.hint_pls_input_original_psw),14);
        mEdtOriginalPsw.setContentTextSize(14);
        mEdtOriginalPsw.setViewType(0);
        mEdtUpdatePsw.addTextChangedListener(mCodeTextWatcher);
        mEdtUpdatePsw.setMaxTextLength(18);
        mEdtUpdatePsw.setHintTextSize(getString(R.string.hint_pls_input_update_psw),14);
        mEdtUpdatePsw.setContentTextSize(14);
        mEdtUpdatePsw.setViewType(0);
        mEdtConfirmPsw.addTextChangedListener(mCodeTextWatcher);
        mEdtConfirmPsw.setMaxTextLength(18);
        mEdtConfirmPsw.setHintTextSize(getString(R.string.hint_pls_input_confirm_psw),14);
        mEdtConfirmPsw.setContentTextSize(14);
        mEdtConfirmPsw.setViewType(0);

        // Stays disabled until refreshSaveBtnStatus sees all three fields filled.
        mBtnSaveSet.setEnabled(false);
    }

    private void refreshSaveBtnStatus() {
        String originalPsw = mEdtOriginalPsw.getContentText();
        String updatePsw = mEdtUpdatePsw.getContentText();
        String confirmPsw = mEdtConfirmPsw.getContentText();
        // Any one empty field disables the button. The text colour is white in both branches.
        if (StringUtil.isEmpty(originalPsw) || StringUtil.isEmpty(updatePsw) || StringUtil.isEmpty(confirmPsw)) {
            mBtnSaveSet.setEnabled(false);
            mBtnSaveSet.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            mBtnSaveSet.setEnabled(true);
            mBtnSaveSet.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are left empty.
     */
    TextWatcher mCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            refreshSaveBtnStatus();
        }
    };

    @OnClick(R.id.btn_save_set)
    public void onSaveSetClick() {
        // Length is checked first, so "abc12" (5 characters) fails before
        // VerifyUtil.isLegalPassword is consulted. On failure the method returns without calling
        // the presenter.
        if(mEdtUpdatePsw.getContentText().length() < 6 || !VerifyUtil.isLegalPassword(mEdtUpdatePsw.getContentText())) {
            ToastUtil.toast(getContext(),"密码格式错误，请重新输入");
            return ;
        }
        // TextUtils.equals compares the new and confirm texts, and a mismatch stops here with a
        // toast.
        if (!TextUtils.equals(mEdtUpdatePsw.getContentText(), mEdtConfirmPsw.getContentText())) {
            ToastUtil.toast(getContext(), "确认密码与重设密码不一致");
            return;
        }
        // The confirm field's text goes first and the original password second, which is the order
        // updatePassword forwards to the remote call.
        getPresenter().updatePassword(mEdtConfirmPsw.getContentText(),mEdtOriginalPsw.getContentText());
    }

    @OnClick(R.id.txt_forget_psw)
    public void onForgetPswClick() {
        // Opens ForgetPswActivity without finishing this screen.
        getContext().startActivity(new Intent(getContext(), ForgetPswActivity.class));
    }

    @Override
    public void updatePswSuccess() {
        ToastUtil.toast(getContext(),"密码修改成功");
        finish();
    }
}

/*
 * Lets the driver view and edit the bank account that wages are paid into. onCreate asks
 * BankPresenter for the stored account, and results come back through the IBankView methods below,
 * which fill the fields or switch mode. mEnable sets the mode: false keeps the three fields
 * read-only with the button labelled 修改信息 (modify), and true enables them with the label 保存信息
 * (save). The card-number field regroups its digits with spaces while typing, and both reads of it
 * strip those spaces again.
 */
package com.drarolia.driver.person.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.person.bean.BankResult;
import com.drarolia.driver.person.presenter.BankPresenter;
import com.drarolia.driver.person.presenter.IBankView;

public class BankActivity extends BaseRxActivity<BankPresenter> implements IBankView {
    EditText mEdtName;
    EditText mEdtDepositBank;
    EditText mEdtBankCardNo;
    Button mBtnSaveInfo;

    private static final String SPACE = " ";
    /**
     * Card-number length after the last regrouped change; afterTextChanged compares the new length
     * with it to set delete.
     */
    private int mLastLength = 0;
    private boolean mEnable = false;
    /**
     * True when the last regrouped change shortened the text; it decides which way the cursor
     * steps past a space.
     */
    private boolean delete = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        initView();
        // The answer arrives in onGetBankSuccess or onGetBankFailure.
        getPresenter().getBankAccount();
    }

    private void initView() {
        // Limits key input to digits and the space separator.
        mEdtBankCardNo.setKeyListener(DigitsKeyListener.getInstance("1234567890" + SPACE));
        mEdtBankCardNo.addTextChangedListener(mBankCardNoTextWatcher);
        // Starts in read-only mode, with empty hints and the 修改信息 label.
        edtEnable(mEnable);
        mBtnSaveInfo.setText(mEnable ? "保存信息" : "修改信息");
    }

    /**
     * Disabled fields also lose their hints, so empty read-only fields show nothing.
     */
    private void edtEnable(boolean enable) {
        mEdtName.setEnabled(enable);
        mEdtDepositBank.setEnabled(enable);
        mEdtBankCardNo.setEnabled(enable);
        if (enable) {
            mEdtName.setHint(R.string.hint_pls_input_bank_account_name);
            mEdtDepositBank.setHint(R.string.hint_pls_input_deposit_bank);
            mEdtBankCardNo.setHint(R.string.hint_pls_input_bank_card_no);
        } else {
            mEdtName.setHint("");
            mEdtDepositBank.setHint("");
            mEdtBankCardNo.setHint("");
        }
    }


    TextWatcher mContentTextWatcher = new TextWatcher() {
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

    private void refreshSaveBtnStatus() {
        String name = mEdtName.getText().toString();
        String bank = mEdtDepositBank.getText().toString();
        String account = mEdtBankCardNo.getText().toString().replaceAll(SPACE, "");
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(bank) || StringUtil.isEmpty(account)) {
        } else {
        }
    }

    /**
     * Regroups the card number whenever its length changes and the result is longer than 4
     * characters. afterTextChanged strips all spaces and puts one before the 4th, 8th, 12th and
     * 16th digits, so groups run 3, 4, 4, 4 and then the rest. For example, 1234567890123456789
     * becomes 123 4567 8901 2345 6789. It then moves the cursor to account for the spaces that
     * were added.
     */
    TextWatcher mBankCardNoTextWatcher = new TextWatcher() {
        private int oldLength = 0; //编辑前的长度
        private boolean isChange = true; //判断是否发生改变
        private int curLength = 0; //每次变化后的长度
        // Spaces counted before the edit (B) and after regrouping (A); when A exceeds B, the
        // difference is how far the cursor moves.
        private int emptyNumB = 0;
        private int emptyNumA = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the pre-edit length and space count that the later callbacks compare
            // against.
            oldLength = s.length();
            emptyNumB = 0;
            for (int i = 0; i < s.toString().length(); i++) {
                if (s.charAt(i) == ' ') { //是空格
                    emptyNumB += 1; //编辑前空格的个数
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            curLength = s.length();
            if (curLength != oldLength) { //内容发生改变
                // Text of 4 characters or less, or an edit that keeps the same length, is left
                // untouched by afterTextChanged.
                if (curLength > 4) { //文本长度大于4时才进行格式化处理
                    isChange = true; //修改内容
                } else {
                    isChange = false;//未修改内容
                }
            } else {
                isChange = false;//未修改内容
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChange) { //内容发生改变

                if ((curLength - mLastLength) < 0) {
                    delete = true;
                } else {
                    delete = false;
                }
                mLastLength = curLength;

                // Cursor position in the text as typed, adjusted below to match the regrouped
                // text.
                int editEnd = mEdtBankCardNo.getSelectionEnd(); //获取光标位置
                String editable =  s.toString().replaceAll(SPACE,"");
                String str = editable;
                StringBuffer newStr = new StringBuffer(editable);
                int index = 0; //每次插入空格的位置
                emptyNumA = 0; //编辑后空格的个数
                // index counts the spaces already inserted, so i + index is digit i's current
                // position in newStr.
                for (int i = 0; i < str.length(); i++) {
                    if (i == 3) {
                        newStr.insert(i + index, " "); //塞入空格
                        index += 1;
                        emptyNumA += 1;
                    } else if (i == 7) {
                        newStr.insert(i + index, " ");
                        index += 1;
                        emptyNumA += 1;
                    } else if (i == 11) {
                        newStr.insert(i + index, " ");
                        index += 1;
                        emptyNumA += 1;
                    }else if (i == 15) {
                        newStr.insert(i + index, " ");
                        index += 1;
                        emptyNumA += 1;
                    }
                }
                String s1 = newStr.toString();
                if (s1.endsWith(SPACE)){
                    s1 = s1.substring(0, s1.length() - 1);
                    emptyNumA -= 1;
                }
                editable = s1;
                /*
                当要删除空格的前一位时，emptyNumA - emptyNumB < 0的, 所以不能用于修改光标
                 */
                if (emptyNumA - emptyNumB > 0) { //修改光标位置
                    // Typing a fifth digit into 1234 gives 12345. emptyNumB is 0, and regrouping
                    // yields 123 45 with emptyNumA 1, so the cursor moves from 5 to 6, just after
                    // the 5.
                    editEnd += (emptyNumA - emptyNumB);
                }
                // Replacing the Editable calls these watcher methods again before this call
                // returns, and they overwrite emptyNumB, so the cursor shift is taken first.
                s.replace(0, s.length(), editable);

                // Clamps to the text bounds because EditText.setSelection throws for a position
                // outside them.
                if (editEnd > s.length()) {
                    editEnd = s.length();
                } else if (editEnd < 0) {
                    editEnd = 0;
                }

                // A cursor left just after a space steps back over it when deleting and forward
                // otherwise.
                if (editEnd > 1 && s.charAt(editEnd - 1) == ' ') {
                    if (delete) {
                        editEnd--;
                    } else {
                        editEnd++;
                    }
                }
                mEdtBankCardNo.setSelection(editEnd);
                isChange = false;
            }

        }
    };


    /**
     * In read-only mode a tap only switches to edit mode. In edit mode it requires all three
     * fields, strips spaces from the card number and asks for confirmation. That branch returns,
     * so edit mode is left only through onSubmitSuccess.
     */
    public void onSaveInfoClick() {
        if (mEnable) {

            final String name = mEdtName.getText().toString();
            final String bank = mEdtDepositBank.getText().toString();
            final String account = mEdtBankCardNo.getText().toString().replaceAll(SPACE, "");
            if (StringUtil.isEmpty(name) || StringUtil.isEmpty(bank) || StringUtil.isEmpty(account)) {
                ToastUtil.toast(getContext(), "请完善所有信息后再保存");
                return;
            }

            // The dialog asks the driver to confirm that wages from accepted orders will be paid
            // to this card; only the confirm button submits.
            new TwoBtnDialog(getContext())
                    .setContent("保存后，您接单获得的薪资将发放至此银行卡，是否确认？")
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPresenter().submitBankAccount(name, bank, account);
                        }
                    })
                    .show();

            return;
        }

        // Reached only with mEnable false, since the edit-mode branch above returns, so this
        // switches to edit mode.
        if (!mEnable) {
            mEnable = true;
        } else {
            mEnable = false;
        }
        edtEnable(mEnable);
        mBtnSaveInfo.setText(mEnable ? "保存信息" : "修改信息");
    }

    @Override
    public void onSubmitSuccess() {
        // Locks the fields again before closing the screen.
        mEnable = false;
        edtEnable(mEnable);
        mBtnSaveInfo.setText(mEnable ? "保存信息" : "修改信息");
        ToastUtil.toast(getContext(), "保存成功");
        finish();
    }

    @Override
    public void onSubmitFailure() {
        // Leaves the fields editable so the driver can correct them and retry.
        mEnable = true;
        edtEnable(mEnable);
        mBtnSaveInfo.setText(mEnable ? "保存信息" : "修改信息");
        ToastUtil.toast(getContext(), "保存失败，请稍后再试");
    }

    @Override
    public void onGetBankSuccess(BankResult bankResult) {
        // Fills only the non-empty values and does not change mode, so the fields stay read-only.
        // setText on the card number runs mBankCardNoTextWatcher, so a stored number longer than 4
        // characters is shown grouped.
        if (!StringUtil.isEmpty(bankResult.name)) {
            mEdtName.setText(bankResult.name);
        }
        if (!StringUtil.isEmpty(bankResult.bank)) {
            mEdtDepositBank.setText(bankResult.bank);
        }
        if (!StringUtil.isEmpty(bankResult.account)) {
            mEdtBankCardNo.setText(bankResult.account);
        }


    }

    @Override
    public void onGetBankFailure() {
        // With nothing loaded, the screen opens straight into edit mode so the driver can enter an
        // account.
        mEnable = true;
        edtEnable(mEnable);
        mBtnSaveInfo.setText(mEnable ? "保存信息" : "修改信息");
    }

    @Override
    public void showLoadDialog() {
        // Shows the shared LoadingDialog on top of the base behaviour; hideLoadDialog below closes
        // it.
        super.showLoadDialog();
        LoadingDialog.get().show(getContext());
    }

    @Override
    public void hideLoadDialog() {
        super.hideLoadDialog();
        LoadingDialog.get().hide();
    }
}

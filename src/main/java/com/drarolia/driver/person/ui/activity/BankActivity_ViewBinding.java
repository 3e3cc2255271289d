/*
 * Connects BankActivity to its layout by looking up its three EditTexts and the save button by id
 * and storing them in the activity's fields. Debounced clicks on the button are routed to
 * onSaveInfoClick. unbind clears the fields and the listener and throws if it is called a second
 * time.
 */
package com.drarolia.driver.person.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  private View view2131296327;

  public BankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtDepositBank = finder.findRequiredViewAsType(source, R.id.edt_deposit_bank, "field 'mEdtDepositBank'", EditText.class);
    target.mEdtBankCardNo = finder.findRequiredViewAsType(source, R.id.edt_bank_card_no, "field 'mEdtBankCardNo'", EditText.class);
    // One lookup serves both the mBtnSaveInfo field and the click listener; castView checks that
    // the view is a Button.
    view2131296327 = finder.findRequiredView(source, R.id.btn_save_info, "field 'mBtnSaveInfo' and method 'onSaveInfoClick'");
    target.mBtnSaveInfo = finder.castView(view2131296327, R.id.btn_save_info, "field 'mBtnSaveInfo'", Button.class);
    view2131296327.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtName = null;
    target.mEdtDepositBank = null;
    target.mEdtBankCardNo = null;
    target.mBtnSaveInfo = null;

    // Removes the listener so the button no longer reaches the activity through it.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;

    this.target = null;
  }
}

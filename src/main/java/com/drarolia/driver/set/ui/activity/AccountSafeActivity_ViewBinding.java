/*
 * Looks up AccountSafeActivity's three password fields and save button by id. It attaches click
 * handlers for saving and for the forgot-password link. Both clickable views are kept so unbind
 * can detach their listeners and clear every field.
 */
package com.drarolia.driver.set.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.DeletableEditText;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  private View view2131296329;

  private View view2131296782;

  public AccountSafeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when an id is absent or has
    // another type. The layout must therefore contain all three DeletableEditText views.
    target.mEdtOriginalPsw = finder.findRequiredViewAsType(source, R.id.edt_original_psw, "field 'mEdtOriginalPsw'", DeletableEditText.class);
    target.mEdtUpdatePsw = finder.findRequiredViewAsType(source, R.id.edt_update_psw, "field 'mEdtUpdatePsw'", DeletableEditText.class);
    target.mEdtConfirmPsw = finder.findRequiredViewAsType(source, R.id.edt_confirm_psw, "field 'mEdtConfirmPsw'", DeletableEditText.class);
    view = finder.findRequiredView(source, R.id.btn_save_set, "field 'mBtnSaveSet' and method 'onSaveSetClick'");
    target.mBtnSaveSet = finder.castView(view, R.id.btn_save_set, "field 'mBtnSaveSet'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveSetClick();
      }
    });
    // The forgot-password text is bound only for its click, so no activity field holds it.
    // view2131296782 keeps it for unbind.
    view = finder.findRequiredView(source, R.id.txt_forget_psw, "method 'onForgetPswClick'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPswClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first unbind set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtOriginalPsw = null;
    target.mEdtUpdatePsw = null;
    target.mEdtConfirmPsw = null;
    target.mBtnSaveSet = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;

    this.target = null;
  }
}

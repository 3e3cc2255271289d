/*
 * Connects ForgetPswActivity's views to its fields and click methods, and undoes this on unbind.
 * The constructor looks up each required view by id and casts it to the field's type. It attaches
 * debouncing click listeners that call onCountDownClick and onSaveSetClick on the target. The two
 * clicked views are kept in private fields so unbind can detach their listeners. unbind nulls
 * every view field, removes both listeners and clears target, so a second call throws.
 */
package com.drarolia.driver.set.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.DeletableEditText;

// Generated code from Butter Knife. Do not modify!
public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  private View view2131296763;

  private View view2131296329;

  public ForgetPswActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", DeletableEditText.class);
    target.mEdtSmsCode = finder.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", DeletableEditText.class);
    view = finder.findRequiredView(source, R.id.txt_countdown, "field 'mTxtCountDown' and method 'onCountDownClick'");
    target.mTxtCountDown = finder.castView(view, R.id.txt_countdown, "field 'mTxtCountDown'", TextView.class);
    // Kept so unbind can remove this view's click listener later.
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownClick();
      }
    });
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so calling again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtPhoneNum = null;
    target.mEdtSmsCode = null;
    target.mTxtCountDown = null;
    target.mEdtUpdatePsw = null;
    target.mEdtConfirmPsw = null;
    target.mBtnSaveSet = null;

    // The anonymous listeners capture target, so removing them stops these views from holding the
    // activity.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;

    this.target = null;
  }
}

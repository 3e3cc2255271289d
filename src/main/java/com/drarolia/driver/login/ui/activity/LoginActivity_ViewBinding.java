/*
 * Binds LoginActivity's view fields to layout ids and gives four of them debounced click listeners
 * that forward to the activity's handlers. The four clickable views are kept in fields so that
 * unbind can detach their listeners. unbind nulls every bound field and the target; a second call
 * throws IllegalStateException because target is already null.
 */
package com.drarolia.driver.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.DeletableEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the register, countdown, login and change-way views, so unbind can
   * remove their listeners.
   */
  private View view2131296826;

  private View view2131296763;

  private View view2131296321;

  private View view2131296755;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so every
    // one of these views must exist.
    view = finder.findRequiredView(source, R.id.txt_register, "field 'mTxtRegister' and method 'onRegisterClick'");
    target.mTxtRegister = finder.castView(view, R.id.txt_register, "field 'mTxtRegister'", TextView.class);
    view2131296826 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so onRegisterClick is not fired twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // The two input fields get no click handler; the activity attaches text watchers to them
    // instead.
    target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", DeletableEditText.class);
    target.mEdtCode = finder.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", DeletableEditText.class);
    view = finder.findRequiredView(source, R.id.txt_countdown, "field 'mTxtCountDown' and method 'onCountDownClick'");
    target.mTxtCountDown = finder.castView(view, R.id.txt_countdown, "field 'mTxtCountDown'", TextView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginBtnClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_change_login_way, "field 'mTxtChangeLoginWay' and method 'onChangeLoginWayClick'");
    target.mTxtChangeLoginWay = finder.castView(view, R.id.txt_change_login_way, "field 'mTxtChangeLoginWay'", TextView.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLoginWayClick();
      }
    });
    target.mCBProtocol = finder.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCBProtocol'", CheckBox.class);
    target.mTxtProtocol = finder.findRequiredViewAsType(source, R.id.txt_protocol, "field 'mTxtProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtRegister = null;
    target.mEdtPhoneNum = null;
    target.mEdtCode = null;
    target.mTxtCountDown = null;
    target.mBtnLogin = null;
    target.mTxtChangeLoginWay = null;
    target.mCBProtocol = null;
    target.mTxtProtocol = null;

    // Clearing the listeners drops their references to target, then the saved views are released.
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;

    this.target = null;
  }
}

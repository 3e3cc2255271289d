/*
 * Fills PayResultActivity's title, status image, status text, seconds label, tip and both buttons
 * from the view source. It also makes the retry and later-pay buttons call onRePayClick and
 * onLaterPayClick through debouncing listeners. Only those two views are kept here, because unbind
 * must remove their listeners; unbind then nulls every field it set.
 */
package com.drarolia.driver.pay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  private View view2131296326;

  private View view2131296320;

  public PayResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mViewTitle = finder.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleView.class);
    target.mImgPayStatus = finder.findRequiredViewAsType(source, R.id.img_pay_status, "field 'mImgPayStatus'", ImageView.class);
    target.mTxtPayStatus = finder.findRequiredViewAsType(source, R.id.txt_pay_status, "field 'mTxtPayStatus'", TextView.class);
    target.mTxtSecondBack = finder.findRequiredViewAsType(source, R.id.txt_second_back, "field 'mTxtSecondBack'", TextView.class);
    target.mTxtTip = finder.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    // The button is fetched once as a plain View, then castView checks its type for the field
    // while the same view receives the listener.
    view = finder.findRequiredView(source, R.id.btn_repay, "field 'mBtnRePay' and method 'onRePayClick'");
    target.mBtnRePay = finder.castView(view, R.id.btn_repay, "field 'mBtnRePay'", Button.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRePayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_later_pay, "field 'mBtnLaterPay' and method 'onLaterPayClick'");
    target.mBtnLaterPay = finder.castView(view, R.id.btn_later_pay, "field 'mBtnLaterPay'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewTitle = null;
    target.mImgPayStatus = null;
    target.mTxtPayStatus = null;
    target.mTxtSecondBack = null;
    target.mTxtTip = null;
    target.mBtnRePay = null;
    // Nulling the activity's fields leaves it holding no views after unbinding.
    target.mBtnLaterPay = null;

    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;

    this.target = null;
  }
}

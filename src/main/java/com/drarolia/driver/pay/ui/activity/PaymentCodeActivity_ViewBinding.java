/*
 * Looks up PaymentCodeActivity's title, QR image, price label and code-type label in the view
 * source and assigns them to its fields. unbind nulls the same fields and then the target, so a
 * second unbind throws.
 */
package com.drarolia.driver.pay.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;

public class PaymentCodeActivity_ViewBinding<T extends PaymentCodeActivity> implements Unbinder {
  protected T target;

  /**
   * No click listeners are attached, so no views need to be kept for unbinding.
   */
  public PaymentCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewTitle = finder.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleView.class);
    target.payCode = finder.findRequiredViewAsType(source, R.id.pay_code, "field 'payCode'", ImageView.class);
    target.txtOrderPrice = finder.findRequiredViewAsType(source, R.id.txt_order_price, "field 'txtOrderPrice'", TextView.class);
    target.codeType = finder.findRequiredViewAsType(source, R.id.code_type, "field 'codeType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTitle = null;
    target.payCode = null;
    target.txtOrderPrice = null;
    target.codeType = null;

    this.target = null;
  }
}

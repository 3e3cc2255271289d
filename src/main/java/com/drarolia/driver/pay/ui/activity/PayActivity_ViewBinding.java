/*
 * Binds PayActivity's amount label and wires its four payment buttons, each through a
 * DebouncingOnClickListener that forwards to the matching click method. Finder looks the views up
 * in the source, and the clickable ones are kept in fields so unbind can detach their listeners
 * and drop every reference.
 */
package com.drarolia.driver.pay.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  private View view2131296867;

  private View view2131296733;

  private View view2131296868;

  private View view2131296734;

  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the layout lacks the id; the
    // description string names the field or method in that error.
    target.mTxtAmount = finder.findRequiredViewAsType(source, R.id.txt_amount, "field 'mTxtAmount'", TextView.class);
    view = finder.findRequiredView(source, R.id.txt_wechat_pay, "method 'onWechatPayClick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatPayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_ali_pay, "method 'onAliPayClick'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliPayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_wechat_qrcode_pay, "method 'onWechatQrCodePayClick'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatQrCodePayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_ali_qrcode_pay, "method 'onAliQrCodePayClick'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliQrCodePayClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtAmount = null;

    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;

    // Clearing target last is what makes the check above reject any later unbind.
    this.target = null;
  }
}

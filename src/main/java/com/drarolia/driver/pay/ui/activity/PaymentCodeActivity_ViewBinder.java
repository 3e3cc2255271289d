/*
 * Adapter through which ButterKnife obtains a PaymentCodeActivity_ViewBinding for a given activity
 * and view source.
 */
package com.drarolia.driver.pay.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentCodeActivity_ViewBinder implements ViewBinder<PaymentCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentCodeActivity target, Object source) {
      return new PaymentCodeActivity_ViewBinding<>(target, finder, source);
  }
}

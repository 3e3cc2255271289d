/*
 * Adapter through which ButterKnife obtains a PayResultActivity_ViewBinding for a given activity
 * and view source.
 */
package com.drarolia.driver.pay.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayResultActivity_ViewBinder implements ViewBinder<PayResultActivity> {
  @Override
  public Unbinder bind(Finder finder, PayResultActivity target, Object source) {
      return new PayResultActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds an OrderDetailActivity_ViewBinding for the target, which looks up its views at once and
 * is returned so they can be cleared later.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailActivity target, Object source) {
    return new OrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

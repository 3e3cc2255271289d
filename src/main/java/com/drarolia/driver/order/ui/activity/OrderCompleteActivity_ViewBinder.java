/*
 * Butter Knife entry point that binds an OrderCompleteActivity by creating an
 * OrderCompleteActivity_ViewBinding for it.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderCompleteActivity_ViewBinder
    implements ViewBinder<com.drarolia.driver.order.ui.activity.OrderCompleteActivity> {
  @Override public Unbinder bind(Finder finder,
      com.drarolia.driver.order.ui.activity.OrderCompleteActivity target, Object source) {
    return new OrderCompleteActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates an ExceptDownwindNewOrderListActivity_ViewBinding for the target, which fills its view
 * fields at once, whenever Butter Knife binds that activity.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExceptDownwindNewOrderListActivity_ViewBinder implements ViewBinder<ExceptDownwindNewOrderListActivity> {
  @Override public Unbinder bind(Finder finder, ExceptDownwindNewOrderListActivity target,
      Object source) {
    return new ExceptDownwindNewOrderListActivity_ViewBinding<>(target, finder, source);
  }
}

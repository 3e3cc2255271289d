/*
 * Creates a DownwindNewOrderListActivity_ViewBinding for the target, which fills its view fields
 * at once, whenever Butter Knife binds that activity.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownwindNewOrderListActivity_ViewBinder implements ViewBinder<DownwindNewOrderListActivity> {
  @Override public Unbinder bind(Finder finder, DownwindNewOrderListActivity target, Object source) {
    return new DownwindNewOrderListActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binder entry point that creates the AboutUsActivity_ViewBinding for the given finder and source.
 * That binding fills the activity's views and click handler, and the returned Unbinder undoes that
 * work.
 */
package com.drarolia.driver.set.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<com.drarolia.driver.set.ui.activity.AboutUsActivity> {
  @Override
  public Unbinder bind(Finder finder, com.drarolia.driver.set.ui.activity.AboutUsActivity target,
      Object source) {
    return new com.drarolia.driver.set.ui.activity.AboutUsActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife binder whose bind call creates a SplashActivity_ViewBinding, which fills the
 * activity's annotated view field from the given source.
 */
package com.drarolia.driver.welcome.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivity_ViewBinding<>(target, finder, source);
  }
}

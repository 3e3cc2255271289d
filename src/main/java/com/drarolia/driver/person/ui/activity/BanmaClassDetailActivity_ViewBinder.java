/*
 * Returns a BanmaClassDetailActivity_ViewBinding, which assigns the detail activity's title
 * TextView and WebView from the source; unbinding clears them.
 */
package com.drarolia.driver.person.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BanmaClassDetailActivity_ViewBinder implements ViewBinder<BanmaClassDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BanmaClassDetailActivity target, Object source) {
    return new BanmaClassDetailActivity_ViewBinding<>(target, finder, source);
  }
}

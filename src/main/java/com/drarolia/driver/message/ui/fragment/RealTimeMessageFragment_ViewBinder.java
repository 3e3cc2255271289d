/*
 * Butter Knife binder that hands the fragment and its view source to
 * RealTimeMessageFragment_ViewBinding, which performs the lookups.
 */
package com.drarolia.driver.message.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RealTimeMessageFragment_ViewBinder implements ViewBinder<RealTimeMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, RealTimeMessageFragment target, Object source) {
    return new RealTimeMessageFragment_ViewBinding<>(target, finder, source);
  }
}

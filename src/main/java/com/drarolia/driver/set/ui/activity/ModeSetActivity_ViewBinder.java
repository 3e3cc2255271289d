/*
 * Factory that Butter Knife uses to bind a ModeSetActivity; it returns a new
 * ModeSetActivity_ViewBinding, whose unbind releases those bindings.
 */
package com.drarolia.driver.set.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ModeSetActivity_ViewBinder implements ViewBinder<ModeSetActivity> {
  @Override public Unbinder bind(Finder finder, ModeSetActivity target, Object source) {
    return new ModeSetActivity_ViewBinding<>(target, finder, source);
  }
}

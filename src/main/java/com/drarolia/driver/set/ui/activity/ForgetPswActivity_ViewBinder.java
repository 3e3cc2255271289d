/*
 * Factory that Butter Knife uses to bind a ForgetPswActivity; it returns a new
 * ForgetPswActivity_ViewBinding, whose unbind releases those bindings.
 */
package com.drarolia.driver.set.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ForgetPswActivity_ViewBinder implements ViewBinder<ForgetPswActivity> {
  @Override public Unbinder bind(Finder finder, ForgetPswActivity target, Object source) {
    return new ForgetPswActivity_ViewBinding<>(target, finder, source);
  }
}

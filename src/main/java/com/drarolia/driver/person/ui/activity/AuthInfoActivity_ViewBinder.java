/*
 * Butter Knife entry point for AuthInfoActivity: bind builds an AuthInfoActivity_ViewBinding that
 * looks up and assigns its views.
 */
package com.drarolia.driver.person.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthInfoActivity_ViewBinder implements ViewBinder<AuthInfoActivity> {
  @Override public Unbinder bind(Finder finder, AuthInfoActivity target, Object source) {
    return new AuthInfoActivity_ViewBinding<>(target, finder, source);
  }
}

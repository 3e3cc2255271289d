/*
 * Builds an InviteDriverOrUserActivity_ViewBinding for the target activity and returns it as the
 * Unbinder that later undoes the binding.
 */
package com.drarolia.driver.person.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteDriverOrUserActivity_ViewBinder implements ViewBinder<InviteDriverOrUserActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteDriverOrUserActivity target, Object source) {
    return new InviteDriverOrUserActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the RewardInviteActivity binding, which attaches its two button click handlers and is
 * returned so they can be detached later.
 */
package com.drarolia.driver.person.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RewardInviteActivity_ViewBinder implements ViewBinder<RewardInviteActivity> {
  @Override
  public Unbinder bind(Finder finder, RewardInviteActivity target, Object source) {
    return new RewardInviteActivity_ViewBinding<>(target, finder, source);
  }
}

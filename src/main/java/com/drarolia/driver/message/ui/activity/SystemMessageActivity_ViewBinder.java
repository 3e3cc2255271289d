/*
 * Butterknife entry point for SystemMessageActivity: bind builds a
 * SystemMessageActivity_ViewBinding over the given source and returns it for later unbinding.
 */
package com.drarolia.driver.message.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMessageActivity_ViewBinder implements ViewBinder<SystemMessageActivity> {
  @Override public Unbinder bind(Finder finder, SystemMessageActivity target, Object source) {
    return new SystemMessageActivity_ViewBinding<>(target, finder, source);
  }
}

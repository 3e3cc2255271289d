/*
 * Butterknife entry point for MessageActivity: bind hands the target, finder and source to a new
 * MessageActivity_ViewBinding and returns it as the Unbinder.
 */
package com.drarolia.driver.message.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
  @Override public Unbinder bind(Finder finder, MessageActivity target, Object source) {
    return new MessageActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butterknife entry point for MessageDetailActivity: bind builds a
 * MessageDetailActivity_ViewBinding over the given source and returns it for later unbinding.
 */
package com.drarolia.driver.message.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailActivity_ViewBinder implements ViewBinder<MessageDetailActivity> {
  @Override public Unbinder bind(Finder finder, MessageDetailActivity target, Object source) {
    return new MessageDetailActivity_ViewBinding<>(target, finder, source);
  }
}

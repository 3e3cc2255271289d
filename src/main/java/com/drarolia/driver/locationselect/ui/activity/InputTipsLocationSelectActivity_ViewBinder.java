/*
 * Gives ButterKnife a binding object for the activity, which attaches the confirm and back click
 * handlers and is returned as the Unbinder.
 */
package com.drarolia.driver.locationselect.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputTipsLocationSelectActivity_ViewBinder implements ViewBinder<InputTipsLocationSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, InputTipsLocationSelectActivity target, Object source) {
    return new InputTipsLocationSelectActivity_ViewBinding<>(target, finder, source);
  }
}

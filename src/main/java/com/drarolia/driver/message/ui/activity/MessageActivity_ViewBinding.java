/*
 * Binds MessageActivity's indicator and view pager fields from source by id. unbind clears them
 * and then the target, so a second unbind throws.
 */
package com.drarolia.driver.message.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.indicator.CustomIndicator;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if either view is missing or of another type, so the layout must contain
    // both ids.
    target.mViewIndicator = finder.findRequiredViewAsType(source, R.id.view_indicator, "field 'mViewIndicator'", CustomIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewIndicator = null;
    target.mViewPager = null;

    this.target = null;
  }
}

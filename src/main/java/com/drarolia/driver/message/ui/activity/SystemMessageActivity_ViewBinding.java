/*
 * Butterknife binding that assigns SystemMessageActivity's list and empty view when it is
 * constructed and clears both on unbind.
 */
package com.drarolia.driver.message.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  public SystemMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The list comes from lv_banma_class and the empty view from view_empty, and a layout missing
    // either one makes binding fail.
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_banma_class, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}

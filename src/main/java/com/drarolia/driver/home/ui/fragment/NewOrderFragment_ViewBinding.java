/*
 * Binds the new-order fragment's list view and empty view from source by resource id, and unbind()
 * sets both fields back to null.
 */
package com.drarolia.driver.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class NewOrderFragment_ViewBinding<T extends NewOrderFragment> implements Unbinder {
  protected T target;

  public NewOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind(), so a second call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}

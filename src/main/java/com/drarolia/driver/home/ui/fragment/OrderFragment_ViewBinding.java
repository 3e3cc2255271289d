/*
 * Looks up the list view and the empty view by id in the source and assigns them to the fragment's
 * fields. Unbinding clears both fields and the held target, so a second unbind throws.
 */
package com.drarolia.driver.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  public OrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail if a view with that id is missing or has another type.
    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}

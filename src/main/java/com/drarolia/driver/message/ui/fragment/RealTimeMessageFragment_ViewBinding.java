/*
 * Looks up the list and empty views by id and stores them in the fragment's package-private
 * fields, then nulls them on unbind so the fragment no longer holds the views.
 */
package com.drarolia.driver.message.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class RealTimeMessageFragment_ViewBinding<T extends RealTimeMessageFragment> implements Unbinder {
  protected T target;

  public RealTimeMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.mViewEmpty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}

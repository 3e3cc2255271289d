/*
 * Looks up the activity's XListView and EmptyView in the source through the Finder and stores them
 * in its package-visible fields. unbind sets both fields back to null.
 */
package com.drarolia.driver.person.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class BanmaClassActivity_ViewBinding<T extends BanmaClassActivity> implements Unbinder {
  protected T target;

  public BanmaClassActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field name is passed so that the lookup's error message can name the field if the view
    // is missing or has another type.
    target.mListView = finder.findRequiredViewAsType(source, 2131296886, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, 2131296883, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}

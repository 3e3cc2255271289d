/*
 * Fills MyWalletActivity's title, turnover text, list and empty view from the layout by id, and
 * fails if any of them is absent or of another type. The activity wires its own listeners, so
 * unbind only nulls the four fields and then the target, which makes a repeated unbind throw.
 */
package com.drarolia.driver.person.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  public MyWalletActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewTitle = finder.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleView.class);
    target.mTxtCurrentMouthTurnover = finder.findRequiredViewAsType(source, R.id.txt_current_mouth_turnover, "field 'mTxtCurrentMouthTurnover'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewTitle = null;
    target.mTxtCurrentMouthTurnover = null;
    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}

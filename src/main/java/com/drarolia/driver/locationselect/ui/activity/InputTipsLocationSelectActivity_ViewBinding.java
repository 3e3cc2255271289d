/*
 * Finds the confirm and back views in the activity's layout and attaches click listeners that call
 * onConfirmClick and onViewClicked. It keeps the views so unbind can detach them later.
 */
package com.drarolia.driver.locationselect.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class InputTipsLocationSelectActivity_ViewBinding<T extends InputTipsLocationSelectActivity> implements Unbinder {
  protected T target;

  private View txtConfirmView;

  private View viewBackContainView;

  public InputTipsLocationSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.txt_confirm, "method 'onConfirmClick'");
    txtConfirmView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_back_contain, "method 'onViewClicked'");
    viewBackContainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared at the end of the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
    viewBackContainView.setOnClickListener(null);
    viewBackContainView = null;

    this.target = null;
  }
}

/*
 * Fills AboutUsActivity's annotated fields from the source view tree and wires the check-version
 * button to onViewClicked. unbind reverses both, and it may be called only once.
 */
package com.drarolia.driver.set.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class AboutUsActivity_ViewBinding<T extends com.drarolia.driver.set.ui.activity.AboutUsActivity> implements Unbinder {
  protected T target;

  private View view2131296340;

  public AboutUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.versionTv = finder.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // The button view is kept in view2131296340 so unbind can later remove its click listener.
    view = finder.findRequiredView(source, R.id.check_version_bt, "field 'checkVersionBt' and method 'onViewClicked'");
    target.checkVersionBt = finder.castView(view, R.id.check_version_bt, "field 'checkVersionBt'", Button.class);
    view2131296340 = view;
    // DebouncingOnClickListener forwards clicks to onViewClicked and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionTv = null;
    target.checkVersionBt = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;

    this.target = null;
  }
}

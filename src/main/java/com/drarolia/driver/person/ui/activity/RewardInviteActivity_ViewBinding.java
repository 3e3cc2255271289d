/*
 * Attaches click listeners to the driver and passenger invite buttons of RewardInviteActivity and
 * forwards each click to the matching handler. No view is stored on the activity. The two buttons
 * are kept only in private fields so that unbind can remove their listeners and release them.
 */
package com.drarolia.driver.person.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class RewardInviteActivity_ViewBinding<T extends RewardInviteActivity> implements Unbinder {
  protected T target;

  private View view2131296317;

  private View view2131296319;

  public RewardInviteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup still requires the button to exist, even though it is bound only to a method.
    view = finder.findRequiredView(source, R.id.btn_invite_driver, "method 'onInviteDriverClick'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteDriverClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invite_user, "method 'onInviteUserClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners stops later clicks from calling into the released activity.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;

    this.target = null;
  }
}

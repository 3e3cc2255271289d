/*
 * Connects a SetActivity to its layout. The constructor looks up the cache size label and the
 * eight setting rows and assigns the activity's two view fields. It also attaches a debouncing
 * click listener to each row that calls the matching click method. Each clicked view is kept in a
 * field so unbind can detach its listener. After unbind the activity's view fields are nulled and
 * the binding cannot be unbound again.
 */
package com.drarolia.driver.set.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Row views are kept only so unbind can remove their listeners.
   */
  private View view2131296588;

  private View view2131296590;

  private View view2131296595;

  private View view2131296569;

  private View view2131296613;

  private View view2131296597;

  private View view2131296568;

  private View view2131296580;

  public SetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or not a TextView, and the quoted text
    // names the field in the error message.
    target.mTxtCacheSize = finder.findRequiredViewAsType(source, R.id.txt_cache_size, "field 'mTxtCacheSize'", TextView.class);
    // The logout row is both a field and a click target, so it is found once; the same view is
    // cast for the field and given the listener.
    view = finder.findRequiredView(source, R.id.rlayout_logout, "field 'rlayoutLogout' and method 'onLogoutClick'");
    target.rlayoutLogout = finder.castView(view, R.id.rlayout_logout, "field 'rlayoutLogout'", RelativeLayout.class);
    view2131296588 = view;
    // DebouncingOnClickListener drops a tap that comes too soon after a handled one, so a double
    // tap opens one screen or dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mode_set, "method 'onModeSetClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeSetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_permissions, "method 'onPermissionsClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_account_safe, "method 'onAccountSafeClick'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountSafeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_travel_service_agreement, "method 'onTravelServiceAgreementClick'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTravelServiceAgreementClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_privacy_statement, "method 'onPrivacyStatementClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyStatementClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_about_us, "method 'onAboutUsClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutUsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_clean_cache, "method 'onCleanCacheClick'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanCacheClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtCacheSize = null;
    target.rlayoutLogout = null;

    // Listeners are removed so the row views no longer reach back to the activity through them.
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;

    this.target = null;
  }
}

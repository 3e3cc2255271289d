/*
 * Connects PersonFragment to its layout: the constructor looks up each required view by id, stores
 * the two TextViews in the fragment's fields, and attaches a debouncing click listener per row
 * that calls the matching fragment method. The row views are kept so unbind can detach their
 * listeners and drop every reference, after which the instance cannot be reused.
 */
package com.drarolia.driver.home.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  private View nameView;

  private View allJourneyView;

  private View myWalletView;

  private View addOrderView;

  private View publishJourneyView;

  private View banmaClassView;

  private View callServiceView;

  private View authInfoView;

  private View setView;

  private View rewardInviteView;

  /**
   * Lookups run in a fixed order, and a missing id stops construction with an error naming the
   * field or method given in the description string.
   */
  public PersonFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // txt_name serves as both the name field and a click target, so this one view is cast and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName' and method 'onNameClick'");
    target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'", TextView.class);
    nameView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which stops a
    // double tap from opening two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    // The service phone label is only stored as a field; it gets no click listener, so no view
    // reference is kept for it.
    target.mTxtServicePhone = finder.findRequiredViewAsType(source, R.id.txt_service_phone, "field 'mTxtServicePhone'", TextView.class);
    // Rows bound only to methods are never cast; the view is kept just so unbind can clear its
    // listener.
    view = finder.findRequiredView(source, R.id.rlayout_all_journey, "method 'onAllJourneyClick'");
    allJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllJourneyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_my_wallet, "method 'onMyWalletClick'");
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyWalletClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_add_order, "method 'onAddOrderClick'");
    addOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_publish_journey, "method 'onPublishJourneyClick'");
    publishJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishJourneyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_banma_class, "method 'onBanmaClassClick'");
    banmaClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBanmaClassClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_call_service, "method 'onCallServiceClick'");
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallServiceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_auth_info, "method 'onAuthInfoClick'");
    authInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_set, "method 'onSetClick'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_reward_invite, "method 'onRewardInviteClick'");
    rewardInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewardInviteClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields become null, so any fragment code touching them after unbind would
    // fail.
    target.mTxtName = null;
    target.mTxtServicePhone = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // target.
    nameView.setOnClickListener(null);
    nameView = null;
    allJourneyView.setOnClickListener(null);
    allJourneyView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    addOrderView.setOnClickListener(null);
    addOrderView = null;
    publishJourneyView.setOnClickListener(null);
    publishJourneyView = null;
    banmaClassView.setOnClickListener(null);
    banmaClassView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    authInfoView.setOnClickListener(null);
    authInfoView = null;
    setView.setOnClickListener(null);
    setView = null;
    rewardInviteView.setOnClickListener(null);
    rewardInviteView = null;

    // Cleared last; this is what makes a later unbind call fail at the check above.
    this.target = null;
  }
}

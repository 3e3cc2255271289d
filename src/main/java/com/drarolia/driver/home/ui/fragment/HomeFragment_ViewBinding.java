/*
 * Wires the home fragment's views into its fields and click handling through ButterKnife's Finder.
 * The constructor looks up each view by resource id in source, stores typed references on the
 * target, and attaches click listeners that all forward to target.onViewClicked. Views that carry
 * a listener are also kept in fields here, because unbind() must detach those listeners before it
 * clears everything. The constructor runs once per view hierarchy, and unbind() may be called only
 * once; a second call throws.
 */
package com.drarolia.driver.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.drarolia.driver.home.ui.view.HomeInfoView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  // Views holding click listeners, kept so unbind() can detach them
  private View viewTxtLocation;
  private View viewImgMessage;
  private View viewNoTravel;
  private View viewLocationIcon;
  private View viewReleaseItinerary;
  private View viewInvitation;
  private View viewExceptDownwindPickUpOrder;
  private View viewDownwindPickUpOrder;

  /**
   * Required lookups fail when an id is absent or the view has the wrong type, and the quoted
   * descriptions name the field or method in that failure message.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The inner assignment keeps the raw view in 'view', so the same object can be stored for
    // unbind() and given the listener after castView checks that it is a TextView.
    target.mTxtLocation = finder.castView(view = finder.findRequiredView(source, R.id.txt_location, "field 'mTxtLocation' and method 'onViewClicked'"), R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    viewTxtLocation = view;
    // The listener captures target, so it holds the fragment until unbind() removes it. Every
    // clickable view reaches the same onViewClicked, which must tell them apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRLayoutMessage = finder.findRequiredViewAsType(source, R.id.rlayout_message, "field 'mRLayoutMessage'", RelativeLayout.class);
    target.mImgMessage = finder.castView(view = finder.findRequiredView(source, R.id.img_message, "field 'mImgMessage' and method 'onViewClicked'"), R.id.img_message, "field 'mImgMessage'", ImageView.class);
    viewImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgRedDot = finder.findRequiredViewAsType(source, R.id.img_red_dot, "field 'mImgRedDot'", ImageView.class);
    target.mViewPtr = finder.findRequiredViewAsType(source, R.id.view_ptr, "field 'mViewPtr'", PtrClassicFrameLayout.class);
    target.mRLayoutPtrContent = finder.findRequiredViewAsType(source, R.id.rlayout_ptr_content, "field 'mRLayoutPtrContent'", RelativeLayout.class);
    target.mViewHomeInfo = finder.findRequiredViewAsType(source, R.id.view_home_info, "field 'mViewHomeInfo'", HomeInfoView.class);
    target.newOrderView = finder.findRequiredViewAsType(source, R.id.new_order_view, "field 'newOrderView'", TextView.class);
    target.newOrderView2 = finder.findRequiredViewAsType(source, R.id.new_order_view_2, "field 'newOrderView2'", TextView.class);
    // From here on, views are bound only for clicks. No fragment field holds them, so the field
    // set here is the only reference unbind() can use to detach the listener.
    view = finder.findRequiredView(source, R.id.llayout_no_travel, "method 'onViewClicked'");
    viewNoTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_location_icon, "method 'onViewClicked'");
    viewLocationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_release_itinerary, "method 'onViewClicked'");
    viewReleaseItinerary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_invitation, "method 'onViewClicked'");
    viewInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_except_downwind_pick_up_order, "method 'onViewClicked'");
    viewExceptDownwindPickUpOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_downwind_pick_up_order, "method 'onViewClicked'");
    viewDownwindPickUpOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind(), so this check turns a repeated call into an error
    // rather than a null dereference on the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the fragment outlive its view hierarchy without keeping the
    // views alive.
    target.mTxtLocation = null;
    target.mRLayoutMessage = null;
    target.mImgMessage = null;
    target.mImgRedDot = null;
    target.mViewPtr = null;
    target.mRLayoutPtrContent = null;
    target.mViewHomeInfo = null;
    target.newOrderView = null;
    target.newOrderView2 = null;

    // Listeners are removed before the references go, because each one still points at the
    // fragment through target.
    viewTxtLocation.setOnClickListener(null);
    viewTxtLocation = null;
    viewImgMessage.setOnClickListener(null);
    viewImgMessage = null;
    viewNoTravel.setOnClickListener(null);
    viewNoTravel = null;
    viewLocationIcon.setOnClickListener(null);
    viewLocationIcon = null;
    viewReleaseItinerary.setOnClickListener(null);
    viewReleaseItinerary = null;
    viewInvitation.setOnClickListener(null);
    viewInvitation = null;
    viewExceptDownwindPickUpOrder.setOnClickListener(null);
    viewExceptDownwindPickUpOrder = null;
    viewDownwindPickUpOrder.setOnClickListener(null);
    viewDownwindPickUpOrder = null;

    this.target = null;
  }
}

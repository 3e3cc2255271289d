/*
 * Connects the views of the driving screen layout to the fields of a DrivingActivity and routes
 * bottom-button clicks to its onBottomBtnClick method. The constructor does all lookups at once
 * and keeps the target, so that unbind can later clear every field it set. Calls must come in
 * order: bind once, then unbind once; a second unbind throws.
 */
package com.drarolia.driver.driving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;
import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.driving.ui.view.DriveWayLinear;
import com.drarolia.driver.driving.ui.view.DrivingBottomView;
import com.drarolia.driver.driving.ui.view.DrivingTopView;
import com.drarolia.driver.driving.ui.view.NextTurnTipView;
import com.drarolia.driver.driving.ui.view.TrafficProgressBar;
import com.drarolia.driver.driving.ui.view.ZoomInIntersectionView;

public class DrivingActivity_ViewBinding<T extends DrivingActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the bottom button so that unbind can detach the click listener installed on it.
   */
  private View view2131296310;

  public DrivingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type. The layout and the field types must therefore stay in step.
    target.mViewTitle = finder.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleView.class);
    target.mViewDrivingTop = finder.findRequiredViewAsType(source, R.id.view_driving_top, "field 'mViewDrivingTop'", DrivingTopView.class);
    target.mRLayoutNavi = finder.findRequiredViewAsType(source, R.id.rlayout_navi, "field 'mRLayoutNavi'", RelativeLayout.class);
    target.mLLayoutRoadDistanceAndTurnTip = finder.findRequiredViewAsType(source, R.id.llayout_road_distance_and_turn_tip, "field 'mLLayoutRoadDistanceAndTurnTip'", LinearLayout.class);
    target.mTxtNextRoadDistance = finder.findRequiredViewAsType(source, R.id.txt_next_road_distance, "field 'mTxtNextRoadDistance'", TextView.class);
    target.mViewNextTurnTip = finder.findRequiredViewAsType(source, R.id.view_next_turn_tip, "field 'mViewNextTurnTip'", NextTurnTipView.class);
    target.mViewNavi = finder.findRequiredViewAsType(source, R.id.navi_view, "field 'mViewNavi'", TextureMapView.class);
    target.mTxtNextRoadName = finder.findRequiredViewAsType(source, R.id.txt_next_road_name, "field 'mTxtNextRoadName'", TextView.class);
    target.mViewZoomInIntersection = finder.findRequiredViewAsType(source, R.id.view_zoom_in_intersection, "field 'mViewZoomInIntersection'", ZoomInIntersectionView.class);
    target.mViewTrafficProgressBar = finder.findRequiredViewAsType(source, R.id.view_traffic_progress_bar, "field 'mViewTrafficProgressBar'", TrafficProgressBar.class);
    target.mViewDriveWay = finder.findRequiredViewAsType(source, R.id.view_drive_way, "field 'mViewDriveWay'", DriveWayLinear.class);
    target.mViewDrivingBottom = finder.findRequiredViewAsType(source, R.id.view_driving_bottom, "field 'mViewDrivingBottom'", DrivingBottomView.class);
    // The bottom button is looked up as a plain View first because it backs both a field and a
    // click method. The description string covers both in error messages.
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'mBtnBottom' and method 'onBottomBtnClick'");
    target.mBtnBottom = finder.castView(view, R.id.btn_bottom, "field 'mBtnBottom'", Button.class);
    view2131296310 = view;
    // A debouncing listener is used so that rapid repeated taps do not each reach
    // onBottomBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read into a local first so that the null check catches a second unbind before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the views once the bindings end.
    target.mViewTitle = null;
    target.mViewDrivingTop = null;
    target.mRLayoutNavi = null;
    target.mLLayoutRoadDistanceAndTurnTip = null;
    target.mTxtNextRoadDistance = null;
    target.mViewNextTurnTip = null;
    target.mViewNavi = null;
    target.mTxtNextRoadName = null;
    target.mViewZoomInIntersection = null;
    target.mViewTrafficProgressBar = null;
    target.mViewDriveWay = null;
    target.mViewDrivingBottom = null;
    target.mBtnBottom = null;

    // The listener is removed before the reference is cleared, because the listener holds the
    // target activity.
    view2131296310.setOnClickListener(null);
    view2131296310 = null;

    this.target = null;
  }
}

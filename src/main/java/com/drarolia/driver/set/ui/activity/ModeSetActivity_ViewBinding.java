/*
 * Connects ModeSetActivity's views to its five view fields and four click methods, and reverses
 * that in unbind. The two time views and the save button each get a field and a click listener.
 * The route layout is looked up only for its click and gets no field on the target. Each clicked
 * view is kept in a private field so unbind can remove its listener. unbind then nulls the
 * target's view fields and target itself, and a second call throws IllegalStateException.
 */
package com.drarolia.driver.set.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

// Generated code from Butter Knife. Do not modify!
public class ModeSetActivity_ViewBinding<T extends ModeSetActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  private View view2131296820;

  private View view2131296819;

  private View view2131296329;

  private View view2131296603;

  public ModeSetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The route and passenger-count views get no listener; onClickSaveSet only reads them.
    target.mTxtRoute = finder.findRequiredViewAsType(source, R.id.txt_route, "field 'mTxtRoute'", TextView.class);
    target.mEdtAvailableNum = finder.findRequiredViewAsType(source, R.id.edt_available_num, "field 'mEdtAvailableNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.txt_pls_select_start_service_time, "field 'mTxtPlsSelectStartServiceTime' and method 'onClickPlsSelectStartServiceTime'");
    target.mTxtPlsSelectStartServiceTime = finder.castView(view, R.id.txt_pls_select_start_service_time, "field 'mTxtPlsSelectStartServiceTime'", TextView.class);
    view2131296820 = view;
    // The Butter Knife debouncing listener filters rapid repeat clicks, so a quick double tap
    // opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlsSelectStartServiceTime();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_pls_select_end_service_time, "field 'mTxtPlsSelectEndServiceTime' and method 'onClickPlsSelectEndServiceTime'");
    target.mTxtPlsSelectEndServiceTime = finder.castView(view, R.id.txt_pls_select_end_service_time, "field 'mTxtPlsSelectEndServiceTime'", TextView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlsSelectEndServiceTime();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_set, "field 'mBtnSaveSet' and method 'onClickSaveSet'");
    target.mBtnSaveSet = finder.castView(view, R.id.btn_save_set, "field 'mBtnSaveSet'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveSet();
      }
    });
    // Click target only: the description names no field, so ModeSetActivity keeps no reference to
    // this view.
    view = finder.findRequiredView(source, R.id.rlayout_route, "method 'onClickRLayoutRoute'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRLayoutRoute();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtRoute = null;
    target.mEdtAvailableNum = null;
    target.mTxtPlsSelectStartServiceTime = null;
    target.mTxtPlsSelectEndServiceTime = null;
    target.mBtnSaveSet = null;

    // Each anonymous listener captures target, so removing all four stops the views from holding
    // the activity.
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;

    this.target = null;
  }
}

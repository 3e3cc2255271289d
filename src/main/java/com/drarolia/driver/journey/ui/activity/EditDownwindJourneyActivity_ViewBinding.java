/*
 * Binds the views of the EditDownwindJourneyActivity layout to the activity's fields and routes
 * their taps to its handlers, using ButterKnife's Finder on the given source. The constructor
 * looks up eight views by resource id, stores them on the target and fails if a required view is
 * missing. It also attaches debounced click listeners to seven views, which call the target's
 * seat, date, time, from, to, save and publish methods. unbind reverses all of this: it nulls the
 * fields, detaches the listeners and drops the target, and may run only once.
 */
package com.drarolia.driver.journey.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class EditDownwindJourneyActivity_ViewBinding<T extends EditDownwindJourneyActivity> implements Unbinder {
  protected T target;

  /**
   * Each view2131296... field keeps one clicked view so that unbind can detach its listener later;
   * the constructor fills all seven, and unbind clears all seven.
   */
  private View view2131296391;

  private View view2131296582;

  private View view2131296609;

  private View view2131296586;

  private View view2131296611;

  private View view2131296328;

  private View view2131296324;

  public EditDownwindJourneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTxtDate = finder.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    target.mTxtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mEdtPhone = finder.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mTxtFromDetail = finder.findRequiredViewAsType(source, R.id.txt_from_detail, "field 'mTxtFromDetail'", TextView.class);
    target.mTxtToDetail = finder.findRequiredViewAsType(source, R.id.txt_to_detail, "field 'mTxtToDetail'", TextView.class);
    target.mEdtUnitPrice = finder.findRequiredViewAsType(source, R.id.edt_unit_price, "field 'mEdtUnitPrice'", EditText.class);
    target.mEdtComment = finder.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
    // The seat number view needs both a field and a click handler, so it is found once with
    // findRequiredView and then cast, instead of being looked up a second time with
    // findRequiredViewAsType.
    view = finder.findRequiredView(source, R.id.edt_seat_num, "field 'mEdtSeatNum' and method 'selectSeatNum'");
    target.mEdtSeatNum = finder.castView(view, R.id.edt_seat_num, "field 'mEdtSeatNum'", TextView.class);
    view2131296391 = view;
    // ButterKnife's debouncing listener lets rapid repeated taps reach doClick only once, so
    // selectSeatNum is not triggered twice in a row by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSeatNum();
      }
    });
    // The remaining six views are only click targets. Each is kept in its own field, and its tap
    // calls the matching target method, but no reference to the view is stored on the activity.
    view = finder.findRequiredView(source, R.id.rlayout_date, "method 'onDateClick'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_time, "method 'onTimeClick'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_from_detail, "method 'onFromDetailClick'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDetailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_to_detail, "method 'onToDetailClick'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDetailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_journey, "method 'onSaveJourneyClick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveJourneyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_publish_journey, "method 'onPublishJourneyClick'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishJourneyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtDate = null;
    target.mTxtTime = null;
    target.mEdtPhone = null;
    target.mTxtFromDetail = null;
    target.mTxtToDetail = null;
    target.mEdtUnitPrice = null;
    target.mEdtComment = null;
    target.mEdtSeatNum = null;

    // Each listener is removed before its view reference is dropped, because once the field is
    // null there is no way left to reach the view. This stops the views from holding the anonymous
    // listeners, which in turn hold target.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;

    this.target = null;
  }
}

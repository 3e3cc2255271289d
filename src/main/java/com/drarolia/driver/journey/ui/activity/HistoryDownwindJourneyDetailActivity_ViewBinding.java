/*
 * Attaches the detail screen's views to HistoryDownwindJourneyDetailActivity. Eight TextViews and
 * the cancel Button are looked up by resource id on the source and stored on the target, and the
 * button's taps are routed to onCancelJourneyClick. unbind reverses this in a single call: it
 * nulls the nine fields, removes the button's listener and clears the target.
 */
package com.drarolia.driver.journey.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class HistoryDownwindJourneyDetailActivity_ViewBinding<T extends HistoryDownwindJourneyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel button so that unbind can remove its listener even after the activity's own
   * field has been nulled.
   */
  private View view2131296312;

  public HistoryDownwindJourneyDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTxtDate = finder.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    target.mTxtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtUnitPrice = finder.findRequiredViewAsType(source, R.id.txt_unit_price, "field 'mTxtUnitPrice'", TextView.class);
    target.mTxtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtFromDetail = finder.findRequiredViewAsType(source, R.id.txt_from_detail, "field 'mTxtFromDetail'", TextView.class);
    target.mTxtToDetail = finder.findRequiredViewAsType(source, R.id.txt_to_detail, "field 'mTxtToDetail'", TextView.class);
    target.mTxtComment = finder.findRequiredViewAsType(source, R.id.txt_comment, "field 'mTxtComment'", TextView.class);
    target.txtTotalTickets = finder.findRequiredViewAsType(source, R.id.txt_total_tickets, "field 'txtTotalTickets'", TextView.class);
    // The button needs both a field and a handler, so it is found once and then cast to Button. A
    // missing view or a wrong type raises an error that names the field from the description
    // string.
    view = finder.findRequiredView(source, R.id.btn_cancel_journey, "field 'mBtnCancelJourney' and method 'onCancelJourneyClick'");
    target.mBtnCancelJourney = finder.castView(view, R.id.btn_cancel_journey, "field 'mBtnCancelJourney'", Button.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelJourneyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtDate = null;
    target.mTxtTime = null;
    target.mTxtUnitPrice = null;
    target.mTxtPhone = null;
    target.mTxtFromDetail = null;
    target.mTxtToDetail = null;
    target.mTxtComment = null;
    target.txtTotalTickets = null;
    target.mBtnCancelJourney = null;

    view2131296312.setOnClickListener(null);
    view2131296312 = null;

    this.target = null;
  }
}

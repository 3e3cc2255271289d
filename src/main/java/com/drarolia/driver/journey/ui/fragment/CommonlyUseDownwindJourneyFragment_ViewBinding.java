/*
 * Binds the fragment's layout to the fragment. It finds the list, the empty view and two buttons
 * by id, assigns three of them to the fragment's fields, and routes the two buttons' clicks to the
 * fragment's click methods. unbind undoes all of this and may run only once per binding.
 */
package com.drarolia.driver.journey.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;

public class CommonlyUseDownwindJourneyFragment_ViewBinding<T extends CommonlyUseDownwindJourneyFragment> implements Unbinder {
  protected T target;

  /**
   * Both buttons are kept here because unbind must remove their listeners, and the add button has
   * no field on the fragment.
   */
  private View publishSelectedJourneyView;

  private View addNewDownwindJourneyView;

  public CommonlyUseDownwindJourneyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mListView'", ListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
    // The same view serves as both the field and the click target; castView checks that it is a
    // Button.
    view = finder.findRequiredView(source, R.id.btn_publish_selected_journey, "field 'mBtnPublishSelectedJourney' and method 'onPublishSelectedJourneyClick'");
    target.mBtnPublishSelectedJourney = finder.castView(view, R.id.btn_publish_selected_journey, "field 'mBtnPublishSelectedJourney'", Button.class);
    publishSelectedJourneyView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // one tap calls the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishSelectedJourneyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_new_downwind_journey, "method 'onAddNewDownwindJourneyClick'");
    addNewDownwindJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewDownwindJourneyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;
    target.mBtnPublishSelectedJourney = null;

    publishSelectedJourneyView.setOnClickListener(null);
    publishSelectedJourneyView = null;
    addNewDownwindJourneyView.setOnClickListener(null);
    addNewDownwindJourneyView = null;

    this.target = null;
  }
}

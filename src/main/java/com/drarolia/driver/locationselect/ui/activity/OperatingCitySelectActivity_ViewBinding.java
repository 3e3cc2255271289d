/*
 * Butter Knife binding for OperatingCitySelectActivity: the constructor fills the activity's five
 * view fields and attaches click handlers that call onLocationClick and onCancelClick. unbind
 * reverses this by nulling the fields, removing both listeners and clearing target, so it can run
 * only once.
 */
package com.drarolia.driver.locationselect.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.locationselect.ui.view.SideBar;

// Generated code from Butter Knife. Do not modify!
public class OperatingCitySelectActivity_ViewBinding<T extends OperatingCitySelectActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View txtLocationView;

  private View txtCancelView;

  public OperatingCitySelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method that needed it in that error.
    view = finder.findRequiredView(source, R.id.txt_location, "field 'mTxtLocation' and method 'onLocationClick'");
    target.mTxtLocation = finder.castView(view, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    txtLocationView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    target.mEdtFilter = finder.findRequiredViewAsType(source, R.id.edt_filter, "field 'mEdtFilter'", EditText.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtDialog = finder.findRequiredViewAsType(source, R.id.txt_dialog, "field 'mTxtDialog'", TextView.class);
    target.mSideBar = finder.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
    view = finder.findRequiredView(source, R.id.txt_cancel, "method 'onCancelClick'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtLocation = null;
    target.mEdtFilter = null;
    target.mRecyclerView = null;
    target.mTxtDialog = null;
    target.mSideBar = null;

    txtLocationView.setOnClickListener(null);
    txtLocationView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;

    this.target = null;
  }
}

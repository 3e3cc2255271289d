/*
 * Connects AuthInfoActivity to its layout. The constructor looks up eleven TextViews by id in
 * source and stores them in the activity's fields. It also attaches a debounced click listener to
 * the modify link that calls onModifyAuthInfoClick. Butter Knife's required lookups fail with an
 * exception when an id is missing or has the wrong type. unbind reverses all of this and can run
 * once only, because a second call finds target null and throws.
 */
package com.drarolia.driver.person.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class AuthInfoActivity_ViewBinding<T extends AuthInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View view2131296793;

  public AuthInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTxtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtSex = finder.findRequiredViewAsType(source, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
    target.mTxtId = finder.findRequiredViewAsType(source, R.id.txt_id, "field 'mTxtId'", TextView.class);
    target.mTxtPermanentCity = finder.findRequiredViewAsType(source, R.id.txt_permanent_city, "field 'mTxtPermanentCity'", TextView.class);
    target.mTxtServiceCity = finder.findRequiredViewAsType(source, R.id.txt_service_city, "field 'mTxtServiceCity'", TextView.class);
    target.mTxtCarOwnerName = finder.findRequiredViewAsType(source, R.id.txt_car_owner_name, "field 'mTxtCarOwnerName'", TextView.class);
    target.mTxtCarModel = finder.findRequiredViewAsType(source, R.id.txt_car_model, "field 'mTxtCarModel'", TextView.class);
    target.mTxtCarSeat = finder.findRequiredViewAsType(source, R.id.txt_car_seat, "field 'mTxtCarSeat'", TextView.class);
    target.mTxtCarNum = finder.findRequiredViewAsType(source, R.id.txt_car_num, "field 'mTxtCarNum'", TextView.class);
    target.mTxtRegisterDate = finder.findRequiredViewAsType(source, R.id.txt_register_date, "field 'mTxtRegisterDate'", TextView.class);
    target.mTxtDriverType = finder.findRequiredViewAsType(source, R.id.txt_driver_type, "field 'mTxtDriverType'", TextView.class);
    view2131296793 = finder.findRequiredView(source, R.id.txt_modify_auth_info, "method 'onModifyAuthInfoClick'");
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap starts
    // the web page once.
    view2131296793.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyAuthInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtName = null;
    target.mTxtSex = null;
    target.mTxtId = null;
    target.mTxtPermanentCity = null;
    target.mTxtServiceCity = null;
    target.mTxtCarOwnerName = null;
    target.mTxtCarModel = null;
    target.mTxtCarSeat = null;
    target.mTxtCarNum = null;
    target.mTxtRegisterDate = null;
    target.mTxtDriverType = null;

    // Removes the listener so the view no longer reaches the activity through it.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;

    this.target = null;
  }
}

/*
 * Assigns SplashActivity's advertisement image view by its id at construction and clears it again
 * in unbind. The target reference is kept only between those two calls.
 */
package com.drarolia.driver.welcome.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.NetWorkImageView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a NetWorkImageView.
    target.mImgAdvertisement = finder.findRequiredViewAsType(source, R.id.img_advertisement, "field 'mImgAdvertisement'", NetWorkImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgAdvertisement = null;

    this.target = null;
  }
}

/*
 * Finds the title TextView and the content WebView by their layout ids and assigns them to the
 * activity's fields. unbind nulls both fields and refuses to run a second time.
 */
package com.drarolia.driver.person.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class BanmaClassDetailActivity_ViewBinding<T extends BanmaClassDetailActivity> implements Unbinder {
  protected T target;

  public BanmaClassDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mWebContent = finder.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so calling unbind again throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mWebContent = null;

    this.target = null;
  }
}

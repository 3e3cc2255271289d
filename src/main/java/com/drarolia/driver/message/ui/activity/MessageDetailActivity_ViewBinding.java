/*
 * Butterknife binding that fills MessageDetailActivity's title and web views when it is
 * constructed and clears them on unbind.
 */
package com.drarolia.driver.message.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  public MessageDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and it
    // names the field in the error message.
    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mWebContent = finder.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mWebContent = null;

    this.target = null;
  }
}

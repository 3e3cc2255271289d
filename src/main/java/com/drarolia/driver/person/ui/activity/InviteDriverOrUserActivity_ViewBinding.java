/*
 * Connects the invite screen's layout to the target activity. Each view is looked up by id, cast
 * to its field's type and stored on the target. Two buttons and three row layouts also get click
 * listeners that call back into the activity. The Finder calls throw when a required view is
 * absent or has the wrong type, so the layout must contain every id used here. The five clickable
 * views are also kept in private fields because unbind needs them to detach their listeners after
 * the target's own fields have been nulled.
 */
package com.drarolia.driver.person.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;

public class InviteDriverOrUserActivity_ViewBinding<T extends InviteDriverOrUserActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in here; unbind sets it to null, which marks the binding as
   * spent.
   */
  protected T target;

  /**
   * Each of these five fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131296316;

  private View view2131296318;

  private View view2131296462;

  private View view2131296463;

  private View view2131296464;

  public InviteDriverOrUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mImg = finder.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    // The quoted text only describes this binding in the error raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.btn_immediately_invite, "field 'mBtnImmediatelyInvite' and method 'onImmediatelyInviteClick'");
    target.mBtnImmediatelyInvite = finder.castView(view, R.id.btn_immediately_invite, "field 'mBtnImmediatelyInvite'", Button.class);
    view2131296316 = view;
    // After each click the debouncing listener ignores further clicks until a re-enable posted to
    // the view has run, so a fast double tap does not reach the handler twice in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImmediatelyInviteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invite_face_to_face, "field 'mBtnInviteFaceToFace' and method 'onInviteFaceToFaceClick'");
    target.mBtnInviteFaceToFace = finder.castView(view, R.id.btn_invite_face_to_face, "field 'mBtnInviteFaceToFace'", Button.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteFaceToFaceClick();
      }
    });
    target.mTxtTitleView = finder.findRequiredViewAsType(source, R.id.txt_title_view, "field 'mTxtTitleView'", CustomTitleView.class);
    target.mTextView1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = finder.findRequiredViewAsType(source, R.id.text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = finder.findRequiredViewAsType(source, R.id.text3, "field 'mTextView3'", TextView.class);
    // All three rows route to the same handler, which receives the clicked view and must tell the
    // rows apart from it.
    view = finder.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = finder.castView(view, R.id.layout_1, "field 'layout1'", RelativeLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = finder.castView(view, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = finder.castView(view, R.id.layout_3, "field 'layout3'", RelativeLayout.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImg = null;
    target.mBtnImmediatelyInvite = null;
    target.mBtnInviteFaceToFace = null;
    target.mTxtTitleView = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.bottomLayout = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;

    this.target = null;
  }
}

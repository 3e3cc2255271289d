/*
 * Plain message dialog with only a close icon. The constructor inflates the layout, sizes its
 * container to the dialog width from DisplayUtil and wires the icon to dismiss. Callers chain
 * setContent and setContentGray after construction and then call show, which does nothing while
 * the dialog is already showing.
 */
package com.drarolia.driver.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ViewUtil;

public class NoBtnDialog extends Dialog {

    private ImageView imgClose;
    private TextView txtTitle;
    private TextView txtContent;

    public NoBtnDialog(Context context) {
        super(context, R.style.BMDialog);
        init();
    }

    private void init() {
        getWindow().setWindowAnimations(R.style.dialog_animation);
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_btn, null);
        RelativeLayout viewContainer = parentView.findViewById(R.id.view_container);
        // Width comes from DisplayUtil.getDialogW and height wraps the content, replacing whatever
        // layout params the inflated view had.
        viewContainer.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtil.getDialogW(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        imgClose = parentView.findViewById(R.id.img_close);
        txtTitle = parentView.findViewById(R.id.dialog_title);
        txtContent = parentView.findViewById(R.id.dialog_content);

        ViewUtil.expandViewTouchDelegate(imgClose, DisplayUtil.dip2px(getContext(), 15f), false);


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(parentView);
    }

    /**
     * Exposes the content view so callers can style it beyond what setContent offers.
     */
    public TextView getTxtContent() {
        return txtContent;
    }

    /**
     * Empty content hides the text view instead of leaving a blank gap. Non-empty text makes the
     * view visible again, so a dialog can switch between having a body and not having one.
     */
    public NoBtnDialog setContent(String content) {
        if (StringUtil.isEmpty(content)) {
            ViewUtil.gone(txtContent);
        } else {
            ViewUtil.visible(txtContent);
            txtContent.setText(content);
        }
        return this;
    }

    /**
     * Applies a Gravity value such as Gravity.CENTER to the content text and returns this for
     * chaining.
     */
    public NoBtnDialog setContentGray(int gravity){
        txtContent.setGravity(gravity);

        return this;
    }

    @Override
    public void show() {
        // Keeps a repeated show call from acting on a dialog already on screen.
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * Dismisses instead of calling Dialog.hide(), so the window is removed rather than just made
     * invisible.
     */
    public void hide() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

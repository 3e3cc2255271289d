/*
 * Builds the whole dialog in the constructor: init inflates dialog_two_btn, sizes its container,
 * wires both buttons and sets it as content. Because of this the chained setters can be called
 * right away, and they only change text, style or the stored listeners.
 */
package com.drarolia.driver.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.utils.DisplayUtil;

/**
 * Dialog with an optional title, content text and cancel/confirm buttons. Either button dismisses
 * the dialog, then runs its listener if one is set.
 */
public class TwoBtnDialog extends Dialog {

    private TextView txtTitle;
    private TextView txtContent;
    private TextView txtCancel;
    private TextView txtConfirm;
    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;

    public TwoBtnDialog(Context context) {
        super(context, R.style.BMDialog);
        init();
    }

    private void init() {
        getWindow().setWindowAnimations(R.style.dialog_animation);
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_two_btn, null);
        LinearLayout viewContainer = parentView.findViewById(R.id.view_container);
        // The container is 80% of the screen width from getDialogW, and its height wraps the
        // content.
        viewContainer.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtil.getDialogW(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        txtTitle = parentView.findViewById(R.id.dialog_title);
        txtContent = parentView.findViewById(R.id.dialog_content);
        txtCancel = parentView.findViewById(R.id.txt_cancel);
        txtConfirm = parentView.findViewById(R.id.txt_confirm);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before calling the listener lets the listener open another dialog
                // without this one still on screen; with no listener the button just closes.
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the cancel button: close first, then notify.
                dismiss();
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(v);
                }
            }
        });
        setContentView(parentView);
    }

    public TwoBtnDialog setTitle(String title) {
        txtTitle.setText(title);
        // Only this call makes the title visible; without it the title keeps the visibility from
        // the layout.
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public TwoBtnDialog setContent(CharSequence content) {
        txtContent.setText(content);
        return this;
    }

    public TwoBtnDialog setContentMovementMethod(MovementMethod movementMethod) {
        // Clickable spans, such as text built by Trestle, receive taps only with a movement method
        // such as LinkMovementMethod.
        txtContent.setMovementMethod(movementMethod);
        return this;
    }

    public TwoBtnDialog setContentGray(int gravity) {
        // Sets the gravity of the content text, e.g. Gravity.START for left-aligned long text.
        txtContent.setGravity(gravity);
        return this;
    }

    public TwoBtnDialog setContentHighlightColor(int color) {
        // Color drawn behind a clickable span while it is pressed.
        txtContent.setHighlightColor(color);
        return this;
    }

    public TwoBtnDialog setConfirmText(String text) {
        txtConfirm.setText(text);
        return this;
    }

    public TwoBtnDialog setCancelText(String text) {
        txtCancel.setText(text);
        return this;
    }

    public TwoBtnDialog setConfirmListener(View.OnClickListener listener) {
        // The listener receives the confirm button view as its argument.
        mConfirmListener = listener;
        return this;
    }

    public TwoBtnDialog setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    /**
     * false keeps the back key and outside touches from closing the dialog.
     */
    public TwoBtnDialog setCanceledable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}

/*
 * Shows a dialog with a departure phone row, an arrival phone row and a cancel button. init sets
 * the window animation, inflates the dialog_tel layout, sizes its container and wires the rows and
 * the cancel button. A tap on a phone row passes that row's displayed text to the
 * OnCallPhoneListener and then closes the dialog. setPhone and setOnCallPhoneListener return the
 * dialog, so they can be chained before show, and the row text is read only when a row is tapped.
 */
package com.drarolia.driver.driving.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.StringUtil;

public class TelDialog extends Dialog {

    private TextView txtCancel;

    private TextView mTxtDepartPhone;
    private LinearLayout mLLayoutDepartPhone;

    private TextView mTxtArrivalPhone;
    private LinearLayout mLLayoutArrivalPhone;

    private OnCallPhoneListener mOnCallPhoneListener;

    public TelDialog(Context context) {
        super(context, R.style.BMDialog);
        init();
    }

    private void init() {
        // getWindow is called after the super constructor has created the dialog's window, so the
        // animation is set before the first show.
        getWindow().setWindowAnimations(R.style.dialog_animation);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tel, null);

        LinearLayout container = root.findViewById(R.id.view_container);
        // The container width comes from DisplayUtil.getDialogW and the height wraps its content.
        android.widget.FrameLayout.LayoutParams paramNaviInfo = new android.widget.FrameLayout.LayoutParams(DisplayUtil.getDialogW(getContext()), android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(paramNaviInfo);

        mLLayoutDepartPhone = root.findViewById(R.id.llayout_depart_phone);
        mTxtDepartPhone = root.findViewById(R.id.txt_depart_phone);
        mLLayoutDepartPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only inside this check, so with no listener set a tap on
                // the row leaves it open.
                if (mOnCallPhoneListener != null) {
                    // The text passed is what the row shows when tapped: the last non-empty value
                    // given to setPhone, or the layout's own text if none was given.
                    mOnCallPhoneListener.callDepartPhone(mTxtDepartPhone.getText().toString());
                    dismiss();
                }
            }
        });

        mLLayoutArrivalPhone = root.findViewById(R.id.llayout_arrival_phone);
        mTxtArrivalPhone = root.findViewById(R.id.txt_arrival_phone);
        mLLayoutArrivalPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallPhoneListener != null) {
                    mOnCallPhoneListener.callArrivalPhone(mTxtArrivalPhone.getText().toString());
                    dismiss();
                }
            }
        });

        txtCancel = root.findViewById(R.id.dialog_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide is overridden to dismiss, so this button closes the dialog fully, as the
                // phone rows do.
                hide();
            }
        });

        setContentView(root);

    }

    public TelDialog setPhone(String departPhone, String arrivalPhone) {
        // An empty value is skipped, so the row keeps its earlier text instead of being cleared.
        if (!StringUtil.isEmpty(departPhone)) {
            mTxtDepartPhone.setText(departPhone);
        }
        if (!StringUtil.isEmpty(arrivalPhone)) {
            mTxtArrivalPhone.setText(arrivalPhone);
        }
        return this;
    }

    @Override
    public void show() {
        // The isShowing check makes a second show call while the dialog is visible do nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void hide() {
        // Routing hide to dismiss means no caller of hide is left with the dialog hidden but not
        // dismissed.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public TelDialog setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        mOnCallPhoneListener = onCallPhoneListener;
        return this;
    }

    /**
     * Each method gets the text of the row that was tapped, as a String.
     */
    public interface OnCallPhoneListener {
        void callDepartPhone(String phone);

        void callArrivalPhone(String phone);
    }

}

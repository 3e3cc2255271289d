/*
 * Compound view that shows a phone number, from and to text and a service type, and passes taps on
 * the phone icon to a listener. Each constructor runs the same init, which inflates the layout and
 * looks up the text views. The setters can therefore be used as soon as the view is built.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolia.driver.R;

public class DrivingBottomView extends FrameLayout {

    private View mRootView;

    private Context mContext;

    private TextView mTxtPhone;
    private TextView mTxtFrom;
    private TextView mTxtTo;
    private TextView mTxtServiceType;
    private ImageView mImgPhone;
    private OnPhoneClickListener mOnPhoneClickListener;

    public DrivingBottomView(Context context) {
        super(context);
        init(context);
    }

    public DrivingBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrivingBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {

        // Inflating with a null parent means layout attributes on the inflated root are not
        // applied. setView then adds the root with this FrameLayout's default params.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_driving_bottom, null);
        mTxtPhone = (TextView) mRootView.findViewById(R.id.txt_phone);
        mTxtFrom = (TextView) mRootView.findViewById(R.id.txt_from);
        mTxtTo = (TextView) mRootView.findViewById(R.id.txt_to);
        mTxtServiceType = (TextView) mRootView.findViewById(R.id.txt_service_type);
        mImgPhone = (ImageView) mRootView.findViewById(R.id.img_phone);
        mImgPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; a tap made while none is set is ignored.
                if (mOnPhoneClickListener != null) {
                    mOnPhoneClickListener.onPhoneClick();
                }
            }
        });
        setView(mRootView);
    }

    public void setPhone(String phone) {
        mTxtPhone.setText(phone);
    }

    public void setFrom(String from) {
        mTxtFrom.setText(from);
    }

    public void setTo(String to) {
        mTxtTo.setText(to);
    }

    public void setServiceType(String serviceType) {
        mTxtServiceType.setText(serviceType);
    }

    /**
     * Any existing children are cleared first, so calling init again leaves one inflated layout
     * rather than stacking copies.
     */
    private void setView(View view) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(view);
    }

    /**
     * A later call replaces the earlier listener, and passing null turns phone taps back into
     * no-ops.
     */
    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.mOnPhoneClickListener = onPhoneClickListener;
    }

    public interface OnPhoneClickListener {
        void onPhoneClick();
    }
}

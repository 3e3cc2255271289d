/*
 * Shows a top bar built from the layout_driving_top layout and forwards taps on its two text views
 * to optional callbacks. Each constructor runs init, which inflates the layout, finds the tip and
 * order-detail views, attaches click handlers and makes the inflated tree the frame's only child.
 * The handlers read the listener fields when a tap happens, so listeners can be set before or
 * after construction. setTip changes only the tip text.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarolia.driver.R;

public class DrivingTopView extends FrameLayout {

    private Context mContext;

    private View mRootView;

    private TextView mTxtTip;
    private TextView mTxtOrderDetail;

    private OnToNaviClickListener mOnToNaviClickListener;
    private OnOrderDetailClickListener mOnOrderDetailClickListener;

    public DrivingTopView(Context context) {
        super(context);
        init(context);
    }

    public DrivingTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrivingTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {

        // No parent is passed to inflate, so the layout's root has no parent layout params;
        // addView in setView then gives it FrameLayout's default params.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_driving_top, null);

        mTxtTip = mRootView.findViewById(R.id.txt_tip);
        mTxtOrderDetail = mRootView.findViewById(R.id.txt_order_detail);

        mTxtTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked on each tap, so taps before setOnToNaviClickListener, or
                // after passing null to it, do nothing.
                if (mOnToNaviClickListener != null) {
                    mOnToNaviClickListener.onToNaviClick();
                }
            }
        });

        mTxtOrderDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderDetailClickListener != null) {
                    mOnOrderDetailClickListener.onOrderDetailClick();
                }
            }
        });

        // Placing the tree through setView rather than addView keeps the frame at one child even
        // if init runs again.
        setView(mRootView);

    }

    public void setTip(String tip) {
        mTxtTip.setText(tip);
    }

    private void setView(View view) {
        // Any existing children are removed first, so the new tree replaces the old one instead of
        // stacking over it.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(view);
    }

    public void setOnOrderDetailClickListener(OnOrderDetailClickListener onOrderDetailClickListener) {
        mOnOrderDetailClickListener = onOrderDetailClickListener;
    }

    /**
     * A later call replaces the earlier listener, because only one is held.
     */
    public void setOnToNaviClickListener(OnToNaviClickListener onToNaviClickListener) {
        mOnToNaviClickListener = onToNaviClickListener;
    }

    public interface OnOrderDetailClickListener {
        void onOrderDetailClick();
    }

    public interface OnToNaviClickListener {
        void onToNaviClick();
    }


}

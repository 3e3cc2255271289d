/*
 * Inflates view_custom_title into this RelativeLayout, keeps references to its left, centre and
 * right text views and reads the title from XML attributes; the public setters then restyle or
 * rewire those three views.
 */
package com.drarolia.driver.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;

/**
 * Title bar: a back button on the left (finishes the Activity unless replaced), a centred title
 * (XML attribute title_text) and an optional text button on the right.
 */
public class CustomTitleView extends RelativeLayout {

    private TextView mTxtLeft;
    private TextView mTxtTitle;
    private TextView mTxtRight;

    public CustomTitleView(Context context) {
        // Both shorter constructors chain to the three-argument one, so all setup runs there.
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the layout to this view, which lets the findViewById calls below find
        // its children.
        inflate(context, R.layout.view_custom_title, this);
        mTxtLeft = (TextView) findViewById(R.id.txt_title_left);
        mTxtTitle = (TextView) findViewById(R.id.txt_title_center);
        mTxtRight = (TextView) findViewById(R.id.txt_title_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);
        mTxtTitle.setText(typedArray.getString(R.styleable.CustomTitleView_title_text));
        // The TypedArray is recycled after reading and must not be used afterwards.
        typedArray.recycle();
        mTxtLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only when the context is itself an Activity; with any other context the
                // click does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTxtTitle.setTextColor(color);
        // The back text shares the title color.
        mTxtLeft.setTextColor(color);
    }

    public void setBackgroundColors(int color) {
        setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        // Places the drawable left of the back text; a resId of 0 removes it.
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftReturn(OnClickListener listener) {
        // Replaces the default finish behaviour entirely.
        mTxtLeft.setOnClickListener(listener);
    }

    public void setRightText(OnClickListener listener, String text) {
        mTxtRight.setText(text);
        mTxtRight.setOnClickListener(listener);
        // The right button becomes visible here; use getRightTextView to change it later.
        mTxtRight.setVisibility(VISIBLE);
    }

    public TextView getRightTextView() {
        return mTxtRight;
    }
}

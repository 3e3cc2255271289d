/*
 * The setters only store the bubble, content, anchor view and position and return this for
 * chaining; show() does the work, so they must be called before it. show() puts the content into
 * the bubble, sets the bubble as the window content once, then places the window either just below
 * the anchor or in the centre.
 */
package com.drarolia.driver.base.view.bubbledialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drarolia.driver.base.R;

/**
 * Dialog that shows its content inside a BubbleLayout. With a clicked view and Position.BOTTOM the
 * bubble opens below that view, its look pointing at the view's centre; otherwise it is centred.
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        BOTTOM
    }

    private BubbleLayout mBubbleLayout;
    private View mContentView;
    private View mClickedView;
    private Position mPosition = Position.BOTTOM;

    public BubbleDialog(Context context) {
        super(context, R.style.BMDialog);
    }

    public BubbleDialog setBubbleContentView(View view) {
        mContentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    /**
     * No dimming behind the bubble.
     */
    public void setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The view becomes the bubble's content.
     */
    @Override
    public void setContentView(View view) {
        // Routing here keeps the bubble as the window's real content, which show() sets through
        // super.
        setBubbleContentView(view);
    }

    @Override
    public void show() {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        // Detaching from any old parent first is required because addView throws for a view that
        // already has a parent; removeAllViews leaves only one child.
        if (mContentView != null && mContentView.getParent() != mBubbleLayout) {
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mBubbleLayout.removeAllViews();
            mBubbleLayout.addView(mContentView);
        }
        // Only the first show sets the bubble as content; later shows reuse it.
        if (mBubbleLayout.getParent() == null) {
            super.setContentView(mBubbleLayout);
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (mClickedView != null && mPosition == Position.BOTTOM) {
            int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
            // The bubble is measured at no more than the screen width, with free height, to learn
            // its width before layout.
            mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int[] location = new int[2];
            mClickedView.getLocationOnScreen(location);
            int centerX = location[0] + mClickedView.getWidth() / 2;
            // Centres the bubble under the anchor, clamped to the screen: with screen 1080, bubble
            // 600 and anchor centre 1000 this gives min(700, 480) = 480, and the look sits at 520
            // inside the bubble.
            int x = Math.max(0, Math.min(centerX - mBubbleLayout.getMeasuredWidth() / 2, screenW - mBubbleLayout.getMeasuredWidth()));
            mBubbleLayout.setLookPosition(centerX - x);
            // Lets lp.y be applied in full-screen coordinates, matching getLocationOnScreen.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = x;
            lp.y = location[1] + mClickedView.getHeight();
        } else {
            mBubbleLayout.setLookPosition(-1);
            lp.gravity = Gravity.CENTER;
        }
        window.setAttributes(lp);
        super.show();
    }
}

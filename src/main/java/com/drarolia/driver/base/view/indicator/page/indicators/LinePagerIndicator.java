/*
 * Draws a rounded bar at the bottom of the indicator view, under the tab the pager is on.
 * onPageScrolled only stores the container, position and offset and asks for a redraw. onDraw then
 * reads the left and right edges of the current and next title views and moves between them by the
 * offset. The two edges can follow different interpolators, so the bar can stretch and shrink
 * during a swipe.
 */
package com.drarolia.driver.base.view.indicator.page.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.drarolia.driver.base.view.indicator.interfaces.IPagerIndicator;

/**
 * A line along the bottom of the current tab title. While the pager scrolls, its left edge moves
 * by the start interpolator and its right edge by the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mLineRect = new RectF();
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int[] mColors;
    private float mLineHeight;
    private ViewGroup mTitleContainer;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // A bar 3 dp high, in pixels; at density 2 this is 6 px.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        mStartInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        mEndInterpolator = interpolator;
    }

    /**
     * Tab i uses colors[i % colors.length].
     */
    public void setColors(int... colors) {
        // With a null or empty array, onDraw leaves the paint's colour as it was.
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPageScrolled(ViewGroup titleContainer, int position, float positionOffset) {
        // Nothing is drawn here; onDraw reads these three fields on the next frame.
        mTitleContainer = titleContainer;
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first scroll event, or when the position is past the last
        // title.
        if (mTitleContainer == null || mPosition >= mTitleContainer.getChildCount()) {
            return;
        }
        View current = mTitleContainer.getChildAt(mPosition);
        // On the last tab, "next" is clamped to the current tab, so the bar stays put.
        View next = mTitleContainer.getChildAt(Math.min(mPosition + 1, mTitleContainer.getChildCount() - 1));
        // With a linear interpolator, a current left of 0, a next left of 200 and an offset of 0.5
        // give 0 + 200 × 0.5 = 100.
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * mStartInterpolator.getInterpolation(mPositionOffset);
        float right = current.getRight() + (next.getRight() - current.getRight()) * mEndInterpolator.getInterpolation(mPositionOffset);
        // The bar spans the bottom mLineHeight pixels of this view's height.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        if (mColors != null && mColors.length > 0) {
            // The colour follows the left-hand tab of the swipe, so it changes only when the
            // position changes, not in the middle of a swipe.
            mPaint.setColor(mColors[mPosition % mColors.length]);
        }
        // A corner radius of half the height makes the ends of the bar fully round.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }
}

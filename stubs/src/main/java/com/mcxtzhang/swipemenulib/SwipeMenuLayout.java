// Stand-in for SwipeMenuLayout: the first child is the content, the others a menu revealed by swiping left.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

    private static SwipeMenuLayout sOpened;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes reach only ViewGroup: unlike the library, which reads swipeEnable, ios and
     * leftSwipe from them, this stub always allows swiping and always reveals the menu by swiping
     * left.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width), menuHeightSpec);
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth();
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                if (sOpened != null && sOpened != this) sOpened.smoothClose();
                // A tap on the content of an open row only closes it.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                return startDragIfPastSlop(ev);
            default:
                return false;
        }
    }

    /** A mostly horizontal move past the touch slop starts a drag and keeps the parent from taking the gesture. */
    private boolean startDragIfPastSlop(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging) startDragIfPastSlop(ev);
                if (dragging) {
                    scrollTo((int) Math.max(0, Math.min(menuWidth(), downScrollX - dx)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && getScrollX() > menuWidth() / 2) smoothExpand();
                else smoothClose();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothExpand() {
        sOpened = this;
        animateTo(menuWidth());
    }

    public void smoothClose() {
        if (sOpened == this) sOpened = null;
        animateTo(0);
    }

    public void quickClose() {
        if (sOpened == this) sOpened = null;
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        quickClose();
        super.onDetachedFromWindow();
    }
}

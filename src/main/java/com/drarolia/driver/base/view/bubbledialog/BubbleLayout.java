package com.drarolia.driver.base.view.bubbledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Rounded bubble with a shadow and a triangle ("look") on its top edge that points at the view the
 * bubble belongs to. Children are laid out inside the bubble.
 */
public class BubbleLayout extends FrameLayout {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    private int mBubbleColor = Color.WHITE;
    private int mShadowColor = Color.GRAY;
    private int mShadowRadius;
    private int mLookLength;
    private int mLookWidth;
    private int mBubbleRadius;
    /**
     * Horizontal centre of the look; -1 puts it in the middle.
     */
    private int mLookPosition = -1;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        // Shadow layers on paths draw only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mShadowRadius = Util.dpToPx(context, 3);
        mLookLength = Util.dpToPx(context, 10);
        mLookWidth = Util.dpToPx(context, 14);
        mBubbleRadius = Util.dpToPx(context, 6);
        updatePadding();
    }

    public void setBubbleColor(int color) {
        mBubbleColor = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    public void setLookLength(int length) {
        mLookLength = length;
        updatePadding();
    }

    public void setLookWidth(int width) {
        mLookWidth = width;
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        mBubbleRadius = radius;
        updatePadding();
    }

    void setLookPosition(int x) {
        mLookPosition = x;
        invalidate();
    }

    private void updatePadding() {
        int pad = mShadowRadius + mBubbleRadius;
        setPadding(pad, pad + mLookLength, pad, pad);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = mShadowRadius + mLookLength;
        float right = getWidth() - mShadowRadius;
        float lookX = mLookPosition < 0 ? getWidth() / 2f : mLookPosition;
        // Keeps the look on the straight part of the top edge.
        float min = mShadowRadius + mBubbleRadius + mLookWidth / 2f;
        lookX = Math.max(min, Math.min(lookX, right - mBubbleRadius - mLookWidth / 2f));
        mPath.reset();
        mPath.addRoundRect(new RectF(mShadowRadius, top, right, getHeight() - mShadowRadius), mBubbleRadius, mBubbleRadius, Path.Direction.CW);
        mPath.moveTo(lookX - mLookWidth / 2f, top);
        mPath.lineTo(lookX, mShadowRadius);
        mPath.lineTo(lookX + mLookWidth / 2f, top);
        mPath.close();
        mPaint.setColor(mBubbleColor);
        mPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}

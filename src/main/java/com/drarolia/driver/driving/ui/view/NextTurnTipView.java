/*
 * Draws the next-manoeuvre icon on top of whatever the ImageView itself draws. setIconType stores
 * the type and asks for a redraw. onDraw then either paints a dot, or builds an upward arrow sized
 * to the view and rotates it about the centre by the angle that angle() picks for the type.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Icon of the next manoeuvre: an arrow turned by the navi icon type (2 left, 3 right, 4 left front,
 * 5 right front, 6 left back, 7 right back, 8 U-turn, 9 straight); a waypoint (10) or the
 * destination (15) shows as a dot.
 */
public class NextTurnTipView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();
    /**
     * Starts at 9, so a fresh view shows the straight-ahead arrow until setIconType is called.
     */
    private int mIconType = 9;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextTurnTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconType(int iconType) {
        if (mIconType != iconType) {
            mIconType = iconType;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // s is half the shorter side, and every shape coordinate is a fraction of it so the icon
        // fits a non-square view; for example, 120 by 80 px gives s = 40.
        float w = getWidth(), h = getHeight(), s = Math.min(w, h) / 2;
        if (s <= 0) return;
        mPaint.setColor(Color.WHITE);
        if (mIconType == 10 || mIconType == 15) {
            if (mIconType == 15) mPaint.setColor(0xFFF5474F);
            canvas.drawCircle(w / 2, h / 2, s * 0.6f, mPaint);
            return;
        }
        mArrow.reset();
        // The arrow is built pointing up around the origin: tip at -0.9s, head 1.2s wide, and a
        // shaft 0.4s wide reaching down to 0.9s.
        mArrow.moveTo(0, -s * 0.9f);
        mArrow.lineTo(s * 0.6f, -s * 0.2f);
        mArrow.lineTo(s * 0.2f, -s * 0.2f);
        mArrow.lineTo(s * 0.2f, s * 0.9f);
        mArrow.lineTo(-s * 0.2f, s * 0.9f);
        mArrow.lineTo(-s * 0.2f, -s * 0.2f);
        mArrow.lineTo(-s * 0.6f, -s * 0.2f);
        mArrow.close();
        canvas.save();
        canvas.translate(w / 2, h / 2);
        // Canvas rotation is clockwise in degrees, so 90 for a right turn (3) swings the up arrow
        // to point right; save/restore keeps the transform from reaching later drawing.
        canvas.rotate(angle(mIconType));
        canvas.drawPath(mArrow, mPaint);
        canvas.restore();
    }

    private static float angle(int iconType) {
        switch (iconType) {
            case 2: return -90;
            case 3: return 90;
            case 4: return -45;
            case 5: return 45;
            case 6: return -135;
            case 7: return 135;
            case 8: return 180;
            default: return 0;
        }
    }
}

/*
 * Draws the route as a vertical bar scaled to the view's height. update stores the route length,
 * the remaining distance and the traffic stretches, then asks for a redraw. onDraw fills the bar
 * with the colour of status 0, stacks the stretches upwards from the bottom in their own colours,
 * then greys the driven part from the bottom.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar of the whole route, start at the bottom: the stretches ahead in their traffic colour,
 * the part already driven in grey.
 */
public class TrafficProgressBar extends View {

    // traffic status 0 unknown, 1 smooth, 2 slow, 3 jammed, 4 very jammed
    private static final int[] STATUS_COLORS = {0xFF1A8CFF, 0xFF00BA1F, 0xFFFFBA00, 0xFFF31D20, 0xFFA8090A};
    private static final int COLOR_PASSED = 0xFFBBBBBB;

    private final Paint mPaint = new Paint();
    private int mTotalLength;
    private int mRetainDistance;
    private List<AMapTrafficStatus> mStatuses = new ArrayList<>();

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void update(int totalLength, int retainDistance, List<AMapTrafficStatus> statuses) {
        mTotalLength = totalLength;
        // Clamped to 0..totalLength so the grey part never runs past either end of the bar.
        mRetainDistance = Math.max(0, Math.min(retainDistance, totalLength));
        mStatuses = statuses == null ? new ArrayList<AMapTrafficStatus>() : statuses;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (mTotalLength <= 0 || h <= 0) return;
        // Example: a 500 px bar for a 10000 m route gives 0.05 px per metre, so a 2000 m stretch
        // takes 100 px.
        float perMetre = h / mTotalLength;
        mPaint.setColor(STATUS_COLORS[0]);
        canvas.drawRect(0, 0, w, h, mPaint);
        float bottom = h;
        for (AMapTrafficStatus status : mStatuses) {
            float top = Math.max(0, bottom - status.getLength() * perMetre);
            int s = status.getStatus();
            mPaint.setColor(s >= 0 && s < STATUS_COLORS.length ? STATUS_COLORS[s] : STATUS_COLORS[0]);
            canvas.drawRect(0, top, w, bottom, mPaint);
            bottom = top;
        }
        mPaint.setColor(COLOR_PASSED);
        // The driven distance is total minus remaining: with 7000 m left of 10000 m, 3000 m × 0.05
        // gives 150 px of grey, from 350 to 500.
        canvas.drawRect(0, h - (mTotalLength - mRetainDistance) * perMetre, w, h, mPaint);
    }
}

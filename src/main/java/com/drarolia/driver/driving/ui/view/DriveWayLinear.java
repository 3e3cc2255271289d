/*
 * Shows lane guidance as a row of fixed-size text cells, one for each lane. The code at each index
 * of the background lane array picks the arrows, and a matching entry in the front lane array
 * marks that lane as recommended. Each build clears the old cells first. hide empties the row and
 * sets it to GONE.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapLaneInfo;
import com.drarolia.driver.base.utils.DisplayUtil;

/**
 * Lane guidance: one cell per lane with its arrows; the recommended lanes are highlighted.
 */
public class DriveWayLinear extends LinearLayout {

    // Lane codes 0..8: straight, left, left+straight, right, right+straight, left U-turn,
    // left+right, left+straight+right, right U-turn.
    private static final String[] LANE_ARROWS = {"↑", "←", "←↑", "→", "↑→", "↶", "←→", "←↑→", "↷"};

    public DriveWayLinear(Context context) {
        super(context);
    }

    public DriveWayLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveWayLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void buildDriveWay(AMapLaneInfo laneInfo) {
        removeAllViews();
        if (laneInfo == null) return;
        // Both arrays are read by the same index i; the front array may be null or shorter.
        byte[] back = laneInfo.getBackgroundLane();
        byte[] front = laneInfo.getFrontLane();
        // Each cell is 32 × 40 dp, converted to pixels.
        int w = DisplayUtil.dip2px(getContext(), 32), h = DisplayUtil.dip2px(getContext(), 40);
        for (int i = 0; i < back.length; i++) {
            // The mask turns the signed byte into 0 to 255, so a byte of -1 reads as 255.
            int lane = back[i] & 0xFF;
            // A value of 255 ends the list of lanes.
            if (lane == 255) break;
            // A lane is highlighted only when the front array has an entry at the same index that
            // is not 255.
            boolean recommended = front != null && i < front.length && (front[i] & 0xFF) != 255;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(16);
            // A code past the end of the table falls back to the first arrow.
            cell.setText(lane < LANE_ARROWS.length ? LANE_ARROWS[lane] : LANE_ARROWS[0]);
            cell.setTextColor(recommended ? Color.WHITE : 0xFF999999);
            cell.setBackgroundColor(recommended ? 0xFF1A8CFF : 0xFF333333);
            LayoutParams params = new LayoutParams(w, h);
            // A 1 px left margin on every cell after the first shows the background as a divider
            // between cells.
            params.leftMargin = i == 0 ? 0 : 1;
            addView(cell, params);
        }
    }

    public void hide() {
        // The row stays GONE; buildDriveWay fills it again but does not change its visibility.
        removeAllViews();
        setVisibility(GONE);
    }
}

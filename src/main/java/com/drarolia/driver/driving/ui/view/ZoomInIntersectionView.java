/*
 * Holds at most one crossing bitmap: each new one replaces and recycles the previous one, and
 * recycleResource releases it when the picture is no longer wanted.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amap.api.navi.model.AMapNaviCross;

/**
 * Shows the enlarged picture of the next crossing.
 */
public class ZoomInIntersectionView extends ImageView {

    private Bitmap mBitmap;

    public ZoomInIntersectionView(Context context) {
        super(context);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntersectionBitMap(AMapNaviCross cross) {
        // The old bitmap is recycled before the new one is taken, even when cross is null.
        recycleResource();
        mBitmap = cross == null ? null : cross.getBitmap();
        setImageBitmap(mBitmap);
    }

    public void recycleResource() {
        // The view lets go of the bitmap before it is recycled, so it never draws a recycled one.
        setImageBitmap(null);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }
}

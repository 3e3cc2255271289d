/*
 * A centred, single-line text title that switches between two colours when the navigator selects
 * or deselects it. Only the normal colour is applied when it is set; the selected colour waits
 * until onSelected runs.
 */
package com.drarolia.driver.base.view.indicator.page.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.drarolia.driver.base.view.indicator.interfaces.IPagerTitleView;

/**
 * Tab title text in the normal colour, or the selected colour while its page is current.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // 10 dp of horizontal padding, in pixels; at density 3 this is 30 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        // The normal colour is applied now, because a title starts out deselected.
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        // Stored only; the text takes this colour on the next onSelected call.
        mSelectedColor = color;
    }

    @Override
    public void onSelected() {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(mNormalColor);
    }
}

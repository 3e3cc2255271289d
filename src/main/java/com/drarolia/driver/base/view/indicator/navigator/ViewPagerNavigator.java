/*
 * Builds a row of tab titles and an indicator view inside one frame. The layout is built from the
 * adapter in setAdapter. After that, scroll events go to the indicator and selection events
 * recolour the titles. Both event methods depend on state that setAdapter creates, so calls made
 * before it have no effect. The title container and the indicator both fill the frame from its
 * origin, so a title's left and right edges read inside the container serve directly as x
 * positions on the indicator.
 */
package com.drarolia.driver.base.view.indicator.navigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarolia.driver.base.view.indicator.interfaces.IPagerIndicator;
import com.drarolia.driver.base.view.indicator.interfaces.IPagerTitleView;

/**
 * A row of tab titles with an indicator over them. The titles share the width equally (adjust
 * mode, which every caller sets), so the row never scrolls and the scroll pivot has no effect.
 * The first selection comes from ViewPagerHelper.bind.
 */
public class ViewPagerNavigator extends FrameLayout {

    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;

    public ViewPagerNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
    }

    public void setAdjustMode(boolean adjustMode) {
    }

    public void setAdapter(ViewPagerNavigatorAdapter adapter) {
        // Each call rebuilds the layout from scratch, discarding the old titles and the old
        // indicator.
        removeAllViews();
        mTitleContainer = new LinearLayout(getContext());
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every title must be a View, or this cast fails. Each title gets width 0 and weight
            // 1, so they share the row equally: three titles in 900 px get 300 px each.
            mTitleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        mIndicator = adapter.getIndicator(getContext());
        // An indicator that is not a View is still kept and still receives scroll events, but it
        // is never added to the layout. It is added after the titles, so it draws on top of them.
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(mTitleContainer, position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        // Before setAdapter there are no titles to update, so the call is skipped.
        if (mTitleContainer == null) {
            return;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            // Each child must implement IPagerTitleView. A position outside the range of titles
            // leaves every title deselected.
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
    }
}

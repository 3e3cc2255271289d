package com.drarolia.driver.base.view.indicator.navigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.drarolia.driver.base.view.indicator.interfaces.IPagerIndicator;
import com.drarolia.driver.base.view.indicator.interfaces.IPagerTitleView;

/**
 * A row of tab titles with an indicator over them. In adjust mode the titles share the width
 * equally; otherwise they keep their own widths and the row scrolls so that the selected title's
 * centre sits at scrollPivotX of the width.
 */
public class ViewPagerNavigator extends FrameLayout {

    private ViewPagerNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private int mSelected;

    public ViewPagerNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(ViewPagerNavigatorAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(getContext());
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(mSelected);
        onPageScrolled(mSelected, 0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(mTitleContainer, position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        mSelected = position;
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        if (mScrollView != null && position < mTitleContainer.getChildCount()) {
            View title = mTitleContainer.getChildAt(position);
            mScrollView.smoothScrollTo((int) ((title.getLeft() + title.getRight()) / 2 - getWidth() * mScrollPivotX), 0);
        }
    }
}

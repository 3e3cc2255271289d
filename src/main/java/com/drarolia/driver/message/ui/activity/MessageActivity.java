/*
 * Shows two message tabs in a ViewPager with a custom tab strip above it. onCreate sets the
 * layout, then initView fills the parallel title and fragment lists, attaches a
 * CommonTabLayoutAdapter and calls initIndicator. initIndicator builds a ViewPagerNavigator whose
 * titles come from the same title list, then binds the strip to the pager so swipes and taps stay
 * in step.
 */
package com.drarolia.driver.message.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.view.indicator.CommonTabLayoutAdapter;
import com.drarolia.driver.base.view.indicator.CustomIndicator;
import com.drarolia.driver.base.view.indicator.interfaces.IPagerIndicator;
import com.drarolia.driver.base.view.indicator.interfaces.IPagerTitleView;
import com.drarolia.driver.base.view.indicator.navigator.ViewPagerNavigator;
import com.drarolia.driver.base.view.indicator.navigator.ViewPagerNavigatorAdapter;
import com.drarolia.driver.base.view.indicator.page.indicators.LinePagerIndicator;
import com.drarolia.driver.base.view.indicator.page.titles.SimplePagerTitleView;
import com.drarolia.driver.base.view.indicator.utils.ViewPagerHelper;
import com.drarolia.driver.message.ui.fragment.RealTimeMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseRxActivity {


    /**
     * Not assigned in this class, but initView and initIndicator dereference both, so they must be
     * set before those run.
     */
    CustomIndicator mViewIndicator;
    ViewPager mViewPager;

    /**
     * Titles and fragments are matched by index, so both lists need the same order and length.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
    }


    private void initView() {

        mTitleList.add("即时通知");
        mTitleList.add("系统消息");
        // Both pages are separate RealTimeMessageFragment instances.
        mViewList.add(RealTimeMessageFragment.newInstance());
        mViewList.add(RealTimeMessageFragment.newInstance());
        CommonTabLayoutAdapter mPageAdapter = new CommonTabLayoutAdapter(getSupportFragmentManager(), mViewList, mTitleList);
        mViewPager.setAdapter(mPageAdapter);
        initIndicator();
    }


    private void initIndicator() {
        mViewIndicator.setBackgroundColor(Color.WHITE);
        ViewPagerNavigator navigator = new ViewPagerNavigator(this);
        navigator.setScrollPivotX((float) 0.15);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new ViewPagerNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, which is also the list handed to the pager
                // adapter.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            // index is final so the click listener can capture it, and tapping a title moves the
            // pager to that page.
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_txt_main));
                // Normal and selected colours are the same, so the title colour does not change
                // when its tab is selected.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_txt_main));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                int width = DisplayUtil.dip2px(context, 45);
                int tvWidth = DisplayUtil.dip2px(context, 7);
                // The two ends of the line use different interpolators, so they move at different
                // rates while paging.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // The line is drawn in the outstanding text colour.
                indicator.setColors(getResources().getColor(R.color.color_txt_outstanding));
                return indicator;
            }
        });
        mViewIndicator.setNavigator(navigator);
        // Links the strip to the pager so that page scrolls and selections update the titles and
        // the line.
        ViewPagerHelper.bind(mViewIndicator, mViewPager);

    }

}

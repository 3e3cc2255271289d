/*
 * Hosts two tabs of downwind trips, commonly used and history, in a ViewPager with a custom tab
 * indicator above it. initView fills two parallel lists, one of titles and one of fragments, whose
 * indexes must line up. It hands the fragments to CommonTabLayoutAdapter and then builds the
 * indicator. The indicator's navigator adapter reads the same title list for its count and labels,
 * and tapping a title moves the pager to that index.
 */
package com.drarolia.driver.journey.ui.activity;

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
import com.drarolia.driver.journey.ui.fragment.CommonlyUseDownwindJourneyFragment;
import com.drarolia.driver.journey.ui.fragment.HistoryDownwindJourneyFragment;

import java.util.ArrayList;
import java.util.List;

public class PublishDownwindJourneyActivity extends BaseRxActivity {

  CustomIndicator mViewIndicator;
  ViewPager mViewPager;

  /**
   * Title i labels the tab for fragment i in mViewList, so adding a tab means adding to both lists
   * at the same position.
   */
  private List<String> mTitleList = new ArrayList<>();
  private List<Fragment> mViewList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish_downwind_journey);
    initView();
  }

  private void initView() {
    mTitleList.add("常用行程");
    mTitleList.add("历史行程");
    mViewList.add(CommonlyUseDownwindJourneyFragment.newInstance());
    mViewList.add(HistoryDownwindJourneyFragment.newInstance());
    CommonTabLayoutAdapter adapter = new CommonTabLayoutAdapter(getSupportFragmentManager(),mViewList,mTitleList);
    mViewPager.setAdapter(adapter);
    // initIndicator runs after setAdapter, so the pager already holds both fragments when the
    // indicator is tied to it.
    initIndicator();

  }

  private void initIndicator() {
    mViewIndicator.setBackgroundColor(Color.WHITE);
    final ViewPagerNavigator commonNavigator = new ViewPagerNavigator(this);
    commonNavigator.setScrollPivotX(0.15f);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new ViewPagerNavigatorAdapter() {
      @Override
      public int getCount() {
        // With the two titles added in initView, this returns 2.
        return mTitleList == null ? 0 : mTitleList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(mTitleList.get(index));
        simplePagerTitleView.setTextSize(15);
        // The normal and selected colours use the same resource, so the title text colour does not
        // change when a tab is selected.
        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_txt_main));
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_txt_main));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mViewPager.setCurrentItem(index);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        float indicatorWidth = DisplayUtil.dip2px(context, 45);
        float indicatorHeight = DisplayUtil.dip2px(context, 7);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        indicator.setColors(getResources().getColor(R.color.color_txt_outstanding));
        return indicator;
      }
    });
    // The navigator is set on the indicator before both the indicator and the pager are handed to
    // ViewPagerHelper.bind.
    mViewIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(mViewIndicator, mViewPager);
  }
}

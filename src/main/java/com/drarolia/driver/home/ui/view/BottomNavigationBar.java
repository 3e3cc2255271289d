/*
 * A horizontal bottom tab bar with four tabs (home, current journey, new order, person) that
 * highlights one tab and reports taps to a listener. The constructors all reach initView, which
 * inflates the tab layout into this view, collects each tab's icon and label into arrays indexed
 * by the TAB_ constants, and marks the starting tab. A tap on a tab that isn't the current one is
 * passed to OnTabClickListener, but the highlight and mCurrentTab change only when setTabSelect is
 * called. A separate dot on the new-order tab is shown or hidden through setNewOrderDotVisibility.
 */
package com.drarolia.driver.home.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {
    /**
     * The four TAB_ values double as indexes into mTabImg and mTabText, so they must stay within 0
     * to 3.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CURRENT_JOURNEY = 1;
    public static final int TAB_NEW_ORDER = 2;
    public static final int TAB_PERSON = 3;

    /**
     * SOURCE retention means the annotation is dropped at compile time, and it has no members, so
     * it only documents that an int holds a TAB_ value and enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabIndex {
    }

    private LinearLayout mLlHome, mLlCurrentJourney, mLlNewOrder, mLlPerson;
    private ImageView mImgNewOrderDot;
    /**
     * Field initializers run after the superclass constructor and before initView, so these arrays
     * already exist when initView fills them.
     */
    private TextView[] mTabText = new TextView[4];
    private ImageView[] mTabImg = new ImageView[4];
    public interface OnTabClickListener {
        void onTabClick(@TabIndex int tabIndex);
    }

    /**
     * Starts at TAB_HOME, and initView passes this value back to setTabSelect, so the home tab is
     * highlighted on creation.
     */
    int mCurrentTab = TAB_HOME;
    public OnTabClickListener listener;


    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Each case first drops a tap on the tab that is already current; a missing listener means
        // taps on other tabs are ignored too.
        switch (v.getId()) {
            case R.id.tab_ll_home:
                if (mCurrentTab == TAB_HOME) return;
                if (listener != null) listener.onTabClick(TAB_HOME);
                return;

            case R.id.tab_ll_current_journey:
                if (mCurrentTab == TAB_CURRENT_JOURNEY) return;
                if (listener != null) listener.onTabClick(TAB_CURRENT_JOURNEY);
                return;

            case R.id.tab_ll_new_order:
                if (mCurrentTab == TAB_NEW_ORDER) return;
                if (listener != null) listener.onTabClick(TAB_NEW_ORDER);
                return;

            case R.id.tab_ll_person:
                if (mCurrentTab == TAB_PERSON) return;
                if (listener != null) listener.onTabClick(TAB_PERSON);
                return;
        }
    }



    /**
     * The layout must be inflated into this view before any findViewById call, because every
     * lookup below searches the inflated children.
     */
    private void initView(){
        //设置背景
        setBackgroundColor(Color.WHITE);
        //设置为水平布局
        setOrientation(LinearLayout.HORIZONTAL);
        //初始化布局
        inflate(getContext(), R.layout.view_main_bottom, this);
        //得到控件
        mTabImg[TAB_HOME] = findViewById(R.id.tab_img_home);
        mTabImg[TAB_CURRENT_JOURNEY] = findViewById(R.id.tab_img_current_journey);
        mTabImg[TAB_NEW_ORDER] = findViewById(R.id.tab_img_new_order);
        mTabImg[TAB_PERSON] = findViewById(R.id.tab_img_person);

        mTabText[TAB_HOME] = findViewById(R.id.tab_txt_home);
        mTabText[TAB_CURRENT_JOURNEY] = findViewById(R.id.tab_txt_current_journey);
        mTabText[TAB_NEW_ORDER] = findViewById(R.id.tab_txt_new_order);
        mTabText[TAB_PERSON] = findViewById(R.id.tab_txt_person);

        mLlHome = findViewById(R.id.tab_ll_home);
        mLlCurrentJourney = findViewById(R.id.tab_ll_current_journey);
        mLlNewOrder = findViewById(R.id.tab_ll_new_order);
        mLlPerson = findViewById(R.id.tab_ll_person);

        mImgNewOrderDot = findViewById(R.id.img_new_order_dot);
        //添加监听器
        mLlHome.setOnClickListener(this);
        mLlCurrentJourney.setOnClickListener(this);
        mLlNewOrder.setOnClickListener(this);
        mLlPerson.setOnClickListener(this);
        //设置初始位置
        setTabSelect(getTabIndex());

    }


    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the null check skips the call if
     * the layout had no dot view.
     */
    public void setNewOrderDotVisibility(int visibility){
        if(mImgNewOrderDot != null){
            mImgNewOrderDot.setVisibility(visibility);
        }
    }

    /**
     * 选中的tab
     * @param index
     */
    public void setTabSelect(@TabIndex int index) {
        // The index is stored even if it is out of range; the loop below then finds no match and
        // clears every tab.
        mCurrentTab = index;
        // Exactly one icon and label end up selected, for example setTabSelect(2) selects the
        // new-order pair and clears indexes 0, 1 and 3, so selector drawables and colours switch
        // together.
        for (int i = 0; i < 4; i++) {
            if (i == index) {
                mTabImg[i].setSelected(true);
                mTabText[i].setSelected(true);
            } else {
                mTabImg[i].setSelected(false);
                mTabText[i].setSelected(false);
            }
        }
    }

    public @TabIndex int getTabIndex() {
        return mCurrentTab;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

}

/*
 * The list's load-more footer: a hint text that changes with the loading state, plus show and hide
 * for its content.
 */
package com.drarolia.driver.base.view.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;

/**
 * Footer of XListView: "查看更多" while idle, "正在加载..." while loading; height 0 while hidden.
 */
public class XListViewFooter extends LinearLayout {

    public final static int STATE_NORMAL = 0;

    /**
     * setState treats any value other than STATE_LOADING as normal.
     */
    public final static int STATE_LOADING = 2;

    private View mContentView;

    private TextView mTxtHint;

    public XListViewFooter(Context context) {
        super(context);
        // Inflated without attaching to this layout, then added, so the inflated layout keeps its
        // root layout params.
        mContentView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        addView(mContentView);
        mTxtHint = (TextView) mContentView.findViewById(R.id.xlistview_footer_hint);
    }

    public void setState(int state) {
        mTxtHint.setText(state == STATE_LOADING ? R.string.xlistview_footer_hint_loading : R.string.xlistview_footer_hint_normal);
    }

    public void hide() {
        // Only the inner content is hidden; the footer itself remains a row in the list.
        mContentView.setVisibility(GONE);
    }

    public void show() {
        mContentView.setVisibility(VISIBLE);
    }
}

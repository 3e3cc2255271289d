/*
 * Compound title bar that inflates its own layout into itself and keeps the back, title and
 * subtitle text views, so callers set the texts, the back click and the back visibility through
 * it.
 */
package com.drarolia.driver.webview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.R;

/**
 * 网页标题栏：左侧返回，中间标题，标题下可有副标题
 */
public class WebViewTitle extends RelativeLayout {

    private TextView mTxtBack;
    private TextView mTxtTitle;
    private TextView mTxtSubTitle;

    public WebViewTitle(Context context) {
        this(context, null);
    }

    public WebViewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as parent attaches the layout under this RelativeLayout, which
        // is why the findViewById lookups below find the three text views.
        inflate(context, R.layout.webview_view_title, this);
        mTxtBack = (TextView) findViewById(R.id.webview_txt_back);
        mTxtTitle = (TextView) findViewById(R.id.webview_txt_title);
        mTxtSubTitle = (TextView) findViewById(R.id.webview_txt_sub_title);
    }

    public void setLeftReturn(OnClickListener listener) {
        mTxtBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    /**
     * 空副标题时隐藏
     */
    public void setSubTitle(String subTitle) {
        mTxtSubTitle.setText(subTitle);
        // A null or empty subtitle is hidden with GONE, so it takes no space under the title.
        mTxtSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setLeftShow() {
        // The back view's visibility is left as the layout sets it until one of these two methods
        // is called.
        mTxtBack.setVisibility(VISIBLE);
    }

    public void setLeftGone() {
        mTxtBack.setVisibility(GONE);
    }
}

/*
 * Shows the title and HTML body of one class item picked in BanmaClassActivity. The item arrives
 * as JSON in the static UniqueValue.singleBanmaClassJson, which onCreate parses and clears.
 * initWebView configures the WebView before any content is loaded into it. Links tapped inside the
 * body go through MyWebViewClient, which opens http and https addresses in WebViewActivity instead
 * of on this page.
 */
package com.drarolia.driver.person.ui.activity;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.person.bean.SingleBanmaClass;
import com.drarolia.driver.webview.WebViewActivity;
import com.drarolia.driver.webview.WebViewHelper;

public class BanmaClassDetailActivity extends BaseRxActivity {
    TextView mTxtTitle;
    WebView mWebContent;

    private String mTitle;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banma_class_detail);
        initWebView();
        if (!StringUtil.isEmpty(UniqueValue.singleBanmaClassJson)) {
            SingleBanmaClass sbc = ObjectConvertUtil.json2Object(UniqueValue.singleBanmaClassJson, SingleBanmaClass.class);
            // Clearing the shared value means that a later launch without a new selection finds it
            // empty, leaves mTitle and mContent null, and hides both views.
            UniqueValue.singleBanmaClassJson = null;
            mTitle = sbc.title;
            mContent = sbc.content;
        }

        if (StringUtil.isEmpty(mTitle)) {
            mTxtTitle.setVisibility(View.GONE);
        } else {
            mTxtTitle.setText(mTitle);
        }
        if (StringUtil.isEmpty(mContent)) {
            mWebContent.setVisibility(View.GONE);
        } else {
            // The body is rendered from an HTML string held in memory, not fetched from a URL.
            mWebContent.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null);
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebContent.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // One cache directory serves as both the app-cache path and the database path. App cache
        // itself is disabled, and LOAD_NO_CACHE makes loads skip the HTTP cache.
        String cacheDir = WebViewHelper.getCachePath();
        webSettings.setAppCacheEnabled(false);
        webSettings.getDatabasePath();
        webSettings.setAppCachePath(cacheDir);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(cacheDir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebContent.setWebViewClient(new MyWebViewClient());

        // setAcceptThirdPartyCookies exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebContent, true);
        }

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Remote debugging of web contents is on only when the app's debuggable flag is set.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in both branches stops the WebView from navigating on its own. Web
            // links open in WebViewActivity with an empty title, and links with any other scheme
            // are dropped.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                getContext().startActivity(WebViewActivity.newIntent(getContext(), "", url,""));
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}

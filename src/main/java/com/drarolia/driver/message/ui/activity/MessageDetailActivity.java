/*
 * Displays one message passed by Intent: a title line and HTML content rendered in a WebView.
 * onCreate configures the WebView first, then reads the messageTitle and messageContent extras and
 * hides whichever part is empty. The nested WebViewClient keeps links out of this WebView: it
 * sends http and https links to WebViewActivity and cancels loads that hit SSL errors.
 */
package com.drarolia.driver.message.ui.activity;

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
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.webview.WebViewActivity;
import com.drarolia.driver.webview.WebViewHelper;

public class MessageDetailActivity extends BaseRxActivity {

    /**
     * Assigned by MessageDetailActivity_ViewBinding from txt_title and web_content.
     */
    TextView mTxtTitle;
    WebView mWebContent;


    /**
     * 标题
     */
    private String mTitle;
    /**
     * 内容
     */
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Settings are applied before any content is loaded, so the first render already uses
        // them.
        initWebView();
        if (getIntent() != null) {
            // These keys match the extras that SystemMessageActivity puts when it opens this
            // screen.
            mTitle = getIntent().getStringExtra("messageTitle");
            mContent = getIntent().getStringExtra("messageContent");

        }
        if (StringUtil.isEmpty(mTitle)) {
            mTxtTitle.setVisibility(View.GONE);
        } else {
            mTxtTitle.setText(mTitle);
        }
        if (StringUtil.isEmpty(mContent)) {
            mWebContent.setVisibility(View.GONE);
        } else {
            // The content is rendered from an HTML string with a null base URL rather than fetched
            // from a link.
            mWebContent.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null);
        }
    }

    private void initWebView() {
        final WebSettings webSettings = mWebContent.getSettings();
        //禁止WebView保存密码
        webSettings.setSavePassword(false);
        //开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        //不允许访问本地文件
        webSettings.setAllowFileAccess(false);
        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //禁止缩放
        webSettings.setSupportZoom(false);

        // One cache directory serves as both the application cache path and the database path.
        String cacheDirPath = WebViewHelper.getCachePath();
        webSettings.setAppCacheEnabled(false);
        webSettings.getDatabasePath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        //是否适应ScreenView的布局

        //true  wap页会撑满，false  wap页可以放大缩小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(false);
        //设置页面style
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebContent.setWebViewClient(new MyWebViewClient());

        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebContent, true);
        }

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 是否允许HTTPS混合模式内容。模式0表示始终允许。模式1表示兼容。模式2表示从不允许。
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //仅在可调试构建中开启WebView调试,方便调试h5的js代码
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }


    /**
     * Installed in initWebView; it handles link clicks and SSL failures for this screen.
     */
    private class MyWebViewClient extends WebViewClient {


        // 重写网页加载的URL 逻辑
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //是http或https才使用自己的webview进行加载
            boolean isHttpUrl = url.startsWith("http:") || url.startsWith("https:");
            // Both branches return true, so this WebView never navigates itself: http and https
            // links open in WebViewActivity with empty title and extra arguments, and links with
            // any other scheme are ignored.
            if (isHttpUrl) {
                getContext().startActivity(WebViewActivity.newIntent(getContext(),"",url,""));
                return true;
            } else {
                return true;
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时拒绝加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }
}

/*
 * Lets a caller load the WebView and inject script after each finished page.
 */
package com.drarolia.driver.webview;

import android.webkit.WebView;

public interface WebViewInterceptor {
    void loadUrl(WebView webView);

    void injectJS(WebView webView);
}

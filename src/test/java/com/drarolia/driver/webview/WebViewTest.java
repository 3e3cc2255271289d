/*
 * Tests for WebViewActivity: it loads the given URL, keeps links on the page's host inside the web
 * view and sends other sites to the browser. Actions the page posts through the JS bridge
 * registered as "android" change the title bar, the back button and navigation. open builds a page
 * and stores it in the page field, so lastJs and the finishing checks always refer to the most
 * recently opened page. send calls the bridge, then idles the main looper so the posted action has
 * run before the test looks.
 */
package com.drarolia.driver.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewTest extends AppTestBase {

    /**
     * The most recently opened page; open replaces it.
     */
    private WebViewActivity page;

    private WebViewActivity.JsBridge open(String title, String url) {
        page = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.newIntent(app(), title, url, "")).setup().get();
        // The bridge object is read back from the shadow under the name the page's script calls.
        return (WebViewActivity.JsBridge) shadowOf((WebView) page.findViewById(R.id.wv_common_webView)).getJavascriptInterface("android");
    }

    /** What the page's script does: window.android.webBroswerToApp(json); the bridge hands it to the main thread. */
    private static void send(WebViewActivity.JsBridge bridge, String json) {
        bridge.webBroswerToApp(json);
        // Without this idle the bridge's posted work would not have run when the test checks the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastJs() {
        // Returns the last URL given to the web view, which covers both the page load and later
        // javascript: calls.
        return shadowOf((WebView) page.findViewById(R.id.wv_common_webView)).getLastLoadedUrl();
    }

    @Test
    public void loadsPageAndBridgeActionsDoWhatNativeEventSays() {
        String url = StubServer.baseUrl() + "static/safety.html";
        WebViewActivity.JsBridge bridge = open("安全驾驶须知", url);
        assertEquals(url, lastJs());
        assertEquals("安全驾驶须知", text(page, R.id.webview_txt_title));

        // links on the page's own host stay in the web view; other sites go to the browser, without the bridge
        WebView web = page.findViewById(R.id.wv_common_webView);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StubServer.baseUrl() + "static/next.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        assertEquals("https://elsewhere.example/page", shadowOf(page).getNextStartedActivity().getDataString());

        send(bridge, "{\"actionType\":\"setNavigationBarTitle\",\"params\":{\"title\":\"须知\"}}");
        assertEquals("须知", text(page, R.id.webview_txt_title));
        send(bridge, "{\"actionType\":\"setNavigationBarStatus\",\"params\":{\"title\":\"行程\",\"visible\":1,\"subTitle\":\"今日\"}}");
        assertEquals("行程", text(page, R.id.webview_txt_title));
        assertEquals("今日", text(page, R.id.webview_txt_sub_title));

        send(bridge, "{\"actionType\":\"isShowBackBtn\",\"params\":{\"isShow\":\"0\"}}");
        assertEquals(View.GONE, page.findViewById(R.id.webview_txt_back).getVisibility());
        // With the back button hidden, the system back does not finish the page.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        send(bridge, "{\"actionType\":\"isShowBackBtn\",\"params\":{\"isShow\":\"1\"}}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_txt_back).getVisibility());

        // the back event: both backs call the page's function once with the quoted param
        String backEvent = "{\"actionType\":\"setBackBtnClickEnevnt\",\"callback\":\"onBack\",\"params\":{\"param\":\"list\"}}";
        send(bridge, backEvent);
        page.findViewById(R.id.webview_txt_back).performClick();
        // The param is quoted, so the page's function receives the string "list".
        assertEquals("javascript:onBack(\"list\")", lastJs());
        send(bridge, backEvent);
        page.onBackPressed();
        assertEquals("javascript:onBack(\"list\")", lastJs());
        assertFalse(page.isFinishing());

        send(bridge, "{\"actionType\":\"toBrowser\",\"url\":\"" + url + "\"}");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        bridge.goHomePage();
        // Going home asks the main screen for outer tab "0".
        assertEquals("0", nextStarted(MainActivity.class).getStringExtra("outerIndex"));
        page.onBackPressed();
        // With the back events above already used, the system back now finishes the page.
        assertTrue(page.isFinishing());

        String[] closing = {"{\"actionType\":\"toHomePage\"}", "{\"actionType\":\"toPrevPage\"}",
                "{\"actionType\":\"route\",\"params\":{\"url\":\"prevPage\"}}"};
        for (String json : closing) {
            // Each closing action gets a fresh page, and the check reads the page just opened.
            send(open("", url), json);
            assertTrue(json, page.isFinishing());
        }
    }
}

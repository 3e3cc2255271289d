/*
 * Hosts a web page in a WebView, loading either the URL passed in the intent or whatever a
 * statically registered WebViewInterceptor loads, and bridges the page to native code. JavaScript
 * calls into the "android" JsBridge, which posts JSON to a main-thread Handler; that Handler hands
 * it to a NativeEvent, which calls back into this activity through the DispatchWebEventListener
 * methods (title, back-button control, closing). HTML file inputs go through a chooser popup, then
 * the camera or gallery, and the picked URIs come back to the pending ValueCallback in
 * onActivityResult. Back presses can be blocked or redirected to a page-registered JS function
 * before falling back to WebView history.
 */
package com.drarolia.driver.webview;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.utils.FileUtil;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.webview.view.SelectPicWindow;
import com.drarolia.driver.webview.view.WebViewTitle;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseRxActivity implements View.OnClickListener, DispatchWebEventListener {
    public static String TAG = "BMWebView";
    /**
     * Static, so startSelf can hand it over before the activity exists; it is shared by every
     * instance and is cleared in onDestroy and finishWeb.
     */
    private static WebViewInterceptor mWebViewInterceptor;
    private WebViewTitle mTitleView;
    private WebView mWebView;
    private String mTitle;
    private String mUrl;
    private String mActionFlag;
    private String mFrom;
    private RelativeLayout mReClose;
    SelectPicWindow mSelectPicWindow;
    private WebSettings webSettings;
    private String mRouteFunction;
    /**
     * Name of a JS function that the page registered to run on the next back press; cleared once
     * it has been called.
     */
    private String mHtmlControlUrl;
    private String mHtmlControlUrlParams;
    private String webCallBack = null;
    /**
     * "0" makes onBackPressed ignore the back key; set by setShowBackButton.
     */
    private String isCanBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance takes title, url and flag from the saved bundle, but "from" and
        // "function" are always re-read from the intent because onSaveInstanceState never stores
        // them.
        if (savedInstanceState == null) {
            mTitle = getIntent().getStringExtra("title");
            mUrl = getIntent().getStringExtra("url");
            mActionFlag = getIntent().getStringExtra("flag");
            mFrom = getIntent().getStringExtra("from");
            mRouteFunction = getIntent().getStringExtra("function");
        } else {
            mTitle = savedInstanceState.getString("title");
            mUrl = savedInstanceState.getString("url");
            mActionFlag = savedInstanceState.getString("flag");
            mFrom = getIntent().getStringExtra("from");
            mRouteFunction = getIntent().getStringExtra("function");
        }
        // Order matters: initData uses the views and settings prepared before it, and initFlag may
        // replace the title's back listener set in initView.
        setContentView(R.layout.activity_web_view);
        initView();
        initWebView();
        initData();
        initFlag();
    }

    private void initView() {
        mReClose = findViewById(R.id.view_close_contain);
        mTitleView = findViewById(R.id.wv_title);

        mTitleView.setLeftReturn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHandle();
            }
        });

        mWebView = findViewById(R.id.wv_common_webView);
    }

    protected void initData() {
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "示例应用";
        }
        mTitleView.setTitle(mTitle);
        // An interceptor takes over loading completely, so the title is still applied but mUrl is
        // neither loaded nor used.
        if (mWebViewInterceptor != null) {
            mWebViewInterceptor.loadUrl(mWebView);
            return;
        }
        if (mUrl != null) {
            setSSOUidAndTk();
            mWebView.loadUrl(mUrl);
            LogUtil.d(TAG, "跳转 --> " + mUrl);
        }
    }

    @Override
    public void showLoadDialog() {
    }

    @Override
    public void hideLoadDialog() {
    }

    private void initWebView() {

        // JavaScript and DOM storage are on for the bridge, nothing is cached (LOAD_NO_CACHE), and
        // file access is allowed while file URLs may not read other files or origins.
        webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        String cacheDirPath = WebViewHelper.getCachePath();
        webSettings.setAppCacheEnabled(false);
        String dir = webSettings.getDatabasePath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        myWebViewClient = new MyWebViewClient();
        mWebView.setWebViewClient(myWebViewClient);

        myWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(myWebChromeClient);

        // Exposes JsBridge to page scripts as window.android.
        mWebView.addJavascriptInterface(new JsBridge(), "android");

        mWebView.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page may not load any HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (android.os.Build.VERSION.SDK_INT < 23) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_close_contain:
                finish();
                break;
            default:
                break;
        }
    }

    @Deprecated
    public static Intent newIntent(Context context, String title, String url, String flag) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("flag", flag);
        return intent;
    }

    @Deprecated
    public static Intent newIntent(Context context, String title, String url, String flag, String from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("flag", flag);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Stores the interceptor in the static field before starting the activity, so initData and
     * onPageFinished can use it; no URL is passed.
     */
    public static void startSelf(Context context, String title, WebViewInterceptor interceptor) {
        mWebViewInterceptor = interceptor;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", mTitle);
        outState.putString("url", mUrl);
        outState.putString("flag", mActionFlag);
    }

    private void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    class MyWebChromeClient extends WebChromeClient {
        /**
         * Any callback still pending from an earlier chooser is answered with null first, so
         * WebView is not left waiting on it before the new one is stored.
         */
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            LogUtil.i("upFile  -> openFileChooser");
            if (mImgValueCallback != null) {
                mImgValueCallback.onReceiveValue(null);
            }
            mImgValueCallback = callback;
            toCameraOrPhoto();

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            LogUtil.i("upFile  -> onShowFileChooser");
            if (mImgValueCallbackAboveL != null) {
                mImgValueCallbackAboveL.onReceiveValue(null);
            }
            mImgValueCallbackAboveL = callback;

            toCameraOrPhoto();
            return true;
        }
    }

    private void toCameraOrPhoto() {
        mSelectPicWindow = new SelectPicWindow(this);
        // Popup positions: 0 opens the camera, 1 the gallery, 2 cancels and answers the pending
        // callbacks with null.
        mSelectPicWindow.setOnPositionListener(new SelectPicWindow.OnPositionClickListener() {
            @Override
            public void OnPositionClick(int pos) {
                if (pos == 0) {
                    toCamera();
                } else if (pos == 1) {
                    toPhoto();
                } else if (pos == 2) {
                    resetValueCallback();
                }

            }
        });
        mSelectPicWindow.showPopupWindow(mWebView);
    }

    /**
     * Answers both kinds of pending callback with null and drops them, so the page's file input
     * ends with no file and can be used again.
     */
    private void resetValueCallback() {
        if (mImgValueCallbackAboveL != null) {
            mImgValueCallbackAboveL.onReceiveValue(null);
            mImgValueCallbackAboveL = null;
        }
        if (mImgValueCallback != null) {
            mImgValueCallback.onReceiveValue(null);
            mImgValueCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while the picker popup is shown counts as a cancel; default key handling still
            // runs afterwards.
            if (mSelectPicWindow != null && mSelectPicWindow.isShowing()) {
                resetValueCallback();
                mSelectPicWindow.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toPhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//选择图片
        // Request code 128 marks a gallery result in onActivityResult.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 128);
    }

    private void toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no SD card is reported, no camera is started.
        if (FileUtil.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            // The photo path (camera directory + "upload" + current millis + ".jpg") is kept so
            // onActivityResult can fall back to it when the camera returns no data URI; 129 marks
            // a camera result.
            mCameraFilePath = Repository.get().getLocal().getCameraDirectory() + "upload" + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            startActivityForResult(intent, 129);
        }
    }

    @Override
    public void onBackPressed() {
        // Order of checks: a blocked back key, then a one-shot page handler, then WebView history,
        // then closing.
        if (TextUtils.equals(isCanBack, "0")) {
            return;
        }
        if (!TextUtils.isEmpty(mHtmlControlUrl)) {
            // The parameter string is wrapped in double quotes, so params "abc" for function "fn"
            // loads javascript:fn("abc"); a null param becomes the literal string "null".
            sendMessageToJs(mHtmlControlUrl, "\"" + mHtmlControlUrlParams + "\"");
            mHtmlControlUrl = null;
            mHtmlControlUrlParams = null;
            return;
        }
        if (mWebView.canGoBack()) {
            // The close control is enabled and shown only after the first in-page back step,
            // giving a way out without stepping back through all history.
            mReClose.setOnClickListener(this);
            mReClose.setVisibility(View.VISIBLE);
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private String mCameraFilePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive with no chooser waiting are ignored.
        if (mImgValueCallback == null && mImgValueCallbackAboveL == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Camera result: the returned data URI wins, otherwise the saved file path if that
            // file exists; if neither, null is delivered.
            if (requestCode == 129) {
                Uri uri = null;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                }
                if (uri == null && FileUtil.hasFileExists(mCameraFilePath)) {
                    uri = Uri.fromFile(new File(mCameraFilePath));
                }
                if (mImgValueCallbackAboveL != null) {
                    mImgValueCallbackAboveL.onReceiveValue(new Uri[]{uri});
                    mImgValueCallbackAboveL = null;
                } else {
                    if (mImgValueCallback != null) {
                        mImgValueCallback.onReceiveValue(uri);
                        mImgValueCallback = null;
                    }
                }

            } else if (requestCode == 128) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                if (mImgValueCallbackAboveL != null) {
                    // The multi-URI callback is answered by onActivityResultAboveL, which reads
                    // multiple picks from ClipData.
                    onActivityResultAboveL(data);
                } else {
                    if (mImgValueCallback != null) {
                        mImgValueCallback.onReceiveValue(uri);
                        mImgValueCallback = null;
                    }
                }
            }
        } else {
            // Any cancelled or failed result answers both callbacks with null.
            if (mImgValueCallbackAboveL != null) {
                mImgValueCallbackAboveL.onReceiveValue(null);
                mImgValueCallbackAboveL = null;
            }
            if (mImgValueCallback != null) {
                mImgValueCallback.onReceiveValue(null);
                mImgValueCallback = null;
            }
        }
    }

    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // Each ClipData item gives one URI, e.g. three picked images give an array of three.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string, when present, replaces the ClipData array with that single URI.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        mImgValueCallbackAboveL.onReceiveValue(results);
        mImgValueCallbackAboveL = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 111; in both branches the pending chooser callbacks end up answered with
        // null.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toCamera();
                resetValueCallback();
            } else {
                resetValueCallback();
            }
        }
    }

    private ValueCallback<Uri> mImgValueCallback;
    private ValueCallback<Uri[]> mImgValueCallbackAboveL;

    private MyWebViewClient myWebViewClient;
    private MyWebChromeClient myWebChromeClient;

    /**
     * Builds a "javascript:" URL and loads it, e.g. ("fn", 1, "\"x\"") yields
     * javascript:fn(1,"x"); with no params it yields javascript:fn().
     */
    private void sendMessageToJs(String functionName, Object... params) {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:").append(functionName).append("(");
        if (params != null && params.length > 0) {
            for (Object param : params) {
                sb.append(param).append(",");
            }
            // Removes the comma left after the last parameter.
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(")");
        LogUtil.i(TAG, " loadJs -> " + sb);

        if (mWebView != null) {
            mWebView.loadUrl(sb.toString());
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // tel: links open the dialer; http(s) links to the same host as mUrl stay in the
            // WebView (return false); other hosts go to an external app; every other scheme is
            // swallowed by returning true.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                //如果整个调用的url是http:或者https: 且与首页同一主机则在webview加载，否则交给浏览器
                if (mUrl != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            //否则不让webview加载
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each finished page, so the interceptor's script is injected again on
            // every navigation.
            if (mWebViewInterceptor != null) {
                mWebViewInterceptor.injectJS(mWebView);
            }
        }
    }

    private void initFlag() {
        // The close control starts with no listener; onBackPressed and backHandle attach one.
        mReClose.setOnClickListener(null);

        // For "advertisement_flag" the title back button closes the page directly, bypassing
        // backHandle's one-shot JS handler and history.
        if ("advertisement_flag".equals(mActionFlag)) {
            mTitleView.setLeftReturn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    /**
     * Same steps as onBackPressed, without the isCanBack check, for the title bar's back button.
     */
    private void backHandle() {
        if (!TextUtils.isEmpty(mHtmlControlUrl)) {
            sendMessageToJs(mHtmlControlUrl, "\"" + mHtmlControlUrlParams + "\"");
            mHtmlControlUrl = null;
            mHtmlControlUrlParams = null;
            return;
        }
        if (mWebView.canGoBack()) {
            mReClose.setOnClickListener(this);
            mReClose.setVisibility(View.VISIBLE);
            mWebView.goBack();
        } else {
            finish();
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void webBroswerToApp(String json) {
            LogUtil.d(TAG, "webBroswerToApp -->" + json);
            // Empty input and JSON that fails to parse are dropped; otherwise the "actionType"
            // value becomes the event type and the raw JSON travels with it.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(json);
                sendH5Message("native", obj.optString("actionType"), json);
            } catch (JSONException e) {
            }
        }

        @JavascriptInterface
        public void goHomePage(){
            MainActivity.newIntent(getContext(), "0", "0");
        }

        @JavascriptInterface
        public void goLoginPage(){
            finish();
        }

    }

    /**
     * Packs the request into a Bundle on message 0 so handler can handle it on the main thread.
     */
    private void sendH5Message(String reqType, String type, String json) {
        Message m = handler.obtainMessage();
        m.what = 0;
        Bundle b = new Bundle();
        b.putString("reqType", reqType);
        b.putString("type", type);
        b.putString("json", json);
        m.setData(b);
        handler.sendMessage(m);
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle responeData = msg.getData();

            if (responeData == null)
                return;

            String reqType = responeData.getString("reqType");
            String type = responeData.getString("type");
            String json = responeData.getString("json");

            WebEventWrapper wrapper = new WebEventWrapper();

            // Only "native" requests are dispatched; NativeEvent gets this activity as its
            // listener, so the parsed action comes back through the DispatchWebEventListener
            // methods below.
            if ("native".equals(reqType)) {
                NativeEvent wbe = new NativeEvent(WebViewActivity.this);
                wbe.setOnDispatchEventListener(WebViewActivity.this);
                wrapper.setWebBrowserEvent(wbe);
                wrapper.eventJson(type, json);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the static interceptor so it doesn't carry over to the next WebViewActivity
        // started without startSelf.
        mWebViewInterceptor = null;

        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public void toHomePage() {
        finish();
    }

    @Override
    public void toMinePage() {
        finish();
    }

    @Override
    public void toBrowser(String params) {
        openBrowser(params);
    }

    @Override
    public void setNavigationBarTitle(String params) {
        mTitleView.setTitle(params);
        mTitleView.setSubTitle(null);
    }

    @Override
    public void setNavigationBarStatus(String title, int showIndicator, String subTitle) {
        mTitleView.setTitle(title);
        mTitleView.setSubTitle(subTitle);
    }

    @Override
    public void setBackBtnClickEvent(String function, String params) {
        // Registers a page JS function and its parameter string for the next back press, and
        // restores the title's back button to backHandle, overriding the advertisement shortcut.
        mHtmlControlUrl = function;
        mHtmlControlUrlParams = params;
        mTitleView.setLeftReturn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHandle();
            }
        });
    }

    @Override
    public void finishWeb() {
        // The interceptor is cleared before finishing, as in onDestroy.
        mWebViewInterceptor = null;
        finish();
    }

    @Override
    public void setShowBackButton(String sign) {
        isCanBack = sign;
        // "1" shows the title back button and any other value hides it; "0" also makes the
        // hardware back key ignored.
        if (TextUtils.equals("1", sign)) {
            mTitleView.setLeftShow();
        } else {
            mTitleView.setLeftGone();
        }
    }

    private void setSSOUidAndTk(){
    }
}

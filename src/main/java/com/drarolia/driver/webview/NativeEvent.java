/*
 * Turns events from a web page, each a type name plus JSON text, into calls on a
 * DispatchWebEventListener set through setOnDispatchEventListener. eventJson drops an event whose
 * type is empty or whose data does not parse as a JSON object, then switches on the type. Most
 * cases read values from a nested "params" object and skip quietly when it is missing or a
 * required value is empty. Unknown types are ignored, and so is every event while no listener is
 * set.
 */
package com.drarolia.driver.webview;

import android.content.Context;
import android.text.TextUtils;

import com.drarolia.driver.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeEvent implements WebBrowserEvent {
    private Context mContext;
    private String TAG = "BMWebView";

    public NativeEvent(Context mContext) {
        this.mContext = mContext;
    }

    private DispatchWebEventListener mDispatchEventListener;

    public void setOnDispatchEventListener(DispatchWebEventListener dispatchEventListener) {
        this.mDispatchEventListener = dispatchEventListener;
    }

    public void eventJson(String eventType, String data) {

        if (StringUtil.isEmpty(eventType)) {
            return;
        }
        JSONObject jsonData = null;
        // A parse failure is swallowed and leaves jsonData null, which ends handling just below.
        try {
            jsonData = new JSONObject(data);
        } catch (JSONException e) {

        }
        if (jsonData == null) {
            return;
        }
        switch (eventType) {
            case "toHomePage"://跳转首页
                if (mDispatchEventListener != null) {
                    mDispatchEventListener.toHomePage();
                }
                break;
            case "isShowBackBtn"://设置返回按钮是否显示
                isShowBackBtn(jsonData);
                break;
            case "toPrevPage"://返回
                if (mDispatchEventListener != null) {
                    mDispatchEventListener.finishWeb();
                }
                break;
            // Matched exactly against the event name the page sends, spelling included.
            case "setBackBtnClickEnevnt"://设置返回按钮点击回调事件
                setBackBtnClickEvent(jsonData);
                break;
            case "route"://路由
                judgeRoutePage(jsonData);
                break;
            case "setNavigationBarTitle"://标题
                try {
                    // getJSONObject throws when "params" is absent, and that error is only logged.
                    // optString returns an empty string when "title" is missing, so the empty
                    // check skips the callback.
                    String title = jsonData.getJSONObject("params").optString("title");
                    if (!TextUtils.isEmpty(title) && mDispatchEventListener != null) {
                        mDispatchEventListener.setNavigationBarTitle(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "setNavigationBarStatus"://标题设置
                try {
                    JSONObject jsonParams = jsonData.getJSONObject("params");
                    String title = jsonParams.optString("title");
                    // optInt yields 0 when "visible" is missing or not numeric.
                    int visible = jsonParams.optInt("visible");
                    String subTitle = jsonParams.optString("subTitle");
                    jsonParams.optJSONArray("titleArray");
                    if (!TextUtils.isEmpty(title) && mDispatchEventListener != null) {
                        mDispatchEventListener.setNavigationBarStatus(title, visible, subTitle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "toBrowser":
                // Unlike the other cases, "url" is read from the top level, not from "params".
                String url = jsonData.optString("url");
                if (!StringUtil.isEmpty(url)) {
                    if (mDispatchEventListener != null) {
                        mDispatchEventListener.toBrowser(url);
                    }
                }
                break;
        }

    }

    /**
     * Holds a value only while setBackBtnClickEvent runs; it is reset to null before that method
     * returns normally.
     */
    String webCallBack;

    private void setBackBtnClickEvent(JSONObject jsonData) {
        try {
            // "param" comes from "params", while "callback" comes from the top level. For example,
            // {"callback":"onBack","params":{"param":"x"}} leads to
            // setBackBtnClickEvent("onBack","x"). If "params" is missing, the exception fires
            // before the callback is read, so nothing is sent.
            String param = jsonData.getJSONObject("params").optString("param");
            webCallBack = jsonData.optString("callback");
            if (TextUtils.isEmpty(webCallBack)) {
                webCallBack = null;
                return;
            }
            if (webCallBack != null) {
                if (mDispatchEventListener != null) {
                    mDispatchEventListener.setBackBtnClickEvent(webCallBack, param);
                }
                webCallBack = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void isShowBackBtn(JSONObject jsonData) {
        try {
            // The flag is passed on as a raw string, and it is empty when "isShow" is absent.
            String isShow = jsonData.getJSONObject("params").optString("isShow");
            if (mDispatchEventListener != null) {
                mDispatchEventListener.setShowBackButton(isShow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void judgeRoutePage(JSONObject jsonData) {
        JSONObject params = null;
        try {
            params = jsonData.getJSONObject("params");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (params == null)
            return;
        String routename = params.optString("url");
        if (TextUtils.isEmpty(routename))
            return;
        // Only the route "prevPage" has an effect, and it closes the page the same way toPrevPage
        // does. Every other route name is ignored.
        if (TextUtils.equals("prevPage", routename)) {
            if (mDispatchEventListener != null) {
                mDispatchEventListener.finishWeb();
            }
        }
    }

}

/*
 * Writes network logs to android.util.Log under one tag, each entry formatted as title, arrow,
 * message, and splits long payloads so every line becomes its own entry.
 */
package com.drarolia.driver.framework.log;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetLog {

    /** 统一标签 */
    private static final String TAG = "NetLog";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void debug(String title, String msg) {
        Log.d(TAG, title + " --> " + msg);
    }

    public static void error(String title, String msg) {
        Log.e(TAG, title + " --> " + msg);
    }

    public static void info(String title, String msg) {
        Log.i(TAG, title + " --> " + msg);
    }

    public static void warn(String title, String msg) {
        Log.w(TAG, title + " --> " + msg);
    }

    public static void vercode(String title, String msg) {
        Log.v(TAG, title + " --> " + msg);
    }

    /**
     * Re-indents text starting with { or [ as JSON with four spaces; if parsing fails the
     * exception is swallowed and the raw text is printed instead, split on the platform line
     * separator, one entry per line.
     */
    public static void printFormatJson(String title, String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                if (jsonStr.startsWith("{")) {

                    JSONObject jsonObject = new JSONObject(jsonStr);

                    jsonStr = jsonObject.toString(4);//返回缩进4个空格的格式化json字符串

                } else if (jsonStr.startsWith("[")) {

                    JSONArray jsonArray = new JSONArray(jsonStr);

                    jsonStr = jsonArray.toString(4);

                }
            } catch (JSONException e) {
            }

            String msgs[] = jsonStr.split(LINE_SEPARATOR);
            for (String msg : msgs) {
                NetLog.debug(title, msg);
            }
        }
    }

    /**
     * Splits form-encoded text on & and spaces out =, e.g. a=1&b=2 logs "a = 1" then "b = 2";
     * percent-encoding is left as is.
     */
    public static void printFormatRequestBody(String title, String bodyStr) {
        String formatRequestBodyStr = bodyStr.replace("=", " = ");
        String msgs[] = formatRequestBodyStr.split("&");
        for (String msg : msgs) {
            NetLog.debug(title, msg);
        }
    }

}

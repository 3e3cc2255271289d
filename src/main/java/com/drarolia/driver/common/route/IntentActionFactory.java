/*
 * Builds implicit intents for the home screen, carrying its outer and inner tab indexes, and for
 * the web screen, carrying a url plus optional title, flag and function extras. RouteManager uses
 * the four-argument web builder for every http path.
 */
package com.drarolia.driver.common.route;

import android.content.Intent;

/***
 * intent-filter的action
 */
@Deprecated
public class IntentActionFactory {

    public static final String HOME_INDEX_KEY = "outerIndex";
    public static final String HOME_SECOND_INDEX_KEY = "internalIndex";
    /**
     * HOME through PERSON are 0 to 3. RouteTable uses the same values as outerIndex in its four
     * main-page routes.
     */
    public static final int HOME = 0;
    public static final int CURRENT_ORDER = 1;
    public static final int NEW_ORDER = 2;
    public static final int PERSON = 3;

    /**
     * 主页
     *
     * @param indexes 外层和内层页面index
     *                第0号为外层index，第1号为内层index（仅在长度为2时读取）
     *                未传入的index默认为0
     */
    public Intent getHomeIntent(int... indexes) {
        Intent intent = new Intent();
        intent.setAction(IntentAction.INTENT_ACTION_MAIN);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and clears the activities
        // above it, so no second home screen is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int index1 = 0;
        int index2 = 0;
        if (indexes != null && indexes.length > 0) {
            index1 = indexes[0];
            // Only exactly two indexes are read as a pair. For example, getHomeIntent(1, 3) gives
            // "1" and "3", but getHomeIntent(1, 2, 3) gives "1" and "0", and an explicit null
            // array gives "0" and "0".
            if (indexes.length == 2) {
                index2 = indexes[1];
            }
        }
        // Both indexes are stored as Strings. Receivers must read them with getStringExtra,
        // because getIntExtra returns its default on a type mismatch.
        intent.putExtra(HOME_INDEX_KEY, String.valueOf(index1));
        intent.putExtra(HOME_SECOND_INDEX_KEY, String.valueOf(index2));
        return intent;
    }

    public Intent getWebView(String title, String url, String flag, String function) {
        // Builds on the one-argument form, so the action, flag and url are the same. Null title,
        // flag or function values are stored as null extras.
        Intent intent = getWebView(url);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        intent.putExtra("function", function);
        return intent;
    }

    public Intent getWebView(String url) {
        Intent intent = new Intent();
        intent.setAction(IntentAction.INTENT_ACTION_WEB);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        return intent;
    }

}

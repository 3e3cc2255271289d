/*
 * Treats a string as empty when it is null, has no characters, or equals the literal text "null".
 */
package com.drarolia.driver.framework.utils;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() <= 0 ||
                TextUtils.equals("null", value);
    }
}

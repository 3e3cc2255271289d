/*
 * Static string helpers that treat null, zero-length and the literal text "null" as empty, and
 * build on that test to default, trim, join and pad strings. Other helpers check phone-number
 * shape, scan for digits and mask phone and ID numbers with asterisks. The class holds no state,
 * and the private constructor keeps it from being instantiated.
 */
package com.drarolia.driver.base.utils;

import android.text.TextUtils;

/**
 * 文本相关操作类
 */
public class StringUtil {


    private StringUtil() {
    }

    /**
     * Returns true for null, zero-length, or the exact lowercase text "null"; whitespace-only
     * strings such as " " count as non-empty.
     */
    public static boolean isEmpty(String str) {

        if (str == null) {
            return true;
        }

        if (str.length() <= 0) {

            return true;
        }

        if (TextUtils.equals("null", str)) {
            return true;
        }

        return false;

    }
    /**
     * Substitutes "--" for any value isEmpty rejects, so the text "null" also displays as "--".
     */
    public static String strAmend(String typeAddress) {
        if (isEmpty(typeAddress)) return "--";
        return typeAddress;
    }

    /**
     * 检查是否有空
     *
     * @param strs
     * @return 当有一个或以上空时 返回true
     */


    public static boolean hasEmpty(String... strs) {
        // Stops at the first empty entry; an empty varargs array returns false.
        for (String str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty input gives "" instead of a trimmed value; "  " is not empty, so it is trimmed to "".
     */
    public static String trim(String string) {
        if (isEmpty(string)) return "";
        return string.trim();
    }

    /**
     * Same as trim(String), but returns def for empty input, including the text "null".
     */
    public static String trim(String string, String def) {
        if (isEmpty(string)) return def;
        return string.trim();
    }

    /**
     * 拼接字符串
     *
     * @param strs
     * @return
     */

    public static String toString(String... strs) {
        // Empty entries, including the text "null", are skipped rather than appended; e.g. ("a",
        // null, "null", "b") gives "ab".
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : strs) {
            if (!isEmpty(str)) {
                stringBuffer.append(str);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 顺序补全字符串
     *
     * @param targetString
     * @param maxLength
     * @param addString
     * @return
     */
    public static String fillSuffix(String targetString, int maxLength, String addString) {
        // addString is appended (maxLength minus current length) times, so a longer pad
        // overshoots: ("ab", 5, "0") gives "ab000" but ("ab", 5, "xy") gives "abxyxyxy". A null
        // target starts from "", and a target already longer than maxLength is returned unchanged.
        StringBuilder stringBuilder = new StringBuilder(targetString == null ? "" : targetString);
        int targetLength = stringBuilder.length();
        if (targetLength > maxLength) return stringBuilder.toString();
        for (int i = 0; i < maxLength - targetLength; i++) {
            stringBuilder.append(addString);
        }
        return stringBuilder.toString();
    }

    public static boolean isAvailable(String phone) {
        // Spaces are removed first, so "100 0000 0000" passes; a null phone throws
        // NullPointerException.
        phone = phone.replace(" ", "");
        return !android.text.TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * 倒序获取第N个字符
     * 此方法的命名或参数与效果都有些歧义 故废弃
     *
     * @param str
     * @param pos
     * @return
     */
    @Deprecated
    public static String getStringChar(String str, int pos) {
        // pos counts from the end, with 1 meaning the last character: ("abc", 2) gives "b", and a
        // pos larger than the length gives "".
        if (isEmpty(str)) return "";
        int length = str.length();

        if (length >= pos) {
            return String.valueOf(str.charAt(length - pos));
        } else {
            return "";
        }
    }

    // 判断是否包含数字
    public static boolean isContainsNum(String txt) {
        // Dots and commas are removed before the scan, which runs from the last character back and
        // stops at the first digit.
        txt = txt.replace(".", "");
        txt = txt.replace(",", "");
        int length = txt.length();
        for (int i = --length; i >= 0; i--) {
            if (Character.isDigit(txt.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 手机号加密
     *
     * @param phone
     * @return
     */
    public static String mobileEncrypt(String phone) {
        // Only 11-character values are masked; the regex keeps the first three and last four
        // digits, e.g. "12345678901" becomes "123****8901", and input that is not all digits comes
        // back unchanged.
        if (TextUtils.isEmpty(phone) || (phone.length() != 11))
            return phone;

        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String idEncrypt(String mobile) {
        if (TextUtils.isEmpty(mobile) || (mobile.length() < 8))
            return mobile;
        // Each word character with at least three word characters before it and four after it
        // becomes '*', so an 18-character ID keeps its first 3 and last 4 characters and shows 11
        // asterisks.
        return mobile.replaceAll("(?<=\\w{3})\\w(?=\\w{4})", "*");

    }

    public static String idPassport(String mobile) {
        if (TextUtils.isEmpty(mobile) || (mobile.length() < 8))
            return mobile;
        // Keeps the first two and last three characters and puts (length minus 5) asterisks
        // between them, e.g. "AB1234567" becomes "AB****567".
        return mobile.substring(0,2) + new String(new char[mobile.length() - 5]).replace("\0", "*") + mobile.substring(mobile.length() - 3, mobile.length());

    }

}

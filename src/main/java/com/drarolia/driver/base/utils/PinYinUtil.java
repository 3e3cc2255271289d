/*
 * Converts text character by character with pinyin4j, using a lowercase, toneless output format;
 * both public methods share convert and differ only in whether each syllable is cut to its first
 * letter.
 */
package com.drarolia.driver.base.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，非汉字原样保留
 */
public class PinYinUtil {

    /**
     * 全拼（小写、无声调），如 "杭州市" -> "hangzhoushi"
     */
    public static String getPingYin(String text) {
        return convert(text, false);
    }

    /**
     * 每个汉字拼音的首字母（小写），如 "杭州市" -> "hzs"
     */
    public static String getFirstSpell(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean firstLetterOnly) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        // text must not be null; an empty string gives an empty result.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // pinyin4j returns no readings for non-Chinese characters, so those characters, and
            // any character whose lookup failed, are kept unchanged.
            if (pinyins == null || pinyins.length == 0) {
                builder.append(c);
            } else {
                // A character with several readings always uses the first one returned.
                builder.append(firstLetterOnly ? pinyins[0].substring(0, 1) : pinyins[0]);
            }
        }
        return builder.toString();
    }
}

/*
 * Appends the text of each Span in list order and attaches its click and color spans over exactly
 * that segment.
 */
package com.drarolia.driver.base.utils.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * 把多段Span拼成一段带样式的文字
 */
public class Trestle {

    public static CharSequence getFormattedText(List<Span> spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Span span : spans) {
            // Offsets come from the length before and after appending: "ab" then "cde" gives the
            // ranges 0–2 and 2–5.
            int start = builder.length();
            builder.append(span.text);
            int end = builder.length();
            // 先加点击，再加颜色，颜色才不会被链接色覆盖
            if (span.clickableSpan != null) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended next to a segment from taking on its
                // style.
                builder.setSpan(span.clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(span.foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}

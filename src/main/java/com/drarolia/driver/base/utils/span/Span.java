/*
 * Immutable text segment built through Builder; Trestle reads its package-private fields directly,
 * and a null color or click span means that style is skipped.
 */
package com.drarolia.driver.base.utils.span;

import android.text.style.ClickableSpan;

/**
 * 一段带样式的文字，由Trestle拼接
 */
public class Span {

    final CharSequence text;
    /**
     * Integer rather than int, so null can mean no color.
     */
    final Integer foregroundColor;
    final ClickableSpan clickableSpan;

    private Span(Builder builder) {
        text = builder.text;
        foregroundColor = builder.foregroundColor;
        clickableSpan = builder.clickableSpan;
    }

    public static class Builder {
        private CharSequence text;
        private Integer foregroundColor;
        private ClickableSpan clickableSpan;

        public Builder(CharSequence text) {
            this.text = text;
        }

        public Builder foregroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder clickableSpan(ClickableSpan span) {
            clickableSpan = span;
            return this;
        }

        public Span build() {
            // Each build copies the Builder's current values, so later setter calls do not affect
            // Spans already built.
            return new Span(this);
        }
    }
}

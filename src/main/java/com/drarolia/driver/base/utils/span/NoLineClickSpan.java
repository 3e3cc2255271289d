/*
 * Subclasses supply onClick; drawing keeps the parent's link styling but removes the underline.
 */
package com.drarolia.driver.base.utils.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 没有下划线的点击文字
 */
public abstract class NoLineClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Must run after super, which turns underlining on.
        ds.setUnderlineText(false);
    }
}

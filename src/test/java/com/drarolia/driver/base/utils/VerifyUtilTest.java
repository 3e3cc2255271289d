/*
 * Pins VerifyUtil.isLegalPassword on sample inputs: strings mixing letters and digits pass, while
 * all-letter or all-digit strings, and any string with a space, punctuation or Chinese characters,
 * fail.
 */
package com.drarolia.driver.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerifyUtilTest {

    @Test
    public void passwordNeedsLettersAndDigitsOnly() {
        assertTrue(VerifyUtil.isLegalPassword("abc123"));
        assertTrue(VerifyUtil.isLegalPassword("1A2b3C"));
        assertFalse(VerifyUtil.isLegalPassword("abcdef"));
        assertFalse(VerifyUtil.isLegalPassword("123456"));
        assertFalse(VerifyUtil.isLegalPassword("abc 123"));
        assertFalse(VerifyUtil.isLegalPassword("abc123!"));
        assertFalse(VerifyUtil.isLegalPassword("密码abc123"));
    }
}

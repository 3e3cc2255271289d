/*
 * Checks Chinese resident ID numbers. isValidatedAllIdcard normalises the input and handles the
 * 15-digit form by building a 19xx birthday; for the 18-digit form it checks the province code,
 * the birthday and a weighted check character. isValidPrefix does the province and date checks
 * both forms share, and getInstance hands out one shared instance.
 */
package com.drarolia.driver.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验（15位和18位）
 */
public class IdcardValidator {

    /**
     * 省级行政区代码（号码前两位）
     */
    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private static IdcardValidator instance;

    public static synchronized IdcardValidator getInstance() {
        if (instance == null) {
            instance = new IdcardValidator();
        }
        return instance;
    }

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x check character match.
        idcard = idcard.trim().toUpperCase(Locale.ROOT);
        if (idcard.matches("\\d{15}")) {
            // Fifteen-digit numbers carry a two-digit year and no check character, so only the
            // prefix and date are checked.
            return isValidPrefix(idcard, "19" + idcard.substring(6, 12));
        }
        if (!idcard.matches("\\d{17}[\\dX]") || !isValidPrefix(idcard, idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and sum % 11 indexes
        // CHECK_CODES; e.g. a remainder of 2 requires 'X' as the last character.
        return CHECK_CODES.charAt(sum % 11) == idcard.charAt(17);
    }

    /**
     * 省份代码有效，出生日期（yyyyMMdd）真实存在且不晚于今天
     */
    private boolean isValidPrefix(String idcard, String birthday) {
        // The commas around the two digits make only a whole entry match.
        if (!PROVINCE_CODES.contains("," + idcard.substring(0, 2) + ",")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // over.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}

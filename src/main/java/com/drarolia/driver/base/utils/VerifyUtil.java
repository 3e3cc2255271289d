/*
 * Static validators for bank card numbers, phone numbers, login passwords and ID numbers, each
 * returning a boolean; the ID check is delegated to the IdcardValidator singleton.
 */
package com.drarolia.driver.base.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtil {
    /**
     * 银行卡账号校验
     * @param number
     * @return
     */
    public static boolean isBankCardAvailable(String number){
        // Spaces are removed before the length check, which accepts 8 to 20 characters without
        // checking that they are digits; a null number throws.
        number = number.replaceAll(" ", "");
        return !TextUtils.isEmpty(number) && number.length() <= 20 && number.length() >= 8;
    }

    public static boolean isAvailable(String phone) {
        phone = phone.replace(" ", "");
        return !TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1");
    }

    public static boolean isMobileNo(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // The whole string must be 1, then one of 3, 4, 5, 7 or 8, then nine digits, 11 characters
        // in all; spaces are not stripped here.
        return mobiles.matches("[1][34578]\\d{9}");
    }


    /**
     * describe: 登录密码，要求只由字母和数字组成，且同时包含字母和数字
     */
    public static boolean isLegalPassword(String str) {
        // The flags and the regex must both agree: the regex limits characters to ASCII letters
        // and digits, and the flags require at least one of each, so "abc123" passes while
        // "abcdef" and "" fail.
        boolean numberFlag = false, letterFlag = false;
        boolean result = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                numberFlag = true;
            } else if (Character.isLetter(str.charAt(i))) {
                letterFlag = true;
            }
        }
        // 判断密码规则
        String regx = "^[a-zA-Z0-9]+$";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(str);
        boolean passwordCorrect = matcher.matches();
        if (passwordCorrect && numberFlag && letterFlag) {
            result = true;
        }
        return result;
    }

    /**
     * 银行卡号校验（Luhn 算法）
     */
    // 从校验位前一位开始向前，依次按 x2、x1 交替计算，乘积大于 9 时取各位数字之和，
    // 全部相加后按总和对 10 取余得出校验位，与卡号最后一位比较
    public static boolean isValidCRC(String CardNO) {
        if (CardNO == null)
            return false;
        CardNO = CardNO.replaceAll(" ", "");

        int cardNOLength = CardNO.length();
        //银行卡号长度为13 － 19位
        if ((cardNOLength < 13) || (cardNOLength > 19)) {
            return false;
        }
        // For "4111111111111111", the fifteen digits before the last get factors 2,1,2,... from
        // the right; the eight doubled digits sum to 8+14=22 and the seven single ones to 7, total
        // 29, so the expected check digit is 10-9=1, matching the last character. iResult holds
        // the character code of that digit so it can be compared with charAt.
        int iSum = 0;
        int i, iResult = 0;
        int iFactor = 2;
        //计算 校验号
        for (i = cardNOLength - 2; i >= 0; i--) {
            char p = CardNO.charAt(i);
            if (!Character.isDigit(p))//不是数字
            {
                return false;
            }
            int iBypassSum = p - '0';
            iBypassSum *= iFactor;
            iFactor = (iFactor == 2 ? 1 : 2);
            //iFactor循环是：2,1,2.1,2,1,……直到循环完结束
            //采用取余算法(java 里面是 % )，计算出将每个数字得到应有的值
            iBypassSum = iBypassSum / 10 + iBypassSum % 10;
            iSum += iBypassSum;
        }
        iResult = iSum % 10;
        //求个位
        if (iResult != 0) {
            iResult = (char) ((10 - iResult) + '0');
        } else {
            iResult = '0';
        }
        //iResult就是校验码的字线值
        return (iResult == CardNO.charAt(cardNOLength - 1));
    }


    /**
     * 验证身份证号码
     *
     * @return 验证成功返回true，验证失败返回false
     */

    public static boolean isValidatedAllIdcard(String idcard) {
        return IdcardValidator.getInstance().isValidatedAllIdcard(idcard);
    }
}

/*
 * Converts money strings between fen and yuan, scales amounts by ten thousand or a million, and
 * renders amounts as grouped text. Empty input gives a fixed placeholder ("0" or "--"); malformed
 * text lets number parsing throw. format(String, int) does the grouping for the other format
 * methods, while the scaling methods share one trailing-zero trim, and two of them compute through
 * BigDecimalBuilder.
 */
package com.drarolia.driver.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AmountUtil {

    private AmountUtil() {}

    /**
     * 分换成元
     * 
     * @param fen
     * @return
     */
    public static String centToYuan(String fen) {
        if (StringUtil.isEmpty(fen)) {
            return "0";
        }
        // Dividing by 100 always gives an exact decimal, so "1234" gives "12.34" and "100" gives
        // "1".
        return new BigDecimal(fen).divide(new BigDecimal("100")).toString();
    }

    /**
     * 分换成元，小数点保留模式 保留两位小数，不足补0
     * 
     * @param fen
     * @return
     */
    public static String centToYuan2(String fen) {
        if (StringUtil.isEmpty(fen)) {
            return "0";
        }
        return new BigDecimal(fen).divide(new BigDecimal("100")).setScale(2)
                .toString();
    }

    /**
     * 元换成分
     * 
     * @param yuan
     * @return
     */
    public static String yuanToCent(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0";
        }
        BigDecimal bd = new BigDecimal(yuan);
        bd = bd.multiply(new BigDecimal("100"));
        // longValue drops any fraction instead of rounding, so "1.005" becomes 100.500 and then
        // "100".
        return String.valueOf(bd.longValue());
    }

    /**
     * 格式化金额，默认保留两位小数，不足0补齐 示例：10000.3-->10,000.30
     * 
     * @param amount
     * @return
     */
    public static String format(String amount) {
        return format(amount, 2);
    }
    
    /**
     * 格式化金额，不保留小数位 示例：10000.3-->10,000 10000.0-->10,000
     *
     * @param amount
     * @return
     */
    public static String formatKeepInt(String amount) {
        return format(amount, 0);
    }

    /**
     * 格式化金额
     *
     * @param amount
     *            金额
     * @param keepCnt
     *            小数位数 保留几位小数就传几,0表示不保留小数，-1表示保留的小数位数不固定，最多两位
     * @return
     */
    public static String format(String amount, int keepCnt) {

        if (TextUtils.isEmpty(amount)) {
            if (keepCnt == 0 || keepCnt == -1) {
                return "0";
            } else {
                return "0." + StringUtil.fillSuffix("", keepCnt, "0");
            }
        }

        NumberFormat nf = null;
        if (keepCnt == 0) {
            nf = new DecimalFormat("###,###,##0");
        } else if (keepCnt == -1) {
            // The "##" decimals show at most two digits and drop trailing zeros, so 10000.30 gives
            // "10,000.3" and 5 gives "5".
            nf = new DecimalFormat("###,###,##0.##");
        } else {
            StringBuffer format = new StringBuffer();
            format.append("###,###,##0.");
            for (int i = 0; i < keepCnt; i++) {
                format.append("0");
            }
            nf = new DecimalFormat(format.toString());
        }

        // The amount passes through a double and DecimalFormat's default half-even rounding, with
        // symbols from the default locale; for keepCnt 2 the pattern is "###,###,##0.00", so
        // "10000.3" gives "10,000.30".
        double value = Double.parseDouble(amount);
        amount = nf.format(value);
        return amount;
    }

    /**
     * 格式化金额,整数不保留小数位，非整数保留两位小数
     * 示例：100.00-->100
     * 
     * @param amount
     * @return
     */
    public static String formatByAutomation(String amount) {
        String f = format(amount);
        // Works on the already grouped text, so "1200" becomes "1,200.00" and then "1,200", while
        // "1.5" stays "1.50".
        if (f.endsWith(".00")) {
            f = f.replace(".00", "");
        }
        return f;
    }



    /**
     * 将单位为“元”的数转成“万元”的单位
     * */
    public static String diuLing(String diu) {
        if (StringUtil.isEmpty(diu)) {
            return "--";
        }
        // Only whole numbers in int range parse here; the quotient can print in exponent form,
        // such as 1.0E-4 for "1", which toPlainString turns into "0.00010".
        Double source = Integer.parseInt(diu) / 10000.0;
        String des = new BigDecimal("" + source).toPlainString();
        // Trimming runs only when a point exists, so whole results keep their zeros; "20000" goes
        // "2.0", "2.", "2".
        if (des.indexOf(".") > 0) {
            // 去掉多余的0
            des = des.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            des = des.replaceAll("[.]$", "");
        }
        return des;
    }

    /**
     * 将数值除以一百万，并去掉多余的0
     * @param diu
     * @return
     */
    public static String diuLingWithSixZero(String diu){
        if(TextUtils.isEmpty(diu)){
            return "--";
        }
        // Same trim with a long input and a million divisor: "1500000" gives "1.5".
        Double source = Long.parseLong(diu) / 1000000.0;
        String des = new BigDecimal("" + source).toPlainString();
        if (des.indexOf(".") > 0) {
            // 去掉多余的0
            des = des.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            des = des.replaceAll("[.]$", "");
        }
        return des;
    }



    /**
     * 金额除以一百万,有小数点则最多保留两位小数,没小数点保留整数
     *
     * @param amount
     *            金额
     * @return 没有小数点返回整数,有小数点返回的是小数点后最多两位
     */
    public static String amountFormatByWan(String amount) {
        if (StringUtil.isEmpty(amount)) {
            return "0";
        }
        // The builder rounds half-up to two decimals first, so "1234567" gives "1.23" and
        // "1000000" gives "1".
        String des = new BigDecimalBuilder(amount)
                .divide("1000000").getValue().toPlainString();
        if (des.indexOf(".") > 0) {
            // 去掉多余的0
            des = des.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            des = des.replaceAll("[.]$", "");
        }

        return des;
    }


    public static String amountToTenThousand(String amount) {
        if (StringUtil.isEmpty(amount)) {
            return "0";
        }
        // The product keeps the input's scale, so "1.5" yields "15000.0", which trims to "15000".
        String des = new BigDecimalBuilder(amount)
                .multiply("10000").getValue().toPlainString();
        if (des.indexOf(".") > 0) {
            // 去掉多余的0
            des = des.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            des = des.replaceAll("[.]$", "");
        }
        return des;
    }
}

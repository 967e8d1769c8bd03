/*
 * Writes a yuan amount in capital numerals. The text is rounded to fen, split into yuan, jiao and
 * fen, and the yuan part is written by groups of four digits. Each group is written by sectionToCN
 * and joined with its group unit by integerToCN, and both insert a single 零 where digits are
 * skipped.
 */
package com.welrobex.mobile.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in Chinese capital numerals, as written on receipts: "1005.5" gives
 * 壹仟零伍元伍角整.
 */
public class NumberToCN {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    /**
     * Index i is the unit of the i-th four-digit group counted from the right, so 10005 splits
     * into groups 1 and 5 and reads 壹万零伍.
     */
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * amount is a decimal number of yuan, rounded to fen. Text that is not a number gives "".
     */
    public static String toCN(String amount) {
        BigDecimal value;
        try {
            // A null or non-numeric argument throws a RuntimeException (NullPointerException or
            // NumberFormatException), which is caught here to give "".
            value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (value.signum() < 0) {
            sb.append("负");
            value = value.negate();
        }
        // The amount is now a whole number of fen; for example, 10.05 gives 1005, so yuan 10, jiao
        // 0 and fen 5.
        long fen = value.movePointRight(2).longValue();
        if (fen == 0) {
            return "零元整";
        }
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        if (yuan > 0) {
            sb.append(integerToCN(yuan)).append("元");
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0 && cent > 0) {
            // A skipped jiao between yuan and fen is read as 零, so 10.05 gives 壹拾元零伍分; with no
            // yuan, 0.05 gives just 伍分.
            sb.append("零");
        }
        if (cent > 0) {
            sb.append(DIGITS[cent]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }

    /**
     * number must be positive; the caller only passes yuan > 0.
     */
    private static String integerToCN(long number) {
        int[] parts = new int[SECTIONS.length];
        int count = 0;
        // Splits off four decimal digits per group, lowest first, so parts[0] holds the units
        // group.
        while (number > 0 && count < parts.length) {
            parts[count++] = (int) (number % 10000);
            number /= 10000;
        }
        StringBuilder sb = new StringBuilder();
        boolean zeroPending = false;
        for (int i = count - 1; i >= 0; i--) {
            int part = parts[i];
            if (part == 0) {
                // An all-zero group leaves one 零 pending, and only if something was written before
                // it; for example, 100000005 gives 壹亿零伍.
                zeroPending = sb.length() > 0;
                continue;
            }
            // A lower group under 1000 has a leading zero digit that sectionToCN does not write,
            // so the 零 is added here; for example, 10005 gives 壹万零伍.
            if (zeroPending || (sb.length() > 0 && part < 1000)) {
                sb.append("零");
            }
            sb.append(sectionToCN(part)).append(SECTIONS[i]);
            zeroPending = false;
        }
        return sb.toString();
    }

    /**
     * Writes a group of 0 to 9999 from thousands down to ones; a single 零 stands for any run of
     * zeros between non-zero digits, and trailing zeros write nothing.
     */
    private static String sectionToCN(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        int divisor = 1000;
        for (int pos = 3; pos >= 0; pos--, divisor /= 10) {
            int d = part / divisor % 10;
            if (d == 0) {
                // Zeros before the first non-zero digit set nothing, because sb is still empty;
                // for example, 10 gives 壹拾 and 1005 gives 壹仟零伍.
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append("零");
                    zero = false;
                }
                sb.append(DIGITS[d]).append(UNITS[pos]);
            }
        }
        return sb.toString();
    }
}

package com.welrobex.mobile.utils;

import android.widget.Spinner;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Lenient number parse to int: "12", " 12 ", "3.0" and "3.7" (→ 3) are read; empty or
     * non-numeric text gives 0.
     */
    public static int decode(String str) {
        if (isEmpty(str)) return 0;
        String s = str.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * Strict whole-number parse; 0 when the text is not a whole number.
     */
    public static int myDecode(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A double as shown to users: at most two decimals and no trailing zeros ("25.0" → "25",
     * "12.345" → "12.35"). Text that is not a number is returned as it is.
     */
    public static String frindDouble(String str) {
        if (isEmpty(str)) return "";
        try {
            BigDecimal value = new BigDecimal(str.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            if (value.signum() == 0) return "0";
            return value.toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /**
     * Text of the selected item, "" when nothing is selected.
     */
    public static String getSpinnerStr(Spinner spinner) {
        if (spinner == null || spinner.getSelectedItem() == null) return "";
        return spinner.getSelectedItem().toString().trim();
    }

    /**
     * Text in the printers' Chinese encoding (GBK).
     */
    public static byte[] strTobytes(String str) {
        if (str == null) return new byte[0];
        try {
            return str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }
}

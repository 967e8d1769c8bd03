package com.welrobex.mobile.utils;

import java.util.List;

public class ArrUtils {

    /**
     * Position of value in the list, or 0 (the first entry) when it is not there, so the result
     * can go straight to Spinner.setSelection.
     */
    public static int getInListPos(List<String> list, String value) {
        if (list == null || value == null) return 0;
        int pos = list.indexOf(value);
        return pos < 0 ? 0 : pos;
    }

    public static int getInListPos(String[] arr, String value) {
        if (arr == null || value == null) return 0;
        for (int i = 0; i < arr.length; i++) {
            if (value.equals(arr[i])) return i;
        }
        return 0;
    }
}

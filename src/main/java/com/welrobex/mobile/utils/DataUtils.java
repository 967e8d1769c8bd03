package com.welrobex.mobile.utils;

import java.util.List;

public class DataUtils {

    // true when position is a valid index of list
    public static boolean checkBound(List<?> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }
}

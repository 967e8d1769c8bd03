package com.welrobex.mobile.utils;

import android.text.TextUtils;

public class TextViewUtils {

    /**
     * The phone number as an HTML tel: link (for Html.fromHtml with LinkMovementMethod); "" when
     * there is no number.
     */
    public static String getUrlPhone(String phone) {
        if (phone == null || phone.trim().length() == 0) return "";
        String p = TextUtils.htmlEncode(phone.trim());
        return "<a href=\"tel:" + p + "\">" + p + "</a>";
    }
}

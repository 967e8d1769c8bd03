/*
 * Places a drawable at the right of a TextView's text, leaving the left, top and bottom drawables
 * unchanged.
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class TextViewUtil {

    // puts drawableRes at the right of the text, keeping the other compound drawables
    public static void setDrawableRight(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds it is given, so the intrinsic size is set
            // first; without bounds the drawable would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] ds = textView.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom; a null drawable clears only the
        // right slot.
        textView.setCompoundDrawables(ds[0], ds[1], drawable, ds[3]);
    }
}

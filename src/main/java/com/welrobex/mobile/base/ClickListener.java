/*
 * Holds one item-click callback, set through setOnItemClickListener and left for other code to
 * invoke with the clicked view and position; nothing here calls it.
 */
package com.welrobex.mobile.base;

import android.view.View;

public class ClickListener {
    public OnItemClickListener mOnItemClickListener ;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public  interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}

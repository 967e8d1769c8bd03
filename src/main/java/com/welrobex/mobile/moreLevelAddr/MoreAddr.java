/*
 * Builds and shows an address-picking dialog entirely in code, with no layout XML. The dialog is
 * an AlertDialog with a fixed title, and its content is a horizontal LinearLayout that holds a
 * RecyclerView and a TextView with fixed placeholder text.
 */
package com.welrobex.mobile.moreLevelAddr;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreAddr {

    private Context context;

    /**
     * Keeps the context for later: nothing is built until showDialog runs, and every view and the
     * dialog itself are created from this context.
     */
    public MoreAddr(Context context) {
        this.context = context;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择地址");


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        RecyclerView recyclerView = new RecyclerView(context);
        linearLayout.addView(recyclerView);

        TextView textView=new TextView(context);
        textView.setText("测试代码布局");
        // In a horizontal row, the child's gravity only aligns it on the vertical axis;
        // MATCH_PARENT lets the text take the space the RecyclerView leaves.
        LinearLayout.LayoutParams tvLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tvLayout.gravity = Gravity.CENTER;//textView居中显示
        textView.setLayoutParams(tvLayout);
        linearLayout.addView(textView);

        builder.setView(linearLayout);
        // show() creates and displays the dialog in one step, and each call builds a fresh dialog,
        // so calling it twice opens two.
        builder.show();
    }
}

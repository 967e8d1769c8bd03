package com.welrobex.mobile.printUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrobex.mobile.R;

public class PrintToast {

    /**
     * One Toast and TextView are shared by all calls, so a new message replaces the shown text
     * instead of queuing behind it.
     */
    private static Toast mToast;
    private static TextView textView;
    public static void showToast(Context context, String text,int duration){
        if (mToast == null) {
            LayoutInflater inflate = LayoutInflater.from(context.getApplicationContext());
            View view = inflate.inflate(R.layout.print_toast_root, null);
            textView = (TextView) view.findViewById(R.id.text);
            // The layout and Toast are built with the application context and reused
            // afterwards; later calls only change the text and duration.
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
            mToast.setView(view);
            textView.setText(text);
            //显示位置
            mToast.setGravity(Gravity.TOP, 0, 0);
        } else {
            textView.setText(text);
            mToast.setDuration(duration);
        }

        mToast.show();
    }
}

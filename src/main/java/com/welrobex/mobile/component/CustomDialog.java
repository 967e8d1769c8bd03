/*
 * Wraps an AlertDialog built from the my_custom_dialog layout and keeps references to its title,
 * message, custom-content frame, button bar and both buttons. The constructor inflates the layout,
 * binds every view and creates the dialog, so all setters can be called before show(). setTitle,
 * setMessage, setContentView and setBtnClickLitener each set their section to VISIBLE before
 * filling it. Button clicks go to the OnBtnClickLitener passed to setBtnClickLitener. Neither
 * button closes the dialog from this class, so the caller closes it through dismiss().
 */
package com.welrobex.mobile.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.mobile.R;

public class CustomDialog {

    private Context context;
    private OnBtnClickLitener myOnBtnClickLitener;
    private TextView  titleTv;
    private TextView  messAgeTv;
    private Button  cancelBtn;
    private Button  confirmBtn;
    private FrameLayout  contenFL;
    private LinearLayout  bottomLin;
    private AlertDialog dialog;
    /**
     * Shows the button bar, labels both buttons and forwards clicks to the listener. Passing null
     * clears both click handlers, so taps reach no code here. The listener is read through the
     * field when a click happens, so a later call with a new listener replaces the earlier one.
     */
    public void setBtnClickLitener(String  contirmStr,String cancelStr,OnBtnClickLitener onBtnClickLitener){
        bottomLin.setVisibility(View.VISIBLE);
        confirmBtn.setText(contirmStr);
        cancelBtn.setText(cancelStr);
        this.myOnBtnClickLitener = onBtnClickLitener;
        if (myOnBtnClickLitener!=null){
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOnBtnClickLitener.onCancelClick(v);
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOnBtnClickLitener.onConfirmClick(v);
                }
            });
        } else {
            cancelBtn.setOnClickListener(null);
            confirmBtn.setOnClickListener(null);
        }
    }
    public CustomDialog(Context context) {
        this.context=context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The layout is inflated without a parent. builder.setView attaches it as the dialog body,
        // and create() turns it into the dialog that getDialog, show and dismiss all share.
        View view = LayoutInflater.from(context).inflate(R.layout.my_custom_dialog,null);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        messAgeTv =(TextView) view.findViewById(R.id.content_tv);
        // The cancel button is looked up by the id cancle_btn as the layout names it. The id must
        // stay in step with my_custom_dialog or the field will be null.
        cancelBtn = (Button) view.findViewById(R.id.cancle_btn);
        confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
        contenFL = (FrameLayout) view.findViewById(R.id.content_custom_fl);
        bottomLin = (LinearLayout) view.findViewById(R.id.bottom_lin);
        builder.setView(view);
        dialog=builder.create();
    }

    /**
     * Gives callers the underlying Dialog, for window or cancel settings that this wrapper does
     * not expose.
     */
    public Dialog  getDialog(){
        return dialog;
    }
    public void     setTitle (String  title){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
    }
    public void setMessage (String  content){
            messAgeTv.setVisibility(View.VISIBLE);
            messAgeTv.setText(content);
    }
    /**
     * Each call appends to the frame, so calling it twice shows both views stacked in the frame's
     * order.
     */
    public void setContentView(View view){
        contenFL.setVisibility(View.VISIBLE);
        contenFL.addView(view);
    }
    public void show(){
        dialog.show();
    }
    public void dismiss(){
        dialog.dismiss();
    }
    public interface OnBtnClickLitener{
        void onConfirmClick(View view);
        void onCancelClick(View view);
    }
}

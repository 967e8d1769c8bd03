/*
 * Focuses an EditText and opens the soft keyboard, hides it, or limits which characters a field
 * accepts by installing a custom DigitsKeyListener.
 */
package com.welrobex.mobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <b>类描述：</b>打开软键盘
 */
public class KeyBoardUtil {

    public static void delayShowKeyBoard(final EditText editText){
        // On builds whose Build.HOST contains "google" or "sony", the field is only made focusable
        // and no keyboard is requested; elsewhere the keyboard is opened 500 ms later.
        if (Build.HOST.contains("google")||Build.HOST.contains("sony")){
            editText.setFocusable(true);
        }else {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @SuppressLint("ServiceCast")
                @Override
                public void run() {
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) editText
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the current state, so if the keyboard is already
                    // showing, this call hides it.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            },500);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 设置手机键盘弹窗
     */
    public static void setPhoneNumStyle(TextInputEditText et){
        et.setKeyListener(new DigitsKeyListener(){
            @Override
            protected char[] getAcceptedChars(){
                // Only the ten digits are accepted and any other typed character is dropped;
                // TYPE_CLASS_PHONE asks for a phone-style keyboard.
                char[] data=("0123456789").toCharArray();
                return data;
            }
            @Override
            public int getInputType(){
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    /**
     * 设置用户名键盘弹窗
     */
    public static void setUserNameStyle(TextInputEditText et){
        et.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only lowercase ASCII letters and digits pass the filter, e.g. typing "Ab1"
                // leaves "b1".
                String numberChars = "qwertyuiopasdfghjklzxcvbnm1234567890";
                char[] numberCharsArray = numberChars.toCharArray();
                return numberCharsArray;
            }

            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }
}

/*
 * An EditText whose input connection accepts committed text only when the whole chunk is CJK
 * ideographs. onCreateInputConnection wraps each connection the view creates so that commitText
 * can check the text. setSelection and sendKeyEvent pass through unchanged, so key events sent by
 * the input method are not filtered here.
 */
package com.welrobex.mobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class OnlyChineseEditText extends EditText {
    public OnlyChineseEditText(Context context) {
        super(context);
    }

    public OnlyChineseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlyChineseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new mInputConnecttion(super.onCreateInputConnection(outAttrs),false);
    }
    class mInputConnecttion extends InputConnectionWrapper implements InputConnection {

        public mInputConnecttion(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The whole commit must be ideographs. A two-character ideograph commit passes, while
            // a chunk mixing an ideograph with a letter, digit or space is rejected. An empty
            // commit is also rejected, because + needs at least one character. A rejected commit
            // returns false and leaves the field unchanged.
            if (text.toString().matches("[\u4e00-\u9fa5]+") ) {
                return super.commitText(text, newCursorPosition);
            }
            return  false;
        }
    }
}

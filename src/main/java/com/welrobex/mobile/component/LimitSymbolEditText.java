/*
 * An AutoCompleteTextView that accepts text from the input method only when each committed chunk
 * is made entirely of CJK ideographs, entirely of Latin letters, or entirely of digits.
 * onCreateInputConnection wraps every connection the view creates so that commitText can filter
 * it. setSelection and sendKeyEvent pass straight through, so key events sent by the input method
 * are not filtered here.
 */
package com.welrobex.mobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.AutoCompleteTextView;

public class LimitSymbolEditText extends AutoCompleteTextView {
    public LimitSymbolEditText(Context context) {
        super(context);
    }

    public LimitSymbolEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitSymbolEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // Each commit must match one class in full. "abc" or "123" passes, while "abc1", a
            // space, punctuation or an empty commit is rejected. A rejected commit returns false,
            // so the field stays unchanged.
            if (text.toString().matches("[\u4e00-\u9fa5]+") ||text.toString().matches("[a-zA-Z]+")||text.toString().matches("[0-9]+") ) {
                return super.commitText(text, newCursorPosition);
            }
            return  false;
        }
    }
}

/*
 * Changes touch handling only for the strip where the right drawable sits. Touches there are
 * consumed and the listener runs on release; all other touches get the normal EditText handling.
 */
package com.welrobex.mobile.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText whose right drawable (android:drawableRight) is a button: a tap on it calls the
 * RightPicOnclickListener instead of placing the cursor.
 */
public class RightPicClickEditText extends AppCompatEditText {

    public interface RightPicOnclickListener {
        void rightPicClick();
    }

    private RightPicOnclickListener rightPicOnclickListener;

    public RightPicClickEditText(Context context) {
        super(context);
    }

    public RightPicClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightPicClickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRightPicOnclickListener(RightPicOnclickListener listener) {
        this.rightPicOnclickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the right drawable.
        Drawable right = getCompoundDrawables()[2];
        // The hit zone runs from the drawable's left edge to the view's right edge, e.g. width
        // 600, padding 20 and drawable width 48 give x from 532. With no listener set, the
        // drawable stays an ordinary picture.
        if (right != null && rightPicOnclickListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Only ACTION_UP fires the listener, so it runs once per tap.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                rightPicOnclickListener.rightPicClick();
            }
            // Down and move events in the zone are consumed too, so the event stream keeps
            // arriving here and the cursor does not move.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Lays out the content child at full width with the menu children in a row to its right, then
 * opens or closes the row by scrolling the whole view horizontally between 0 and the menu width.
 * onInterceptTouchEvent decides when a horizontal drag starts and takes the gesture from the
 * children. onTouchEvent follows the finger and, on release, snaps to whichever end is nearer,
 * while computeScroll drives that snap through the shared Scroller. getMenuWidth is recomputed
 * from measured widths on every call, so it follows children being shown, hidden or resized.
 */
package com.welrobex.mobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row that opens by swiping left. The first child is the row's content and fills the width;
 * the other children (action buttons) lie side by side to its right and are revealed by the swipe.
 * Children that are GONE take no room. With swiping switched off the row stays closed.
 */
public class BGASwipeItemLayout extends ViewGroup {

    /**
     * Shared by smoothScrollTo and computeScroll. It is aborted before each new snap, when swiping
     * is switched off, and on a down seen by onInterceptTouchEvent.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeAble = true;
    /**
     * downX and downY mark where the gesture began, for the slop and direction tests. lastX is the
     * previous x, so each move scrolls by the step since the last event.
     */
    private float downX, downY, lastX;
    /**
     * Set only in onInterceptTouchEvent, once a horizontal drag is recognised; while it is true
     * the intercept returns true and the children lose the gesture.
     */
    private boolean dragging;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
        if (!swipeAble) {
            scroller.abortAnimation();
            // Jumps shut without animation, so a disabled row is left closed.
            scrollTo(0, 0);
        }
    }

    public void closeWithAnim() {
        smoothScrollTo(0);
    }

    private int getMenuWidth() {
        int w = 0;
        // Starts at 1 because child 0 is the content. GONE menu children add nothing, so with none
        // visible the width is 0 and swiping is off.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) w += child.getMeasuredWidth();
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content gets exactly the row width, while its height follows the given height
            // spec.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        // Otherwise the row is as tall as its content, e.g. a WRAP_CONTENT row with 72px content
        // is 72px tall.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // A fixed layout_width is honoured as given. MATCH_PARENT and WRAP_CONTENT are
            // negative values, so they let the button take its natural width.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Every menu child is forced to the row height, so buttons fill the row from top to
            // bottom.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content spans the row, and each later child starts where the previous one ended,
            // so the menu begins just past the right edge. E.g. with a row 720 wide and buttons
            // 160 and 120 wide, the buttons lie at 720–880 and 880–1000.
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + w, height);
            left += w;
        }
        // If the menu shrank while open (a button hidden), the scroll is pulled back so no empty
        // space shows past the last button.
        if (getScrollX() > getMenuWidth()) scrollTo(getMenuWidth(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off or no visible menu, the children get every touch.
        if (!swipeAble || getMenuWidth() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only past the touch slop and only when the movement is more
                // horizontal than vertical, so vertical list scrolling and taps still reach the
                // list and the children.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    // Once the row owns the gesture, this stops the parent from taking it for
                    // vertical scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning true sends the later events of this gesture to onTouchEvent, and the children
        // get a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeAble || getMenuWidth() == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Reached when no child took the down; returning true keeps the rest of the
                // gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left scrolls the row further open, e.g. lastX 300 to 280 adds
                // 20. The result is clamped to 0..menu width, so with a 160 menu a scroll of 150 +
                // 20 becomes 160, not 170.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // a tap that no child took is this row's click
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && !dragging && Math.abs(ev.getX() - downX) <= touchSlop) {
                    performClick();
                }
                // dragging is set only by onInterceptTouchEvent, so for a gesture that came
                // straight here the slop check alone marks it as a tap.
                dragging = false;
                // Snaps to the nearer end: with a 160px menu, scroll 90 (over 80) opens fully and
                // scroll 70 closes.
                smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        // Animates from the current scroll by the remaining distance over 250 ms; invalidate
        // triggers the first computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current x and asks for another redraw, until
        // computeScrollOffset reports the animation done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}

/*
 * Keeps every stroke in an offscreen bitmap. onSizeChanged creates the bitmap, onTouchEvent draws
 * into it and invalidates, and onDraw only copies it to the screen. Each new segment's width is
 * blended from the previous width and a target set by speed. empty tracks whether anything has
 * been drawn since creation or the last clear, and getSignatureBitmap hands out a separate copy.
 */
package com.welrobex.mobile.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: strokes drawn with the finger, thinner when drawn faster, between the pen widths
 * set with setMinWidth/setMaxWidth (dp). The drawing is kept in a bitmap on white.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to convert between the dp pen widths and pixel distances.
     */
    private final float density;
    /**
     * Both limits stay in dp until they are multiplied by density at draw time.
     */
    private float minWidth = 2;
    private float maxWidth = 6;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Set by any touch that draws and reset only by clear; resizing the view keeps it as it is.
     */
    private boolean empty = true;
    private float lastX, lastY, lastWidth;
    private long lastTime;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMinWidth(int width) {
        // Negative widths become 0; the new value takes effect from the next drawn segment.
        minWidth = Math.max(0, width);
    }

    public void setMaxWidth(int width) {
        maxWidth = Math.max(0, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the current bitmap.
        if (w <= 0 || h <= 0) return;
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(Color.WHITE);
        // The old drawing is copied to the top-left of the new bitmap, cropped if the new bitmap
        // is smaller, with white filling any new area.
        if (old != null) {
            bitmapCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first sized layout there is nothing to draw into, so touches are declined.
        if (bitmapCanvas == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the stroke as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                lastTime = event.getEventTime();
                // A stroke starts at the middle width, e.g. (2 + 6) / 2 = 4 dp, or 8px at density
                // 2.
                lastWidth = (minWidth + maxWidth) / 2 * density;
                paint.setStrokeWidth(lastWidth);
                bitmapCanvas.drawPoint(x, y, paint);
                empty = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // At least 1 ms, so two events with the same time do not divide by zero.
                long dt = Math.max(1, event.getEventTime() - lastTime);
                double dist = Math.hypot(x - lastX, y - lastY);
                // speed in dp per ms: about 0 is slow (max width), 3 or more is fast (min width)
                float speed = (float) (dist / density / dt);
                // A speed of 1.5 dp/ms with widths 2..6 gives 6 − 4 × 0.5 = 4 dp; at 3 dp/ms or
                // more the minimum is reached.
                float target = (maxWidth - (maxWidth - minWidth) * Math.min(1f, speed / 3f)) * density;
                // Moves 30% of the way toward the target on each event, e.g. last 8px and target
                // 12px give 9.2px, so the width changes gradually along a stroke.
                float width = lastWidth * 0.7f + target * 0.3f;
                paint.setStrokeWidth(width);
                bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
                lastWidth = width;
                lastTime = event.getEventTime();
                empty = false;
                break;
            default:
                // Other actions, such as a cancel or extra pointers, draw nothing and are not
                // consumed.
                return false;
        }
        invalidate();
        return true;
    }

    public void clear() {
        if (bitmapCanvas != null) {
            // Paints over the existing bitmap rather than creating a new one.
            bitmapCanvas.drawColor(Color.WHITE);
        }
        empty = true;
        invalidate();
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * A copy of the signature on white, the size of the view.
     */
    public Bitmap getSignatureBitmap() {
        if (bitmap == null) {
            // If no bitmap exists yet, a white one of the view's size, at least 1×1, is returned.
            Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.WHITE);
            return b;
        }
        // An immutable copy, so later drawing or a clear does not change what the caller holds.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}

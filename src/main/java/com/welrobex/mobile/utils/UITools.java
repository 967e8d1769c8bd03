/*
 * Grows or folds a view by animating its height, writing a new layout height on each animation
 * frame.
 */
package com.welrobex.mobile.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class UITools {

    /**
     * Animates target's height from its current height to heightDp (dp); 0 folds it away.
     */
    public static void performAnimate(final View target, int heightDp, Context context) {
        // Converts dp to pixels, rounding to nearest; for example, 33 dp at density 1.5 gives 49.5
        // + 0.5 = 50.
        int end = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so for those the measured height
        // is the starting value.
        int start = target.getLayoutParams() != null && target.getLayoutParams().height >= 0
                ? target.getLayoutParams().height : target.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                // Each frame writes the height back through setLayoutParams so the view is laid
                // out again at that height.
                lp.height = (Integer) animation.getAnimatedValue();
                target.setLayoutParams(lp);
            }
        });
        animator.setDuration(300);
        animator.start();
    }
}

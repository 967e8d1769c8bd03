/*
 * Shrinks ViewPager pages and turns them about the Y axis according to their distance from the
 * centre, giving a gallery look.
 */
package com.welrobex.mobile.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GallyPageTransformer implements ViewPager.PageTransformer {
    private static final float min_scale = 0.85f;

    @Override
    public void transformPage(View page, float position) {

        // Scale falls with distance but stops at 0.85, and rotation is 20 degrees per page:
        // position 0.1 gives 0.9 and 2 degrees, and 0.5 gives 0.85 and 10 degrees.
        float scale = Math.max(min_scale, 1- Math.abs(position));
        float rotate = 20*Math.abs(position);
        // Pages past -1 keep their last transform, but pages at 1 or beyond are still set, e.g.
        // position 2 gives -40 degrees.
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.

        } else if (position < 0) {
            // [-1,0)
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotate);
        } else if (position >= 0 && position < 1) {
            // [0,1)
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);

        } else if (position >= 1) {
            // [1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        }
    }
}

/*
 * Turns ViewPager pages like the faces of a cube while they move across the screen.
 */
package com.melbelia.esport.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageTransformer3D implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < 1f && position > -1f) {
            // Example: at position -0.5 the page pivots on its right edge and turns -45 degrees
            // about Y; pages at or beyond ±1 are left unchanged.
            page.setPivotX(position < 0f ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(90f * position);
        }
    }
}

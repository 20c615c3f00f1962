/*
 * Draws the theme's list divider between the rows of a linear RecyclerView and reserves room for
 * it. The constructor reads the drawable once. getItemOffsets opens a gap after each item as deep
 * as the drawable's intrinsic size, and onDraw paints the drawable into that gap for each child on
 * screen, following the child's margin and translation. The two must agree: a gap with no drawing
 * leaves blank space, and drawing with no gap paints over the next item.
 */
package cn.bramerix.recyclercomp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider (android:listDivider) after every item: below each item for a
 * vertical list, to the right of each item for a horizontal one. Without a divider in the theme
 * nothing is drawn.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * These values are LinearLayoutManager's own constants, 0 for horizontal and 1 for vertical,
     * so a layout manager's getOrientation() can be passed in directly.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    /**
     * A one-attribute array, so index 0 of the TypedArray is android:listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;

    /**
     * @param orientation {@link #VERTICAL_LIST} (1) or {@link #HORIZONTAL_LIST} (0)
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read; mDivider keeps the
        // drawable.
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Any value other than VERTICAL_LIST is drawn as a horizontal list.
        if (mOrientation == VERTICAL_LIST) {
            drawBelow(c, parent);
        } else {
            drawRight(c, parent);
        }
    }

    private void drawBelow(Canvas c, RecyclerView parent) {
        // The divider spans the list's width inside its padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 300, a bottom margin of 8, translationY 0 and a 2px
            // divider gets a divider from 308 to 310, inside the gap that getItemOffsets left
            // after the margin. Translation is added so the divider moves with items while they
            // animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    private void drawRight(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Each item, the last one included, gets the gap. With no divider, no space is reserved.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}

package com.melbelia.esport.ui.communities;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grid layout manager whose measured height covers every row.
 */
public class FitlerGridLayoutManager extends GridLayoutManager{

    public FitlerGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FitlerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FitlerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    // Height is sized to fit all rows, using the first child's height as the row height.
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // The state's count: before the first layout it is still 0 while the adapter already has items.
        int itemCount = state.getItemCount();
        // With no items it keeps the default measure.
        if (itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int itemHeight = 0;
        // Only the first item is measured, so every row is taken to be as tall as it.
        View child = recycler.getViewForPosition(0);
        if (child != null) {
            measureChild(child, 0, 0);
            itemHeight = child.getMeasuredHeight();
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        // Called after super.onMeasure so it overrides that result. Rows round up, so 7 items with
        // 3 spans give 6/3+1 = 3 rows, and the height is 3 × itemHeight plus padding.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), ((itemCount - 1) / getSpanCount() + 1) * itemHeight + getPaddingTop() + getPaddingBottom());
    }
}

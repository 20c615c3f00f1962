package com.melbelia.esport.ui.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list placed inside a scrolling page: it leaves the scrolling to the page.
 */
public class VertivalRecyclerView extends RecyclerView {

    public VertivalRecyclerView(Context context) {
        this(context, null);
    }

    public VertivalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}

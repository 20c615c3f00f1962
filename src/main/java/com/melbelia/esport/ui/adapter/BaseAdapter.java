/*
 * An abstract RecyclerView.Adapter that also requires each subclass to report an item height
 * through getItemHeight.
 */
package com.melbelia.esport.ui.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter {
    public abstract int getItemHeight();
}

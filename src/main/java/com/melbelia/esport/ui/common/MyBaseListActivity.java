/*
 * Supplies RecyclerListViewAcivity's placeholder views and leaves the list itself to subclasses.
 * The no-data layout serves both an empty result and an error, the loading layout serves an
 * invalid network, and a blank gray centered TextView shows while refreshing.
 */
package com.melbelia.esport.ui.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.activity.RecyclerListViewAcivity;

import com.melbelia.esport.R;

public abstract class MyBaseListActivity extends RecyclerListViewAcivity {

    @Override
    public View createEmptyView(LayoutInflater inflater) {
        // Inflating with a null parent ignores the layout root's size attributes, so the view is
        // given match-parent RelativeLayout params explicitly.
        View view = inflater.inflate(R.layout.layout_no_data, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public View createEmptyInvalidNetView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_loading, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public View createEmptyRefreshing(LayoutInflater inflater) {
        TextView tv = new TextView(this);
        // The text is empty, so this placeholder fills the area without visible content.
        tv.setText("");
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return tv;
    }

    @Override
    public View createEmptyErrorView(LayoutInflater inflater) {
        // Reuses the no-data layout, so an error looks the same as an empty result.
        View view = inflater.inflate(R.layout.layout_no_data, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
}

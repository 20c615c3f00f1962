/*
 * Supplies RecyclerListViewFragment's placeholder views for fragment lists. The no-data layout is
 * shown for an empty result and for an error, the loading layout for an invalid network, and blank
 * gray centered text while refreshing.
 */
package com.melbelia.esport.ui.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.fragment.RecyclerListViewFragment;

import com.melbelia.esport.R;

public abstract class MyListBaseFragment extends RecyclerListViewFragment {
    @Override
    public View createEmptyView(LayoutInflater inflater) {
        // With a null parent the layout root's size attributes are dropped, so match-parent
        // RelativeLayout params are set by hand.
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
        // getActivity supplies the context, so this view can only be built while the fragment is
        // attached to an activity.
        TextView tv = new TextView(getActivity());
        tv.setText("");
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return tv;
    }

    @Override
    public View createEmptyErrorView(LayoutInflater inflater) {
        // The same no-data layout as the empty view, so errors and empty results look alike.
        View view = inflater.inflate(R.layout.layout_no_data, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
}

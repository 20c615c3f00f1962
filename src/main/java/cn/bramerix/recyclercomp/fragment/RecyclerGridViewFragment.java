/*
 * Shows the base fragment's rows in a grid of mSpanCount columns, 2 by default. It attaches a
 * span-size lookup that gets the span count and the current adapter. After the base view is built,
 * it sets the auto-load trigger to three times the span count.
 */
package cn.bramerix.recyclercomp.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.LastItemMatchParentSpanSizeLookup;

public abstract class RecyclerGridViewFragment extends RecyclerViewBaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = RecyclerGridViewFragment.class.getSimpleName();
    protected int mSpanCount=2;
    public RecyclerGridViewFragment() {

    }

    public RecyclerGridViewFragment(int spanCount) {
        this.mSpanCount=spanCount;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(), mSpanCount);
        // The base fragment creates the layout manager after storing the adapter, so getAdapter()
        // already returns it here.
        LastItemMatchParentSpanSizeLookup spanSizeLookup = new LastItemMatchParentSpanSizeLookup(mSpanCount);
        spanSizeLookup.setAdapter(getAdapter());
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        return gridLayoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // init runs after the base view and adapter exist, so an override can adjust loading
        // settings.
        init();
        return view;
    }

    protected void init() {
        // For example, 2 columns give a trigger of 6 rows from the end.
        setTriggerLoadItemCount(mSpanCount*3);
    }
}

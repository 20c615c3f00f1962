/*
 * Supplies a vertical LinearLayoutManager, so the base fragment shows its rows as one scrolling
 * column while all adapter, loading and refresh handling stays in RecyclerViewBaseFragment.
 */
package cn.bramerix.recyclercomp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

public abstract class RecyclerListViewFragment extends RecyclerViewBaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = RecyclerListViewFragment.class.getSimpleName();

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }
}

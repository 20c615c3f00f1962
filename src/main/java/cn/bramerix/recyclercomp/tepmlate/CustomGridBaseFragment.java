/*
 * Grid fragment base whose four empty-state views (plain empty, no network, refreshing and error)
 * all come from StatusViewCreator, built with the hosting activity as context. Subclasses still
 * supply content and loading.
 */
package cn.bramerix.recyclercomp.tepmlate;

import android.view.LayoutInflater;
import android.view.View;

import cn.bramerix.recyclercomp.fragment.RecyclerGridViewFragment;

public abstract class CustomGridBaseFragment extends RecyclerGridViewFragment {

    /**
     * The column count is handed unchanged to the grid base class.
     */
    public CustomGridBaseFragment(int spanCount) {
        super(spanCount);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater) {
        return StatusViewCreator.createEmptyView(getActivity(),inflater);
    }

    @Override
    public View createEmptyInvalidNetView(LayoutInflater inflater) {
        return StatusViewCreator.createEmptyInvalidNetView(getActivity(),inflater);
    }

    @Override
    public View createEmptyRefreshing(LayoutInflater inflater) {
        return StatusViewCreator.createEmptyRefreshing(getActivity(),inflater);
    }

    @Override
    public View createEmptyErrorView(LayoutInflater inflater) {
        return StatusViewCreator.createEmptyErrorView(getActivity(),inflater);
    }

}

/*
 * List fragment base that takes its empty, no-network, refreshing and error views from
 * StatusViewCreator, with the hosting activity as context. The grid fragment and activity bases do
 * the same, so all of them show the same status views. List content and loading stay with
 * subclasses.
 */
package cn.bramerix.recyclercomp.tepmlate;

import android.view.LayoutInflater;
import android.view.View;

import cn.bramerix.recyclercomp.fragment.RecyclerListViewFragment;

public abstract class CustomListBaseFragment extends RecyclerListViewFragment {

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

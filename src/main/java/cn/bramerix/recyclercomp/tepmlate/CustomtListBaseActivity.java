/*
 * List activity base that delegates each of its four empty-state views to StatusViewCreator, with
 * itself as context. Its status views therefore match the list and grid fragment bases.
 */
package cn.bramerix.recyclercomp.tepmlate;

import android.view.LayoutInflater;
import android.view.View;

import cn.bramerix.recyclercomp.activity.RecyclerListViewAcivity;

public abstract class CustomtListBaseActivity extends RecyclerListViewAcivity {

	@Override
	public View createEmptyView(LayoutInflater inflater) {
		return StatusViewCreator.createEmptyView(this, inflater);
	}

	@Override
	public View createEmptyInvalidNetView(LayoutInflater inflater) {
		return StatusViewCreator.createEmptyInvalidNetView(this, inflater);
	}

	@Override
	public View createEmptyRefreshing(LayoutInflater inflater) {
		return StatusViewCreator.createEmptyRefreshing(this, inflater);
	}

	@Override
	public View createEmptyErrorView(LayoutInflater inflater) {
		return StatusViewCreator.createEmptyErrorView(this, inflater);
	}

}

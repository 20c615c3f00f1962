/*
 * Activity base that takes its empty, no-network, refreshing and error views from
 * StatusViewCreator, passing itself as context. It therefore shows the same status views as the
 * fragment bases.
 */
package cn.bramerix.recyclercomp.tepmlate;

import android.view.LayoutInflater;
import android.view.View;

import cn.bramerix.recyclercomp.StatusActivity;

public abstract class CustomtBaseStatusActivity extends StatusActivity {
	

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

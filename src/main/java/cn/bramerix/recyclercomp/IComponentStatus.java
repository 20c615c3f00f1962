/*
 * Declares what a status-aware screen supplies: factory methods for its five status views, getters
 * for the installed views, and a status property whose setter switches which view shows.
 */
package cn.bramerix.recyclercomp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A component that creates its status views and switches between them.
 */
public interface IComponentStatus {

    View createEmptyView(LayoutInflater inflater);

    /**
     * container may be null, since StatusActivity passes null while StatusFragment passes its own
     * container.
     */
    View createDataContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View createEmptyRefreshing(LayoutInflater inflater);

    View createEmptyInvalidNetView(LayoutInflater inflater);

    View createEmptyErrorView(LayoutInflater inflater);

    View getEmptyView();

    View getDataContentView();

    View getEmptyRefreshingView();

    View getEmptyInvalidNetView();

    View getEmptyErrorView();

    void setStatus(CompStatus status);

    CompStatus getStatus();
}

package cn.bramerix.recyclercomp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Footer row of a list that shows one view per loading state: idle, loading, error, finish (all
 * loaded) and no network. It starts in {@link LoadingState#IDLE}.
 */
public class LoadingLayout extends FrameLayout {

    public enum LoadingState {
        IDLE, LOADING, ERROR, FINISH, INVALID_NETWORK
    }

    private View mIdleView, mLoadingView, mErrorView, mFinishView, mInvalidNetworkView;
    private LoadingState mState = LoadingState.IDLE;

    /**
     * Each view is centred, keeping its own width and height if it has layout params and wrapping
     * its content otherwise. A null view shows nothing in its state.
     */
    public LoadingLayout(Context context, View idle, View loading, View error, View finish, View invalidNetwork) {
        super(context);
        // Full width in the list whatever the layout manager would give by default.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIdleView = addStateView(idle);
        mLoadingView = addStateView(loading);
        mErrorView = addStateView(error);
        mFinishView = addStateView(finish);
        mInvalidNetworkView = addStateView(invalidNetwork);
        showStateView();
    }

    private View addStateView(View view) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(view, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        }
        return view;
    }

    public LoadingState getState() {
        return mState;
    }

    public void setState(LoadingState state) {
        mState = state;
        showStateView();
    }

    private void showStateView() {
        setShown(mIdleView, mState == LoadingState.IDLE);
        setShown(mLoadingView, mState == LoadingState.LOADING);
        setShown(mErrorView, mState == LoadingState.ERROR);
        setShown(mFinishView, mState == LoadingState.FINISH);
        setShown(mInvalidNetworkView, mState == LoadingState.INVALID_NETWORK);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}

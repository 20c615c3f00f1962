/*
 * Builds five status views (empty, refreshing, invalid network, content, error) as children 0 to 4
 * of a parent view group and shows one at a time by setting their visibility. The constructor adds
 * default views through the lazy getters. Each setter then swaps the child at its fixed index for
 * a caller's view, so addStatusViews, the setters and changeStatus must all agree on the index
 * layout. StatusActivity and StatusFragment construct it, install their own views, and then call
 * changeStatus whenever their status changes.
 */
package cn.bramerix.recyclercomp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the status views (empty, refreshing, invalid net, content, error) of a component
 * at fixed indexes of the main view and shows the one matching the current status.
 */
public class ComponentStatusHelper {

    /**
     * Each field is filled lazily by its getter with a default view or replaced by its setter, so
     * the getters never return null.
     */
    private View mViewContent, mViewEmpty, mViewEmptyInvalidNet, mViewEmptyRefreshing, mViewEmptyErrorView;
    private ViewGroup mMainView;
    private Context mContext ;

    public ComponentStatusHelper(Context context, ViewGroup parent) {
        mContext = context;
        mMainView = parent;
        addStatusViews();
    }

    /**
     * Inserting at 0 through 4 in order keeps these five views at those indexes even if the parent
     * already had children, and the setters' removeViewAt relies on that. Later children draw over
     * earlier ones, so the error view at 4 is on top. One params object is shared by all five
     * views.
     */
    private void addStatusViews() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMainView.addView(getEmptyView(), 0, params);
        mMainView.addView(getEmptyRefreshingView(), 1, params);
        mMainView.addView(getEmptyInvalidNetView(), 2, params);
        mMainView.addView(getDataContentView(), 3, params);
        mMainView.addView(getEmptyErrorView(), 4, params);
    }

    public void setDataContentView(View view) {
        mViewContent = view;
        // Replaces whatever sits at index 3, so the constructor must have filled the indexes
        // first. Unlike addViewAt, this always gives the new view fresh match-parent params and
        // ignores the view's own params.
        mMainView.removeViewAt(3);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMainView.addView(mViewContent, 3, params);
        mMainView.invalidate();
    }

    public void setEmptyView(View view) {
        mViewEmpty = view;
        addViewAt(0, view);
    }

    public void setEmptyInvalidNetView(View view) {
        mViewEmptyInvalidNet = view;
        addViewAt(2, view);
    }

    public void setEmptyRefreshing(View view) {
        mViewEmptyRefreshing = view;
        addViewAt(1, view);
    }

    public void setEmptyErrorView(View view) {
        mViewEmptyErrorView = view;
        addViewAt(4, view);
    }

    /**
     * Removes the child at index and puts the view there. The view's own layout params are kept if
     * set, and because of the cast they must then be RelativeLayout.LayoutParams; otherwise
     * wrap-content params are made. The centring rule is added to whichever params object is used.
     */
    private void addViewAt(int index, View view) {
        mMainView.removeViewAt(index);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMainView.addView(view, index, params);
        mMainView.invalidate();
    }

    private View createDefaultEmptyView() {
        TextView tv = new TextView(mContext);
        tv.setText("Default Empty View");
        return tv;
    }

    private View createDefaultContentView() {
        TextView tv = new TextView(mContext);
        tv.setText("Default Content View");
        return tv;
    }

    private View createDefaultEmptyRefreshingView() {
        ProgressBar pb = new ProgressBar(mContext);
        pb.setIndeterminate(true);
        return pb;
    }

    private View createDefaultEmptyInvalidNetView() {
        TextView tv = new TextView(mContext);
        tv.setText("Default Empty Unreach Net View");
        return tv;
    }

    private View createDefaultEmptyErrorView() {
        TextView tv = new TextView(mContext);
        tv.setText("Default Empty Error View");
        return tv;
    }

    public View getEmptyView() {
        if (mViewEmpty == null) {
            mViewEmpty = createDefaultEmptyView();
        }
        return mViewEmpty;
    }

    public View getDataContentView() {
        if (mViewContent == null) {
            mViewContent = createDefaultContentView();
        }
        return mViewContent;
    }

    public View getEmptyRefreshingView() {
        if (mViewEmptyRefreshing == null) {
            mViewEmptyRefreshing = createDefaultEmptyRefreshingView();
        }
        return mViewEmptyRefreshing;
    }

    public View getEmptyInvalidNetView() {
        if (mViewEmptyInvalidNet == null) {
            mViewEmptyInvalidNet = createDefaultEmptyInvalidNetView();
        }
        return mViewEmptyInvalidNet;
    }

    public View getEmptyErrorView() {
        if (mViewEmptyErrorView == null) {
            mViewEmptyErrorView = createDefaultEmptyErrorView();
        }
        return mViewEmptyErrorView;
    }

    /**
     * Each view is visible only when status equals its own value and is GONE otherwise, so one
     * view shows for a matching status; for example, EMPTY_ERROR leaves index 4 visible and hides
     * 0 to 3. A status matching none of the five, such as null, hides them all.
     */
    public void changeStatus(CompStatus status){
        if(status == CompStatus.EMPTY )
            getEmptyView().setVisibility(View.VISIBLE);
        else
            getEmptyView().setVisibility(View.GONE);

        if(status == CompStatus.CONTENT )
            getDataContentView().setVisibility(View.VISIBLE);
        else
            getDataContentView().setVisibility(View.GONE);

        if(status == CompStatus.EMPTY_REFRESHING)
            getEmptyRefreshingView().setVisibility(View.VISIBLE);
        else
            getEmptyRefreshingView().setVisibility(View.GONE);

        if(status == CompStatus.EMPTY_INVALID_NEWWORK)
            getEmptyInvalidNetView().setVisibility(View.VISIBLE);
        else
            getEmptyInvalidNetView().setVisibility(View.GONE);

        if(status == CompStatus.EMPTY_ERROR )
            getEmptyErrorView().setVisibility(View.VISIBLE);
        else
            getEmptyErrorView().setVisibility(View.GONE);
    }

    /**
     * Maps a status to its view and falls back to the empty view for any other value; a null
     * status throws from the switch.
     */
    private View getViewOfStatus(CompStatus status){
        View ret ;
        switch (status){
            case EMPTY:
                ret = getEmptyView();
                break;
            case EMPTY_INVALID_NEWWORK:
                ret = getEmptyInvalidNetView();
                break;
            case EMPTY_REFRESHING:
                ret = getEmptyRefreshingView();
                break;
            case EMPTY_ERROR:
                ret = getEmptyErrorView();
                break;
            case CONTENT:
                ret = getDataContentView();
                break;
            default:
                ret = getEmptyView();
                break;

        }
        return ret;
    }
}

/*
 * Base fragment that builds its view in code: a vertical root layout holds a relative layout, in
 * which a ComponentStatusHelper places five status views supplied by the subclass. The current
 * status lives in a fragment field, so each onCreateView reapplies it to the fresh views. An
 * optional custom toolbar can be inserted above the status area. onCreate reads an id string from
 * the arguments when any are set.
 */
package cn.bramerix.recyclercomp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Fragment that shows its content through the status views of a {@link ComponentStatusHelper}.
 */
public abstract class StatusFragment extends Fragment implements IComponentStatus {

    private final static String KEY_ID = "key_id";
    private View mCustomToolbar;
    private String mId;
    private LinearLayout mRootView ;
    private RelativeLayout mMainView ;
    private ComponentStatusHelper mHelper ;

    private CompStatus mStatus = CompStatus.EMPTY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null){
            mId = args.getString(KEY_ID);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        mRootView = new LinearLayout(getActivity());
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setGravity(Gravity.CENTER);


        mMainView = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams mainViewParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The status area fills the root; a custom toolbar added later goes in at index 0 above
        // it.
        mRootView.addView(mMainView, mainViewParams);
        //create helper
        mHelper = new ComponentStatusHelper(getActivity(),mMainView);
        //create view
        View newContentView = createDataContentView(inflater,container,savedInstanceState);
        //set view
        mHelper.setDataContentView(newContentView);
        mHelper.setEmptyErrorView(createEmptyErrorView(inflater));
        mHelper.setEmptyInvalidNetView(createEmptyInvalidNetView(inflater));
        mHelper.setEmptyRefreshing(createEmptyRefreshing(inflater));
        mHelper.setEmptyView(createEmptyView(inflater));

        //show view
        mHelper.changeStatus(mStatus);
        // mHelper is assigned in this method, so setStatus and the view getters need onCreateView
        // to have run.
        return mRootView ;
    }

    /**
     * Does nothing when the status is unchanged, leaving visibility as it is.
     */
    public void setStatus(CompStatus status){
        if(mStatus!=status){
            mStatus = status ;
            mHelper.changeStatus(mStatus);
        }
    }

    public CompStatus getStatus(){
        return mStatus ;
    }

    public View getEmptyView(){
        return mHelper.getEmptyView();
    }

    public View getDataContentView(){
        return mHelper.getDataContentView();
    }

    public View getEmptyRefreshingView(){
        return mHelper.getEmptyRefreshingView();
    }

    public View getEmptyInvalidNetView(){
        return mHelper.getEmptyInvalidNetView();
    }

    public View getEmptyErrorView(){
        return mHelper.getEmptyErrorView();
    }

    /**
     * 设置自定义toolbar
     */
    public void setCustomToolbar(View title) {
        // Must be called after onCreateView, since mRootView is made there; index 0 places the
        // title above the status area.
        mCustomToolbar = title ;
        mRootView.addView(title, 0);
    }

    public View getCustomToolbar(){
        return mCustomToolbar ;
    }

    /**
     * Only the custom toolbar is affected, and only when one was set and is visible.
     */
    public void hideToolbar() {
        View customToolbar = getCustomToolbar();
        if (customToolbar != null && customToolbar.getVisibility() == View.VISIBLE) {
            customToolbar.setVisibility(View.GONE);
        }
    }
}

/*
 * Base activity that inflates a layout holding a toolbar, a content area and a custom title
 * container, then lets a ComponentStatusHelper manage five status views inside the content area.
 * onCreate asks the subclass for each view through the IComponentStatus factory methods, installs
 * them and shows the initial EMPTY status. setStatus later switches views only when the status
 * actually changes. A custom title view can replace the toolbar, and hideToolbar hides whichever
 * of the two is showing.
 */
package cn.bramerix.recyclercomp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 只要具备状态处理能力的activity都必须继承此方法，并传入actioanbar
 * 若自定义actionbar,必须继承
 *
 */
public abstract class StatusActivity extends AppCompatActivity implements IComponentStatus {

    private RelativeLayout mContentView;
    private ComponentStatusHelper mHelper;
    private CompStatus mStatus = CompStatus.EMPTY;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it; subclasses
        // choose it by overriding currentTheme.
        setTheme(currentTheme());//必须在setcontent
        setContentView(R.layout.activity_status);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mContentView = findViewById(R.id.rlytContent);
        mHelper = new ComponentStatusHelper(this,mContentView);
        // Subclass views are requested only after the helper has filled indexes 0 to 4, because
        // each setter replaces the child at its index; the content view gets no container.
        View newContentView = createDataContentView(getLayoutInflater(),null,savedInstanceState);
        mHelper.setDataContentView(newContentView);
        mHelper.setEmptyErrorView(createEmptyErrorView(getLayoutInflater()));
        mHelper.setEmptyInvalidNetView(createEmptyInvalidNetView(getLayoutInflater()));
        mHelper.setEmptyRefreshing(createEmptyRefreshing(getLayoutInflater()));
        mHelper.setEmptyView(createEmptyView(getLayoutInflater()));
        mHelper.changeStatus(mStatus);
        getToolbar().setNavigationIcon(R.drawable.ic_back);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Relies on mHelper, which exists only after onCreate; setting the current status again does
     * nothing.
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
    public void setCustomActionBar(View title) {
        // The regular toolbar is emptied and hidden, and the title goes into the container, where
        // getCustomToolbar finds it as child 0.
        getToolbar().removeAllViews();
        getToolbar().setVisibility(View.GONE);
        FrameLayout lytCustomTitleContainer = findViewById(R.id.lytCustomTitleContainer);
        lytCustomTitleContainer.addView(title);
    }

    public View getCustomToolbar(){
        FrameLayout lytCustomTitleContainer = findViewById(R.id.lytCustomTitleContainer);
        // Returns null when no custom title has been added.
        return lytCustomTitleContainer.getChildAt(0);
    }

    public int currentTheme() {
        return -1;
    }

    public void hideToolbar() {
        View customToolbar = getCustomToolbar();
        if (customToolbar != null && customToolbar.getVisibility() == View.VISIBLE) {
            customToolbar.setVisibility(View.GONE);
        }
        if (getToolbar() != null && getToolbar().getVisibility() == View.VISIBLE) {
            getToolbar().setVisibility(View.GONE);
        }
    }
}

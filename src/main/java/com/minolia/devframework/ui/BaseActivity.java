/*
 * Base screen that supplies a shared layout with a toolbar and a root LinearLayout, inflates the
 * subclass layout below the toolbar, and owns one loading dialog. onCreate fixes the order: title
 * bar, content view, then the subclass hooks initView and initData, so those hooks can find views
 * from the subclass layout and use the toolbar. The toolbar's up arrow finishes the activity, and
 * the loading dialog can be shown or hidden from any thread.
 */
package com.minolia.devframework.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.minolia.devframework.R;

public abstract class BaseActivity extends AppCompatActivity{
    private LinearLayout mRootView;
    private Toolbar mTitleBar;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the init calls, because they look up views in this layout.
        setContentView(R.layout.activity_base);
        initTitleBar();
        // Runs before initView so subclass views are already attached when they are looked up.
        initContentView();
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       boolean isSelect;
        // The up arrow enabled in initTitleBar arrives as android.R.id.home and simply closes the
        // screen.
        if(item.getItemId()==android.R.id.home){
            finish();
            isSelect=true;
        }else{
            isSelect= super.onOptionsItemSelected(item);
        }
        return isSelect;
    }

    private void initContentView(){
           mRootView=(LinearLayout)findView(R.id.ll_root_activity_base);
        int layoutId= setContentViewId();
        // Inflated against the root LinearLayout, so the layout_* attributes on the root of the
        // subclass layout apply (a full-height layout fills the screen under the toolbar).
        View contentView = getLayoutInflater().inflate(layoutId, mRootView, false);
        mRootView.addView(contentView);
        // Created once per activity and reused by showLoadingDialog and dismissLoadingDialog.
        mLoadingDialog = new ProgressDialog(this, R.style.dialogStyle);
        mLoadingDialog.setMessage(getString(R.string.loading));
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initTitleBar(){
        mTitleBar=(Toolbar)findView(R.id.toolbar_activity_base);
        setSupportActionBar(mTitleBar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 设置toolbar是否可见
     * @param isVisibility true为可见 false为不可见
     */
    protected void setTitleVisibility(boolean isVisibility){
        if(isVisibility){
            mTitleBar.setVisibility(View.VISIBLE);
        }else{
            mTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示progressDialog
     */
    public void showLoadingDialog() {
        // Posted to the UI thread so background work can call it; the isFinishing check keeps a
        // closing activity from showing the dialog.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * 隐藏progressDialog
     */
    public void dismissLoadingDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving the activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化Layout
     * @return layoutId
     */
    protected abstract int  setContentViewId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取View对象
     * @param id 资源ID
     * @param <T> 对象
     * @return View对象
     */
    protected <T extends View> T findView(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result.
        return (T) findViewById(id);
    }
}

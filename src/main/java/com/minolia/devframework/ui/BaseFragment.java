/*
 * Base for fragments that inflate a layout, run subclass setup and share one lazily created
 * loading dialog. onCreateView inflates setContentViewId(), calls initView and then initData, and
 * returns the view. findView looks up views in that inflated layout. showLoadingDialog creates the
 * dialog on first use and reuses it after that. onDestroyView dismisses the dialog so it is not
 * left showing once the view is gone.
 */
package com.minolia.devframework.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minolia.devframework.R;

/**
 * Fragment基类：加载setContentViewId()的布局，然后依次调用initView()、initData()；带一个加载对话框
 */
public abstract class BaseFragment extends Fragment {
    private View mContentView;
    private ProgressDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContentView is assigned before initView and initData run, so both may call findView.
        mContentView = inflater.inflate(setContentViewId(), container, false);
        initView();
        initData();
        return mContentView;
    }

    /**
     * 显示加载对话框，与BaseActivity的相同（点外部不关闭）。Fragment未依附Activity时不显示
     */
    public void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity(), R.style.dialogStyle);
            mLoadingDialog.setMessage(getString(R.string.loading));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        super.onDestroyView();
    }

    /**
     * 初始化Layout
     * @return layoutId
     */
    protected abstract int setContentViewId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取布局中的View对象，避免强转
     */
    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so the caller's target type must match the view's real class or
        // the assignment throws ClassCastException. It only works after onCreateView has set
        // mContentView.
        return (T) mContentView.findViewById(id);
    }
}

/*
 * An abstract dialog base that inflates the subclass's layout id without attaching it to the
 * container. It then calls initView before initData, so data setup can rely on views already being
 * found.
 */
package com.melbelia.esport.ui.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * DialogFragment基类 统一管理view
 */

public abstract class BaseDialogFragment extends DialogFragment {
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = setContentViewId();
        mContentView = inflater.inflate(layout, container, false);
        initView();
        initData();
        return mContentView;
    }


    protected abstract void initView();

    protected abstract void initData();

    protected abstract int setContentViewId();


    //避免强转，保证类型安全
    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong view type fails at the caller's assignment; only valid
        // once onCreateView has set mContentView.
        return (T) mContentView.findViewById(id);
    }
}

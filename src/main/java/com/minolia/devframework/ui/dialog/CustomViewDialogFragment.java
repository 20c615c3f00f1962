/*
 * Dialog fragment whose content comes from the subclass: onCreateView calls onCustomView to build
 * the view, passes that same view to init, then returns it.
 */
package com.minolia.devframework.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 内容由子类自定义的对话框：onCustomView()创建内容View，随后以它调用init()
 */
public abstract class CustomViewDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCustomView(inflater, container, savedInstanceState);
        // init runs before the view is returned, so it must not rely on the view being attached
        // yet.
        init(view);
        return view;
    }

    /**
     * 创建对话框的内容View
     */
    protected abstract View onCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 内容View创建之后调用
     */
    protected abstract void init(View view);
}

/*
 * Shows a list of strings in a dialog and passes item taps to a listener supplied by the caller.
 * Values and the listener may be given before or after the view exists. Both are kept in fields,
 * and init, which needs the ListView built by onCustomView, wires them in. After that, the setters
 * push later changes straight to the live adapter or list.
 */
package com.minolia.devframework.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListFragmentDialog
 */
public class ListFragmentDialog extends CustomViewDialogFragment {
    private ArrayAdapter<String> mAdapter;
    /**
     * Backing list handed to the ArrayAdapter, so it is refilled in place rather than replaced.
     */
    private List<String> mValues = new ArrayList<>();
    private ListView mListView;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    @Override
    protected View onCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        mListView.setBackgroundColor(Color.WHITE);
        return mListView;
    }

    @Override
    protected void init(View view) {
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mValues);
        mListView.setAdapter(mAdapter);

        if (mOnItemClickListener != null) mListView.setOnItemClickListener(mOnItemClickListener);
    }

    public void setValues(List<String> values) {
        mValues.clear();
        mValues.addAll(values);

        // Before init the adapter is still null, and the values wait in mValues until init builds
        // it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setValues(String[] values) {
        mValues.clear();

        for (String val : values) mValues.add(val);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        if (mListView != null) {
            mListView.setOnItemClickListener(onItemClickListener);
        }
    }
}

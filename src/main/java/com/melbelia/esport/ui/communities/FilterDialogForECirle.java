/*
 * Builds a full-width dialog that shows one titled checkbox grid for each entry of a
 * caller-supplied map from group name to options, and records the ticked options per group.
 * setDataList, setSingleChoose, setmNeedIgnoreData and both click listeners take effect only if
 * set before the view is created, because onCreateView and each adapter constructor read them at
 * that point. Each group's adapter registers its own live pick list in mResultData under the group
 * name, so getResultData always sees the current ticks. In single-choose mode a group keeps one
 * recorded pick. Otherwise a group may name an ignore value: ticking it clears that group's picks
 * and blocks new ones until it is unticked.
 */
package com.melbelia.esport.ui.communities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterDialogForECirle extends DialogFragment {

    protected LinearLayout llDataLayout;
    protected TextView tvConfirm, tvCancel;
    protected View.OnClickListener mConfirmListener, mCancelListener;
    /**
     * Maps group name to option labels. Groups are laid out in this map's iteration order.
     */
    protected HashMap<String, List<String>> mDataMap;
    /**
     * Gets one entry per grid as each adapter is constructed. Every list in it is owned and
     * mutated in place by its group's adapter.
     */
    protected HashMap<String, List<String>> mResultData = new HashMap<>();
    /**
     * Maps group name to the option that excludes all others. Each adapter reads its value once,
     * in its constructor, so later calls do not change grids already built.
     */
    protected HashMap<String, String> mNeedIgnoreData = new HashMap<>();
    protected boolean mSingleChoose;

    //设置筛选数据列表
    public void setDataList(HashMap<String, List<String>> dataList) {
        mDataMap = dataList;
    }

    //设置只能选择一个
    public void setSingleChoose(boolean singleChoose) {
        mSingleChoose = singleChoose;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(15, 15, 15, 15);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = inflater.inflate(R.layout.dialogfragment_find_e_circle_filter, container);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel_dialogfragment_find_e_cirle_filter);
        tvCancel.setOnClickListener(mCancelListener);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm_dialogfragment_find_e_cirle_filter);
        tvConfirm.setOnClickListener(mConfirmListener);
        llDataLayout = (LinearLayout) view.findViewById(R.id.ll_dialogfragment_find_e_cirle_filter);

        // With no data only the title bar and buttons appear, no adapter is built, and
        // getResultData stays empty.
        if (mDataMap != null) {
            initDataMap(inflater);
        }
        return view;
    }

    private void initDataMap(LayoutInflater inflater) {
        Set<Map.Entry<String, List<String>>> entries = mDataMap.entrySet();
        Iterator<Map.Entry<String, List<String>>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            String key = entry.getKey();
            List<String> value = entry.getValue();
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_data_layout_filter_dialog, null, false);
            RecyclerView rvData = (RecyclerView) layout.findViewById(R.id.rv_item_data_layout_filter_dialog);
            // The column count is the item count, capped at 5. For example, 3 items give 3 columns
            // and 8 items give 5. An empty list gets 1 column.
            if (value.size() >= 5) {
                rvData.setLayoutManager(new FitlerGridLayoutManager(getActivity(), 5));
            } else {
                rvData.setLayoutManager(new FitlerGridLayoutManager(getActivity(), Math.max(1, value.size())));

            }
            rvData.setAdapter(new CheckBoxAdapter(value, key));
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title_item_data_layout_filter_dialog);
            tvTitle.setText(key);
            llDataLayout.addView(layout);
        }
    }

    public void setOnConfirmClickListener(View.OnClickListener l) {
        mConfirmListener = l;
    }

    public void setOnCancelClickListener(View.OnClickListener l) {
        mCancelListener = l;
    }

    public HashMap<String, List<String>> getResultData() {
        return mResultData;
    }

    public void setmNeedIgnoreData(String key, String value) {
        LogUtil.log("fiter dialog key ---- >" + key + " " + value);
        // One ignore value per group; calling again with the same key replaces the earlier value.
        mNeedIgnoreData.put(key, value);
    }

    class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.ViewHolder> {
        List<String> mList;
        /**
         * Picks in the order they were ticked. This object is the one stored in mResultData, so it
         * must be changed in place, never reassigned.
         */
        List<String> mResult = new ArrayList<>();
        String resultKey;
        String needIgnoreValue;
        /**
         * True while this group's ignore value is ticked. Only the multi-choice branch of the
         * listener sets or clears it.
         */
        boolean ignoreAll;

        public CheckBoxAdapter(List<String> list, String key) {
            resultKey = key;
            mList = list;
            mResultData.put(key, mResult);
            needIgnoreValue = mNeedIgnoreData.get(key);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_in_recyclerview_layout_filter_dialog, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String item = mList.get(position);
            holder.cb.setText(item);
            // While the ignore value is on, any row bound again comes back unticked, so no other
            // option can appear selected.
            if(ignoreAll){
                holder.cb.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox cb;

            public ViewHolder(final View itemView) {
                super(itemView);
                cb = (CheckBox) itemView.findViewById(R.id.cb_item_in_recyclerview_layout_filter_dialog);
                // Attached once per holder. It reads the checkbox's current label when fired, so
                // it follows whatever item is bound to the row later.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only rows currently attached to the RecyclerView can be unticked below.
                        // The recorded list is cleared either way.
                        ViewParent parent = itemView.getParent();
                        if (isChecked) {
                            if (mSingleChoose) {
                                // Clearing comes first, so the untick callbacks fired on the other
                                // rows find nothing to remove. For example, with [A] recorded,
                                // ticking B goes [A] → [] → A unticked (no-op) → [B].
                                mResult.clear();
                                if (parent instanceof RecyclerView) {
                                    for (int i = 0; i < ((RecyclerView) parent).getChildCount(); i++) {
                                        View child = ((RecyclerView) parent).getChildAt(i);
                                        ViewHolder holder = (ViewHolder) ((RecyclerView) parent).getChildViewHolder(child);
                                        // Rows are compared by checkbox identity so that the box
                                        // just ticked is not unticked.
                                        if (!holder.cb.equals(ViewHolder.this.cb)) {
                                            holder.cb.setChecked(false);
                                        }
                                    }
                                }
                                mResult.add(ViewHolder.this.cb.getText().toString());
                            } else {
                                // The picks are cleared and ignoreAll is set before the others are
                                // unticked. The ignore label itself is never added, so this group
                                // then reads as an empty list.
                                if (needIgnoreValue != null && needIgnoreValue.equals(buttonView.getText().toString())) {
                                    mResult.clear();
                                    ignoreAll = true;
                                    if (parent instanceof RecyclerView) {
                                        for (int i = 0; i < ((RecyclerView) parent).getChildCount(); i++) {
                                            View child = ((RecyclerView) parent).getChildAt(i);
                                            ViewHolder holder = (ViewHolder) ((RecyclerView) parent).getChildViewHolder(child);
                                            if (!needIgnoreValue.equals(holder.cb.getText())) {
                                                holder.cb.setChecked(false);
                                            }
                                        }
                                    }
                                } else {
                                    // While ignore is on, a fresh tick is undone at once. Its
                                    // nested untick callback removes nothing, because the label
                                    // was never recorded.
                                    if(ignoreAll){
                                        buttonView.setChecked(false);
                                    }else{
                                        mResult.add(ViewHolder.this.cb.getText().toString());
                                    }
                                }
                            }
                        } else {
                            // Unticking the ignore value only re-enables picking; the group's list
                            // stays empty until new ticks arrive.
                            if (needIgnoreValue != null && needIgnoreValue.equals(buttonView.getText().toString())) {
                                ignoreAll = false;
                            }
                            // remove(Object) drops only the first equal label. The contains check
                            // makes unticking a label that was never recorded a no-op.
                            if (mResult.contains(ViewHolder.this.cb.getText().toString())) {
                                mResult.remove(ViewHolder.this.cb.getText().toString());
                            }
                        }
                    }
                });
            }
        }
    }
}

/*
 * Shows hobbies as checkboxes, each with a top icon from the drawable id in mList and a label from
 * the hobby_list string at the same position, and tracks which names are checked. Preselected
 * names are added to mResultList the first time their row binds. Taps add or remove names through
 * the holder's listener, and an optional cap rejects extra checks. Callers read the live set from
 * getResultList.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.minolia.devframework.utils.DimenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChooseHobbyAdapter extends RecyclerView.Adapter<ChooseHobbyAdapter.ViewHolder> {

    private Context  mContext;
    private List<Integer> mList;
    private String[] mNameArrays;
    /**
     * Names currently checked; onBindViewHolder reads this to restore each recycled checkbox.
     */
    private HashSet<String> mResultList;
    private List<String>    mSelectedList;
    /**
     * Preselected names already copied into mResultList, so each one is applied only once and a
     * later uncheck is not undone when the row rebinds.
     */
    private HashSet<String> mSeededList = new HashSet<String>();
    /**
     * True only while onBindViewHolder sets the checkbox, so the listener ignores that
     * programmatic change instead of editing mResultList.
     */
    private boolean         mBinding;
    /**
     * Cap on checked names; zero or below, including the default -1, means no cap.
     */
    private int             mMaxSize = -1;

    public ChooseHobbyAdapter(Context context, List<Integer> list, List<String> selectList) {
        mList = list;
        mContext = context;
        // Names use the same position as mList, so this array needs at least getItemCount()
        // entries.
        mNameArrays = context.getResources().getStringArray(R.array.hobby_list);
        mResultList = new HashSet<String>();
        mSelectedList = selectList;
        if(mSelectedList == null) {
            mSelectedList = new ArrayList<String>();
        }
    }

    public void setMaxSize(int size){
        mMaxSize = size;
    }

    /**
     * Returns the adapter's own set rather than a copy, so a caller's edits change which boxes
     * show as checked on the next bind.
     */
    public HashSet<String> getResultList(){
        return mResultList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_hobby_adapter, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = mNameArrays[position];
        holder.tv.setText(name);
        fixTabImageSize(holder.checkBox , mList.get(position));
        // add returns false for a name already seeded, so a preselected name enters the result at
        // most once.
        if(mSelectedList.contains(name) && mSeededList.add(name)){
           mResultList.add(name);
        }
        mBinding = true;
        holder.checkBox.setChecked(mResultList.contains(name));
        mBinding = false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox    checkBox;
        public TextView    tv;
        public LinearLayout ll;

        public ViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_choose_hobby_activity_me);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   if(mBinding){
                       return;
                   }
                   int position = getAdapterPosition();
                   if(position == RecyclerView.NO_POSITION){
                       return;
                   }
                   if(isChecked){
                       // With mMaxSize 3 and three names held, 3 >= 3, so the check is reverted;
                       // that setChecked(false) re-enters this listener and removes a name that
                       // was never added, leaving the set unchanged.
                       if(mMaxSize > 0 && mResultList.size() >= mMaxSize){
                           buttonView.setChecked(false);
                       }else {
                           mResultList.add(mNameArrays[position]);
                       }
                   } else{
                       mResultList.remove(mNameArrays[position]);
                   }
                }
            });
            tv = (TextView) view.findViewById(R.id.tv_choose_hobby_activity_me);

        }

    }

    /**
     * 修改图标大小
     */
    private void fixTabImageSize(CompoundButton radio, int res) {
        Drawable drawable = mContext.getResources().getDrawable(res);
        int size = DimenUtils.dip2px(mContext, 50);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set here to a
        // 50dp square.
        drawable.setBounds(0, 0, size, size);

        radio.setCompoundDrawables(null, drawable, null, null); // 左顶右底

    }
}

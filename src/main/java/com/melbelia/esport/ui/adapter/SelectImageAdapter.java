/*
 * Grid adapter over picture paths. A non-empty path is loaded into its cell, and an empty or null
 * path shows the add button instead.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

/**
 * Grid of the chosen pictures' paths; an empty path is the "add a picture" cell.
 */
public class SelectImageAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public SelectImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_item_select_image);
        String path = mList.get(position);
        // TextUtils.isEmpty is true for null as well as "", so both mark the add cell. Both
        // branches set the image, so a recycled cell never keeps its previous picture.
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.event_add_personnel_button);
        } else {
            ImageUtil.displayImage(imageView, path);
        }
        return convertView;
    }
}

/*
 * Binds image items to grid cells, each with an image and a check box, and keeps a shared
 * selection list in step with the boxes. Checking a box adds its item unless the list is already
 * at the cap set through setMaxCheckCount, in which case the box is unchecked again; unchecking
 * removes the item. Each item's isSelected flag restores the box state when cells are recycled.
 */
package com.minolia.devframework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.minolia.devframework.R;
import com.minolia.devframework.entity.ImageItem;
import com.minolia.devframework.ui.PhotoPickActivity;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class PhotoPickAdapter extends RecyclerView.Adapter<PhotoPickAdapter.ViewHolder> {
  private   Context mContext;
  private   List<ImageItem> mList;
  private   List<ImageItem> mSelectList;
    private int mMaxCheckCount;
    public   PhotoPickAdapter(Context context, List<ImageItem> list,List<ImageItem> selectList){
        this.mContext=context;
        this.mList=list;
        this.mSelectList=selectList;
        mMaxCheckCount=PhotoPickActivity.MAX_SIZE;
    }

    public void setMaxCheckCount(int count){
        mMaxCheckCount=count;
    }
    @Override
    public PhotoPickAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_photo_pick,parent,false);
        return new PhotoPickAdapter.ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(PhotoPickAdapter.ViewHolder holder, int position) {
        final ImageItem imageItem=mList.get(position);
        // imagePath is a plain file path, so it is prefixed to form a file URI for the image
        // loader.
        String path="file://"+imageItem.imagePath;
        ImageUtil.diaplayNativeImage(holder.ivImage,path);
        // The listener is replaced before setChecked below, so restoring a recycled cell's state
        // updates this item, not the one bound before.
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Set before the cap check: with a cap of 6 and 6 items selected, checking a
                // seventh sets this true, then setChecked(false) re-enters the listener and resets
                // it to false.
                imageItem.isSelected=isChecked;
                if(isChecked){
                    if(mSelectList.size()==mMaxCheckCount&&!mSelectList.contains(imageItem)){
                        buttonView.setChecked(false);
                    }else{
                        if(!mSelectList.contains(imageItem)){
                            mSelectList.add(imageItem);
                        }
                    }
                }else{
                    // Removing an item that is not in the list changes nothing.
                    mSelectList.remove(imageItem);
                }
            }
        });
        holder.cbSelect.setChecked(imageItem.isSelected);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public CheckBox  cbSelect;
        public ViewHolder(View itemView) {
            super(itemView);
            ivImage=(ImageView) itemView.findViewById(R.id.iv_photo_item_photo_pick);
            cbSelect=(CheckBox) itemView.findViewById(R.id.cb_select_item_photo_pick);
        }
    }
}

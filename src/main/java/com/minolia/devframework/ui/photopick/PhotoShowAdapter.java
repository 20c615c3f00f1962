/*
 * Feeds a grid of photo paths followed by one add-photo cell, with a cap on the total number of
 * cells. The path list is shared with the caller and read on every call. Positions below its size
 * are photos, and the position equal to its size is the add-photo cell. Tapping a photo's delete
 * icon removes that path from the shared list and refreshes the whole grid.
 */
package com.minolia.devframework.ui.photopick;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minolia.devframework.R;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

/**
 * 照片选择图片页面适配器
 */
public class PhotoShowAdapter extends RecyclerView.Adapter {
    private final int TYPE_PHOTO = 0;
    private final int TYPE_ADD_PHOTO = 1;

    private Context mContext;
    private List<String> mImageList;
    private int mPhotoMax = 6;
    /**
     * View supplied by the caller and reused as the single add-photo cell.
     */
    private View mHeaderView;

    public PhotoShowAdapter(Context context, List<String> imageList, View headerView) {
        this.mImageList = imageList;
        this.mContext = context;
        this.mHeaderView = headerView;
    }

    public void setPhotoMax(int max) {
        this.mPhotoMax = max;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_PHOTO) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_show, parent, false);
            viewHolder = new ViewHolder(itemView);
        } else if (viewType == TYPE_ADD_PHOTO) {
            // The same view object is wrapped each time a holder of this type is created.
            viewHolder = new AddPhotoHolder(mHeaderView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isPhoto(position)) {
            ViewHolder photoHolder = ((ViewHolder) holder);
            ImageUtil.diaplayNativeImage(photoHolder.ivImage, "file://" + mImageList.get(position));

            photoHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = mImageList.size();

        // Adds one slot for the add-photo cell, then caps the count at mPhotoMax. With a cap of 6,
        // five photos give 6 cells with the add cell last, while six photos give 6 cells and the
        // add cell is never reached.
        count++;
        count = count >= mPhotoMax ? mPhotoMax : count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == mImageList.size()) {
            viewType = TYPE_ADD_PHOTO;
        } else {
            viewType = TYPE_PHOTO;
        }
        return viewType;
    }

    private boolean isPhoto(int position) {
        // Mirrors getItemViewType, so a holder is only cast to a photo holder where a photo cell
        // was created.
        return position != mImageList.size();
    }

    public void remove(int position) {
        // Removes by index, so the list shrinks and every later photo shifts down one place.
        mImageList.remove(position);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_photo_item_photo_show);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_item_photo_show);
        }
    }

    class AddPhotoHolder extends RecyclerView.ViewHolder {
        public AddPhotoHolder(View itemView) {
            super(itemView);
        }
    }
}

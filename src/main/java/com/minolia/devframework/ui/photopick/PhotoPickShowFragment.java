/*
 * Shows picked photos in a three-column grid, followed by a take-photo tile that opens
 * SelectPictureActivity. initView builds the grid and the tile. initData then creates the shared
 * path list and the adapter around them, so initView must run first. Paths returned by the picker
 * are appended to that list through update, and getImageList hands out the same list the grid
 * draws from.
 */
package com.minolia.devframework.ui.photopick;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.minolia.devframework.R;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片选择展示页面
 */
public class PhotoPickShowFragment extends BaseFragment {
    private final String TAG = PhotoPickShowFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private PhotoShowAdapter mAdapter;
    private List<String> mImageList;
    private View mTakePhoto;

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findView(R.id.rv_photos_fragment_photo_pick_show);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Inflated without a parent, because the adapter uses this one view as its add-photo cell.
        mTakePhoto = LayoutInflater.from(getActivity()).inflate(R.layout.layout_take_photo, null);
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectPictureActivity.class);
                // Asks the picker for no more pictures than the space left under the adapter's
                // default limit of 6.
                intent.putExtra("intent_max_num", 6 - mImageList.size());
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void initData() {
        mImageList = new ArrayList<>();
        mAdapter = new PhotoShowAdapter(getActivity(), mImageList, mTakePhoto);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_photo_pick_show;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            List<String> img_list = (List<String>) data.getSerializableExtra("intent_selected_picture");
            // Any non-empty list in the result is appended, whatever the request or result code.
            if (img_list != null && img_list.size() != 0) {
                update(img_list);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新数据
     */
    public void update(List<String> imageList) {
        mImageList.addAll(imageList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取图片
     */
    public List<String> getImageList() {
        // Returns the live list, not a copy, so edits to it change what the adapter shows after
        // its next refresh.
        return mImageList;
    }
}

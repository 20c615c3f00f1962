/*
 * Lets the user pick several pictures from the device media store. initData reads the limit, binds
 * PictureAdapter and starts LoadImagesTask, which queries image paths off the main thread and
 * replaces mImageList back on it. Tapping a cell calls toggle, which adds or removes that path in
 * mSelectedList within the limit, then refreshes the checkboxes and the finish button's count.
 * finishSelect returns the selected paths or RESULT_CANCELED.
 */
package com.minolia.devframework.ui.photopick;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.minolia.devframework.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本机图片：最新的在前，点击图片选中或取消，最多选 intent_max_num 张（未传时为6张）。
 * 点“完成”以 RESULT_OK 返回，intent_selected_picture 为所选图片的文件路径 ArrayList&lt;String&gt;（按选择顺序）；
 * 一张未选时与返回键相同，不带数据
 */
public class SelectPictureActivity extends BaseActivity {
    public static final String INTENT_MAX_NUM = "intent_max_num";
    public static final String INTENT_SELECTED_PICTURE = "intent_selected_picture";
    public static final int DEFAULT_MAX_NUM = 6;

    private GridView mGridView;
    private Button mBtnFinish;
    private PictureAdapter mAdapter;
    /**
     * Replaced only in onPostExecute. Item clicks index it by grid position, so it must match what
     * the adapter shows.
     */
    private List<ImageItem> mImageList = new ArrayList<>();
    /**
     * Holds paths in selection order rather than positions, so the selection does not depend on
     * where a picture sits in the grid.
     */
    private ArrayList<String> mSelectedList = new ArrayList<>();
    private int mMaxNum;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_select_picture;
    }

    @Override
    protected void initView() {
        setTitle("选择图片");
        mGridView = findView(R.id.gv_photo_activity_select_picture);
        mBtnFinish = findView(R.id.btn_finish_activity_select_picture);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mImageList.get(position).path);
            }
        });
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelect();
            }
        });
    }

    @Override
    protected void initData() {
        mMaxNum = getIntent().getIntExtra(INTENT_MAX_NUM, DEFAULT_MAX_NUM);
        mAdapter = new PictureAdapter();
        mGridView.setAdapter(mAdapter);
        // Relies on initView having set mBtnFinish; with the default limit it shows 完成(0/6).
        updateFinishButton();
        new LoadImagesTask().execute();
    }

    private void toggle(String path) {
        // Removing is allowed even at the limit; paths are compared by string equality.
        if (mSelectedList.contains(path)) {
            mSelectedList.remove(path);
        } else if (mSelectedList.size() >= mMaxNum) {
            ToastUtil.showShort(this, "最多只能选择" + mMaxNum + "张图片");
            return;
        } else {
            mSelectedList.add(path);
        }
        // Redraws visible cells so each checkbox follows mSelectedList.
        mAdapter.notifyDataSetChanged();
        updateFinishButton();
    }

    private void updateFinishButton() {
        mBtnFinish.setText("完成(" + mSelectedList.size() + "/" + mMaxNum + ")");
    }

    private void finishSelect() {
        if (mSelectedList.isEmpty()) {
            // An empty selection returns RESULT_CANCELED with no data, as the back key does.
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(INTENT_SELECTED_PICTURE, mSelectedList);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * 在子线程从媒体库读取全部图片路径，按加入时间倒序
     */
    private class LoadImagesTask extends AsyncTask<Void, Void, List<ImageItem>> {

        @Override
        protected List<ImageItem> doInBackground(Void... params) {
            List<ImageItem> images = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.DATA};
            // Only the DATA column, the file path, is read, newest first by DATE_ADDED.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A provider that is missing or failing gives a null cursor, which means no pictures.
            if (cursor == null) {
                return images;
            }
            try {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows without a path are skipped so every ImageItem has a path to load and
                    // compare.
                    if (path != null) {
                        images.add(new ImageItem(path));
                    }
                }
            } finally {
                // Closed in finally so an exception while reading still releases the cursor.
                cursor.close();
            }
            return images;
        }

        @Override
        protected void onPostExecute(List<ImageItem> images) {
            // Runs on the main thread, so replacing the list and notifying the adapter do not race
            // with getView or clicks.
            mImageList.clear();
            mImageList.addAll(images);
            mAdapter.notifyDataSetChanged();
        }
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mImageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled view is reused as is; the image and checkbox are reset below for the
                // new position.
                convertView = LayoutInflater.from(SelectPictureActivity.this).inflate(R.layout.item_select_picture, parent, false);
            }
            ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_item_select_picture);
            CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select_item_select_picture);
            String path = mImageList.get(position).path;
            ImageUtil.diaplayNativeImage(ivPhoto, path);
            // Set on every bind because a recycled row still shows the previous picture's checkbox
            // state.
            cbSelect.setChecked(mSelectedList.contains(path));
            return convertView;
        }
    }
}

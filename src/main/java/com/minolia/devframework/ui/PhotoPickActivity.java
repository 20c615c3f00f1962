/*
 * Lets the user pick images from external storage in a three-column staggered grid and returns
 * them to the caller. initData creates the shared item and selection lists, gives both to
 * PhotoPickAdapter, caps selections from EXTRA_MAX_SIZE (default MAX_SIZE, 6) and starts a
 * background load. The loader queries MediaStore thumbnails and images off the main thread, and
 * onPostExecute copies the result into the adapter's list. The finish menu item returns the
 * selection list under EXTRA_SELECT_LIST with RESULT_OK.
 */
package com.minolia.devframework.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import com.minolia.devframework.R;
import com.minolia.devframework.entity.ImageItem;
import com.minolia.devframework.ui.adapter.PhotoPickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoPickActivity extends BaseActivity {
    private ArrayList<ImageItem> mImageList, mSelectImageList;
    private PhotoPickAdapter mAdapter;
    private RecyclerView mRecycleView;
    /**
     * Selection cap used when the intent has no EXTRA_MAX_SIZE; the adapter also starts from it.
     */
    public static final int MAX_SIZE = 6;

    public static final String EXTRA_SELECT_LIST = "extra_select_list";

    public static final String EXTRA_MAX_SIZE="extra_max_size";
    @Override
    protected void initView() {
        setTitle(R.string.photo_choose);
        mRecycleView = (RecyclerView) findView(R.id.rv_photo);
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        int maxSize=getIntent().getIntExtra(EXTRA_MAX_SIZE,MAX_SIZE);
        // Both lists go to the adapter by reference, so changes made here or in the adapter are
        // seen by both.
        mImageList = new ArrayList<ImageItem>();
        mSelectImageList = new ArrayList<ImageItem>();
        mAdapter = new PhotoPickAdapter(this, mImageList, mSelectImageList);
        mAdapter.setMaxCheckCount(maxSize);
        mRecycleView.setAdapter(mAdapter);
        // Started after the adapter is set, so the grid is empty until loading ends.
        new MyAsyncTask().execute();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_photo_pick;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_pick, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId() == R.id.finish_menu_photo){
            Intent intent=new Intent();
            // An ArrayList resolves to the Serializable putExtra overload, so its items must be
            // serializable for the result to be delivered.
            intent.putExtra(EXTRA_SELECT_LIST,mSelectImageList);
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class MyAsyncTask extends AsyncTask<Void, Integer, Integer> {
        /**
         * Filled on the background thread and copied into mImageList only in onPostExecute, so the
         * adapter's list is changed only on the main thread.
         */
        private final ArrayList<ImageItem> mLoadedList = new ArrayList<ImageItem>();

        @Override
        protected Integer doInBackground(Void... params) {
            int ret = 0;
            // Without mounted external storage the task returns 0 and the grid stays empty.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mLoadedList.clear();
                // 缩略图信息（image_id为原图ID）
                HashMap<String, String> thumbnailList = new HashMap<String, String>();
                String[] projectionThumbnail = {
                        MediaStore.Images.Thumbnails._ID,
                        MediaStore.Images.Thumbnails.IMAGE_ID,
                        MediaStore.Images.Thumbnails.DATA};

                // First pass maps each original image ID, as a string, to its thumbnail path; if
                // one image ID appears twice, the last path read wins.
                Cursor ThumbnailCursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projectionThumbnail, null, null, null);
                while (ThumbnailCursor.moveToNext()) {
                    String thumbImageId = ThumbnailCursor.getString(ThumbnailCursor
                            .getColumnIndex(MediaStore.Images.Thumbnails._ID));
                    String image_id = ThumbnailCursor.getString(ThumbnailCursor
                            .getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                    String image_path = ThumbnailCursor.getString(ThumbnailCursor
                            .getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    thumbnailList.put(image_id, image_path);
                }
                ThumbnailCursor.close();

                String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN};

                // Sorted ascending by DATE_TAKEN, so the oldest photos come first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String image_path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    ImageItem item = new ImageItem();
                    item.imageId = id;
                    item.imagePath = image_path;
                    // The ID is turned into a string to match the map keys, e.g. image 42 looks up
                    // "42"; an image with no thumbnail gets null.
                    item.thumbnailPath = thumbnailList.get(String.valueOf(id));
                    mLoadedList.add(item);
                }
                cursor.close();
                // 1 tells onPostExecute the scan finished.
                ret = 1;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                super.onPostExecute(result);
                // Only result 1 updates the list; any exception during the update is printed and
                // swallowed.
                if (result == 1) {
                    doSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void doSuccess() {
            // Clear then addAll keeps the list object the adapter holds instead of replacing it.
            mImageList.clear();
            mImageList.addAll(mLoadedList);
            mAdapter.notifyDataSetChanged();
        }
    }
}

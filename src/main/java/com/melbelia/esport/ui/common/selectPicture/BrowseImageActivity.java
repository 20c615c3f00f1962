/*
 * Full-screen pager that shows a list of image addresses, one zoomable PhotoView per page,
 * starting at a chosen position. onCreate fills mList and index from the intent before setting the
 * adapter, because getCount and the first page both read them.
 */
package com.melbelia.esport.ui.common.selectPicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.ui.common.selectPicture.photoview.PhotoView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.ArrayList;

public class BrowseImageActivity extends Activity {
    private HackyViewPager mViewPager;
    private int index;
    private Dymaic dymaic;
    private ArrayList<String> mList;
    public static final String EXTRA_LIST = "test";
    public static final String EXTRA_IMAGE = "extra_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_image);

        initDate();
        mViewPager = (HackyViewPager) findViewById(R.id.viewpager);
        setContentView(mViewPager);
        mViewPager.setAdapter(new BrowsePagerAdapter());
        mViewPager.setCurrentItem(index);
    }

    /**
     * The list extra is read under the key "test". Without it, the single "extra_image" string
     * becomes a one-item list. The start position defaults to 0 when "imageList_position" is
     * absent.
     */
    private void initDate() {
        Intent intent = getIntent();
        mList = intent.getStringArrayListExtra(EXTRA_LIST);
        if (mList == null) {
            mList = new ArrayList<>();
            String url = intent.getStringExtra("extra_image");
            mList.add(url);
        }

        index = intent.getIntExtra("imageList_position", 0);
    }

    class BrowsePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();

        }

        /**
         * Each page is a new PhotoView filled from mList by ImageUtil and added at full size. The
         * view itself is the page key, which isViewFromObject matches by identity and destroyItem
         * removes.
         */
        @Override
        public View instantiateItem(ViewGroup container, final int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                ImageUtil.displayImage(photoView, mList.get(position));
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}

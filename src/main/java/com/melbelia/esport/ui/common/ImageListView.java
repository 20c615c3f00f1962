/*
 * Builds a vertical grid of images from URL lists. Each image goes into a horizontal row
 * LinearLayout, a new row starts every mLineMax images, and rows stop being added once the row
 * count reaches max. Every image gets the mWidth by mHeight size (50dp by default, replaceable
 * through setSize), a 10dp right and bottom margin, center-crop scaling and an optional circular
 * shape and default image. displayImages and displayImagesNew clear the view first, while addImage
 * appends rows after any existing ones. All of them refill mImgList and attach click listeners
 * that report an image's index within the latest batch.
 */
package com.melbelia.esport.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.DimenUtils;
import com.minolia.devframework.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageListView extends LinearLayout {

    private final String TAG = ImageListView.class.getSimpleName();
    /**
     * Holds only the images of the latest build call, and its index is the position handed to
     * onItemClick.
     */
    private ArrayList<ImageView> mImgList = new ArrayList<>();
    private int mWidth;
    private int mHeight;
    //设定最大显示图片的数量  默认-1为不限制
    private int max = -1;
    // 一行显示几个图片
    private int mLineMax = 99;

    private onItemClickLintener onItemClickLintener;

    public void setLineMax(int lineMax) {
        mLineMax = lineMax;
    }

    public void setMax(int max) {
        this.max = max;
    }


    public void displayImages(String[] urls, Type type, int defultImage) {
        removeAllViews();
        addImage(urls, type, defultImage);
    }


    public void displayImages(List<String> datas, Type type, int defultImage) {
        removeAllViews();
        // The list is copied into an array so both overloads share addImage, and an empty list
        // adds no rows.
        String[] urls = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            urls[i] = datas.get(i);
        }

        addImage(urls, type, defultImage);
    }

    public void displayImages(List<String> datas, Type type) {
        displayImages(datas, type, 0);
    }


    public void displayImages(String[] urls, Type type) {
        displayImages(urls, type, 0);
    }

    /**
     * Shared field reused as the current image in each build loop; after a build it holds the last
     * image created.
     */
    ImageView imageView = null;


    public ImageListView(Context context) {
        this(context, null);
    }

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //改变子view方向为垂直
        setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);

        //默认宽高50dp，直接生成int类型的像素
        mWidth = DimenUtils.dip2px(context, 50);
        mHeight = DimenUtils.dip2px(context, 50);
    }


    /**
     * 自行设置imageview的高 宽
     *
     * @param width
     * @param height
     */
    public void setSize(int width, int height) {
        //进行像素转换
        mWidth = DimenUtils.dip2px(getContext(), width);
        // width and height are in dp; they are converted to pixels here for images built later,
        // and again below for images already shown.
        mHeight = DimenUtils.dip2px(getContext(), height);

        //找到所有的childview
        for (int i = 0; i < this.getChildCount(); i++) {
            //由于循环出来的是linearlayout
            ViewGroup viewGroup = (ViewGroup) getChildAt(i);
            //在循环linearlayout中的view
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                //找到view
                View view = viewGroup.getChildAt(j);
                // Each direct child is taken to be a row LinearLayout and each row child an image
                // with LinearLayout params, as the build methods create them.
                LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
                lp.height = DimenUtils.dip2px(getContext(), height);
                lp.width = DimenUtils.dip2px(getContext(), width);
                //重新请求刷新数据
                view.requestLayout();
            }
        }
    }

    public interface onItemClickLintener {
        void onItemClick(int position);
    }

    public void setOnItemClickLintener(onItemClickLintener onItemClickLintener) {
        this.onItemClickLintener = onItemClickLintener;
    }


    public void displayImagesNew(String[] urls, Type type, int defultImage) {
        removeAllViews();
        mImgList.clear();
        //定义一个item之间的margin
        int margin = DimenUtils.dip2px(getContext(), 10);
        //定义一个LInearlayout
        LinearLayout linearLayout = null;

        // mLineMax must be positive, since modulo by 0 throws. With 7 URLs and mLineMax 3, rows
        // start at i = 0, 3 and 6, giving rows of 3, 3 and 1. With max 2 the check at i = 6 finds
        // 2 rows and breaks, so 6 images show. With the default max of -1 the row count never
        // matches, so nothing is cut.
        for (int i = 0; i < urls.length; i++) {
            //行数达到最大值时停止添加
            if (i % mLineMax == 0 && getChildCount() == max)
                break;

            if (type == Type.Circle) {
                imageView = new CircleImageView(getContext());
            } else {
                imageView = new ImageView(getContext());
            }

            // A defultImage of 0 means no default image, so the plain ImageUtil call is used.
            if (defultImage == 0) {
                ImageUtil.displayImage(imageView, urls[i]);
            } else {
                ImageUtil.displayImage(imageView, urls[i], defultImage);
            }
            //每个ImageView使用设定的宽高
            LayoutParams lp = new LayoutParams(mWidth, mHeight);

            lp.setMargins(0, 0, margin, margin);
            /**
             * 每lineMax的时候 添加不同的Linearlayout进去
             */
            if (i % mLineMax == 0) {
                // This runs at i = 0, so a row always exists before the first image is added
                // below.
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                //把新的一行linearlayout添加进来
                addView(linearLayout);
            }
            //添加不同的Linearlayout
            linearLayout.addView(imageView, lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mImgList.add(imageView);
        }
        for (int i = 0; i < mImgList.size(); i++) {

            // max * mLineMax is the image cap set by the row limit. With max 2 and mLineMax 3 it
            // is 6, which equals the list size after the break, so every image still gets a
            // listener. With max -1 it is negative and never met.
            if (i == max * mLineMax)
                return;
            // Copied to a final local so the anonymous listener can capture this image's index.
            final int post = i;
            ImageView img = mImgList.get(i);
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one registered after the images are
                    // built still gets clicks.
                    if (onItemClickLintener != null)
                        onItemClickLintener.onItemClick(post);
                }
            });
        }
    }

    public void displayImagesNew(String[] urls, Type type) {
        displayImagesNew(urls, type, 0);
    }

    public void addImage(String[] urls, Type type) {
        addImage(urls, type, 0);
    }

    public void addImage(String url, Type type) {
        String[] urls = new String[1];
        urls[0] = url;
        addImage(urls, type);
    }


    public void addImage(List<String> urls, Type type) {
        String[] arr = urls.toArray(new String[urls.size()]);
        addImage(arr, type);
    }

    /**
     * Nothing is removed here, so new rows follow existing ones and count toward max. Click
     * positions still restart at 0 because mImgList is cleared.
     */
    public void addImage(String[] urls, Type type, int defultImage) {
        //定义一个item之间的margin
        int margin = DimenUtils.dip2px(getContext(), 10);
        //无论什么情况下 都先要清空数据！
        mImgList.clear();
        //定义一个LInearlayout
        LinearLayout linearLayout = null;

        for (int i = 0; i < urls.length; i++) {
            //行数达到最大值时停止添加
            if (i % mLineMax == 0 && getChildCount() == max)
                break;

            if (type == Type.Circle) {
                imageView = new CircleImageView(getContext());
            } else {
                imageView = new ImageView(getContext());
            }

            if (defultImage != 0) {
                ImageUtil.displayImage(imageView, urls[i], defultImage);
            } else {
                ImageUtil.displayImage(imageView, urls[i]);
            }
            //每个ImageView使用设定的宽高
            LayoutParams lp = new LayoutParams(mWidth, mHeight);

            lp.setMargins(0, 0, margin, margin);
            /**
             * 每lineMax的时候 添加不同的Linearlayout进去
             */
            if (i % mLineMax == 0) {
                // These rows keep LinearLayout's default horizontal orientation, while
                // displayImagesNew sets it explicitly.
                linearLayout = new LinearLayout(getContext());
                //把新的一行linearlayout添加进来
                addView(linearLayout);
            }
            //添加不同的Linearlayout
            linearLayout.addView(imageView, lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mImgList.add(imageView);
        }
        for (int i = 0; i < mImgList.size(); i++) {

            if (i == max * mLineMax)
                return;
            final int post = i;
            ImageView img = mImgList.get(i);
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickLintener != null)
                        onItemClickLintener.onItemClick(post);
                }
            });
        }
    }

    public enum Type {
        /**
         * Circle builds a CircleImageView; any other value builds a plain ImageView.
         */
        Circle, Rang
    }

}

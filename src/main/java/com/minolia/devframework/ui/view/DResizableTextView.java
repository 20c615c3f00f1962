/*
 * A TextView whose top, bottom, left and right drawables can be set to one width and height from
 * XML, with a badge attached to it. The constructor reads the four drawable resources and the two
 * sizes from the layout attributes and stores the sizes. It then resizes the drawables through
 * getDrawable before calling setCompoundDrawables. Both setCompoundDrawables overloads pass every
 * drawable through the same sizing, so drawables set later from code also get the stored size.
 */
package com.minolia.devframework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.minolia.devframework.R;

/**
 * 可以调控四个方向图片大小的TextView
 */
public class DResizableTextView extends TextView {
    private static final String TAG = DResizableTextView.class.getSimpleName();
    private BadgeView mBadgeView = null;

    private float mDrawableSizeWidth;
    private float mDrawableSizeHeight;


    /**
     * The order of attributes here fixes the indices read below: 0 to 3 are the drawables, and 4
     * and 5 are the sizes.
     */
    private static final int[] R_styleable_TextView_Drawables = {
            android.R.attr.drawableTop, android.R.attr.drawableBottom,
            android.R.attr.drawableLeft, android.R.attr.drawableRight,
            R.attr.drawableWidth, R.attr.drawableHeight
    };

    public DResizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray drawableTypeArray = getContext().obtainStyledAttributes(attrs, R_styleable_TextView_Drawables);

            // A missing drawable attribute yields -1, which getDrawable(int, ...) turns into no
            // drawable.
            int drawableTopId = drawableTypeArray.getResourceId(0, -1);
            int drawableBottomId = drawableTypeArray.getResourceId(1, -1);
            int drawableLeftId = drawableTypeArray.getResourceId(2, -1);
            int drawableRightId = drawableTypeArray.getResourceId(3, -1);

            // -1 marks an unset size. A size of zero or below on one axis falls back to the drawable's
            // minimum size on that axis.
            mDrawableSizeWidth = drawableTypeArray.getDimension(4, -1);
            mDrawableSizeHeight = drawableTypeArray.getDimension(5, -1);
            drawableTypeArray.recycle();

            // The drawables are reloaded and resized here only when at least one size is given.
            if (mDrawableSizeWidth > 0 || mDrawableSizeHeight > 0) {
                Drawable leftDrawable = getDrawable(drawableLeftId, mDrawableSizeWidth, mDrawableSizeHeight);
                Drawable topDrawable = getDrawable(drawableTopId, mDrawableSizeWidth, mDrawableSizeHeight);
                Drawable rightDrawable = getDrawable(drawableRightId, mDrawableSizeWidth, mDrawableSizeHeight);
                Drawable bottomDrawable = getDrawable(drawableBottomId, mDrawableSizeWidth, mDrawableSizeHeight);
                setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
            }
        }

        // Created whether or not attributes were passed, since setTextBadge calls it directly.
        mBadgeView = new BadgeView(getContext());
        mBadgeView.setTargetView(this);
    }

    /**
     * 根据指定的drawable得到Drawable，并指定大小
     */
    private Drawable getDrawable(int drawableId, float width, float height) {
        Drawable drawable = null;
        // Ids of zero or below give null, which leaves that side without a drawable.
        if (drawableId > 0) {
            drawable = getDrawable(getResources().getDrawable(drawableId), width, height);
        }
        return drawable;
    }

    /**
     * 根据指定的尺寸重新设定drawable尺寸
     */
    private Drawable getDrawable(Drawable drawable, float width, float height) {
        if (drawable != null) {
            // Each axis falls back on its own. With width 24 set, height unset and a drawable of
            // minimum size 48 by 32, the bounds become 0, 0, 24, 32.
            width = width > 0 ? width : drawable.getMinimumWidth();
            height = height > 0 ? height : drawable.getMinimumHeight();

            // Sizes are truncated to whole pixels, so 24.7 becomes 24.
            drawable.setBounds(0, 0, (int) width, (int) height);
        }
        return drawable;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Applies the stored size. If none was set from XML, the fields stay 0 or -1 and each
        // drawable keeps its minimum size.
        left = getDrawable(left, mDrawableSizeWidth, mDrawableSizeHeight);
        top = getDrawable(top, mDrawableSizeWidth, mDrawableSizeHeight);
        right = getDrawable(right, mDrawableSizeWidth, mDrawableSizeHeight);
        bottom = getDrawable(bottom, mDrawableSizeWidth, mDrawableSizeHeight);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Takes drawable resource ids instead of drawables, and loads and sizes each one the same way.
     */
    public void setCompoundDrawables(int left, int top, int right, int bottom) {
        Drawable leftDrawable = getDrawable(left, mDrawableSizeWidth, mDrawableSizeHeight);
        Drawable topDrawable = getDrawable(top, mDrawableSizeWidth, mDrawableSizeHeight);
        Drawable rightDrawable = getDrawable(right, mDrawableSizeWidth, mDrawableSizeHeight);
        Drawable bottomDrawable = getDrawable(bottom, mDrawableSizeWidth, mDrawableSizeHeight);
        super.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void setTextBadge(CharSequence contStr) {
        mBadgeView.setBadgeGravity(53);
        mBadgeView.setText(contStr);
    }
}

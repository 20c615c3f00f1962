package com.minolia.devframework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.minolia.devframework.R;
import com.minolia.devframework.utils.DimenUtils;

/**
 * 导航栏按钮
 */
public class ToggleView extends RelativeLayout {
    private RadioButton mToggleView;
    private CircleImageView mIvNewMessage;

    private float mDrawableSizeWidth;
    private float mDrawableSizeHeight;

    /**
     * Only the attribute constructor builds the child views. Instances made here have none, and
     * setChecked, haveNewMessage and readedMessage need them.
     */
    public ToggleView(Context context) {
        super(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mToggleView = new RadioButton(context);
        mIvNewMessage = new CircleImageView(context);

        // 两个控件都加载进来
        mIvNewMessage.setImageResource(R.mipmap.general_number_prompt);
        mIvNewMessage.setVisibility(View.GONE);

        // The children are added to the layout only when attrs is non-null. The badge starts GONE
        // either way.
        if (attrs != null) {
            // Reads the attributes declared for DResizableTextView.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DResizableTextView);

            int drawableTopId = a.getResourceId(R.styleable.DResizableTextView_android_drawableTop, -1);
            String text = a.getString(R.styleable.DResizableTextView_android_text);
            // The default of -1 is opaque white as a color int.
            int color = a.getColor(R.styleable.DResizableTextView_android_textColor, -1);

            mDrawableSizeWidth = a.getDimension(R.styleable.DResizableTextView_drawableWidth, -1);
            mDrawableSizeHeight = a.getDimension(R.styleable.DResizableTextView_drawableHeight, -1);
            a.recycle();

            // Without a size the RadioButton gets no top icon at all.
            if (mDrawableSizeWidth > 0 || mDrawableSizeHeight > 0) {
                Drawable topDrawable = getDrawable(drawableTopId, mDrawableSizeWidth, mDrawableSizeHeight);
                mToggleView.setCompoundDrawables(null, topDrawable, null, null);
            }

            // 5dp in pixels is used for padding, margins and the badge's 10dp square; at density
            // 2.0 that is 10px, making the badge 20px.
            int _5dp = DimenUtils.dip2px(context, 5);

            // RadioButton添加到布局中
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Removes the radio circle so only the text and icon show.
            mToggleView.setButtonDrawable(null);
            // The id must be set before the badge's RIGHT_OF rule below refers to it.
            mToggleView.setId(mToggleView.hashCode());
            mToggleView.setText(text);
            mToggleView.setTextColor(color);
            mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mToggleView.setCompoundDrawablePadding(_5dp);

            // Taps reach this layout instead of toggling the button; checked state changes only
            // through setChecked.
            mToggleView.setClickable(false); // 设置控件不可点击
            addView(mToggleView, iconParams);

            // 未读控件添加到布局中
            RelativeLayout.LayoutParams newMsgParams = new RelativeLayout.LayoutParams(_5dp * 2, _5dp * 2);
            newMsgParams.addRule(RelativeLayout.RIGHT_OF, mToggleView.getId());
            // There is no vertical rule, so the top margin is measured from this layout's top.
            newMsgParams.setMargins(_5dp, _5dp, 0, 0);
            addView(mIvNewMessage, newMsgParams);
        }
    }

    /**
     * 根据指定的drawable得到Drawable，并指定大小
     */
    private Drawable getDrawable(int drawableId, float width, float height) {
        Drawable drawable = null;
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
            // A negative size falls back to the drawable's minimum size on that axis.
            width = width >= 0 ? width : drawable.getMinimumWidth();
            height = height >= 0 ? height : drawable.getMinimumHeight();

            drawable.setBounds(0, 0, (int) width, (int) height);
        }
        return drawable;
    }

    /**
     * 当收到新的消息时调用此方法
     */
    public void haveNewMessage() {
        mIvNewMessage.setVisibility(View.VISIBLE);
    }

    /**
     * 当查看了未读消息时，调用此方法
     */
    public void readedMessage() {
        mIvNewMessage.setVisibility(View.GONE);
    }

    public void setChecked(boolean checked) {
        mToggleView.setChecked(checked);
    }
}

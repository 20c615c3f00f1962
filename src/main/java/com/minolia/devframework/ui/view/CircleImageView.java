/*
 * Draws its image as a circle in place of ImageView's own drawing, so scaleType has no effect.
 * onDraw gets a bitmap from getBitmap, scales it to cover the circle like a center crop, and fills
 * the circle through a BitmapShader. getBitmap uses a BitmapDrawable's bitmap directly and renders
 * other drawables into a bitmap, keeping the last one converted for reuse.
 */
package com.minolia.devframework.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片按居中裁剪铺满，显示为内容区内最大的居中圆
 */
public class CircleImageView extends ImageView {
    /**
     * Reused on every draw; only its shader is replaced.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    /**
     * 非BitmapDrawable（如颜色）转成的位图，图片不变时复用
     */
    private Drawable mConvertedDrawable;
    private Bitmap mConvertedBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = getBitmap(getDrawable(), width, height);
        // Nothing is drawn without a drawable or before there is a content area, e.g. when both
        // sizes are still 0.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // 居中裁剪：位图缩放到刚好盖住直径为2*radius的正方形
        float diameter = radius * 2;
        // The larger ratio makes both sides reach the diameter. A 200×100 bitmap in a 100-pixel
        // circle gets max(0.5, 1) = 1 and is cropped left and right.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        // Centers the scaled bitmap on (cx, cy), so the crop is even on both sides.
        mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, mPaint);
    }

    private Bitmap getBitmap(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Only the same drawable object hits the cache; any other drawable is rendered again.
        if (drawable == mConvertedDrawable && mConvertedBitmap != null) {
            return mConvertedBitmap;
        }
        // 没有固有尺寸的图片（如颜色）按控件大小绘制
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        mConvertedDrawable = drawable;
        mConvertedBitmap = bitmap;
        return bitmap;
    }
}

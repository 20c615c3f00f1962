/*
 * Zoomable image view built on three matrices. The base matrix fits the picture inside the view,
 * centred with its aspect ratio kept. The supplementary matrix holds the user's zoom and pan, and
 * their product is what gets drawn. Touches go through ScaleDragDetector, which calls back onScale
 * and onDrag. Each change ends in applyMatrix, which pulls the picture back so it leaves no gap on
 * an axis where it is larger than the view and centres it where it is smaller. A new picture or a
 * new view size recomputes the fit.
 */
package com.melbelia.esport.ui.common.selectPicture.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.melbelia.esport.ui.common.selectPicture.photoview.gestures.GestureDetector;
import com.melbelia.esport.ui.common.selectPicture.photoview.gestures.OnGestureListener;

/**
 * An image view that fits its picture in the view and lets the user zoom it with two fingers
 * (1x to 3x) and move the zoomed picture with one.
 */
public class PhotoView extends ImageView implements OnGestureListener {

    /**
     * Upper bound on the user's zoom over the fitted size; the lower bound, 1, is the fit itself.
     */
    private static final float MAX_SCALE = 3f;

    /**
     * The fit of the drawable into the view; only updateBaseMatrix changes it, never a gesture.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the fit; identity means the plainly fitted picture.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * A reused buffer holding the base matrix followed by the supplementary one, handed to
     * setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final GestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only with the MATRIX scale type. Calling super bypasses
        // any override of setScaleType.
        super.setScaleType(ScaleType.MATRIX);
        mDetector = new ScaleDragDetector(context);
        mDetector.setOnGestureListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // handled is always true, because ScaleDragDetector.onTouchEvent returns true.
        boolean handled = mDetector.onTouchEvent(event);
        if (getParent() != null) {
            // 放大后或缩放中由自己处理拖动，否则交给外层的ViewPager翻页
            getParent().requestDisallowInterceptTouchEvent(mDetector.isScaling() || getScale() > 1f);
        }
        return handled;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed.
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real frame change refits the base. The user's zoom in mSuppMatrix is kept.
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // This reads only the X scale, because every postScale here is uniform and translations
        // leave the scale alone. A value of 1 means fitted.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void onDrag(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Flings are not acted on, so the picture stops where the last drag left it.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale() * scaleFactor;
        // Clamps the result to 1..3. At scale 2.5, a factor of 1.4 would reach 3.5, so the factor
        // becomes 3 / 2.5 = 1.2. At scale 1.2, a factor of 0.5 becomes 1 / 1.2, landing on exactly
        // 1.
        if (scale < 1f) {
            scaleFactor = 1f / getScale();
        } else if (scale > MAX_SCALE) {
            scaleFactor = MAX_SCALE / getScale();
        }
        // Scaling around the fingers' focus keeps the point under them in place.
        mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        // Without a drawable of positive size, or before the view has a width, the base matrix
        // stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales by the smaller ratio. A 2000×1000 picture in a 1000×1000 view gets
            // 0.5, becoming 1000×500 placed 250 from the top.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the picture over the view: a picture smaller than the view is centred on that axis.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        // The base goes first and the user's changes after it, so zoom and pan act on the fitted
        // picture in view coordinates.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // rect now holds where the picture lands on screen.
            mDrawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            if (rect.width() <= getWidth()) {
                // A picture no wider than the view is centred. Example: a view 1000 wide and a
                // picture 600 wide at left 100 give dx = 200 - 100 = 100, moving it to 200..800. A
                // wider picture only has a gap at its left or right edge closed.
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                // Example: a 2000-wide picture at left 50 gets dx = -50, so it spans 0..2000 over
                // a 1000-wide view.
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into mSuppMatrix so it lasts into the next gesture, and into
            // mDrawMatrix so this frame already uses it.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mDrawMatrix);
    }

    /**
     * Two fingers scale through ScaleGestureDetector; one finger drags by the distance moved.
     */
    private static class ScaleDragDetector implements GestureDetector {

        private final ScaleGestureDetector mScaleDetector;
        private OnGestureListener mListener;
        /**
         * Position of the tracked pointer at the previous event; drag deltas are measured from it.
         */
        private float mLastX, mLastY;
        private boolean mDragging;

        ScaleDragDetector(Context context) {
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The factor is relative to the previous scale event, and PhotoView.onScale
                    // multiplies it into the current zoom.
                    mListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees every event first, so isScaling reflects this event when the
            // drag branch checks it.
            mScaleDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Drags only with a single finger and no pinch running. The last position is
                    // updated in every case, so the first move after a pinch does not jump.
                    if (!isScaling() && ev.getPointerCount() == 1) {
                        mDragging = true;
                        mListener.onDrag(ev.getX() - mLastX, ev.getY() - mLastY);
                    }
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // When a finger lifts, tracking moves to a finger still down: index 1 if index
                    // 0 lifted, otherwise index 0. Without this, the next move would be measured
                    // from the lifted finger's position and the picture would jump.
                    int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                    mLastX = ev.getX(remaining);
                    mLastY = ev.getY(remaining);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    break;
            }
            // Always true, so the view keeps receiving the rest of the gesture after ACTION_DOWN.
            return true;
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public boolean isDragging() {
            return mDragging;
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }
    }
}

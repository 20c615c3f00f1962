/*
 * Contract for a touch handler that takes MotionEvents, reports whether a scale or drag is in
 * progress, and passes gestures to one OnGestureListener.
 */
package com.melbelia.esport.ui.common.selectPicture.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public boolean isDragging();

    public void setOnGestureListener(OnGestureListener listener);

}

/*
 * ViewPager whose finger paging can be switched off: while mScrollable is false, both touch hooks
 * return false without running ViewPager's handling, so no drag begins.
 */
package com.minolia.devframework.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指滑动翻页的ViewPager，禁止后只能用setCurrentItem翻页
 */
public class NoScorllViewPager extends ViewPager {
    private boolean mScrollable = true;

    public NoScorllViewPager(Context context) {
        super(context);
    }

    public NoScorllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置能否滑动翻页，默认可以
     */
    public void setScrollble(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the page's own views still receive the touch.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed, so it is passed back up to the parent.
        return mScrollable && super.onTouchEvent(ev);
    }
}

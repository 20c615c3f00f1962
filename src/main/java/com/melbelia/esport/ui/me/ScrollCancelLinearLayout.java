/*
 * Horizontally swipeable row of two children: the first is the content and the second is an action
 * view whose measured width sets how far the row can open. dispatchTouchEvent tracks each gesture.
 * Once a move past the touch slop is more horizontal than vertical, it takes the gesture from the
 * parent, cancels it for the children and scrolls the layout between 0 and that width. On release,
 * snapToDestination animates the row fully open or closed. A separate ViewDragHelper path shifts
 * the two children by offsets and settles them in computeScroll, and resetState undoes both kinds
 * of movement.
 */
package com.melbelia.esport.ui.me;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.minolia.devframework.utils.LogUtil;

public class ScrollCancelLinearLayout extends LinearLayout {


    /**
     * Fling speed in pixels per second. Past it, a drag-helper release opens or closes by fling
     * direction rather than by position.
     */
    private final double AUTO_OPEN_SPEED_LIMIT = 800;
    private View contentView, actionView; // 主View
    //Drag
    private ViewDragHelper viewDragHelper;
    /**
     * draggedX is the last left edge reported by the drag helper. dragDistance is the action view
     * width taken in onMeasure, which is the full open distance.
     */
    private int draggedX, dragDistance;
    /**
     * True after the drag helper last settled the row open; resetState reads it to decide whether
     * to close.
     */
    private boolean contentViewMoved;
    /** 触发滑动事件的最短距离 */
    private int mTouchSlop;
    /**
     * Set once a horizontal swipe starts and kept until up or cancel, so later moves of the same
     * gesture keep scrolling at any angle.
     */
    private boolean canShowOtherView;
    /** 本次按下后是否已给子View发过取消事件 */
    private boolean mChildCancelled;
    /**
     * Scroll offset at the press; each move scrolls relative to it.
     */
    private float mScrollX;
    private float mDownMotionX, mDownMotionY;
    /**
     * Set only on down, so the slop and angle tests compare each move with the press point.
     */
    private float mLastMotionX, mLastMotionY;


    public ScrollCancelLinearLayout(Context context) {
        this(context, null);
    }

    public ScrollCancelLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScrollCancelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewDragHelper = ViewDragHelper.create(this, new DragHelperCallback());
        init(context);

    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * When false, dispatchTouchEvent hands every event straight to the default dispatch without
     * tracking it.
     */
    private boolean canScroll = true;


    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanShowOtherView(boolean can) {
        canShowOtherView = can;
    }

    /**
     * Jumps the scroll offset back to closed without animation. Child offsets made by the drag
     * helper are left as they are.
     */
    public void resetPosition() {
        scrollTo(0, 0);
    }

    @Override
    protected void onFinishInflate() {
        // Expects at least two children, because the second one is dereferenced just below.
        contentView = getChildAt(0);
        actionView = getChildAt(1);
        actionView.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The open distance follows the action view width on every measure pass.
        dragDistance = actionView.getMeasuredWidth();
    }

    /**
     * Returns true only when the row is already closed. Otherwise it starts both the drag-helper
     * slide and the scroll animation back to 0, and returns false.
     */
    public boolean resetState() {
        boolean result = false;
        if (contentViewMoved || getScrollX() != 0) {
            viewDragHelper.smoothSlideViewTo(contentView, 0, 0);
            ViewCompat.postInvalidateOnAnimation(this);
            snapToDestination(0);
        } else {
            result = true;
        }
        return result;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Either child may be dragged. Each drag also shifts the other child in
            // onViewPositionChanged, so the pair moves together.
            return view == contentView || view == actionView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            draggedX = left;

            if (changedView == contentView) {
                //拖拽cv层
                actionView.offsetLeftAndRight(dx);
            } else {
                //拖拽 tv层
                contentView.offsetLeftAndRight(dx);
            }

            if (actionView.getVisibility() == GONE) {
                actionView.setVisibility(VISIBLE);
            }

            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The content left edge stays between -paddingLeft - dragDistance and 0. For example,
            // with no padding and a 200 px action view, that is -200 to 0.
            if (child == contentView) {
                int minLeftBound = -getPaddingLeft() - dragDistance;
                return Math.min(Math.max(minLeftBound, left), 0);
            } else { // actionView
                // The action view left edge ranges from where the view fully shows at the row's
                // right end to just past the right padding.
                int minLeftBound = getPaddingLeft() + contentView.getMeasuredWidth() - dragDistance;
                int maxLeftBound = getPaddingLeft() + contentView.getMeasuredWidth() + getPaddingRight();
                return Math.min(Math.max(left, minLeftBound), maxLeftBound);

            }

        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragDistance;

        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            boolean settleToOpen = false;
            // A right fling closes and a left fling opens. Otherwise the row opens when dragged at
            // least half way; with a 200 px action view, that means draggedX of -100 or less.
            if (xvel > AUTO_OPEN_SPEED_LIMIT) { // 向右甩动
                settleToOpen = false;
            } else if (xvel < -AUTO_OPEN_SPEED_LIMIT) { //向左甩动
                settleToOpen = true;
            } else if (draggedX <= -dragDistance / 2) {
                settleToOpen = true;
            } else if (draggedX > -dragDistance / 2) {
                settleToOpen = false;
            }

            contentViewMoved = settleToOpen;

            final int settleDestX = settleToOpen ? -dragDistance : 0;
            viewDragHelper.smoothSlideViewTo(contentView, settleDestX, 0);
            ViewCompat.postInvalidateOnAnimation(ScrollCancelLinearLayout.this);
        }


    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps the drag-helper settle running frame by frame until it reports done.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    VelocityTracker mVelocityTracker;

    protected void acquireVelocityTrackerAndAddMovement(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event of a tracked gesture is added, so the up handler can compute the release
        // velocity.
        mVelocityTracker.addMovement(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.log("dispatch touch event1 --- >" + ev.getAction());
        float x = ev.getX();
        float y = ev.getY();
        if (!canScroll) {
            return super.dispatchTouchEvent(ev);
        }


        acquireVelocityTrackerAndAddMovement(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mChildCancelled = false;
                // Saved so that each move scrolls to this start offset minus the finger travel
                // since the press.
                mScrollX = getScrollX();
                mDownMotionX = x;
                mDownMotionY = y;
                mLastMotionX = x;
                mLastMotionY = y;
                viewDragHelper.processTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = (int) Math.abs(x - mLastMotionX);
                int yDiff = (int) Math.abs(y - mLastMotionY);
                boolean xMoved = xDiff > mTouchSlop;
                boolean yMoved = yDiff > mTouchSlop;

                if (xMoved || yMoved) {
                    // atan2 of two non-negative differences gives 0 to 90 degrees, and below 45
                    // means more horizontal than vertical. For example, xDiff 30 and yDiff 10 give
                    // about 18 degrees.
                    float degrees = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));

                    if (Math.abs(degrees) < 45 || canShowOtherView) {
                        // Stops the parent, such as a scrolling list, from taking the rest of the
                        // gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (!mChildCancelled) {
                            mChildCancelled = true;
                            // Children get a single cancel per gesture, so a press they began does
                            // not finish as a click while the row scrolls.
                            MotionEvent cancelEvent = MotionEvent.obtain(ev);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        canShowOtherView = true;

                        LogUtil.log("dispatch touch event4 --- >" + ev.getAction());
                        float deltaX = x - mDownMotionX;
                        // Example: with dragDistance 200 and mScrollX 0, a finger moving from x
                        // 300 to 180 gives deltaX -120 and dest 120, which is within the 0 to 200
                        // clamp.
                        int dest = (int) (mScrollX - deltaX);
                        if (dest < 0)
                            dest = 0;
                        if (dest > dragDistance) {
                            dest = dragDistance;
                        }

                        LogUtil.log("on touch --- >" + mDownMotionX + " " + x + " " + deltaX + " " + dest);
                        scrollTo(dest, 0);
                        invalidate();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:


                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is in pixels per second, capped at 10000.
                velocityTracker.computeCurrentVelocity(1000, 10000);

                int initialXVelocity = (int) velocityTracker.getXVelocity();
                int initialYVelocity = (int) velocityTracker.getYVelocity();


                LogUtil.log("smooth speed --- >" + initialXVelocity + " " + initialYVelocity);

                if (canShowOtherView) {
                    canShowOtherView = false;
                    float deltaX = x - mDownMotionX;
                    int dest = (int) (mScrollX - deltaX);

                    // Example: dest 120 of 200 passes half way and snaps to 200. The second test
                    // can override the first, so a left fling faster than 2000 px/s opens the row
                    // even when dest is small.
                    if (dest < dragDistance / 2 || initialXVelocity > 2000) {
                        dest = 0;
                    }
                    if (initialXVelocity < -2000 || dest > dragDistance / 2) {
                        dest = dragDistance;
                    }


                    snapToDestination(dest);
                    invalidate();
                    // The up or cancel is consumed here, so children only see the cancel sent
                    // earlier in the gesture.
                    return true;
                }
                break;


            default:
                break;
        }
        // Events not consumed above reach the children through the default dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Duration scales with distance, at 250 ms for a full dragDistance. For example, moving from
     * 120 to 200 with dragDistance 200 takes 80/200 × 250 = 100 ms.
     */
    public void snapToDestination(int endX) {
        ValueAnimator animatorHelper = new ValueAnimator();

        animatorHelper.setFloatValues(0, 1);
        final int oldX = getScrollX();
        final int delte = endX - oldX;
        final long dur = (long) (SCROLL_DURATION * Math.abs((float) delte / dragDistance));
        animatorHelper.setDuration(dur);
        animatorHelper.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (float) animation.getAnimatedValue();
                // Each frame scrolls to the offset captured at start plus the animated fraction of
                // the travel.
                scrollTo(oldX + (int) (delte * value), 0);

            }
        });
        animatorHelper.start();
    }

    private final int SCROLL_DURATION = 250;

    /**
     * Takes the gesture from the children once a move is mostly horizontal, using the same slop
     * and 45 degree test as dispatchTouchEvent. The down is also passed to the drag helper.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        LogUtil.log("dispatch touch event2--- >");
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownMotionX = x;
                mDownMotionY = y;
                mLastMotionX = x;
                mLastMotionY = y;
                viewDragHelper.processTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = (int) Math.abs(x - mLastMotionX);
                int yDiff = (int) Math.abs(y - mLastMotionY);
                boolean xMoved = xDiff > mTouchSlop;
                boolean yMoved = yDiff > mTouchSlop;

                if (xMoved || yMoved) {
                    float degrees = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
                    if (Math.abs(degrees) < 45) {
                        return true;
                    }
                }
                break;

            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Claims every event that reaches it, so the later moves and the up of a gesture keep arriving
     * at this layout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.log("dispatch touch event3 --- >");
        return true;
    }
}

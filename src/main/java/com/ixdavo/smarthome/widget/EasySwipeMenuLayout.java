/*
 * Lays the first child out at the row's full width and the other visible children in a strip past
 * its right edge; a swipe scrolls the whole row by up to the strip's width. A horizontal drag
 * beyond the touch slop is intercepted and followed through scrollTo. On release the row snaps
 * fully open or back to closed, and the result is recorded in state.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose other children form a menu on its right,
 * shown by swiping the row to the left. getStateCache() is 0 when closed and 2 when the menu is
 * open.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_LEFT_OPEN = 2;

    /**
     * Distance in pixels a finger must move sideways before the row claims the gesture.
     */
    private final int touchSlop;
    private boolean canLeftSwipe = true;
    private int state = STATE_CLOSE;
    private float downX;
    /**
     * Scroll offset at touch down, so a drag can also start from an open menu.
     */
    private int downScrollX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getStateCache() {
        return state;
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) {
            resetStatus();
        }
    }

    public void closeMenu() {
        resetStatus();
    }

    public void close() {
        resetStatus();
    }

    public void resetStatus() {
        scrollTo(0, 0);
        state = STATE_CLOSE;
    }

    /**
     * Sum of the measured widths of each visible child after the first; it is both the furthest
     * the row scrolls and the open position.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content child is forced to the row's exact width so the menu starts off screen;
            // menu children keep their own width.
            int childWidthSpec = i == 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no width limit, the row takes the content's width.
        if (getChildCount() > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getChildAt(0).getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit left to right from 0: a 400 px row with two 80 px buttons places them
            // at 400 to 480 and 480 to 560.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canLeftSwipe) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only sideways travel counts; once past the slop, the parent is told not to take
                // the gesture, so a scrolling list does not steal it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canLeftSwipe) {
            return super.onTouchEvent(ev);
        }
        int max = menuWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll: from closed, a drag from x 300 to 240
                // scrolls to 60, kept between 0 and the menu width.
                int x = (int) (downScrollX + downX - ev.getX());
                scrollTo(Math.max(0, Math.min(max, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release snaps by half the menu: with a 160 px menu, a scroll of 81 opens it and
                // 80 closes it.
                if (getScrollX() > max / 2) {
                    scrollTo(max, 0);
                    state = STATE_LEFT_OPEN;
                } else {
                    resetStatus();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

/*
 * ViewPager whose swiping can be switched off and whose one-argument setCurrentItem can be made to
 * jump without animation; both are plain flags read on each call.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SmartViewPager extends ViewPager {

    private boolean scrollable = true;
    private boolean smoothScroll = true;

    public SmartViewPager(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
    }

    /**
     * An explicit smoothScroll argument always wins over the smoothScroll field.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While not scrollable, neither intercepting nor handling touches means pages cannot be
        // swiped, while setCurrentItem still changes pages.
        if (!scrollable) {
            return false;
        }
        // Any exception from the base class is logged and treated as not intercepting.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        if (smoothScroll) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * true allows over-scroll edge effects only when the content can scroll; false turns them off.
     */
    public void setEdgeScroll(boolean flag) {
        if (flag) {
            setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        } else {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }
}

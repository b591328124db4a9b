/*
 * A horizontal scroll view that shares drags with its parent. While it can still scroll in the
 * drag direction, it asks the parent not to intercept and scrolls itself. At the left or right
 * end, it lets the parent take the gesture and reports the event as not handled.
 */
package com.ixdavo.smarthome.ui.device.airbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.util.Logger;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    private float startX;
    private boolean allowParentTouch = true;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.info("CustomHorizontal taylor", "onTouchEvent: "+ev.getAction());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.performClick();
            //记录按下时的 X 坐标
            startX = ev.getX();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE){

            final int scrollX = getScrollX();
            final int width = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
            float eventX = ev.getX();
            // Direction is measured from the touch-down point, not from the previous move. The
            // right end is the child's width minus this view's width; for example, 1000 minus 400
            // gives 600. At scrollX 600, a leftward drag (startX greater than eventX) hands
            // control to the parent.
            if ((scrollX == 0 && startX - eventX < 0) || scrollX == width && startX - eventX > 0) {
                allowParentTouch =  false;
            } else {
                allowParentTouch =  true;
            }
        }

        // Each new gesture starts with this view in control.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            allowParentTouch = true;
        }
        boolean handled;
        if (allowParentTouch){
            getParent().requestDisallowInterceptTouchEvent(true);
            handled = super.onTouchEvent(ev);
        }else {
            getParent().requestDisallowInterceptTouchEvent(false);
            handled = false;
        }

        return handled;

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}

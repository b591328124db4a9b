/*
 * A horizontal scroll view that settles touch conflicts with a parent that can intercept gestures.
 * On each press it stops the parent from intercepting. Then, on each move, it compares horizontal
 * and vertical travel since the previous event and lets the parent take over only when vertical
 * travel is larger. The previous touch point is kept in two fields between events.
 */
package com.ixdavo.smarthome.ui.device.acpartner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomScrollView extends HorizontalScrollView {
    /**
     * Previous touch point, updated after every event including the press, so the first move is
     * measured from the press point.
     */
    private int lastX;
    private int lastY;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时先禁止父控件拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = Math.abs(x - lastX);
                int deltaY = Math.abs(y - lastY);
                // Ties count as horizontal: dx 4 and dy 4 keep the gesture here, while dx 2 and dy
                // 9 let the parent intercept.
                boolean intercept = deltaX >= deltaY;

                getParent().requestDisallowInterceptTouchEvent(intercept);
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

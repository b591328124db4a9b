/*
 * Draws a slide-to-unlock control: a background bitmap scaled to the view's width, with a white
 * shadowed circle on top that the user drags from left to right. onMeasure works out all the
 * geometry, creates the handle position and loads the bitmap, so it must run before any touch or
 * draw. onTouchEvent moves the handle within [minX, maxX]. On release, the listener is notified if
 * the handle reached maxX; otherwise resetHandle animates the handle back to minX. The locked and
 * animating flags block touch handling while they are set.
 */
package com.ixdavo.smarthome.ui.device.lock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import com.ixdavo.lib.bean.R;

public class UnlockView extends View {
    /**
     * Width divided by height; onMeasure derives the height from the given width using this ratio.
     */
    private float aspectRatio = 5.3567567f;                 //宽高比

    private Bitmap background;                              //背景图片

    private Paint paint = new Paint();

    private float handleRadius;                             //滑块半径
    private float padding;                                  //边距

    private boolean dragging;                               //是否在拖动

    /**
     * Holds the handle's center. It stays null until the first onMeasure, and its y is always
     * centerY.
     */
    private PointF handlePosition;                          //滑块坐标
    private float centerY;                                  //滑块中心坐标
    /**
     * minX and maxX bound the handle center's x so the whole circle stays inside the padded track.
     */
    private float minX;                                     //控制拖动范围
    private float maxX;                                     //控制拖动范围
    /**
     * Set to true when the return animation starts and to false when it ends. Touches are ignored
     * in between.
     */
    private boolean animating;                              //是否在动画中

    /**
     * While true, onTouchEvent rejects every event. setUnlock sets it and reset clears it.
     */
    private boolean locked;                                 //摇臂是否处于锁定状态

    /**
     * In ACTION_MOVE, the handle moves only once the finger is more than touchSlop away from this
     * point.
     */
    private float downX;                                    //按下X坐标，用于判断用户是滑动还是点击
    private int touchSlop;

    private OnUnlockListener unlockListener;

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    private void init(Context context) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        // Shadow layers on shapes are drawn by the software pipeline, which is why the layer type
        // is set to software next.
        paint.setShadowLayer(DensityUtils.dp2px(context, 5.0f), 0, 0, ContextCompat.getColor(context, R.color.color_gray_66B1B1B1));
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void loadBackground(int width, int height) {
        // Decodes the full-size resource, scales it to exactly the measured size, then recycles
        // the unscaled original.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_unlock_bg);
        background = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
    }

    /**
     * The touch counts as a hit when it lies within handleRadius of the handle center, circle edge
     * included.
     */
    private boolean isInHandle(float x, float y) {
        return distance(x, y, handlePosition.x, handlePosition.y) <= handleRadius;
    }

    private void resetHandle() {
        float startX = handlePosition.x;
        float endX = minX;
        // Scales the time by the share of full travel still left. For example, with minX 100.5 and
        // maxX 979.5, a handle at 540 gets (439.5 / 879) × 500 = 250 ms, and a handle at maxX gets
        // 500 ms.
        long duration = (long) ((startX - endX) / (maxX - endX) * 500);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startX, endX);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                handlePosition.x = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        valueAnimator.start();
    }

    private void onHandleReleased() {
        dragging = false;

        // ACTION_MOVE clamps x to maxX, so the finger has to reach or pass the right bound to
        // unlock. After unlocking, the handle stays at the right end until reset is called.
        if (handlePosition.x < maxX) {
            resetHandle(); //复位
        } else {
            //解锁
            if (unlockListener != null) {
                unlockListener.onUnlock();
            }
        }
    }

    /**
     * Frees the bitmap's memory. The next onMeasure decodes it again through loadBackground.
     */
    public void releaseBackground() {
        if (background != null) {
            background.recycle();
            background = null;
        }
    }

    /**
     * Clears the locked flag first, so touches are accepted again once the return animation
     * finishes.
     */
    public void reset() {
        setUnlock(false);
        resetHandle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(background, 0, 0, null);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        canvas.drawCircle(handlePosition.x, handlePosition.y, handleRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 gives (int)(1080 / 5.3567567) = 201. Then padding is 22.33,
        // centerY is 100.5, handleRadius is 78.17, minX is 100.5 and maxX is 979.5.
        int height = (int) (width / aspectRatio);

        //边距、拖动范围
        padding = height / 9f;
        centerY = height / 2f;
        // Sizing the radius as centerY minus padding leaves a padding gap above and below the
        // circle. It also makes minX equal to centerY and maxX equal to width minus centerY.
        handleRadius = centerY - padding;
        minX = handleRadius + padding;
        maxX = width - handleRadius - padding;

        //滑块坐标
        if (handlePosition == null) {
            handlePosition = new PointF();
            handlePosition.x = minX;
        }
        // When the view is measured again at a new size, the existing handle is clamped into the
        // new range instead of being recreated.
        handlePosition.x = Math.min(Math.max(handlePosition.x, minX), maxX);
        handlePosition.y = centerY;

        //加载背景图片
        loadBackground(width, height);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) { //摇臂在解锁状态不能触发滑动
            return false;
        }
        if (animating) { //动画过程不响应触摸事件
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Dragging starts only when the touch begins on the handle. Touches elsewhere are
                // still consumed, but their moves are ignored.
                dragging = isInHandle(event.getX(), event.getY());

                getParent().requestDisallowInterceptTouchEvent(true); //不让父控件拦截触摸事件
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float x = event.getX();
                    /*
                    有些时候按下的开始小滑一下，底部也无法截获触摸事件
                    加一个判断条件，滑到一定距离才响应
                     */
                    if (Math.abs(x - downX) < touchSlop) {
                        break;
                    }

                    // The handle center jumps to the finger's x rather than keeping the offset
                    // from the down point.
                    handlePosition.x = Math.min(Math.max(x, minX), maxX);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    onHandleReleased();
                }
                break;

            // A cancelled gesture sends the handle back without notifying the listener, even if it
            // had reached maxX.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    dragging = false;
                    resetHandle();
                }
                break;
        }
        // Returning true after DOWN keeps the rest of the gesture coming to this view. Only the
        // locked and animating early returns refuse events.
        return true;
    }

    public void setOnUnlockListener(OnUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    /**
     * 设置摇臂锁定状态
     *
     * @param locked true:锁定 false:没锁定
     */
    public void setUnlock(boolean locked) {
        this.locked = locked;
    }

    public interface OnUnlockListener {
        void onUnlock();
    }
}

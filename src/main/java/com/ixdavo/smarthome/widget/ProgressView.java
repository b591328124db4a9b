/*
 * A horizontal slider made of a round-capped track, a filled part up to a round shadowed thumb,
 * and touch dragging of the thumb. Progress is an integer mapped linearly onto the pixel range
 * startX..endX, which onMeasure derives from the width with a thumb-sized inset on each side.
 * Dragging moves thumbX directly and derives progress from it; the moving flag stops setProgress
 * from moving the thumb until the finger lifts, and on release the progress is re-applied so the
 * thumb snaps to an integer step. Optional colour arrays become horizontal gradients for the fill
 * and the track.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.util.ColorUtil;
import com.ixdavo.smarthome.util.ColorGradient;

public class ProgressView extends View {
    private int strokeWidth;  // 进度线宽
    private int thumbRadius;  // 滑块半径
    /**
     * Set equal to thumbRadius in init, so each end of the track is inset by 2 * thumbRadius.
     */
    private int thumbPadding; // 滑块溢出间距

    private float startX, endX, centerY; // 起点, 终点, 中间Y坐标
    private float thumbX; // 滑块X坐标

    private Paint trackPaint, progressPaint, thumbPaint; // 轨道画笔, 进度画笔, 滑块画笔
    private Path trackPath, progressPath; // 轨道, 实际进度轨道

    private int backgroundColor;  // 背景轨道颜色
    private int progressColor;       // 进度颜色
    /**
     * Null unless set in XML. When present, its gradient shader is used on the fill paint and
     * getProgressColor samples it.
     */
    private int[] progressColors;                 // 多颜色渐变(进度)
    private int[] trackColors;                 // 多颜色渐变(背景)

    private int max; // 上限
    private int progress, minProgress; // 进度, 下限
    private OnProgressChangerListener listener; // 监听器
    private Context context;
    private boolean dragging = false; // 是否正在拖拽
    private boolean draggable = true; // 是否可以拖动
    private boolean moving = false; //  有滑块移动时,不设置progress值

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPath = new Path();
        progressPath = new Path();
        init(context, attrs);
    }

    /**
     * Static forms of the setters that take the view as their first argument.
     */
    public static void applyDrag(ProgressView progressView, boolean isDrag) {
        progressView.setDrag(isDrag);
    }

    public static void applyMax(ProgressView progressView, int max) {
        progressView.setMax(max);
    }

    public static void applyProgress(ProgressView progressView, int progress) {
        progressView.setProgress(progress);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressColor() {
        // The colour fraction is (progress - minProgress) / (max - minProgress). For example, progress
        // 50 with max 100 and minProgress 0 picks the gradient colour at 0.5.
        return ColorGradient.interpolateColor(progressColors, (float) ((progress - minProgress) * 1.0 / (max - minProgress)));
    }

    public String getProgressColorStr() {
        return ColorUtil.colorToHexString(getProgressColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(trackPath, trackPaint);
        canvas.drawPath(progressPath, progressPaint);
        // The thumb's shadow layer needs software rendering. init already sets this, so this call
        // repeats it on every draw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint); // 绘制滑块
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Leaves one thumb radius above and below the thumb. Example: thumbRadius 20 and width 400
        // give height 80, centerY 40, startX 40 and endX 360, so progress 25 of 100 puts the thumb
        // at 120.
        int height = Math.max(thumbRadius * 4, strokeWidth);

        centerY = height / 2f;
        startX = thumbRadius + thumbPadding;
        endX = width - thumbRadius - thumbPadding;
        // Clamping after the mapping keeps the thumb on the track even for values outside 0..max.
        updateThumbFromProgress();
        thumbX = Math.max(startX, thumbX);
        thumbX = Math.min(endX, thumbX);

        trackPath.reset();
        trackPath.moveTo(startX, centerY);
        trackPath.lineTo(endX, centerY);

        progressPath.reset();
        progressPath.moveTo(startX, centerY);
        progressPath.lineTo(thumbX, centerY);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradients span startX..endX, which onMeasure has already set, so a resize rebuilds
        // them; null positions spread the colours evenly.
        super.onSizeChanged(w, h, oldw, oldh);

        if (progressColors != null) {
            LinearGradient _linearGradient = new LinearGradient(
                    startX, centerY, endX, centerY,
                    progressColors,
                    null, Shader.TileMode.MIRROR);
            progressPaint.setShader(_linearGradient);
        }
        if (trackColors != null) {
            LinearGradient _linearGradient = new LinearGradient(
                    startX, centerY, endX, centerY,
                    trackColors,
                    null, Shader.TileMode.MIRROR);
            trackPaint.setShader(_linearGradient);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With dragging disabled, the listener is told false on every down and nothing
                // else happens.
                if (!draggable) {
                    dragging = false;
                    if (this.listener != null) this.listener.onDragStateChanged(dragging);
                } else if (isThumbHit(event.getX(), event.getY())) {
                    getParent().requestDisallowInterceptTouchEvent(true);   // 强行接管事件
                    dragging = true;
                    if (listener != null) {
                        this.listener.onDragStateChanged(dragging);
                        listener.onStartTracking(this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moving = true;
                    // Follows the finger, clamped to the track, then recomputes progress from the
                    // position; minProgress is not applied until release.
                    thumbX = event.getX();

                    thumbX = Math.max(startX, thumbX);
                    thumbX = Math.min(endX, thumbX);

                    progressPath.reset();
                    progressPath.moveTo(startX, centerY);
                    progressPath.lineTo(thumbX, centerY);

                    updateProgressFromThumb();
                    if (this.listener != null) {
                        this.listener.onProgressChanged(this, progress);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The parent's interception is released on every up or cancel, even when no drag
                // took place.
                getParent().requestDisallowInterceptTouchEvent(false); // 归还事件
                if (dragging) {
                    // moving must be cleared first so that setProgress does not return early;
                    // setProgress then clamps progress and snaps the thumb. Example with a 320 px
                    // range from 40 and max 100: a thumb at 201 gave round(100 * 161 / 320) = 50,
                    // and release moves it to 200.
                    moving = false;
                    setProgress(progress);
                    dragging = false;
                    if (listener != null) listener.onStopTracking(this);
                }
                break;
        }
        return true; // 拖动事件, 消费本事件
    }

    public void setDrag(boolean enabledDrag) {
        draggable = enabledDrag;
    }

    public void setMax(int max) {
        // The current progress is kept unchanged; only the thumb and the fill are remapped to the
        // new max.
        this.max = max;
        updateThumbFromProgress();
        thumbX = Math.max(startX, thumbX);
        thumbX = Math.min(endX, thumbX);

        progressPath.reset();
        progressPath.moveTo(startX, centerY);
        progressPath.lineTo(thumbX, centerY);
        postInvalidate();
    }

    public void setOnProgressChangerListener(OnProgressChangerListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Caps at max, then floors at minProgress. With a range of 10..100, a value of 150 becomes
        // 100 and 5 becomes 10.
        int min = Math.min(max, progress);
        this.progress = Math.max(minProgress, min);

        // During a drag only the stored value changes; the thumb stays under the finger.
        if (moving) {
            return;
        }

        // Every call outside a drag notifies the listener, including calls made from code and the
        // one made on release.
        if (listener != null) this.listener.onProgressChanged(this, this.progress);

        // The thumb position uses the value capped at max, before the minProgress floor is
        // applied.
        thumbX = min * (endX - startX) * 1.0f / max + startX;
        thumbX = Math.max(startX, thumbX);
        thumbX = Math.min(endX, thumbX);

        progressPath.reset();
        progressPath.moveTo(startX, centerY);
        progressPath.lineTo(thumbX, centerY);

        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        // When a gradient shader has been set in onSizeChanged, the shader governs the fill rather
        // than this colour.
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Inverse of updateProgressFromThumb; both use the current startX, endX and max.
     */
    private void updateThumbFromProgress() {
        thumbX = (progress * (endX - startX) * 1.0f / max) + startX;
    }

    private void updateProgressFromThumb() {
        // Rounds to the nearest integer step, with no minProgress floor.
        progress = Math.round(((max * (thumbX - startX)) / (endX - startX)));
    }

    private int[] loadColors(Context ctx, int id) {
        int[] colors = null;
        if (id != 0) {
            // The id names an array resource of colours, and entries that are missing default to
            // 0. An id of 0 returns null, meaning no gradient.
            TypedArray array = ctx.getResources().obtainTypedArray(id);
            colors = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                colors[i] = array.getColor(i, 0);
            }
            array.recycle();
        }
        return colors;
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0));
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        //默认
        backgroundColor = ContextCompat.getColor(context, com.ixdavo.lib.bean.R.color.color_gray_EFF0F4);
        progressColor = ContextCompat.getColor(context, com.ixdavo.lib.bean.R.color.color_blue_3A94FA);
        max = 100;
        progress = 0;

        strokeWidth = DensityUtils.dpToPx(context, 5f);
        thumbRadius = DensityUtils.dpToPx(context, 10f);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
            backgroundColor = a.getColor(R.styleable.ProgressView_backColor, backgroundColor);
            progressColor = a.getColor(R.styleable.ProgressView_progressColor, progressColor);

            progressColors = loadColors(context, a.getResourceId(R.styleable.ProgressView_progressColors, 0));
            trackColors = loadColors(context, a.getResourceId(R.styleable.ProgressView_backColors, 0));

            max = a.getInteger(R.styleable.ProgressView_max, max);
            minProgress = a.getInteger(R.styleable.ProgressView_minProgress, minProgress);
            draggable = a.getBoolean(R.styleable.ProgressView_drag, draggable);

            progress = a.getInteger(R.styleable.ProgressView_progress, progress);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ProgressView_strokeWidth, strokeWidth);
            thumbRadius = a.getDimensionPixelSize(R.styleable.ProgressView_thumbRadius, thumbRadius);
            a.recycle();
        }

        thumbPadding = thumbRadius;

        // 全局画笔配置
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(backgroundColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(DensityUtils.dpToPx(context, 5f), 0, 0, ContextCompat.getColor(context, com.ixdavo.lib.bean.R.color.color_gray_66B1B1B1)); // 阴影
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // 判定滑块
    private boolean isThumbHit(float x, float y) {
        // The test is inclusive, so a touch exactly on the edge counts as a hit.
        return distance(x, y, thumbX, centerY) <= thumbRadius;
    }

    /**
     * onDragStateChanged fires only on a down; a release reports onStopTracking instead.
     */
    public interface OnProgressChangerListener {
        void onProgressChanged(ProgressView seekBar, int progress);

        void onStartTracking(ProgressView seekBar);

        void onStopTracking(ProgressView seekBar);

        void onDragStateChanged(boolean dragging); // 拖拽状态回调
    }
}

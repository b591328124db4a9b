/*
 * Draws a row of equal dots centred horizontally, paints one of them in the selected colour, and
 * lets the user pick a dot by tapping it. onMeasure fixes the height from the radius and padding
 * and takes the width from the parent. onDraw lays out the dots and records their x centres in
 * pointCenters, which getPointIndexAt hit-tests against. A tap that presses and releases on the
 * same dot selects it and notifies the listener, first with onPointSelected and then with
 * onPointClicked; setSelected also notifies when called from code.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 标识视图
 */
public class PointIndexView extends View {

    private OnPointSelectedListener listener;   //点选择监听器
    private int normalColor = 0xFFB1B1B1;       // 未选择颜色
    private int selectedColor = 0xFF3A94FA;     // 选择颜色
    private int radius;                         // 半径
    private int spacing;                        // 间距
    private int pointNum = 1;                   // 点数量
    private int selectedIndex = 0;              // 当前选择
    /**
     * Gates only selection by tap; the view itself stays clickable for touch handling regardless.
     */
    private boolean clickable = true;           // 是否能点击
    private int pressedIndex = 0;               // 当前按下
    /**
     * X centres of the dots from the last onDraw, in dot order. The list is empty until the first
     * draw, so taps before then find no dot.
     */
    private List<Integer> pointCenters = new ArrayList<>();
    private Paint normalPaint, selectedPaint;           //画笔

    public PointIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        radius = DensityUtils.dpToPxInt(context, 3);
        spacing = DensityUtils.dpToPxInt(context, 3);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PointIndexView);
        selectedColor = typedArray.getColor(R.styleable.PointIndexView_pointSelectedColor, selectedColor);
        normalColor = typedArray.getColor(R.styleable.PointIndexView_pointNormalColor, normalColor);
        radius = (int) typedArray.getDimension(R.styleable.PointIndexView_pointRadius, radius);
        spacing = (int) typedArray.getDimension(R.styleable.PointIndexView_pointSpacing, spacing);
        pointNum = typedArray.getInt(R.styleable.PointIndexView_pointNum, pointNum);
        selectedIndex = typedArray.getInt(R.styleable.PointIndexView_pointSelectedIndex, selectedIndex);
        clickable = typedArray.getBoolean(R.styleable.PointIndexView_pointClickable, clickable);
        typedArray.recycle();
        pointCenters.clear();

        initPaints();
    }

    private int getPointIndexAt(float x, float y) {
        for (int i = 0; i < pointCenters.size(); i++) {
            double distance = distanceToPoint(i, x, y
            );
            // The comparison is strict, so a touch exactly radius away does not count.
            if (distance < radius)
                return i;
        }
        return -1;
    }

    private double distanceToPoint(int index, float x, float y) {
        int px = pointCenters.get(index);
        // All dots share the vertical centre viewHeight / 2, which onMeasure sets.
        int py = viewHeight / 2;
        return Math.sqrt(Math.pow(x - px, 2) + Math.pow(y - py, 2));
    }

    private void initPaints() {
        // The view must be clickable so the superclass handler accepts the rest of the gesture
        // after a down on a dot.
        setClickable(true);
        setFocusable(true);

        // 初始化普通点的画笔
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setDither(true);
        normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        normalPaint.setColor(normalColor);

        // 初始化选中点的画笔
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setDither(true);
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedPaint.setColor(selectedColor);// 画点的颜色
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pointNum <= 0)
            return;

        // 确定控件的宽度以及y轴坐标
        int viewWidth = radius * 2 * pointNum + spacing * (pointNum - 1) + getPaddingLeft() + getPaddingRight();
        // Centres the row: in a 100 px view the first centre is 6 + (100 - 48) / 2 = 32, and the
        // loop steps by 2 * radius + spacing to 50 and then 68.
        int pointCenterX = radius + getPaddingLeft() + (getWidth() - viewWidth) / 2;
        int pointCenterY = viewHeight / 2;

        pointCenters.clear();
        // 绘制每一个点
        for (int i = 0; i < pointNum; i++) {
            // A repeated x is stored only once, so list indices match dot indices only while all
            // centres differ.
            if (!pointCenters.contains(pointCenterX))
                pointCenters.add(pointCenterX);

            if (i == selectedIndex)
                canvas.drawCircle(pointCenterX, pointCenterY, radius, selectedPaint);
            else
                canvas.drawCircle(pointCenterX, pointCenterY, radius, normalPaint);

            pointCenterX += radius * 2 + spacing;
        }

    }

    private int viewWidth, viewHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the spec, and the width uses the spec size whatever its mode.
        viewHeight = radius * 2 + getPaddingTop() + getPaddingBottom();
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = getPointIndexAt(event.getX(), event.getY());
                // A down outside every dot is still consumed so that the following up arrives
                // here. pressedIndex stays -1 and cannot match a dot on release.
                if (pressedIndex == -1)
                    return true;

                break;
            case MotionEvent.ACTION_UP:
                int curIndex = getPointIndexAt(event.getX(), event.getY());
                // A tap counts only if the up lands on the same dot as the down.
                if (curIndex != -1 && curIndex == pressedIndex && clickable) {
                    setSelected(pressedIndex);
                    if (null != listener)
                        listener.onPointClicked(PointIndexView.this, selectedIndex);
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置监听器
     *
     * @param l 指示点回调监听器
     */
    public void setOnPointSelectedListener(OnPointSelectedListener l) {
        listener = l;
    }

    /**
     * 设置是否可以点击
     *
     * @param clickable 是否可以点击
     */
    public void setPointClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 调整点数量
     *
     * @param pointNum 最大点数量
     */
    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
        // Only a redraw is posted; the dot count does not affect the measured height.
        postInvalidate();
    }

    /**
     * 设置指针选中
     *
     * @param index 需要设置选中的指示点
     */
    public void setSelected(int index) {
        // Indices at or beyond pointNum are ignored. The listener fires even if the index is
        // already selected.
        if (index >= pointNum)
            return;

        selectedIndex = index;
        if (null != listener)
            listener.onPointSelected(this, selectedIndex);
        invalidate();
    }

    public interface OnPointSelectedListener {
        /**
         * 点选择回调
         */
        void onPointSelected(View view, int index);

        void onPointClicked(View view, int index);
    }

}

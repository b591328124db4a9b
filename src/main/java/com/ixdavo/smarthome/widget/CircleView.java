/*
 * Draws a single circle centred in the view, either filled with an optional thin border ring or as
 * an outline only. The constructor reads the attributes and initPaints fixes the paints once.
 * onMeasure sizes a side from the radius when that side is not measured exactly, and onDraw caps
 * the radius so the circle fits.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixdavo.ifationhome.R;

/**
 * 圆点视图
 */
public class CircleView extends View {
    // 画笔
    private Paint fillPaint, strokePaint;
    /**
     * Default green, used when the circleColor attribute is absent.
     */
    private int circleColor = 0xff4caf50; // 圆颜色


    /**
     * Values other than 0 and 1 leave the fill paint in its default FILL style with no border.
     */
    private int style = 0;  // 风格样式，0为填充，1为描边
    /**
     * 0 means fill the view: onDraw uses half the smaller side, and onMeasure falls back to
     * defaultSize.
     */
    private float radius = 0f; // 圆的半径
    private float borderWidth = 2.0f;
    private boolean hasBorder = false;
    private int borderColor = 0xff9d9d9d;
    /**
     * Pixel size for a side that is not measured EXACTLY while radius is 0.
     */
    private int defaultSize = 5;

    /**
     * The empty override drops any drawable passed in, so no background is set through this
     * method.
     */
    @Override
    public void setBackground(Drawable background) {
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        circleColor = typedArray.getColor(R.styleable.CircleView_circleColor, circleColor);
        style = typedArray.getInt(R.styleable.CircleView_circleStyle, style);
        radius = typedArray.getDimension(R.styleable.CircleView_circleRadius, radius);
        //边框设置
        borderWidth = typedArray.getDimension(R.styleable.CircleView_borderWidth, borderWidth);
        hasBorder = typedArray.getBoolean(R.styleable.CircleView_hasBorder, hasBorder);
        borderColor = typedArray.getColor(R.styleable.CircleView_borderColor, borderColor);
        typedArray.recycle();
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints(){
        fillPaint = new Paint();
        strokePaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(2.0f);
        switch (style){
            case 0:
                //填充
                if(hasBorder){
                    strokePaint.setAntiAlias(true);
                    // The border ring is 1px wide regardless of borderWidth, which only applies to
                    // the outline style.
                    strokePaint.setStrokeWidth(1.0f);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setColor(borderColor);
                }
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
            case 1:
                //描边
                fillPaint.setStrokeWidth(borderWidth);
                fillPaint.setStyle(Paint.Style.STROKE);
                break;
        }
        fillPaint.setColor(circleColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height =  getHeight();
        // A 100 x 60 view gives r = 30; a radius of 20 draws at 20, while one of 50 is capped to
        // 30.
        float r = Math.min(width, height) / 2.0f;
        // A nonzero radius is capped at half the smaller side of the view.
        if(0 != radius) {
            r = Math.min(Math.min(width, height) / 2.0f, radius);
        }
        float cX   = width / 2.0f;
        float cY   = height / 2.0f;
        canvas.drawCircle(cX, cY, r, fillPaint);
        // strokePaint is configured only for style 0 with hasBorder, matching this check.
        if(hasBorder && style==0){
            canvas.drawCircle(cX, cY, r, strokePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mwMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHMode = MeasureSpec.getMode(heightMeasureSpec);
        int width  = defaultSize;
        int height  = defaultSize;
        if(mwMode== MeasureSpec.EXACTLY){
            width = MeasureSpec.getSize(widthMeasureSpec);
        }else{
            if(0 != radius){
                // Leaves room for the circle, borderWidth on each side and padding: radius 10,
                // borderWidth 2 and 4px padding on each side give 8 + 24 = 32px.
                width = (int) (getPaddingLeft() + getPaddingRight() + (radius+borderWidth) * 2);
            }
        }
        if(mHMode== MeasureSpec.EXACTLY){
            height = MeasureSpec.getSize(heightMeasureSpec);
        }else{
            if(0 != radius) {
                height = (int) (getPaddingTop() + getPaddingBottom() + (radius+borderWidth) * 2);
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置指定半径
     * @param radius 半径
     */
    public void setRadius(int radius){
        this.radius = radius;
        // The measured size depends on radius, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 设置颜色
     * @param color 颜色
     */
    public void setCircleColor(int color){
        this.circleColor = color;
        // The paint is updated directly because initPaints only runs once, in the constructor.
        fillPaint.setColor(color);
        invalidate();
    }

    private int radiusValue = 0;

    public static void applyCircleColor(CircleView view, int value){
        view.setCircleColor(value);
    }
}

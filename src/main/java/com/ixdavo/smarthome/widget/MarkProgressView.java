/*
 * Draws a horizontal progress bar with a rounded marker above it that shows the percentage and
 * points down at the current position with a small triangle. loadAttributes sets the sizes,
 * colours and paints once. onMeasure derives the track ends, the marker position and both track
 * paths from the measured width. setProgress only moves the filled part and redraws. The bar,
 * arrow and track drawers share one Paint and each sets its own colour and style before drawing;
 * the text uses its own paint.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;

public class MarkProgressView extends View {
    private float strokeWidth;  //进度线宽
    private float textSize;     //文字字体大小

    private float barHeight;
    private float arrowSize;
    private float arrowHalf;
    private float markWidth;     //标记块宽度
    private float halfWidth;      //标记块宽度的一半

    /**
     * Pixel geometry filled in by onMeasure; startX and endX stay 0 until the first measure.
     */
    private float startX;
    private float trackY;
    private float endX;
    private float currentX;

    private Paint paint;
    private Paint textPaint;

    private Path arrowPath;  //箭头path
    private Path trackPath;  //背景轨道path
    private Path progressPath; //实际进度path

    private RectF barRect;

    private int textColor;
    private int progressColor; //进度条颜色
    private int backgroundColor; //背景颜色
    private int fillColor;  //填充颜色
    private final String defaultColorHex = "#FF3A94FA";
    private final String backgroundColorHex = "#F0F1F5";


    private int max = 100; //最大进度
    private int progress = 0; //当前进度

    public MarkProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(context, attributeSet);
    }

    /**
     * Maps progress linearly onto startX..endX and clamps the result, so negative values stay at
     * startX and values above max stay at endX. With startX 36, endX 364 and progress 50 of 100
     * this gives 36 + 50 * 328 / 100 = 200.
     */
    private float computeCurrentX() {
        return Math.min(endX, Math.max(startX, startX + progress * (endX - startX) / max));
    }

    private void drawArrow(Canvas canvas) {
        // The triangle's base starts 1dp above the bar's bottom edge so it overlaps the bar
        // without a seam. Its tip lies arrowSize below the base, and the base is 2 * arrowSize
        // wide.
        float y = barHeight - DensityUtils.dpToPx(getContext(), 1f);
        arrowPath.moveTo(currentX - arrowSize, y);
        arrowPath.lineTo(currentX + arrowSize, y);
        arrowPath.lineTo(currentX, y + arrowSize);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrowPath, paint);

        // The path is built anew on every draw, so it must be cleared afterwards; without this
        // each frame would add another triangle to it.
        arrowPath.reset();
    }

    private void drawIndicator(Canvas canvas) {
        drawBar(canvas);
        drawArrow(canvas);
        drawText(canvas);
    }

    private void drawProgressTrack(Canvas canvas) {
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(progressPath, paint);
    }

    private void drawBackgroundTrack(Canvas canvas) {
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(trackPath, paint);
    }

    private void drawBar(Canvas canvas) {
        // The bar is markWidth wide, centred on currentX, and runs from the top of the view down
        // to barHeight.
        barRect.set(currentX - markWidth / 2, 0, currentX + markWidth / 2, barHeight);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        float radius = DensityUtils.dpToPxInt(getContext(), 3);
        canvas.drawRoundRect(barRect, radius, radius, paint);
    }

    private void drawText(Canvas canvas) {
        String text = progress + "%";
        textPaint.setColor(textColor);
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset from the vertical centre of the glyph box to its baseline. With top -20 and
        // bottom 5 it is 25 / 2 - 5 = 7.5, so a baseline at barHeight / 2 + 7.5 centres the text
        // in the bar.
        float baseLineDiff = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // The label shows the stored progress unchanged, while the marker position itself is
        // clamped.
        canvas.drawText(text, currentX - textWidth / 2, barHeight / 2 + baseLineDiff, textPaint);
    }

    private void loadAttributes(Context context, AttributeSet attributeSet) {
        strokeWidth = DensityUtils.dpToPx(context, 5f);
        textSize = DensityUtils.spToPx(context, 12f);
        arrowSize = DensityUtils.dpToPx(context, 5f);
        textColor = Color.WHITE;
        progressColor = Color.parseColor(defaultColorHex);
        backgroundColor = Color.parseColor(backgroundColorHex);
        fillColor = Color.parseColor(defaultColorHex);

        if (attributeSet != null) {
            TypedArray t = context.obtainStyledAttributes(attributeSet, R.styleable.MarkProgressView);
            textColor = t.getColor(R.styleable.MarkProgressView_markTextColor, textColor);
            progressColor = t.getColor(R.styleable.MarkProgressView_markProgressColor, progressColor);
            // The marker fill follows whatever progress colour was read; fillColor has no
            // attribute of its own here.
            fillColor = progressColor;
            backgroundColor = t.getColor(R.styleable.MarkProgressView_markBackgroundColor, backgroundColor);
            textSize = t.getDimensionPixelSize(R.styleable.MarkProgressView_markTextSize, (int) textSize);
            strokeWidth = t.getDimensionPixelSize(R.styleable.MarkProgressView_markStrokeWidth, (int) strokeWidth);
            progress = t.getInteger(R.styleable.MarkProgressView_markProgress, progress);
            // Only the upper bound is applied to the attribute; computeCurrentX keeps the marker
            // on the track for low values.
            progress = Math.min(max, progress);

            t.recycle();
        }
        //1.5表示文字与高度的关系.
        barHeight = textSize * 1.5f;
        // The marker is twice as wide as it is tall. halfWidth later becomes startX, so the marker
        // stays inside the view at both ends.
        markWidth = barHeight * 2;
        halfWidth = markWidth / 2;
        arrowHalf = arrowSize / 2;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        barRect = new RectF();
        arrowPath = new Path();
        trackPath = new Path();
        progressPath = new Path();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The marker parts are drawn before the tracks. They occupy separate vertical bands,
        // because the arrow tip ends above the top of the track stroke, so the order causes no
        // overlap.
        drawIndicator(canvas);
        drawBackgroundTrack(canvas);
        drawProgressTrack(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //高度由标记块、箭头和进度条组成
        int height = (int) (barHeight + arrowSize + arrowHalf + strokeWidth);
        startX = halfWidth;
        endX = width - startX;
        currentX = computeCurrentX();
        // The track line sits half a stroke above the bottom, so its stroke ends flush with the
        // bottom edge; in the example trackY is 56.
        trackY = barHeight + arrowSize + arrowHalf + strokeWidth / 2;

        // Both paths are rebuilt here because a setProgress call made before the first measure
        // used startX and endX of 0.
        trackPath.reset();
        trackPath.moveTo(startX, trackY);
        trackPath.lineTo(endX, trackY);

        progressPath.reset();
        progressPath.moveTo(startX, trackY);
        progressPath.lineTo(currentX, trackY);

        setMeasuredDimension(width, height);
    }

    public void setProgress(int progress) {
        // Only max is enforced here. The path reuses the startX and trackY from the last measure.
        this.progress = Math.min(max, progress);
        currentX = computeCurrentX();
        progressPath.reset();
        progressPath.moveTo(startX, trackY);
        progressPath.lineTo(currentX, trackY);
        invalidate();
    }
}

/*
 * Draws a yellow gradient ring with a round thumb that the user drags around it, and reports the
 * thumb's place as a value from 0 to 1. onMeasure sets the center, ring radius and gradient, and
 * onTouchEvent drives a drag that starts only on the thumb. moveThumb projects the finger onto the
 * ring, and notifyPercent turns the thumb's height into the value for the listener. The value
 * depends only on vertical position, so mirrored points on the left and right halves report the
 * same number.
 */
package com.ixdavo.smarthome.ui.device.light.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import app.util.Logger;

import com.ixdavo.lib.bean.R;

public class ColorTempView extends View {

    private Paint ringPaint = new Paint();
    private Paint thumbPaint = new Paint();

    private PointF thumbPosition = new PointF();

    private float ringWidth;
    private float thumbStrokeWidth;
    private float thumbRadius;
    /**
     * Radius of the ring's center line; the stroke of width ringWidth spans ringWidth/2 on either
     * side of it.
     */
    private float radius;
    private float centerX;
    private float centerY;

    /**
     * These hold y coordinates, centerY minus and plus radius: the top and bottom points of the
     * ring's center line.
     */
    private float innerRadius;
    private float outerRadius;

    /**
     * An acute angle from the horizontal, 0..90 degrees; moveThumb picks the quadrant from where
     * the touch lies.
     */
    private float angle;

    private boolean dragging;
    /**
     * Set once the finger has moved within the ring band during a drag, so a tap on the thumb
     * without moving reports nothing on up.
     */
    private boolean active;

    private Context context;

    private ColorTempListener listener;

    public ColorTempView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;

        ringWidth = DensityUtils.dp2px(context, 50f);
        thumbStrokeWidth = DensityUtils.dp2px(context, 1f);
        thumbRadius = DensityUtils.dp2px(context, 23f);

        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);

        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(thumbStrokeWidth);
        thumbPaint.setColor(Color.WHITE);
    }

    private boolean isOnThumb(float x, float y) {
        return distance(x, y, thumbPosition.x, thumbPosition.y) <= thumbRadius;
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, radius, ringPaint);

        canvas.drawCircle(thumbPosition.x, thumbPosition.y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                // A drag can start only on the thumb; touching elsewhere on the ring does nothing.
                dragging = isOnThumb(x, y);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    x = event.getX();
                    y = event.getY();

                    float distance = distance(x, y, centerX, centerY);

                    // Accepts distances within ringWidth either side of the center line, twice the
                    // drawn stroke. With radius 350 and ringWidth 150, distances 201..499 move the
                    // thumb.
                    if (Math.abs(radius - distance) < ringWidth) {
                        active = true;

                        moveThumb(x, y, radius);
                    } else {
                        // Leaving the band ends the drag and reports where the thumb was left.
                        // Later moves are ignored until a new down on the thumb.
                        notifyPercent();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Skips the report if the drag already ended by leaving the band, or if the thumb
                // never moved.
                if (dragging && active) {
                    notifyPercent();
                }

                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return true;
    }

    private void notifyPercent() {
        // Clears both flags first so each drag reports once.
        dragging = active = false;

        if (listener != null) {
            // vertical position of the thumb across the ring, 0 at the top and 1 at the bottom
            float percent = ((thumbPosition.y - innerRadius) / (outerRadius - innerRadius));

            Logger.logInfo("percent= " + percent);

            listener.onPercentChanged(percent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // Only a change of center moves the thumb back to the left of the ring, so the drag
        // position survives re-measures at the same size.
        boolean sizeChanged = centerX != w / 2f || centerY != h / 2f;

        centerX = w / 2f;
        centerY = h / 2f;

        // Leaves a ringWidth margin; for example, w 1000 with ringWidth 150 gives radius 350.
        radius = w / 2f - ringWidth;

        innerRadius = centerY - radius;
        outerRadius = centerY + radius;

        if (sizeChanged) {
            thumbPosition.x = w / 2f - radius;
            thumbPosition.y = h / 2f;
        }

        // The first and last stops match so the sweep closes without a seam, and the paler middle
        // stop falls half a turn away.
        int[] colors = {ContextCompat.getColor(context, R.color.color_yellow_FFD346),
                ContextCompat.getColor(context, R.color.color_yellow_FFF4BB),
                getResources().getColor(R.color.color_yellow_FFD346)};

        SweepGradient shader = new SweepGradient(centerX, centerY, colors, null);

        Matrix rotateMatrix = new Matrix();
        // SweepGradient starts at 3 o'clock; rotating by 90 degrees moves the seam to the bottom
        // and puts the pale stop at the top.
        rotateMatrix.setRotate(90, centerX, centerY);

        shader.setLocalMatrix(rotateMatrix);

        ringPaint.setShader(shader);


        // Uses the default measurement, so the values above hold only when w and h match the final
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void moveThumb(float x, float y, float r) {
        // b and a are the horizontal and vertical distances from center, so atan2 gives the angle
        // within one quadrant.
        float b = Math.abs(x - centerX);
        float a = Math.abs(y - centerY);

        angle = (float) Math.toDegrees(Math.atan2(a, b));

        // Each branch restores the signs for one quadrant or axis, so the thumb lands at radius r
        // on the line from the center toward the touch. A touch at (centerX+30, centerY-40) with r
        // 350 gives 53.13 degrees and a thumb at (centerX+210, centerY-280).
        if (x > centerX && y < centerY) {
            thumbPosition.x = (float) (centerX + Math.cos(Math.toRadians(angle)) * r);
            thumbPosition.y = (float) (centerY - Math.sin(Math.toRadians(angle)) * r);
        } else if (x > centerX && y > centerY) {
            thumbPosition.x = (float) (centerX + Math.cos(Math.toRadians(angle)) * r);
            thumbPosition.y = (float) (centerY + Math.sin(Math.toRadians(angle)) * r);
        } else if (x < centerX && y > centerY) {
            thumbPosition.x = (float) (centerX - Math.cos(Math.toRadians(angle)) * r);
            thumbPosition.y = (float) (centerY + Math.sin(Math.toRadians(angle)) * r);
        } else if (x < centerX && y < centerY) {
            thumbPosition.x = (float) (centerX - Math.cos(Math.toRadians(angle)) * r);
            thumbPosition.y = (float) (centerY - Math.sin(Math.toRadians(angle)) * r);
        } else if (x > centerX && y == centerY) {
            thumbPosition.x = (float) (centerX + Math.cos(Math.toRadians(angle)) * r);
            thumbPosition.y = centerY;
        } else if (x == centerX && y > centerY) {
            thumbPosition.x = centerX;
            thumbPosition.y = (float) (centerY + Math.sin(Math.toRadians(angle)) * r);
        } else if (x < centerX && y == centerY) {
            thumbPosition.x = (float) (centerX - Math.cos(Math.toRadians(angle)) * r);
            thumbPosition.y = centerY;
        } else if (x == centerX && y < centerY) {
            thumbPosition.x = centerX;
            thumbPosition.y = (float) (centerY - Math.sin(Math.toRadians(angle)) * r);
        } else {
            // Only a touch exactly at the center reaches here; the thumb stays put but is still
            // redrawn.
            Logger.logInfo("x=" + x + "y=" + y);
        }

        invalidate();
    }

    public void setOnSelectColorTempListener(ColorTempListener listener) {
        this.listener = listener;
    }

    public interface ColorTempListener {

        /**
         * Receives 0 at the top of the ring and 1 at the bottom.
         */
        void onPercentChanged(float percent);
    }


}

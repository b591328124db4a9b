/*
 * Draws a hue wheel and lets the user drag a round pointer over it to pick a color. onMeasure
 * sizes everything and builds the wheel bitmap, and onTouchEvent moves the pointer through
 * movePointer. colorAt turns the pointer's angle, and in saturation mode its distance from center,
 * back into a color using the same hue layout the bitmap was painted with. In ring mode the
 * pointer runs on a middle ring and the white center disc can select white. setColor runs the
 * mapping backwards, and listeners hear onColorChanged on every draw and onColorSelected when a
 * gesture ends.
 */
package com.ixdavo.smarthome.ui.device.light.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import com.ixdavo.lib.bean.R;

public class ColorPickView extends View {

    private Paint wheelPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();

    private Bitmap bitmap;

    /**
     * Outer radius of the painted wheel. The pointer radius is left as a margin so the pointer
     * stays inside the view.
     */
    private float colorRadius;
    private float centerX;
    private float centerY;
    /**
     * Radius of the white center disc in ring mode; it is assigned only in ring mode.
     */
    private float centerRadius;
    private float pointerRadius;

    /**
     * Radius of the circle the pointer runs on in ring mode, halfway between centerRadius and
     * colorRadius.
     */
    private float ringRadius;

    private RectF bounds = new RectF();

    private int color;

    RectF ringBounds = new RectF();

    private PointF pointer = new PointF();

    private ColorPickListener listener;


    /**
     * Read from the first styleable attribute. True gives a full disc where distance from center
     * sets saturation; false gives a ring of fully saturated hues around a white center.
     */
    private boolean hasSaturation;
    private boolean whiteEnabled;
    /**
     * True while white is the chosen color. While it is set, onDraw hides the pointer and stops
     * recomputing the color.
     */
    private boolean whiteSelected;

    private boolean dragging;
    /**
     * Set on a down that missed the ring, so that a later up can pick white.
     */
    private boolean inCenterZone;

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.ColorPickView);
            hasSaturation = a.getBoolean(0, false);
            whiteEnabled = a.getBoolean(1, false);
            a.recycle();
        }

        initPaints(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the smaller side so the view is square; the measured size is w by w.
        w = h > w ? w : h;

        centerX = w / 2f;
        centerY = w / 2f;

        // Example for w = 700: centerX is 350, pointerRadius 50, colorRadius 300 and bounds
        // 50..650. In ring mode centerRadius is 150, ringRadius 225, and the pointer starts at x =
        // 125 on the left, which is hue 180.
        pointerRadius = centerX / 7f;

        colorRadius = w / 2f - pointerRadius;

        bounds.left = pointerRadius;
        bounds.top = pointerRadius;
        bounds.right = w - pointerRadius;
        bounds.bottom = w - pointerRadius;

        // Rebuilt on every measure pass because the bitmap's size follows colorRadius.
        bitmap = createWheelBitmap();

        pointer.y = centerY;

        if (hasSaturation)
            pointer.x = centerX;
        else {
            centerRadius = colorRadius / 2f;
            ringRadius = (centerRadius + colorRadius) / 2f;

            ringBounds.left = pointerRadius + centerRadius;
            ringBounds.top = pointerRadius + centerRadius;
            ringBounds.right = w - pointerRadius - centerRadius;
            ringBounds.bottom = w - pointerRadius - centerRadius;

            pointer.x = centerX - ringRadius;
        }

        // The pointer is reset here on every measure. The shown color therefore comes from this
        // start position until setColor or a touch moves the pointer.
        color = getPointColor();

        setMeasuredDimension(w, w);
    }

    private Bitmap createWheelBitmap() {

        int w = (int) (colorRadius * 2);
        int h = (int) (colorRadius * 2);

        Bitmap wi = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        int[] hueColors = new int[13];

        float[] hsv = new float[]{0, 1, 1};

        // Hues run downward: 360, 330, … 30. SweepGradient starts at 3 o'clock and turns clockwise
        // on screen, so the bottom of the wheel (index 3) is hue 270, which matches colorAt.
        for (int i = 0; i < hueColors.length; i++) {
            hsv[0] = 360 - i * 30 % 360;
            hueColors[i] = Color.HSVToColor(hsv);
        }

        // The last stop repeats the first so the gradient closes without a seam at 3 o'clock.
        hueColors[12] = hueColors[0];

        SweepGradient hueShader = new SweepGradient(w / 2f, h / 2f, hueColors, null);

        RadialGradient saturationShader = null;

        // Saturation mode lays white at the center, fading to transparent at the edge, over the
        // hues. Ring mode uses a fully transparent gradient so only pure hues show.
        if (hasSaturation)
            saturationShader = new RadialGradient(w / 2f, h / 2f, colorRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        else
            saturationShader = new RadialGradient(w / 2f, h / 2f, colorRadius, 0x00FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);

        ComposeShader shader = new ComposeShader(hueShader, saturationShader, PorterDuff.Mode.SRC_OVER);

        wheelPaint.setShader(shader);

        Canvas c = new Canvas(wi);
        c.drawCircle(w / 2f, h / 2f, colorRadius, wheelPaint);

        return wi;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x0 = event.getX();
                float y0 = event.getY();

                dragging = false;

                // A down counts as a drag only on the colored area or on the pointer itself; in
                // ring mode the colored area excludes the white center.
                if (isOnRing(x0, y0) || isOnPointer(x0, y0)) {
                    movePointer(x0, y0);
                    color = getPointColor();

                    dragging = true;
                    whiteSelected = false;
                    invalidate();
                } else inCenterZone = isInCenterZone(x0, y0);

                // Keeps scrolling parents from taking the gesture until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float x = event.getX();
                    float y = event.getY();

                    movePointer(x, y);

                    color = getPointColor();

                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;

                    // onColorSelected fires only here and in the white tap below, so at most once
                    // per gesture.
                    if (listener != null) listener.onColorSelected(color);
                } else if (inCenterZone) {
                    // With whiteEnabled off, a center tap does nothing.
                    if (whiteEnabled) {
                        inCenterZone = false;
                        whiteSelected = true;

                        color = Color.WHITE;

                        if (listener != null) listener.onColorSelected(color);

                        invalidate();
                    }
                }

                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return true;
    }

    private void initPaints(Context context) {
        float offsetSize = DensityUtils.dp2px(context, 1f);
        int blurRadius = DensityUtils.dp2px(context, 5f);

        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);
        wheelPaint.setStyle(Paint.Style.FILL);

        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(offsetSize);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Gives the pointer outline a soft gray shadow.
        strokePaint.setShadowLayer(blurRadius, 0, 0, ContextCompat.getColor(context, R.color.color_gray_66B1B1B1));
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    private boolean isOnPointer(float x, float y) {
        float distance = distance(x, y, pointer.x, pointer.y);

        return distance <= pointerRadius;
    }

    private boolean isInCenterZone(float x, float y) {
        return distance(x, y, centerX, centerY) <= centerRadius;
    }

    private float getTargetRadius() {
        return hasSaturation ? colorRadius : ringRadius;
    }

    private boolean isOnRing(float x, float y) {
        float distance = distance(x, y, centerX, centerY);

        // Saturation mode accepts the whole disc; ring mode accepts distances in (centerRadius,
        // colorRadius].
        return hasSaturation ? distance <= colorRadius : distance <= colorRadius && distance > centerRadius;
    }

    private void movePointer(float x, float y) {

        float distance = distance(x, y, centerX, centerY);

        float radius = 0;

        boolean freeMoving = false;

        // In saturation mode the pointer follows the finger inside the disc and is clamped to the
        // rim outside. In ring mode it is placed on ringRadius unless the finger is exactly on
        // that circle.
        if (hasSaturation) {
            radius = colorRadius;

            freeMoving = distance <= radius;
        } else {
            radius = ringRadius;

            freeMoving = distance == radius;
        }

        if (freeMoving) {
            pointer.x = x;
            pointer.y = y;
        } else {
            // project the touch point onto the target circle
            float step = distance / radius;

            // Dividing the offset by distance/radius keeps the direction. With ringRadius 225, a
            // touch 300 px right of center lands 225 px right of center.
            pointer.x = (x - centerX) / step + centerX;
            pointer.y = (y - centerY) / step + centerY;
        }
    }

    private int getPointColor() {
        return colorAt(pointer.x, pointer.y);
    }

    /**
     * Get currently selected color. {@link Color#WHITE} if on center zone.
     *
     * @return currently selected color.
     */
    public int getColor() {
        return color;
    }

    /**
     * Returns the color at a random point inside bounds without moving the pointer or changing the
     * current color.
     */
    public int getRandomColor() {
        float x = (float) (bounds.left + Math.random() * (bounds.right + 1 - bounds.left));
        float y = (float) (bounds.top + Math.random() * (bounds.bottom + 1 - bounds.top));

        float distance = distance(x, y, centerX, centerY);

        float radius = getTargetRadius();

        if (distance > radius) {
            x = x * radius / distance;
            y = y * radius / distance;
        }

        return colorAt(x, y);
    }

    private int colorAt(float x, float y) {

        x = x - centerX;
        y = y - centerY;

        float distance = (float) Math.sqrt(x * x + y * y);

        // Measures the angle from 3 o'clock, turning clockwise on screen. A point right of center
        // gives atan2(0, -x) = 180 degrees, plus 180 = 360 (red); a point straight above gives -90
        // + 180 = 90.
        float angle = (float) (Math.atan2(y, -x) / Math.PI * 180) + 180;

        float[] hsv = new float[]{angle, 1, 1};

        // Saturation grows linearly with distance and is clamped to 0..1. Value stays 1, so no
        // dark colors come out, and in ring mode saturation stays 1 too.
        if (hasSaturation) hsv[1] = Math.max(0, Math.min(1, distance / colorRadius));

        return Color.HSVToColor(hsv);
    }

    /**
     * After this call the view has no bitmap until the next measure rebuilds it.
     */
    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing the bitmap at the pointerRadius margin puts its center on centerX, centerY.
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, fillPaint);

        if (!hasSaturation) {
            fillPaint.setColor(Color.WHITE);

            canvas.drawCircle(centerX, centerY, centerRadius, fillPaint);
        }

        if (!whiteSelected) {

            // Recomputed from the pointer on each draw. This replaces a color passed to setColor
            // with the color under the pointer.
            color = getPointColor();

            fillPaint.setColor(color);

            // Called on every redraw, not only when the user moves the pointer.
            if (listener != null) listener.onColorChanged(color);

            canvas.drawCircle(pointer.x, pointer.y, pointerRadius, fillPaint);

            strokePaint.setColor(Color.WHITE);
            canvas.drawCircle(pointer.x, pointer.y, pointerRadius, strokePaint);
        }
    }

    public void setHasSaturation(boolean hasSaturation) {
        this.hasSaturation = hasSaturation;
        // The wheel bitmap, center and ring radii follow the mode and are built in onMeasure.
        requestLayout();
        invalidate();
    }

    /**
     * Set current select color.
     *
     * @param color current select color.
     */
    public void setColor(int color) {
        whiteSelected = !hasSaturation && color == Color.WHITE;// 饱和状态下取消白色
        this.color = color;

        float[] hsv = new float[3];

        Color.colorToHSV(color, hsv);

        // Places the pointer from hue and saturation: the distance is saturation times the target
        // radius and the angle is the hue, with y negated for screen coordinates. For example, hue
        // 90 at full saturation in ring mode with ringRadius 225 lands 225 px above center.
        float radius = getTargetRadius();
        float distance = hsv[1] * radius;

        float angle = (float) (hsv[0] / 180f * Math.PI);

        float x = (float) (distance * Math.cos(angle) + centerX);
        float y = (float) (-distance * Math.sin(angle) + centerY);

        x = x - centerX;
        y = y - centerY;

        distance = (float) Math.sqrt(x * x + y * y);

        if (distance > radius) {
            x = x * radius / distance;
            y = y * radius / distance;
        }

        pointer.x = x + centerX;
        pointer.y = y + centerY;

        invalidate();
    }

    public void setOnColorSelectListener(ColorPickListener listener) {
        this.listener = listener;
    }

    /**
     * onColorChanged fires on every draw while a hue is shown; onColorSelected fires when a drag
     * ends or white is tapped.
     */
    public interface ColorPickListener {

        void onColorChanged(int color);

        void onColorSelected(int color);
    }


}

/*
 * Draws a QR-scanning overlay over a camera preview, using the framing rectangle from a
 * CameraManager: a translucent mask outside the rectangle, L-shaped corner marks, a thin white
 * border, a centered hint below it, and a line that sweeps down the rectangle. setCameraManager
 * must be called first; until then, or while the manager returns no rectangle, onDraw draws
 * nothing. Each unpaused draw moves the line and schedules a redraw of the frame area 10 ms later,
 * so the animation keeps itself going. pause stops it by skipping both the line and the redraw.
 */
package com.ixdavo.smarthome.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixdavo.smarthome.zxing.camera.CameraManager;

/**
 * 绘制了遮罩、对焦框、扫描线和文字提示
 */
public class ScannerView extends View {
    /**
     * The dp sizes and colors used by initPaints are set by field initializers, which run after
     * super and before this body.
     */
    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 14 dp gives 38.5 +
     * 0.5 = 39 px.
     */
    private int dpToPx(int dpValue) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Each corner is two overlapping rectangles forming an L, cornerLength long and
     * cornerThickness thick.
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        if (frame == null) {
            return;
        }

        // top left
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + cornerLength, cornerPaint);

        // bottom left
        canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + cornerLength, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerThickness, frame.bottom, cornerPaint);

        // top right
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerThickness, cornerPaint);
        canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + cornerLength, cornerPaint);

        // bottom right
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerThickness, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerLength, frame.right, frame.bottom, cornerPaint);
    }

    /**
     * Each edge stops cornerLength short of both ends, so the white border fills only the gaps
     * between the corner marks.
     */
    private void drawFrame(Canvas canvas, Rect frame) {
        // top
        canvas.drawRect(
                frame.left + cornerLength, frame.top, frame.right - cornerLength, frame.top + frameStrokeWidth, framePaint);
        // right
        canvas.drawRect(
                frame.right - frameStrokeWidth, frame.top + cornerLength, frame.right, frame.bottom - cornerLength, framePaint);
        // bottom
        canvas.drawRect(
                frame.left + cornerLength, frame.bottom - frameStrokeWidth, frame.right - cornerLength, frame.bottom, framePaint);
        // left
        canvas.drawRect(
                frame.left, frame.top + cornerLength, frame.left + frameStrokeWidth, frame.bottom - cornerLength, framePaint);
    }

    private void drawHint(Canvas canvas, int viewWidth, int top) {
        String myHint = "将二维码放入框内，即可自动扫描";
        // approximate text width: one text size per character, centered horizontally
        final float hintLength = textPaint.getTextSize() * myHint.length();
        canvas.drawText(myHint, (viewWidth - hintLength) / 2, top, textPaint);
    }

    private void initPaints() {
        paused = false;
        maskPaint = new Paint();
        cornerPaint = new Paint();
        framePaint = new Paint();
        textPaint = new Paint();
        scanLinePaint = new Paint();

        maskPaint.setColor(maskColor);
        maskPaint.setAntiAlias(true);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(cornerColor);
        framePaint.setAntiAlias(true);
        framePaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // The hint is drawn at this 14 dp size, and drawHint estimates its width from it.
        textPaint.setTextSize(dpToPx(14));
        textPaint.setColor(textColor);
        scanLinePaint.setAntiAlias(true);
        scanLinePaint.setStrokeWidth(dpToPx(2));
        scanLinePaint.setColor(scanLineColor);
        scanCounter = 0;
    }

    public void pause() {
        paused = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // darken everything outside the framing rectangle
        canvas.drawRect(0.0f, 0.0f, viewWidth, frame.top, maskPaint);
        // The left band ends at frame.left, and the right and bottom bands start one pixel past
        // frame.right and frame.bottom.
        canvas.drawRect(0.0f, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, viewWidth, frame.bottom + 1, maskPaint);
        canvas.drawRect(0.0f, frame.bottom + 1, viewWidth, viewHeight, maskPaint);

        drawCorners(canvas,frame);
        drawFrame(canvas,frame);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width  = dm.widthPixels;
        // The hint is centered on the screen width from the display metrics, not on the view
        // width. Its baseline sits textOffset below the frame.
        drawHint(canvas, width, frame.bottom + textOffset);

        // Returning here also skips the scheduled redraw, so a paused view stops animating.
        if (paused) {
            return;  // if paused, skip scan line
        }
        // draw the scan line
        if (scanLineOffset > frame.bottom - frame.top - dpToPx(10)) {
            scanLineOffset = 0;
        } else {
            scanLineOffset += 6;
            Rect lineRect = new Rect();
            lineRect.left = frame.left;
            lineRect.top = frame.top + scanLineOffset;
            lineRect.right = frame.right;
            lineRect.bottom = frame.top + dpToPx(10) + scanLineOffset;
            canvas.drawLine(lineRect.left, lineRect.top, lineRect.right, lineRect.top, scanLinePaint);
        }
        // Runs after both branches and invalidates only the frame area, so the mask, corners and
        // hint are not redrawn each tick.
        postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Supplies the framing rectangle. It stays null until setCameraManager is called.
     */
    private CameraManager cameraManager;
    private int scanCounter;
    private boolean paused;
    private Paint maskPaint;
    private Paint cornerPaint;
    private Paint framePaint;
    private Paint textPaint;
    private Paint scanLinePaint;
    /**
     * The scan line's distance in pixels below frame.top. It persists between draws and grows 6 px
     * per draw.
     */
    private int scanLineOffset = 0;
    /**
     * Pixel sizes are computed once, when the view is built, from the display density at that
     * time.
     */
    private int cornerLength = dpToPx(20);
    private int cornerThickness = dpToPx(4);
    private int textOffset = dpToPx(30);
    private int frameStrokeWidth = dpToPx(1);
    private static final int[] alphaTable = new int[]{0, 64, 128, 192, 255, 192, 128, 64};
    private final int maskColor = Color.parseColor("#60000000"); // Scanning background
    private final int cornerColor = Color.parseColor("#3A94FA");
    private final int scanLineColor = Color.parseColor("#3A94FA");
    private final int textColor = Color.parseColor("#CCCCCC");

    public void setCameraManager(CameraManager manager) {
        cameraManager = manager;
    }
}

/*
 * Draws a looping loading animation of four bitmaps placed around the view's center and redraws
 * itself on every frame. Each 2400 ms cycle splits into four quarters. In each quarter every frame
 * slides sideways by frameSize, and the whole arrangement then turns a further 90 degrees while
 * each bitmap is counter-rotated to stay upright. onMeasure sets the center that onDraw uses, and
 * becoming visible restarts the cycle.
 */
package com.ixdavo.smarthome.ui.yingshi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.videogo.util.Utils;

public class YsLoadingView extends View {
    private Bitmap[] frames = new Bitmap[4];
    private int centerX;
    private int centerY;
    /**
     * Distance, from 15 dp, that a frame travels in one quarter; it also adds to the minimum size.
     */
    private int frameSize;
    /**
     * Half the width of the first frame, used as the drawing offset for all four frames.
     */
    private int frameRadius;
    private Paint paint;
    private long startTime;
    /**
     * One full cycle in milliseconds, so each quarter lasts 600 ms.
     */
    private long duration = 1200 * 2;


    public YsLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        frames[0] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_loading_1);
        frames[1] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_loading_2);
        frames[2] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_loading_3);
        frames[3] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_loading_4);
        frameRadius = frames[0].getWidth() / 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        frameSize = Utils.dip2px(context, 15);

        int minSize = frameRadius * 2 + frameSize;
        setMinimumHeight(minSize);
        setMinimumWidth(minSize);

        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        long timePass = System.currentTimeMillis() - startTime;
        // sum runs from 0 up to just below 4; for example, 900 ms in gives 1.5, so rotateCount is
        // 1, degreeNow is 90 and modulus is 0.5, which puts the frame center exactly at centerX.
        float sum = (float) (((timePass % duration) * 4)) / duration;
        int rotateCount = (int) sum;
        float degreeNow = rotateCount * 90;
        canvas.rotate(degreeNow, centerX, centerY);


        float modulus = sum - rotateCount;
        // Moves from frameSize/2 left of center to frameSize/2 right as modulus goes from 0 to 1;
        // frameSize/2 uses integer division.
        float frameCenterX = modulus * frameSize - frameSize / 2 + centerX;
        float frameCenterY = centerY - frameSize / 2;

        for (int i = 0; i < 4; i++) {
            canvas.save();
            // The canvas rotation here totals degreeNow plus i times 90, so rotating back by that
            // amount keeps bitmap i upright.
            canvas.rotate(- degreeNow - i * 90, frameCenterX, frameCenterY);
            canvas.drawBitmap(frames[i], frameCenterX - frameRadius, frameCenterY - frameRadius, paint);
            canvas.restore();
            canvas.rotate(90, centerX, centerY);
        }

        canvas.restore();
        // Asking for another draw straight away keeps the animation running for as long as the
        // view is drawn.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The smallest box that holds one frame plus its slide.
        int size = frameRadius * 2 + frameSize;
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // AT_MOST and UNSPECIFIED both use exactly the content size and ignore any larger
                // limit.
                widthSize = size;
                break;
            case MeasureSpec.EXACTLY:
                // An exact size smaller than the content is enlarged to fit.
                widthSize = Math.max(widthSize, size);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                heightSize = size;
                break;
            case MeasureSpec.EXACTLY:
                heightSize = Math.max(heightSize, size);
                break;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));

        // onDraw rotates and positions around these centers, so they must be set after measuring.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTime = System.currentTimeMillis();
        }
    }
}

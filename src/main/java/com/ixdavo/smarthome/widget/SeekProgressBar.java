/*
 * Draws a vertical temperature slider: a background, a progress band from the thumb down to the
 * bar bottom, a rounded thumb labelled with a temperature from 16 to 30 °C, optional chevrons
 * above and below the thumb when dragging is on, and an optional time line at the bottom left. The
 * thumb's y position, thumbY, is the single shared state: touch moves and setTemperature write it,
 * and each draw reads it to size the band, place the thumb and derive the label. onDraw must run
 * the progress, thumb, arrow and text steps in that order, because drawProgress sets barBottom and
 * drawThumb rebuilds rectF, which the later steps read.
 */
package com.ixdavo.smarthome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixdavo.ifationhome.R;

public class SeekProgressBar extends View {

    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#46BCF0");
    private final int backgroundTintColor;
    private final int progressColor;
    private final int rectColor;
    private final int textColor;
    private final int timeColor;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint rectPaint;
    private Paint arrowPaint;
    private Path arrowPath;
    private Paint textPaint;
    private Paint.FontMetricsInt fontMetrics;
    private Paint timePaint;
    /**
     * barBottom is recomputed on every draw; the rect values are the thumb size and the timeText
     * values the reserved time area, both set from text bounds in initPaints.
     */
    private float thumbY, barBottom, rectWidth, rectHeight, timeTextWidth, timeTextHeight;
    /**
     * Holds -1 until the first ACTION_DOWN; each drag move is measured from the previous event's
     * y.
     */
    private float lastTouchY = -1;
    private boolean showTime = true;
    private final Rect tempTextBounds = new Rect();
    /**
     * Thumb bounds from the most recent drawThumb; drawArrows and drawTexts position themselves
     * around it, so it is stale until drawThumb has run in the current frame.
     */
    private RectF rectF = new RectF();
    private boolean dragAble = false;
    private final Rect timeTextBounds = new Rect();
    private String timeText;
    /**
     * 当前温度
     */
    private int currentTemperature = 16;
    /**
     * slideListener fires whenever the label computed during drawing changes value;
     * slideFinishListener fires once per ACTION_UP with the current label, such as "23°C".
     */
    private SlideValueListener slideListener;
    private SlideValueListener slideFinishListener;

    public SeekProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attributes the colors fall back to the same defaults as the styleable lookups, while
     * dragAble, showTime and timeText keep their field initial values. initPaints must run last
     * because it reads the final colors.
     */
    public SeekProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekProgressBar);

            backgroundTintColor = a.getColor(R.styleable.SeekProgressBar_seekBackgroundColor, Color.WHITE);
            progressColor = a.getColor(R.styleable.SeekProgressBar_seekProgressColor, DEFAULT_PROGRESS_COLOR);
            rectColor = a.getColor(R.styleable.SeekProgressBar_seekRectColor, Color.GRAY);
            textColor = a.getColor(R.styleable.SeekProgressBar_seekTextColor, Color.WHITE);
            timeColor = a.getColor(R.styleable.SeekProgressBar_seekTimeColor, Color.BLACK);
            dragAble = a.getBoolean(R.styleable.SeekProgressBar_seekDragAble, false);
            showTime = a.getBoolean(R.styleable.SeekProgressBar_seekShowTime, true);
            timeText = a.getString(R.styleable.SeekProgressBar_seekTimeText);

            a.recycle();
        } else {
            backgroundTintColor = Color.WHITE;
            progressColor = DEFAULT_PROGRESS_COLOR;
            rectColor = Color.GRAY;
            textColor = Color.WHITE;
            timeColor = Color.BLACK;
        }

        initPaints();
    }

    /**
     * Draws two chevrons sized from the font metrics: with d = (bottom - ascent) / 2 - bottom, the
     * upper one has its apex 2d above the thumb top and its ends d above it, 2d to either side of
     * centre, and the lower one mirrors it below the thumb.
     */
    private void drawArrows(Canvas canvas) {
        if (!dragAble) {
            return;
        }

        int arrowSpace = fontMetrics.bottom;
        int arrowSpaceDistance = (arrowSpace - fontMetrics.ascent) / 2 - arrowSpace;

        // The same path is reused for both chevrons, so it is reset before each.
        arrowPath.reset();
        arrowPath.moveTo(rectF.centerX() - 2 * arrowSpaceDistance, rectF.centerY() - rectF.height() / 2 - arrowSpaceDistance);
        arrowPath.lineTo(rectF.centerX(), rectF.centerY() - rectF.height() / 2 - 2 * arrowSpaceDistance);
        arrowPath.lineTo(rectF.centerX() + 2 * arrowSpaceDistance, rectF.centerY() - rectF.height() / 2 - arrowSpaceDistance);
        canvas.drawPath(arrowPath, arrowPaint);

        arrowPath.reset();
        arrowPath.moveTo(rectF.centerX() - 2 * arrowSpaceDistance, rectF.centerY() + rectF.height() / 2 + arrowSpaceDistance);
        arrowPath.lineTo(rectF.centerX(), rectF.centerY() + rectF.height() / 2 + 2 * arrowSpaceDistance);
        arrowPath.lineTo(rectF.centerX() + 2 * arrowSpaceDistance, rectF.centerY() + rectF.height() / 2 + arrowSpaceDistance);
        canvas.drawPath(arrowPath, arrowPaint);
    }

    /**
     * A thumbY of -1 is the marker set in initPaints; the first draw places the thumb at
     * mid-height.
     */
    private void drawProgress(Canvas canvas) {
        if (thumbY == -1) {
            thumbY = getHeight() / 2f;
        }
        // When the time is shown, a strip one thumb height tall is kept free at the bottom, and
        // the temperature scale is based on this reduced bottom.
        barBottom = getHeight();
        if (showTime) {
            barBottom -= rectHeight;
        }

        canvas.drawRect(0, thumbY, getWidth(), barBottom, progressPaint);
    }

    /**
     * Baseline offset that centres text vertically on a line: with ascent -30 and bottom 8 it is
     * 38 / 2 - 8 = 11, so the baseline sits 11 px below the centre.
     */
    private void drawTexts(Canvas canvas) {
        int textOffset = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom;

        // Computing the label here also updates currentTemperature and may call the slide
        // listener, so drawing is what drives the live value callbacks.
        String text = getTempText();
        canvas.drawText(text, getWidth() / 2f, rectF.centerY() + textOffset, textPaint);

        if (showTime) {
            // With centre alignment, an x of half the reserved width puts the time text flush with
            // the left edge, vertically centred in the bottom timeTextHeight band; the text offset
            // is shared because both paints use one text size.
            canvas.drawText(getBottomTime(), timeTextWidth / 2f, getHeight() - timeTextHeight / 2f + textOffset, timePaint);
        }
    }

    /**
     * Centres the thumb horizontally and on thumbY vertically, then shifts it without resizing to
     * stay inside the view: thumbY 5 with a 60 px thumb gives top -25, so the box moves to 0..60.
     */
    private void drawThumb(Canvas canvas) {
        float thumbLeft = (getWidth() - rectWidth) / 2;
        float thumbRight = (getWidth() + rectWidth) / 2;
        float thumbTop = thumbY - rectHeight / 2;
        float thumbBottom = thumbY + rectHeight / 2;

        if (thumbTop < 0) {
            thumbBottom += 0 - thumbTop;
            thumbTop = 0;
        }
        if (thumbBottom > getHeight()) {
            thumbTop -= thumbBottom - getHeight();
            thumbBottom = getHeight();
        }

        // A new RectF is stored so drawArrows and drawTexts see this frame's thumb.
        rectF = new RectF(thumbLeft, thumbTop, thumbRight, thumbBottom);
        canvas.drawRoundRect(rectF, 10, 10, rectPaint);
    }

    /**
     * wrap_content (AT_MOST) yields fixed sizes of 172 px wide and 200 px high, ignoring the
     * parent's limit; EXACTLY and UNSPECIFIED return the spec size as given.
     */
    private int measureDimension(int measureSpec, boolean isWidth) {
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        if (isWidth) {
            if (mode == MeasureSpec.AT_MOST) {
                return 172;
            } else {
                return size;
            }
        }
        if (mode == MeasureSpec.AT_MOST) {
            return 200;
        }
        return size;
    }

    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundTintColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        // Marker meaning the thumb has not been placed yet; drawProgress replaces it on the first
        // draw.
        thumbY = -1;

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(rectColor);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setColor(rectColor);
        arrowPath = new Path();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32.0f);
        // Captured after the text size is set, since the metrics depend on it; they are not
        // refreshed later.
        fontMetrics = textPaint.getFontMetricsInt();

        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setStrokeWidth(1);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setColor(timeColor);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(32.0f);

        // The thumb fits the widest expected label, "30°C", with 20 px padding on each side and 10
        // px above and below; the time area is sized from "00:00" plus 20 px of height.
        textPaint.getTextBounds("30°C", 0, 4, tempTextBounds);
        rectWidth = tempTextBounds.width() + 40.0f;
        rectHeight = tempTextBounds.height() + 20.0f;
        timePaint.getTextBounds(
                "00:00",
                0,
                "00:00".length(),
                timeTextBounds
        );
        timeTextWidth = timeTextBounds.width();
        timeTextHeight = timeTextBounds.height() + 20.0f;
    }

    /**
     * Inverse of the getTempText mapping: the scale spans temperatureBottom in 14 equal steps, so
     * with a scale bottom of 120, step index 7 gives 120 - 60 = 60. Relies on barBottom from the
     * latest draw.
     */
    private void setThumbPosition(int temperature) {
        float temperatureBottom = getTemperatureBottom();
        thumbY = temperatureBottom - temperatureBottom / 14.0f * temperature;
        invalidate();
    }

    /**
     * Counts whole steps up from the scale bottom, truncating, and adds 16: with a scale bottom of
     * 120 (step about 8.57), thumbY 60 gives 7 + 16 = 23, thumbY 0 gives 30 and thumbY 120 gives
     * 16. The listener fires only when the value differs from the last one seen.
     */
    private String getTempText() {
        float temperatureBottom = getTemperatureBottom();
        int t = (int) ((temperatureBottom - thumbY) / (temperatureBottom / 14.0f)) + 16;
        String text = t + "°C";
        if (currentTemperature != t) {
            if (slideListener != null) {
                slideListener.onValueChanged(text);
            }
            currentTemperature = t;
        }
        return text;
    }

    /**
     * The temperature scale uses the top three quarters of the bar; drags are clamped to it, while
     * the progress band still extends down to barBottom.
     */
    private float getTemperatureBottom() {
        return barBottom * 0.75f;
    }

    /**
     * A time text of "1" hides the time by returning an empty string; null or empty shows "00:00".
     */
    public String getBottomTime() {
        if ("1".equals(timeText)) {
            return "";
        }
        if (TextUtils.isEmpty(timeText)) {
            return "00:00";
        } else {
            return timeText;
        }
    }

    /**
     * Returns the step index 0 to 14 from the same mapping as getTempText, without its +16 offset,
     * so 23 °C reads as 7.
     */
    public int getTemperature() {
        float temperatureBottom = getTemperatureBottom();
        return (int) ((temperatureBottom - thumbY) / (temperatureBottom / 14.0f));
    }

    public String getTemperatureStr() {
        return String.valueOf(getTemperature());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(
                0,
                0,
                getWidth(),
                getHeight(),
                backgroundPaint
        );

        drawProgress(canvas);
        drawThumb(canvas);
        drawArrows(canvas);
        drawTexts(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureDimension(widthMeasureSpec, true),
                measureDimension(heightMeasureSpec, false)
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view receives the whole gesture. A move shifts the thumb by
        // the finger's delta, clamped between the top and the scale bottom; with dragging off,
        // moves are ignored and lastTouchY is not updated.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (slideFinishListener != null){
                    // getTempText may fire the slide listener first if the value changed since the
                    // last draw.
                    slideFinishListener.onValueChanged(getTempText());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragAble) {
                    float deltaY = event.getY() - lastTouchY;
                    thumbY += deltaY;
                    if (thumbY < 0) {
                        thumbY = 0;
                    }

                    if (thumbY > getTemperatureBottom()) {
                        thumbY = getTemperatureBottom();
                    }
                    invalidate();
                    lastTouchY = event.getY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setBackgroundTint(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Neither this nor setIsShowTime invalidates, so the change appears on the next redraw.
     */
    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
    }

    public void setIsShowTime(boolean flag) {
        showTime = flag;
    }

    public void setOnSlideListener(SlideValueListener listener) {
        this.slideListener = listener;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setRectColor(int color) {
        rectPaint.setColor(color);
        invalidate();
    }

    public void setSlideFinishListener(SlideValueListener slideFinishListener) {
        this.slideFinishListener = slideFinishListener;
    }

    /**
     * Values outside 16 to 30 are ignored. The update is posted to run later on the UI thread, so
     * the thumb moves after this call returns, using barBottom from the latest draw.
     */
    public void setTemperature(int targetTemperature) {
        if (targetTemperature < 16 || targetTemperature > 30) {
            return;
        }

        int position = targetTemperature - 16;
        post(() -> setThumbPosition(position));
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTime(String timeText) {
        this.timeText = timeText;
        invalidate();
    }

    public interface SlideValueListener {
        void onValueChanged(String value);
    }
}

/*
 * Stand-in for the AAChartCore chart library (not served by Maven Central), which the app
 * expects in this package. The library draws in a web view; this view draws the model itself
 * on a canvas: axes, grid, the y-axis title, each series as a line (filled below for area
 * charts) over the categories, and the values as labels when asked.
 */
package com.ixdavo.smarthome.widget.chart.aachartcreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AAChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAChartModel model;
    private float contentWidth;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentWidth(float contentWidth) {
        this.contentWidth = contentWidth;
        requestLayout();
    }

    public void aa_drawChartWithChartModel(AAChartModel model) {
        this.model = model;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentWidth > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension((int) contentWidth, getMeasuredHeight());
        }
    }

    private static int color(Object value, int fallback) {
        try {
            return Color.parseColor(String.valueOf(value));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static float number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (model == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float text = 11 * density;
        float left = 36 * density;
        float top = 24 * density;
        float right = getWidth() - 8 * density;
        float bottom = getHeight() - 20 * density;
        canvas.drawColor(color(model.backgroundColor, Color.WHITE));
        if (right <= left || bottom <= top) {
            return;
        }

        float max = 0f;
        float min = 0f;
        for (AASeriesElement element : model.series) {
            for (Object value : element.data) {
                max = Math.max(max, number(value));
                min = Math.min(min, number(value));
            }
        }
        if (max == min) {
            max = min + 1;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(model.yAxisGridLineWidth * density);
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4;
            canvas.drawLine(left, y, right, y, paint);
        }
        paint.setStrokeWidth(model.yAxisLineWidth * density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(text);
        // Only the y-axis title is drawn here. The model's chart title and legend are not drawn,
        // unlike AAChartCore, which shows both.
        canvas.drawText(model.yAxisTitle == null ? "" : model.yAxisTitle, left, top - text / 2, paint);

        int count = model.categories.length;
        for (AASeriesElement element : model.series) {
            count = Math.max(count, element.data.length);
        }
        if (count == 0) {
            return;
        }
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        for (int i = 0; i < model.categories.length; i++) {
            int slot = model.xAxisReversed ? count - 1 - i : i;
            canvas.drawText(model.categories[i], left + step * slot - text, bottom + text * 1.5f, paint);
        }

        // Every chart type is drawn as a line here, with area types also filled below. AAChartCore
        // draws column, bar, pie and other types in their own shapes.
        boolean area = model.chartType != null && model.chartType.startsWith("area");
        for (int s = 0; s < model.series.length; s++) {
            Object[] data = model.series[s].data;
            int seriesColor = color(model.colorsTheme == null || model.colorsTheme.length == 0
                    ? null : model.colorsTheme[s % model.colorsTheme.length], Color.BLUE);
            Path line = new Path();
            for (int i = 0; i < data.length; i++) {
                int slot = model.xAxisReversed ? count - 1 - i : i;
                float x = left + step * slot;
                float y = bottom - (number(data[i]) - min) / (max - min) * (bottom - top);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                if (model.dataLabelsEnabled) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(String.valueOf(data[i]), x - text / 2, y - text / 2, paint);
                }
            }
            if (area && data.length > 0) {
                Path fill = new Path(line);
                int last = model.xAxisReversed ? count - data.length : data.length - 1;
                int first = model.xAxisReversed ? count - 1 : 0;
                fill.lineTo(left + step * last, bottom);
                fill.lineTo(left + step * first, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(seriesColor);
                paint.setAlpha(60);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(seriesColor);
            canvas.drawPath(line, paint);
        }
    }
}

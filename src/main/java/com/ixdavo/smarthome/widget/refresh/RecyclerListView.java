package com.ixdavo.smarthome.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as a vertical list, or as a grid of the span count set before
 * setLayoutManager(GRID), that shows its empty text while it has no rows.
 */
public class RecyclerListView extends RecyclerView {

    public static final int LINEAR = 1;
    public static final int GRID = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String emptyText;
    private int spanCount = 1;

    public RecyclerListView(Context context) {
        this(context, null);
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    /**
     * Keeps the span count for the grid that setLayoutManager(GRID) lays out.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    /**
     * GRID lays the rows out in the span count set before; any other type as a vertical list.
     */
    public void setLayoutManager(int type) {
        if (type == GRID) {
            setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Adapter<?> adapter = getAdapter();
        if (emptyText != null && (adapter == null || adapter.getItemCount() == 0)) {
            canvas.drawText(emptyText, getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }
}

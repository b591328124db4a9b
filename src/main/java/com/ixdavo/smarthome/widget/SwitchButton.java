package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a tap toggles it (when the OnCheckEnableListener allows) and tells the
 * OnCheckedChangeListener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * Asked before a tap toggles the switch; false refuses the tap.
     */
    public interface OnCheckEnableListener {
        boolean isCheckEnable();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnCheckEnableListener onCheckEnableListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * A tap toggles the switch unless the OnCheckEnableListener refuses; a click listener set
     * by the caller still hears the tap.
     */
    @Override
    public boolean performClick() {
        if (onCheckEnableListener == null || onCheckEnableListener.isCheckEnable()) {
            toggle();
        }
        return super.performClick();
    }

    public static void bindChecked(SwitchButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.updateChecked(false, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setOnCheckEnableListener(OnCheckEnableListener listener) {
        this.onCheckEnableListener = listener;
    }

    /**
     * Sets the state; the listener hears of it only when notify is true.
     */
    public void updateChecked(boolean notify, boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        invalidate();
        if (notify && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Sets the state shown; only a tap (toggle) tells the listener, as the callers set it while
     * binding rows, before they set the row's listener.
     */
    @Override
    public void setChecked(boolean checked) {
        updateChecked(false, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        updateChecked(true, !checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(!isEnabled() ? Color.LTGRAY : checked ? Color.rgb(0x2e, 0x9c, 0x5a) : Color.GRAY);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, r, r - 3, paint);
    }
}

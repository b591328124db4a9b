/*
 * Wraps a non-wrapping NumberPicker and relays each selection to one listener. setItems loads the
 * labels and resets the wheel to the first item. A user scroll and setSeletion both report through
 * notifySelected, which adds offset to the index before calling the listener.
 */
package com.ixdavo.smarthome.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items. The listener gets the chosen item and its index plus the offset (the
 * number of blank rows above the first item).
 */
public class WheelView extends FrameLayout {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final NumberPicker picker;
    private final List<String> items = new ArrayList<>();
    /**
     * Added to every index passed to the listener. It starts at 1, so picking the first item
     * reports 1 unless setOffset changes it.
     */
    private int offset = 1;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> notifySelected(newVal));
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // The labels are cleared before the range changes and set again only once the range
        // matches the new list size. An empty list leaves the range at 0..0 with no labels.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            picker.setDisplayedValues(items.toArray(new String[0]));
        }
        picker.setValue(0);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Positions outside the list are ignored. A valid position also notifies, because
     * NumberPicker.setValue does not fire the value-change listener.
     */
    public void setSeletion(int position) {
        if (position >= 0 && position < items.size()) {
            picker.setValue(position);
            notifySelected(position);
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    private void notifySelected(int index) {
        // The size check covers the empty list, where picker value 0 has no item behind it.
        if (onWheelViewListener != null && index < items.size()) {
            onWheelViewListener.onSelected(index + offset, items.get(index));
        }
    }
}

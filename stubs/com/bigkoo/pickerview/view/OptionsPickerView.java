/*
 * Stand-in for the Android-PickerView library (not served by Maven Central): up to three linked
 * option wheels; returnData() hands the chosen indexes to the select listener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows up to three NumberPicker columns filled from nested lists. A column whose list is null or
 * empty is hidden and reports index 0. Changing an upper column refills the columns below it at
 * index 0, and returnData() sends the three indexes to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener listener, String[] labels) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        this.labels = labels;
        for (int i = 0; i < 3; i++) {
            final int column = i;
            pickers[i] = new NumberPicker(context);
            pickers[i].setWrapSelectorWheel(false);
            pickers[i].setOnValueChangedListener((p, oldVal, newVal) -> {
                if (column == 0) {
                    fill(1, 0);
                    fill(2, 0);
                } else if (column == 1) {
                    fill(2, 0);
                }
            });
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, option1);
        fill(1, option2);
        fill(2, option3);
    }

    /**
     * Tells the listener which options are chosen.
     */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(value(0), value(1), value(2), customView);
        }
    }

    private int value(int column) {
        return pickers[column].getVisibility() == android.view.View.VISIBLE ? pickers[column].getValue() : 0;
    }

    private List<T> column(int column) {
        if (column == 0) {
            return options1;
        } else if (column == 1) {
            return options2 == null || options2.size() <= value(0) ? null : options2.get(value(0));
        }
        if (options3 == null || options3.size() <= value(0)) {
            return null;
        }
        List<List<T>> level = options3.get(value(0));
        return level == null || level.size() <= value(1) ? null : level.get(value(1));
    }

    private void fill(int index, int selected) {
        NumberPicker picker = pickers[index];
        List<T> items = column(index);
        if (items == null || items.isEmpty()) {
            picker.setVisibility(android.view.View.GONE);
            return;
        }
        picker.setVisibility(android.view.View.VISIBLE);
        String label = labels == null || labels[index] == null ? "" : labels[index];
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            T item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            // Each item's text here ends with its column's label, and isCenterLabel has no effect.
            // The library draws the label beside the wheel and can limit it to the centred item.
            names[i] = text + label;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }
}

/*
 * Wraps the pickerview library's options picker in a custom layout with a title and a confirm
 * button, for one, two or three linked wheels. The constructor builds the picker once. Callers
 * then load data through one of the set*Options methods, optionally preselect indexes, and call
 * show(). Confirm asks the picker to return its current selection, which reaches the option-select
 * listener as three indexes, and then closes the picker. When the picker closes, a held dismiss
 * listener is notified.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;

import java.util.List;

public class PickerDialog<T> {
    private Context context;
    private String title;
    /**
     * Number of wheel rows shown at once; 3 unless the second constructor sets it.
     */
    private int visibleItemCount = 3;
    private OnOptionSelectListener optionSelectListener;

    private com.bigkoo.pickerview.view.OptionsPickerView<T> pickerView;
    private com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder;

    public PickerDialog(Context context, String title) {
        this.context = context;
        this.title = title;
        initPicker();
    }

    public PickerDialog(Context context, String title, int visibleItemCount) {
        this.context = context;
        this.title = title;
        this.visibleItemCount = visibleItemCount;
        initPicker();
    }

    public interface OnPickerDismissListener {
        void onDismiss();
    }

    private void initPicker() {
        // The library callback reads optionSelectListener when a selection arrives, so the
        // listener can be set or replaced after the picker is built.
        pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (optionSelectListener != null) {
                    optionSelectListener.onOptionsSelected(options1, options2, options3);
                }
            }
        });
        // Uses the custom layout in place of the library's own, with no divider color, 2.5x row
        // spacing and 18 sp text, shown as a plain panel rather than in a dialog window.
        pickerView = pickerBuilder
                .setLayoutRes(R.layout.dailog_picker_layout, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView titleTextView = (TextView) v.findViewById(R.id.tv_picker_title);
                        // title is read when the layout is built, so it must be set before
                        // initPicker runs, as both constructors do.
                        titleTextView.setText(title);
                        View submitButton = v.findViewById(R.id.tv_submit);
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel positions to the select
                                // callback above; only then is the picker closed.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(0)
                .setLineSpacingMultiplier(2.5F)
                .isCenterLabel(false)
                .setTitleText(title)
                .setContentTextSize(18)
                .setItemVisibleCount(visibleItemCount)
                .isDialog(false)
                .build();
        pickerView.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Reports every close of the picker, whether or not confirm was pressed.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * A single wheel showing the entries of this list.
     */
    public PickerDialog<T> setOptions(List<T> options) {
        pickerView.setPicker(options);
        return this;
    }

    /**
     * options2Items holds one inner list per first-wheel entry; entry i of the first list pairs
     * with options2Items.get(i).
     */
    public PickerDialog<T> setLinkedOptions(List<T> options1Items, List<List<T>> options2Items) {
        pickerView.setPicker(options1Items, options2Items);
        return this;
    }

    /**
     * Same nesting one level deeper: options3Items.get(i).get(j) lists the third wheel for first
     * index i and second index j.
     */
    public PickerDialog<T> setTripleOptions(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        pickerView.setPicker(options1Items, options2Items, options3Items);
        return this;
    }

    public PickerDialog<T> setOptionSelectListener(OnOptionSelectListener listener) {
        optionSelectListener = listener;
        return this;
    }

    public PickerDialog<T> setSelectedIndex(int selectedIndex) {
        // Preselects the first wheel only; the pair and triple variants below set more wheels.
        pickerView.setSelectOptions(selectedIndex);
        return this;
    }

    public PickerDialog<T> setSelectedPair(int index1, int index2) {
        pickerView.setSelectOptions(index1, index2);
        return this;
    }

    public PickerDialog<T> setSelectedTriple(int index1, int index2, int index3) {
        pickerView.setSelectOptions(index1, index2, index3);
        return this;
    }

    public void show() {
        pickerView.show();
    }

    public interface OnOptionSelectListener {
        void onOptionsSelected(int options1, int options2, int options3);
    }

    private OnPickerDismissListener dismissListener;
}

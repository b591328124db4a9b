/*
 * Builds and shows a wheel picker over one to three levels of options using the pickerview
 * library's OptionsPickerBuilder, with a custom layout that holds a title, a submit button and up
 * to three label TextViews. The chained setters only store data, labels, widths and start indexes
 * in fields. show() then builds a fresh picker from those fields, loads the lists and start
 * indexes, and displays it. With linkage on, labels come from the custom layout and are shifted by
 * a left padding that the width setters fix or that is measured from item text; with linkage off,
 * labels go to the builder. Pressing submit returns the wheel indexes through
 * OnOptionSelectListener.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;

import java.util.List;

/**
 * 单项或多级联动的弹出菜单
 */
public class OptionPicker<T> {
    /**
     * Assigned by each show(); the submit click handler created in buildPicker reads this field,
     * so it refers to the picker that show() built last.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView<T> pickerView;
    private Context context;
    private String title;
    private String label1;
    private String label2;
    private String label3;
    private boolean linkage = false;
    /**
     * Shared by the wheel content, the label TextViews and the Paint that measures item widths, so
     * one value drives all three.
     */
    private int textSize = 18;
    /**
     * Lower bound for both width setters; any smaller request is raised to this value.
     */
    private int minWidth = 100;  //默认最小宽度100
    /**
     * Left padding for each label in linkage mode, set by the width setters or, while fixedWidth
     * is false, overwritten from measured item text on every build.
     */
    private int label1Padding = 0;
    private int label2Padding = 0;
    private int label3Padding = 0;
    /**
     * Once true, buildPicker stops measuring and keeps whatever paddings the width setters stored;
     * nothing in this class sets it back to false.
     */
    private boolean fixedWidth;  //是否使用自定义宽度，包括最小宽度
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private com.bigkoo.pickerview.builder.OptionsPickerBuilder builder;
    private OnOptionSelectListener listener;
    /**
     * Start indexes applied by show() before display; the default 0 selects the first entry of
     * each level.
     */
    private int selectedOption1;
    private int selectedOption2;
    private int selectedOption3;
    //同时展示的条目数，可在构造方法里进行初始化
    private int visibleItemCount = 3;

    public OptionPicker(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public OptionPicker(Context context, String title, int visibleItemCount) {
        this.context = context;
        this.title = title;
        // Passed to the builder as its visible item count on every build.
        this.visibleItemCount = visibleItemCount;
    }

    /**
     * 设置是否联动
     */
    public OptionPicker<T> setLinkage(boolean linkage) {
        // Takes effect on the next show(): true puts the labels in the custom layout and centres
        // them, false hands them to the builder.
        this.linkage = linkage;
        return this;
    }

    /**
     * 设置单级列表数据
     */
    public OptionPicker<T> setItems(List<T> items) {
        // Replaces only the first level; second-level data stored earlier stays in place.
        this.options1Items = items;
        return this;
    }


    /**
     * 设置两级联动
     */
    @SuppressWarnings("WeakerAccess")
    public OptionPicker<T> setItemsLevel2(List<T> items1, List<List<T>> items2) {
        this.options1Items = items1;
        this.options2Items = items2;
        return this;
    }

    /**
     * 第一列宽度，不设置的话将默认测量宽度
     */
    public OptionPicker<T> setLabel1Width(int width) {
        // Example: setLabel1Width(60) stores 100 and setLabel1Width(150) stores 150. In both cases
        // measuring is switched off for all labels, so labels 2 and 3 keep the paddings they
        // already hold.
        if (width < minWidth) {
            width = minWidth;
        }
        label1Padding = width;
        fixedWidth = true;
        return this;
    }

    /**
     * 同时设置两个标签宽度
     */
    @SuppressWarnings("WeakerAccess")
    public OptionPicker<T> setLabelWidths(int width1, int width2) {
        // Each width is clamped on its own, e.g. (50, 120) becomes (100, 120).
        if (width2 < minWidth) {
            width2 = minWidth;
        }
        if (width1 < minWidth) {
            width1 = minWidth;
        }
        label1Padding = width1;
        label2Padding = width2;
        fixedWidth = true;
        return this;
    }

    /**
     * 单级联动时的标签名
     */
    public OptionPicker<T> setLabel1(String label) {
        // Delegates with nulls, so labels 2 and 3 are cleared.
        return setLabels(label, null, null);
    }

    /**
     * 两级联动时的标签名
     */
    @SuppressWarnings("WeakerAccess")
    public OptionPicker<T> setLabels2(String label1, String label2) {
        return setLabels(label1, label2, null);
    }

    /**
     * 三级联动时的标签名
     */
    @SuppressWarnings("WeakerAccess")
    public OptionPicker<T> setLabels(String label1, String label2, String label3) {
        // In linkage mode a null or empty label leaves its TextView untouched, because each label
        // block checks TextUtils.isEmpty.
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        return this;
    }

    /**
     * 设置选项选中事件
     */
    public OptionPicker<T> setOnSelectListener(OnOptionSelectListener listener) {
        // Invoked from the builder's select callback, which the submit button triggers through
        // returnData.
        this.listener = listener;
        return this;
    }

    public OptionPicker<T> setSelectedOption1(int selectedOption1) {
        this.selectedOption1 = selectedOption1;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public OptionPicker<T> setSelectedOptions2(int selectedOption1, int selectedOption2) {
        this.selectedOption1 = selectedOption1;
        this.selectedOption2 = selectedOption2;
        return this;
    }

    /**
     * 产生对话框
     */
    private com.bigkoo.pickerview.view.OptionsPickerView<T> buildPicker() {
        // A new builder is made on every call, so setter changes made between two show() calls
        // apply to the next one.
        builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (null != listener) {
                    // Forwards the three wheel indexes and drops the View that the library passes
                    // in.
                    listener.onOptionsSelect(options1, options2, options3);
                }
            }

        }).setLayoutRes(R.layout.dailog_smart_picker_layout, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // These IDs must exist in dailog_smart_picker_layout, because the lookups are used
                // directly.
                final TextView tvPickerTitle = (TextView) v.findViewById(R.id.tv_picker_title);
                final TextView tvLabel1 = (TextView) v.findViewById(R.id.tv_label1);
                final TextView tvLabel2 = (TextView) v.findViewById(R.id.tv_label2);
                final TextView tvLabel3 = (TextView) v.findViewById(R.id.tv_label3);

                tvPickerTitle.setText(title);
                if (linkage) {
                    //设置标签位置
                    if (!fixedWidth) { //如未设置固定宽度时测量相关数据
                        // The cast binds before the multiplication, so a measured 40.7 px gives 40
                        // * 6 = 240 px of left padding. An empty level measures 0 and leaves its
                        // label at the left edge.
                        label1Padding = (int) measureFirstLevelWidth(textSize) * 6;
                        label2Padding = (int) measureSecondLevelWidth(textSize) * 6;
                        label3Padding = (int) measureThirdLevelWidth(textSize) * 6;
                    }

                    // The blocks run from level 3 down to level 1, and a later block can show a
                    // label that an earlier one hid, so for each label the last block that touches
                    // it decides its visibility.
                    if (null != options3Items && !TextUtils.isEmpty(label3)) { //三级联动
                        tvLabel3.setText(label3);
                        tvLabel3.setTextSize(textSize);
                        tvLabel3.setVisibility(View.VISIBLE);
                        tvLabel3.setPadding(label3Padding, 0, 0, 0);
                        tvLabel1.setVisibility(View.INVISIBLE);
                        tvLabel2.setVisibility(View.INVISIBLE);
                    }

                    if (null != options2Items && !TextUtils.isEmpty(label2)) { //二级联动
                        tvLabel2.setText(label2);
                        tvLabel2.setTextSize(textSize);
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel2.setPadding(label2Padding, 0, 0, 0);
                        tvLabel1.setVisibility(View.INVISIBLE);
                    }

                    if (null != options1Items && !TextUtils.isEmpty(label1)) { //一级列表
                        tvLabel1.setText(label1);
                        tvLabel1.setTextSize(textSize);
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel1.setPadding(label1Padding, 0, 0, 0);
                    }
                } //end if linkage

                //确定按钮
                v.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData pushes the current selection into the select callback above
                        // before the picker closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }

        }).setDividerColor(0)
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(linkage)
                .setTitleText(title)
                .setContentTextSize(textSize)
                .setItemVisibleCount(visibleItemCount)
                .isDialog(false);

        // Without linkage the labels go to the builder, and this method leaves the custom
        // TextViews untouched.
        if (!linkage) {
            //若非级联，设置各级分隔符标签
            builder.setLabels(label1, label2, label3);
        }
        return builder.build();
    }

    /**
     * 显示当前对话框
     */
    public void show() {
        pickerView = buildPicker();
        // Lists are loaded before the start indexes so that the indexes refer to data already in
        // the wheels.
        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.setSelectOptions(selectedOption1, selectedOption2, selectedOption3);
        pickerView.show();
    }

    /**
     * 测量第一级列表条目
     *
     * @param textSize 设置的字体大小
     */
    private float measureFirstLevelWidth(int textSize) {
        float width;
        String widthText;

        // Measures with a monospace typeface stretched 1.1 times horizontally. The loop keeps the
        // last item whose text is non-empty rather than the longest, so the result is that item's
        // pixel width, or 0 for a null or empty list.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextScaleX(1.1f);
        paint.setTypeface(Typeface.MONOSPACE);
        widthText = "";
        if (options1Items != null) {
            for (int i = 0; i < options1Items.size(); i++) {
                String tempText = getItemText(options1Items.get(i));
                if (tempText.length() > 0) {
                    widthText = tempText;
                }
            }
        }
        width = paint.measureText(widthText);
        return width;
    }

    /**
     * 测量第二级列表条目
     *
     * @param textSize 设置的字体大小
     */
    private float measureSecondLevelWidth(int textSize) {
        float width;
        String widthText;

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextScaleX(1.1f);
        paint.setTypeface(Typeface.MONOSPACE);
        widthText = "";
        if (null != options2Items && options2Items.size() > 0) {
            // Only the first inner list is examined; the other inner lists never affect the width.
            for (int i = 0; i < options2Items.get(0).size(); i++) {
                String tempText = getItemText(options2Items.get(0).get(i));
                if (tempText.length() > 0) {
                    widthText = tempText;
                }
            }
        }
        width = paint.measureText(widthText);
        return width;
    }

    /**
     * 测量第三级列表条目
     *
     * @param textSize 设置的字体大小
     */
    private float measureThirdLevelWidth(int textSize) {
        float width;
        String widthText;

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextScaleX(1.1f);
        paint.setTypeface(Typeface.MONOSPACE);
        widthText = "";
        // Each nesting level is checked before get(0).get(0) is reached, so an empty outer or
        // inner list measures 0.
        if (null != options3Items && options3Items.size() > 0 &&
                options3Items.get(0).size() > 0) {
            for (int i = 0; i < options3Items.get(0).get(0).size(); i++) {
                String tempText = getItemText(options3Items.get(0).get(0).get(i));
                if (tempText.length() > 0) {
                    widthText = tempText;
                }
            }
        }
        width = paint.measureText(widthText);
        return width;
    }

    private String getItemText(Object item) {
        if (item == null) {
            return "";
        }
        // Items that supply their own picker text use it, Integers are zero-padded, and anything
        // else falls back to toString().
        if (item instanceof com.contrarywind.interfaces.IPickerViewData) {
            return ((com.contrarywind.interfaces.IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            return formatTwoDigits((Integer) item);
        }
        return item.toString();
    }

    private static final String[] DIGITS = { "00", "01", "02", "03", "04", "05", "06", "07", "08", "09" };

    private String formatTwoDigits(int value) {
        // Values 0 to 9 take a leading zero from DIGITS, e.g. 7 becomes "07"; negatives and values
        // of 10 or more print unchanged, e.g. 12 stays "12" and -3 stays "-3".
        return (value < 0 || value >= 10) ? String.valueOf(value) : DIGITS[value];
    }

    /**
     * 选项选中事件
     */
    public interface OnOptionSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }
}

/*
 * Lets the user give each of four seasons a month range and reports the ranges as "start~end"
 * strings. In initHelpers, the intent extras are parsed by applySeasonRange into per-season start
 * and end fields and view-model labels. Tapping a season row opens a bottom wheel dialog, whose
 * choices come from getUnselectedMonths, getConsecutiveMonths and buildMonthLabels in that order.
 * Submit or clear updates the per-season fields, the shared seasonRangeValues map and the label,
 * then posts the map on liveBus. When a HouseCondition was passed in, a title-bar menu item copies
 * the map into it and hands it to the view model.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.FamilyInfoSeasonBinding;
import com.ixdavo.smarthome.compoment.bus.event.StringMapEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilyInfoSeasonViewModel;
import com.ixdavo.smarthome.widget.dialog.AutoDismissDialog;
import com.ixdavo.smarthome.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 家属信息->季节信息 FamilyInfoSeasonActivity
 */
public class FamilyInfoSeasonActivity extends SmartBaseActivity<FamilyInfoSeasonBinding, FamilyInfoSeasonViewModel> {

    /**
     * Each season constant is the intent extra key, the key in seasonRangeValues and the switch
     * label, so each use must stay the same string.
     */
    private static final String SEASON_SPRING = "SPRING";
    private static final String SEASON_SUMMER = "SUMMER";
    private static final String SEASON_AUTUMN = "AUTUMN";
    private static final String SEASON_WINTER = "WINTER";

    /**
     * 季节选中值
     */
    private String selectedRangeValue = "";

    /**
     * 季节集合
     */
    private HashMap<String, String> seasonRangeValues = new HashMap<>();

    /**
     * Set only when the screen is opened through the seven-argument open; being non-null is what
     * makes initView add the complete menu item.
     */
    private HouseCondition houseCondition;

    /**
     * Read from the KEY_TYPE extra and passed unchanged to postHouseCondition.
     */
    private String seasonType;

    /**
     * 选中季节的显示文本
     */
    private String selectedRangeLabel = "";

    /**
     * 开始月份
     */
    private int selectedStartMonth = 0;

    /**
     * 结束月份
     */
    private int selectedEndMonth = 0;

    /**
     * 开始月份Label
     */
    private String selectedStartLabel = "";

    /**
     * 结束月份Label
     */
    private String selectedEndLabel = "";

    /**
     * Option and label lists for the two wheels, rebuilt on each showSeasonPicker call; label i
     * names the month at index i of its option list, which the wheel listeners rely on when they
     * map a selected index back to a month.
     */
    private List<String> startMonthLabels;
    private List<String> endMonthLabels;
    private List<Integer> startMonthOptions;
    private List<Integer> endMonthOptions;

    /**
     * Committed month range per season, 1 to 12, with 0 meaning unset; getMonthRange turns these
     * into month lists so getUnselectedMonths can keep one season's months out of another's
     * picker.
     */
    private int springStartMonth;
    private int springEndMonth;
    private int summerStartMonth;
    private int summerEndMonth;
    private int autumnStartMonth;
    private int autumnEndMonth;
    private int winterStartMonth;
    private int winterEndMonth;

    /**
     * The picker dialog last shown, kept so onDestroy can dismiss it.
     */
    private AutoDismissDialog seasonDialog;

    /**
     * Opens the screen without a HouseCondition, so no complete menu item is shown; each season
     * string is parsed by applySeasonRange as "start~end".
     */
    public static void open(Context context, String type, String spring, String summer, String autumn, String winter) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TYPE", type);
        bundle.putString(SEASON_SPRING, spring);
        bundle.putString(SEASON_SUMMER, summer);
        bundle.putString(SEASON_AUTUMN, autumn);
        bundle.putString(SEASON_WINTER, winter);
        Intent intent = new Intent(context, FamilyInfoSeasonActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Like the other open, but also passes the HouseCondition that the complete menu item fills in
     * and posts.
     */
    public static void open(Context context, String type, String spring, String summer, String autumn, String winter, HouseCondition houseCondition) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TYPE", type);
        bundle.putString(SEASON_SPRING, spring);
        bundle.putString(SEASON_SUMMER, summer);
        bundle.putString(SEASON_AUTUMN, autumn);
        bundle.putString(SEASON_WINTER, winter);
        bundle.putParcelable("KEY_HOUSE_CONDITION_ITEM", houseCondition);
        Intent intent = new Intent(context, FamilyInfoSeasonActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The title bar is required because initView adds the complete menu item to it.
     */
    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * Expands a committed range into its months, both ends included; if either end is 0 the season
     * is unset and the list is empty. A start after the end wraps past December, so 11 and 2 give
     * [11, 12, 1, 2], while 3 and 5 give [3, 4, 5].
     */
    private List<Integer> getMonthRange(int start, int end) {
        List<Integer> months = new ArrayList<>();
        if (start == 0 || end == 0) return months;

        if (start <= end) {
            for (int i = start; i <= end; i++) {
                months.add(i);
            }
        } else {
            for (int i = start; i <= 12; i++) {
                months.add(i);
            }
            for (int i = 1; i <= end; i++) {
                months.add(i);
            }
        }
        return months;
    }


    /**
     * Parses one season's "start~end" extra into its fields and view-model label. An empty value,
     * a split that does not give exactly two parts, or "0~0" falls back to setUnset. A non-numeric
     * part makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    private void applySeasonRange(String season, String rangeValue) {
        if (TextUtils.isEmpty(rangeValue)) {
            setUnset(season);
            return;
        }

        String[] parts = rangeValue.split("~");
        if (parts.length != 2) {
            setUnset(season);
            return;
        }

        int startMonth = Integer.parseInt(parts[0]);
        int endMonth = Integer.parseInt(parts[1]);

        if (startMonth == 0 && endMonth == 0) {
            setUnset(season);
            return;
        }

        // Only a parsed, non-zero range is stored in seasonRangeValues, so an unset season has no
        // map entry until the user submits or clears it.
        seasonRangeValues.put(season, rangeValue);
        // A start after the end means the range crosses the year, so "11~2" formats 11 with
        // which_month and 2 with next_year_month.
        if (startMonth <= endMonth) {
            selectedStartLabel = String.format(getString(R.string.which_month), startMonth);
            selectedEndLabel = String.format(getString(R.string.which_month), endMonth);
        }else {
            selectedStartLabel = String.format(getString(R.string.which_month), startMonth);
            selectedEndLabel = String.format(getString(R.string.next_year_month), endMonth);
        }

        // The start, end and range label fields are shared scratch state; they are overwritten
        // here and again each time a picker opens.
        selectedRangeLabel = selectedStartLabel + "~" + selectedEndLabel;

        switch (season) {
            case SEASON_SPRING:
                springStartMonth = startMonth;
                springEndMonth = endMonth;
                viewModel.seasonSpring.set(selectedRangeLabel);
                break;
            case SEASON_SUMMER:
                summerStartMonth = startMonth;
                summerEndMonth = endMonth;
                viewModel.seasonSummer.set(selectedRangeLabel);
                break;
            case SEASON_AUTUMN:
                autumnStartMonth = startMonth;
                autumnEndMonth = endMonth;
                viewModel.seasonAutumn.set(selectedRangeLabel);
                break;
            case SEASON_WINTER:
                winterStartMonth = startMonth;
                winterEndMonth = endMonth;
                viewModel.seasonWinter.set(selectedRangeLabel);
                break;
        }
    }

    /**
     * 恢复为未设置状态
     */
    private void setUnset(String season) {
        // Zeroing both months makes getMonthRange return an empty list, which frees this season's
        // months for the other pickers; the map entry is not touched.
        switch (season) {
            case SEASON_SPRING:
                springStartMonth = springEndMonth = 0;
                viewModel.seasonSpring.set(getString(R.string.unset));
                break;
            case SEASON_SUMMER:
                summerStartMonth = summerEndMonth = 0;
                viewModel.seasonSummer.set(getString(R.string.unset));
                break;
            case SEASON_AUTUMN:
                autumnStartMonth = autumnEndMonth = 0;
                viewModel.seasonAutumn.set(getString(R.string.unset));
                break;
            case SEASON_WINTER:
                winterStartMonth = winterEndMonth = 0;
                viewModel.seasonWinter.set(getString(R.string.unset));
                break;
        }
    }

    /**
     * 弹出季节月份选择框
     *
     * @param season 季节
     */
    private void showSeasonPicker(String season) {
        // All four lists hold the same result: the months not used by the other three seasons, in
        // ascending order. The switch below copies the one for this season.
        List<Integer> availableSpring = getUnselectedMonths(season);
        List<Integer> availableSummer = getUnselectedMonths(season);
        List<Integer> availableAutumn = getUnselectedMonths(season);
        List<Integer> availableWinter = getUnselectedMonths(season);

        startMonthOptions = new ArrayList<>();
        endMonthOptions = new ArrayList<>();
        startMonthLabels = new ArrayList<>();
        endMonthLabels = new ArrayList<>();

        String title = "";
        switch (season) {
            case SEASON_SPRING:
                // The stored months are loaded first, but below they are replaced by the first
                // offered month whenever one is available, so the default selection is the
                // earliest free month rather than the saved range.
                selectedStartMonth = springStartMonth;
                selectedEndMonth = springEndMonth;
                for (int i = 0; i < availableSpring.size(); i++) {
                    startMonthOptions.add(availableSpring.get(i));
                    endMonthOptions.add(availableSpring.get(i));
                }
                title = getString(R.string.family_info_season_spring_set);
                break;
            case SEASON_SUMMER:
                selectedStartMonth = summerStartMonth;
                selectedEndMonth = summerEndMonth;
                for (int i = 0; i < availableSummer.size(); i++) {
                    startMonthOptions.add(availableSummer.get(i));
                    endMonthOptions.add(availableSummer.get(i));
                }
                title = getString(R.string.family_info_season_summer_set);
                break;
            case SEASON_AUTUMN:
                selectedStartMonth = autumnStartMonth;
                selectedEndMonth = autumnEndMonth;
                for (int i = 0; i < availableAutumn.size(); i++) {
                    startMonthOptions.add(availableAutumn.get(i));
                    endMonthOptions.add(availableAutumn.get(i));
                }
                title = getString(R.string.family_info_season_autumn_set);
                break;
            case SEASON_WINTER:
                selectedStartMonth = winterStartMonth;
                selectedEndMonth = winterEndMonth;
                for (int i = 0; i < availableWinter.size(); i++) {
                    startMonthOptions.add(availableWinter.get(i));
                    endMonthOptions.add(availableWinter.get(i));
                }
                title = getString(R.string.family_info_season_winter_set);
                break;
        }

        startMonthLabels.clear();
        for (int i = 0; i < startMonthOptions.size(); i++) {
            startMonthLabels.add(String.format(getString(R.string.which_month), startMonthOptions.get(i)));
        }
        selectedStartLabel = "";
        // With every month taken by other seasons the option list is empty and the start label
        // stays empty, which makes submit record the season as unset.
        if (startMonthOptions.size() > 0) {
            selectedStartMonth = startMonthOptions.get(0);
            selectedStartLabel = startMonthLabels.get(0);
        }

        // The end wheel offers only the unbroken run that begins at the chosen start month, so a
        // range cannot jump over a month held by another season; the run's first entry, the start
        // month itself, is the default end.
        endMonthOptions = getConsecutiveMonths(startMonthOptions, selectedStartMonth);
        endMonthLabels = buildMonthLabels(endMonthOptions);
        if (endMonthOptions.size() > 0) {
            selectedEndMonth = endMonthOptions.get(0);
            selectedEndLabel = endMonthLabels.get(0);
        }

        seasonDialog = new AutoDismissDialog.Builder(R.style.DialogStyle)
                .setLayoutRes(com.ixdavo.ifationhome.R.layout.dialog_wheelview_season_layout)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setWindowAnimations(R.style.BottomInAndOutStyle)
                .setCancelableOutside(true)
                .setCountdown(false, 10000L)
                .build(this)
                .show();

        View contentView = seasonDialog.getContentView();
        WheelView startWheel = contentView.findViewById(com.ixdavo.ifationhome.R.id.wheel_view_start);
        WheelView endWheel = contentView.findViewById(com.ixdavo.ifationhome.R.id.wheel_view_end);
        // Both wheels use offset 2, and the listeners subtract getOffset from selectedIndex to get
        // the index into the option lists.
        startWheel.setOffset(2);
        endWheel.setOffset(2);

        startWheel.setItems(startMonthLabels);
        endWheel.setItems(endMonthLabels);

        TextView titleView = contentView.findViewById(com.ixdavo.ifationhome.R.id.tv_title_season);
        titleView.setText(title);

        TextView cancelBtn = contentView.findViewById(com.ixdavo.ifationhome.R.id.tv_defend_on);
        TextView clearBtn = contentView.findViewById(com.ixdavo.ifationhome.R.id.tv_clear);
        Button submitBtn = contentView.findViewById(com.ixdavo.ifationhome.R.id.btn_dialog_submit);

        startWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Picking a start rebuilds the end list from that start and resets the end wheel
                // and end selection to its first entry, so an earlier end outside the new run is
                // not kept.
                int index = selectedIndex - startWheel.getOffset();
                if (startMonthOptions.size() > index) {
                    selectedStartMonth = startMonthOptions.get(index);
                    selectedStartLabel = item;
                    endMonthOptions = getConsecutiveMonths(startMonthOptions, selectedStartMonth);
                    endMonthLabels = buildMonthLabels(endMonthOptions);
                    endWheel.setItems(endMonthLabels);
                    if (endMonthLabels.size() > 0) {
                        endWheel.setSeletion(0);
                        selectedEndMonth = endMonthOptions.get(0);
                        selectedEndLabel = endMonthLabels.get(0);
                    }
                }
            }
        });

        endWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The end label comes from the wheel item, while the end month comes from
                // endMonthOptions at the offset-corrected index.
                selectedEndLabel = item;
                int index = selectedIndex - endWheel.getOffset();
                if (endMonthOptions.size() > index) {
                    selectedEndMonth = endMonthOptions.get(index);
                }
            }
        });

        cancelBtn.setOnClickListener(v -> seasonDialog.dismiss());

        // Clear sets this season to unset and removes its map entry, so the posted map and a later
        // HouseCondition hold null for it; the map is posted at once.
        clearBtn.setOnClickListener(v -> {
            switch (season) {
                case SEASON_SPRING:
                    springStartMonth = 0;
                    springEndMonth = 0;
                    viewModel.seasonSpring.set(getString(R.string.unset));
                    seasonRangeValues.remove(SEASON_SPRING);
                    break;
                case SEASON_SUMMER:
                    summerStartMonth = 0;
                    summerEndMonth = 0;
                    viewModel.seasonSummer.set(getString(R.string.unset));
                    seasonRangeValues.remove(SEASON_SUMMER);
                    break;
                case SEASON_AUTUMN:
                    autumnStartMonth = 0;
                    autumnEndMonth = 0;
                    viewModel.seasonAutumn.set(getString(R.string.unset));
                    seasonRangeValues.remove(SEASON_AUTUMN);
                    break;
                case SEASON_WINTER:
                    winterStartMonth = 0;
                    winterEndMonth = 0;
                    viewModel.seasonWinter.set(getString(R.string.unset));
                    seasonRangeValues.remove(SEASON_WINTER);
                    break;
            }
            liveBus.post(StringMapEvent.TAG, new StringMapEvent(seasonRangeValues));

            seasonDialog.dismiss();
        });

        submitBtn.setOnClickListener(v -> {
            // Builds the label and value from the wheel selections, so start 11 and end 2 give the
            // value "11~2". If either label is empty, as when no month was free, the season shows
            // as unset and an empty string is stored in the map instead of removing the entry.
            selectedRangeLabel = selectedStartLabel + "~" + selectedEndLabel;
            selectedRangeValue = selectedStartMonth + "~" + selectedEndMonth;

            if (TextUtils.isEmpty(selectedStartLabel) || TextUtils.isEmpty(selectedEndLabel)) {
                selectedRangeLabel = getString(R.string.unset);
                selectedRangeValue = "";
            }
            switch (season) {
                case SEASON_SPRING:
                    springStartMonth = selectedStartMonth;
                    springEndMonth = selectedEndMonth;
                    viewModel.seasonSpring.set(selectedRangeLabel);
                    seasonRangeValues.put(SEASON_SPRING, selectedRangeValue);
                    break;
                case SEASON_SUMMER:
                    summerStartMonth = selectedStartMonth;
                    summerEndMonth = selectedEndMonth;
                    viewModel.seasonSummer.set(selectedRangeLabel);
                    seasonRangeValues.put(SEASON_SUMMER, selectedRangeValue);
                    break;
                case SEASON_AUTUMN:
                    autumnStartMonth = selectedStartMonth;
                    autumnEndMonth = selectedEndMonth;
                    viewModel.seasonAutumn.set(selectedRangeLabel);
                    seasonRangeValues.put(SEASON_AUTUMN, selectedRangeValue);
                    break;
                case SEASON_WINTER:
                    winterStartMonth = selectedStartMonth;
                    winterEndMonth = selectedEndMonth;
                    viewModel.seasonWinter.set(selectedRangeLabel);
                    seasonRangeValues.put(SEASON_WINTER, selectedRangeValue);
                    break;
            }

            //发送消息数据更新数据
            liveBus.post(StringMapEvent.TAG, new StringMapEvent(seasonRangeValues));

            seasonDialog.dismiss();
        });
    }

    /**
     * 获取联月
     *
     * @param months     月集合
     * @param startMonth 开始月
     */
    private List<Integer> getConsecutiveMonths(List<Integer> months, int startMonth) {
        // Returns the run of adjacent months in the ascending list that starts at startMonth,
        // wrapping from 12 to 1 when the run reaches December at the end of the list and the list
        // begins with January. For [1, 2, 3, 10, 11, 12] and 10 the result is [10, 11, 12, 1, 2,
        // 3]; for [3, 4, 7] and 3 it is [3, 4]; a start month not in the list gives an empty list.
        List<Integer> consecutiveMonths = new ArrayList<>();

        boolean isContinuous = false;
        int startIndex = 0;
        if (!months.contains(startMonth)) {
            return consecutiveMonths;
        }

        for (int i = 0; i < months.size(); i++) {
            if (startMonth == months.get(i)) {
                startIndex = i;
                break;
            }
        }
        consecutiveMonths.add(months.get(startIndex));
        //加上之后的月份
        for (int i = startIndex; i < months.size(); i++) {
            // Steps forward while each next month is one more than the current one; isContinuous
            // is set only when no gap stopped the loop and the last entry is 12.
            if (months.size() - 1 > i) {
                if (months.get(i + 1) - months.get(i) != 1) {
                    break;
                }
                consecutiveMonths.add(months.get(i + 1));
            } else if (i == months.size() - 1) {
                if (months.get(i) == 12) {
                    isContinuous = true;
                }
            }

        }
        //循环
        if (isContinuous && startIndex > 0) {
            int firstMonth = months.get(0);
            if (firstMonth == 1) {
                consecutiveMonths.add(firstMonth);
                //加上之前的月份
                for (int i = 0; i < startIndex; i++) {
                    if (startIndex - 1 > i) {
                        if (months.get(i + 1) - months.get(i) != 1) {
                            return consecutiveMonths;
                        }
                        consecutiveMonths.add(months.get(i + 1));
                    }
                }
            }
        }
        return consecutiveMonths;
    }

    /**
     * 构建月份label,判断跨年
     *
     * @param consecutiveMonths 月份集合
     */
    private List<String> buildMonthLabels(List<Integer> consecutiveMonths) {
        // Labels the months in order and switches to next_year_month at the first drop in value,
        // keeping it for every later entry. For [11, 12, 1, 2], 11 and 12 use which_month while 1
        // and 2 use next_year_month; an empty list gives no labels.
        List<String> labels = new ArrayList<>();
        boolean isNextYear = false;
        for (int i = 0; i < consecutiveMonths.size(); i++) {
            if (i == 0) {
                labels.add(String.format(getString(R.string.which_month), consecutiveMonths.get(i)));
            }
            if (i < consecutiveMonths.size() - 1) {
                if (consecutiveMonths.get(i + 1) > consecutiveMonths.get(i)) {
                    if (!isNextYear) {
                        labels.add(String.format(getString(R.string.which_month), consecutiveMonths.get(i + 1)));
                    } else {
                        labels.add(String.format(getString(R.string.next_year_month), consecutiveMonths.get(i + 1)));
                    }
                } else {
                    isNextYear = true;
                    labels.add(String.format(getString(R.string.next_year_month), consecutiveMonths.get(i + 1)));
                }
            }
        }
        return labels;
    }

    /**
     * Returns, in ascending order, the months from 1 to 12 not covered by the other three seasons'
     * committed ranges. This season's own range is not excluded, so its months stay on offer. With
     * summer 6~8, autumn 9~11 and winter 12~2, spring gets [3, 4, 5].
     */
    private List<Integer> getUnselectedMonths(String season) {
        List<Integer> monthRange = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();

        List<Integer> springMonths = getMonthRange(springStartMonth, springEndMonth);
        List<Integer> summerMonths = getMonthRange(summerStartMonth, summerEndMonth);
        List<Integer> autumnMonths = getMonthRange(autumnStartMonth, autumnEndMonth);
        List<Integer> winterMonths = getMonthRange(winterStartMonth, winterEndMonth);

        switch (season) {
            case SEASON_SPRING:
                selected.addAll(summerMonths);
                selected.addAll(autumnMonths);
                selected.addAll(winterMonths);
                break;
            case SEASON_SUMMER:
                selected.addAll(springMonths);
                selected.addAll(autumnMonths);
                selected.addAll(winterMonths);
                break;
            case SEASON_AUTUMN:
                selected.addAll(springMonths);
                selected.addAll(summerMonths);
                selected.addAll(winterMonths);
                break;
            case SEASON_WINTER:
                selected.addAll(springMonths);
                selected.addAll(summerMonths);
                selected.addAll(autumnMonths);
                break;
        }

        // Duplicates appear when stored ranges overlap; removing them does not change which months
        // are excluded.
        LinkedHashSet<Integer> uniqueSelected = new LinkedHashSet<>(selected);
        selected = new ArrayList<>(uniqueSelected);

        for (int month = 1; month <= 12; month++) {
            if (!selected.contains(month)) {
                monthRange.add(month);
            }
        }

        return monthRange;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Parses the four season extras into the fields and view-model labels; without extras the
        // season fields keep 0 and no label is set here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            seasonType = bundle.getString("KEY_TYPE");
            String seasonStart = bundle.getString(SEASON_SPRING);
            String seasonSummer = bundle.getString(SEASON_SUMMER);
            String seasonAutumn = bundle.getString(SEASON_AUTUMN);
            String seasonWinter = bundle.getString(SEASON_WINTER);
            houseCondition = bundle.getParcelable("KEY_HOUSE_CONDITION_ITEM");

            applySeasonRange(SEASON_SPRING, seasonStart);
            applySeasonRange(SEASON_SUMMER, seasonSummer);
            applySeasonRange(SEASON_AUTUMN, seasonAutumn);
            applySeasonRange(SEASON_WINTER, seasonWinter);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The complete menu item exists only when a HouseCondition was passed; otherwise changes
        // leave this screen only through the StringMapEvent posts.
        if (houseCondition != null) {
            titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.complete)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (seasonRangeValues != null) {
                        // A season with no map entry comes back null and is written into the
                        // HouseCondition as null, while a season submitted with no free month is
                        // written as an empty string.
                        String spring = seasonRangeValues.get(SEASON_SPRING);
                        String summer = seasonRangeValues.get(SEASON_SUMMER);
                        String autumn = seasonRangeValues.get(SEASON_AUTUMN);
                        String winter = seasonRangeValues.get(SEASON_WINTER);

                        houseCondition.setSpring(spring);
                        houseCondition.setSummer(summer);
                        houseCondition.setAutumn(autumn);
                        houseCondition.setWinter(winter);
                        // Posts the updated condition together with the type from the extras,
                        // requests a refresh, and closes the screen.
                        viewModel.postHouseCondition(houseCondition, seasonType);
                        viewModel.postRefreshEvent();
                        finish();
                    }

                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_family_info_season;
    }

    @Override
    public void onClick(View view) {
        // Each season row opens the picker for its own season; other view ids do nothing here.
        switch (view.getId()) {
            case com.ixdavo.ifationhome.R.id.itv_spring:
                showSeasonPicker(SEASON_SPRING);
                break;
            case com.ixdavo.ifationhome.R.id.itv_summer:
                showSeasonPicker(SEASON_SUMMER);
                break;
            case com.ixdavo.ifationhome.R.id.itv_autumn:
                showSeasonPicker(SEASON_AUTUMN);
                break;
            case com.ixdavo.ifationhome.R.id.itv_winter:
                showSeasonPicker(SEASON_WINTER);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last picker dialog when the activity is destroyed.
        if (seasonDialog != null) {
            seasonDialog.dismiss();
        }
    }
}

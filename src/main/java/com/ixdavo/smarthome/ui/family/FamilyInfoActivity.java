/*
 * Shows and edits a house's conditions: its address (province, city and district), a
 * sunrise/sunset time range and four season month ranges. initHelpers reads the intent extras. A
 * positive house id loads the stored house item and turns editing off. Otherwise a passed
 * HouseCondition, or else the app manager's current address, seeds the fields. initView renders
 * the texts from those fields, and initData reacts to action strings from the view model's events
 * and to bus results. Each edit rebuilds a HouseCondition from the current fields with
 * buildHouseCondition and posts it together with type. Location updates and the time dialog are
 * stopped in onStop and onDestroy.
 */
package com.ixdavo.smarthome.ui.family;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.DateUtil;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.smarthome.binding.FamilyInfoBinding;
import com.ixdavo.smarthome.compoment.bus.event.ClearEvent;
import com.ixdavo.smarthome.compoment.bus.event.StringMapEvent;
import com.ixdavo.smarthome.repository.bean.CityBean;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilyInfoViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.LocationHelper;
import com.ixdavo.smarthome.widget.dialog.AutoDismissDialog;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;
import com.ixdavo.smarthome.widget.wheel.TimePickView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FamilyInfoActivity extends SmartBaseActivity<FamilyInfoBinding, FamilyInfoViewModel> {
    // 日出和日落时间
    private long sunriseMillis, sunsetMillis;
    /**
     * Passed unchanged to postHouseCondition and to the season screen; it is null when the
     * activity was opened without it.
     */
    private String type;
    /**
     * Stays 0 when the extra is absent; a positive value means an existing house is shown and the
     * season screen gets no condition snapshot.
     */
    private long houseId;
    /**
     * After a picker submit this holds "HH:mm/HH:mm", for example "06:05/18:30"; an address change
     * resets it to an empty string.
     */
    private String sunTimeRange;
    private String seasonSummary;
    /**
     * Parsed once from the address asset on the first address picker call and reused afterwards.
     */
    private List<CityBean> cityList;
    /**
     * Indexed the same way as cityList: cityOptions.get(p).get(c) is city c of province p, and
     * areaOptions.get(p).get(c) lists that city's areas.
     */
    private List<List<CityBean>> cityOptions = new ArrayList<>();
    private List<List<List<CityBean>>> areaOptions = new ArrayList<>();
    /**
     * Preselected wheel positions. They start at 0, are set by name matching on the first parse,
     * and are then replaced by each confirmed selection.
     */
    private int provinceIndex, cityIndex, areaIndex;

    /**
     * Season ranges are "start~end" month strings such as "3~5". They may be null when the loaded
     * condition or a bus map has no value.
     */
    private String springRange;

    private String summerRange;

    private String autumnRange;

    private String winterRange;

    /**
     * Kept so that the submit handler and onDestroy can dismiss the same dialog instance.
     */
    private AutoDismissDialog timeDialog;
    private HouseItemBean houseItem;
    private HouseCondition houseCondition;

    private LocationHelper locationHelper;
    /**
     * Lets only the first resolved address of a location request be applied; later callbacks are
     * ignored.
     */
    private volatile boolean locating;

    /**
     * Takes a fresh snapshot of the current address, season and sun fields for each post;
     * viewModel.areaId is not part of it.
     */
    private HouseCondition buildHouseCondition() {
        HouseCondition i = new HouseCondition();
        i.setProvince(viewModel.province);
        i.setCity(viewModel.city);
        i.setArea(viewModel.district);
        i.setSpring(springRange);
        i.setSummer(summerRange);
        i.setAutumn(autumnRange);
        i.setWinter(winterRange);
        i.setSunBeginEnd(sunTimeRange);
        return i;
    }

    /**
     * Integer months parsed from the range strings by parseSeasonRange; they are 0 when a range is
     * missing or unparsable, and they feed the strings sent to the season screen.
     */
    private int springStartMonth, springEndMonth;
    private int summerStartMonth, summerEndMonth;
    private int autumnStartMonth, autumnEndMonth;
    private int winterStartMonth, winterEndMonth;

    /**
     * Each open overload puts its values under the keys that initHelpers reads; this one passes
     * only the house id, so type stays null.
     */
    public static void open(Context context, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", id);
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void open(Context context, long houseId, String type) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", houseId);
        bundle.putString("KEY_TYPE", type);
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without a house id, houseId becomes 0, so editing is not switched off and the season screen
     * also receives the condition.
     */
    public static void open(Context context, HouseCondition houseCondition) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_HOUSE_CONDITION_ITEM", houseCondition);
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void open(Context context, HouseCondition houseCondition, String type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_HOUSE_CONDITION_ITEM", houseCondition);
        bundle.putString("KEY_TYPE", type);
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_family_info;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Defaults to 0 when the extra is missing, which selects the non-house path below.
        houseId = getIntent().getLongExtra("KEY_HOUSE_ID", 0L);
        type = getIntent().getStringExtra("KEY_TYPE");
        houseCondition = getIntent().getParcelableExtra("KEY_HOUSE_CONDITION_ITEM");
        // With a positive id, the stored item's condition replaces any condition passed in the
        // intent; if no item is found, the intent's condition (possibly null) is kept.
        if (houseId > 0) {
            viewModel.shownHouseId = houseId;
            viewModel.canEdit.set(false);
            houseItem = viewModel.getHouseItem(houseId);
            if (houseItem != null) {
                houseCondition = houseItem.getHouseCondition();
            }
        }

        // Without a condition, only the address comes from the app manager, so the season and sun
        // fields stay null.
        if (houseCondition != null) {
            viewModel.province = houseCondition.getProvince();
            viewModel.city = houseCondition.getCity();
            viewModel.district = houseCondition.getArea();
            sunTimeRange = houseCondition.getSunBeginEnd();
            springRange = houseCondition.getSpring();
            summerRange = houseCondition.getSummer();
            autumnRange = houseCondition.getAutumn();
            winterRange = houseCondition.getWinter();
        } else {
            viewModel.province = appManager.getProvince();
            viewModel.city = appManager.getCity();
            viewModel.district = appManager.getDistrict();
        }
    }

    /**
     * Rejects null or empty text, any text containing "null" (such as "null~null"), and the exact
     * string "0".
     */
    private boolean isMeaningfulValue(String s) {
        return !TextUtils.isEmpty(s) && !s.contains("null") && !"0".equals(s);
    }

    /**
     * Restores the default ranges, with winter wrapping across the year end as 12 to 2, and
     * re-renders them.
     */
    private void resetSeasons() {
        springRange = "3~5";
        summerRange = "6~8";
        autumnRange = "9~11";
        winterRange = "12~2";
        refreshSeasonText();
    }

    private void refreshSeasonText() {
        // Only meaningful ranges are joined, each followed by its localized season name and a "/".
        StringBuilder sb = new StringBuilder();
        if (isMeaningfulValue(springRange)) {
            sb.append(springRange).append(getString(com.ixdavo.lib.bean.R.string.spring)).append("/");
        }
        if (isMeaningfulValue(summerRange)) {
            sb.append(summerRange).append(getString(com.ixdavo.lib.bean.R.string.summer)).append("/");
        }
        if (isMeaningfulValue(autumnRange)) {
            sb.append(autumnRange).append(getString(com.ixdavo.lib.bean.R.string.autumn)).append("/");
        }
        if (isMeaningfulValue(winterRange)) {
            sb.append(winterRange).append(getString(com.ixdavo.lib.bean.R.string.winter)).append("/");
        }
        String joined = sb.toString();
        // Drops the trailing "/", e.g. "3~5X/6~8Y" becomes "3~5X". If no season is meaningful,
        // seasonSummary becomes empty.
        if (joined.length() > 0) {
            seasonSummary = joined.substring(0, joined.length() - 1);
        } else {
            seasonSummary = "";
        }
        viewModel.seasonText.set(seasonSummary);
        // All four ranges are parsed whether or not they were shown, so a hidden or null range
        // sets its months to 0.
        parseSeasonRange("SPRING", springRange);
        parseSeasonRange("SUMMER", summerRange);
        parseSeasonRange("AUTUMN", autumnRange);
        parseSeasonRange("WINTER", winterRange);
    }

    /**
     * Expects "start~end" with integer months, e.g. "12~2" gives start 12 and end 2. A non-numeric
     * part or any other number of parts falls through and sets both months to 0.
     */
    private void parseSeasonRange(String type, String range) {
        // A null or empty range skips parsing and falls to the reset below; "3~" also resets,
        // because split drops the trailing empty part and leaves one element.
        if (!TextUtils.isEmpty(range)) {
            String[] parts = range.split("~");
            if (parts.length == 2) {
                int start, end;
                try {
                    start = Integer.parseInt(parts[0]);
                    end = Integer.parseInt(parts[1]);
                } catch (NumberFormatException e) {
                    // -1 marks a failed parse, so the assignment below is skipped and the months
                    // are reset to 0.
                    start = end = -1;
                }
                if (start >= 0) switch (type) {
                    case "SPRING":
                        springStartMonth = start;
                        springEndMonth = end;
                        break;
                    case "SUMMER":
                        summerStartMonth = start;
                        summerEndMonth = end;
                        break;
                    case "AUTUMN":
                        autumnStartMonth = start;
                        autumnEndMonth = end;
                        break;
                    case "WINTER":
                        winterStartMonth = start;
                        winterEndMonth = end;
                        break;
                }
                // Returns only after a successful parse. A negative start, for example from
                // "-1~3", is treated like a failure and falls through to the reset.
                if (start >= 0) return;
            }
        }
        switch (type) {
            case "SPRING":
                springStartMonth = springEndMonth = 0;
                break;
            case "SUMMER":
                summerStartMonth = summerEndMonth = 0;
                break;
            case "AUTUMN":
                autumnStartMonth = autumnEndMonth = 0;
                break;
            case "WINTER":
                winterStartMonth = winterEndMonth = 0;
                break;
        }
    }

    /**
     * Shows the stored range unless it is null or contains "null", in which case the text is
     * cleared.
     */
    private void refreshSunTimeText() {
        if (this.sunTimeRange != null && !this.sunTimeRange.contains("null")) {
            viewModel.sunTimeText.set(this.sunTimeRange);
        } else {
            viewModel.sunTimeText.set("");
        }
    }


    /**
     * Opens a bottom-anchored dialog with two time wheels; only the submit button stores and posts
     * the chosen times.
     */
    private void showSunTimePicker() {
        timeDialog = new AutoDismissDialog.Builder(com.ixdavo.lib.bean.R.style.DialogStyle)
                .setLayoutRes(R.layout.dialog_wheelview_sun_time_layout)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setWindowAnimations(com.ixdavo.lib.bean.R.style.BottomInAndOutStyle)
                .setCancelableOutside(true)
                .setCountdown(false, 10000L)
                .build(this).show();

        // The content view is read only after build().show(), so the wheels are looked up in the
        // inflated dialog layout.
        View view = timeDialog.getContentView();
        TimePickView sunriseTimePicker = view.findViewById(R.id.sunriseTimePicker);
        TimePickView sunsetTimePicker = view.findViewById(R.id.sunsetTimePicker);

        sunriseTimePicker.setItemsVisibleCount(5)
                .setLineSpacingMultiplier(2.6f)
                .setCyclic(true)
                .setTextSize(16)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        sunriseMillis = date.getTime();
                    }
                })
                .build();

        sunsetTimePicker.setItemsVisibleCount(5)
                .setLineSpacingMultiplier(2.6f)
                .setCyclic(true)
                .setTextSize(16)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        sunsetMillis = date.getTime();
                    }
                })
                .build();
        // Until a wheel is turned, the times are the ones that the wheels show.
        sunriseMillis = sunriseTimePicker.getDate().getTime();
        sunsetMillis = sunsetTimePicker.getDate().getTime();

        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stored timestamps are formatted as HH:mm and joined with "/", for example
                // 06:05 and 18:30 give "06:05/18:30", which is shown and posted before the dialog
                // closes.
                sunTimeRange = DateUtil.formatTimestamp(sunriseMillis, "HH:mm") + "/" + DateUtil.formatTimestamp(sunsetMillis, "HH:mm");
                viewModel.sunTimeText.set(sunTimeRange);
                viewModel.postHouseCondition(buildHouseCondition(), type);
                timeDialog.dismiss();
            }
        });
    }

    /**
     * Locating starts only when every requested permission is granted; a denial leaves all fields
     * unchanged.
     */
    private void requestLocationAndLocate() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        String[] tips = {
                "申请位置权限，用于显示当前位置显示，获取天气服务"
        };
        new PermissionBuilder(this).requestWithTips(perms, tips, new PermissionCallback() {
            @Override
            public void onResult(boolean allGranted) {
                if (allGranted) {
                    // 已有权限，直接触发定位
                    if (locationHelper == null) locationHelper = new LocationHelper(getApplicationContext());
                    showLoadingDialog();
                    // Set before start so that the first resolved address passes the guard in the
                    // callback.
                    locating = true;
                    locationHelper.start(new LocationHelper.LocationCallback() {
                        @Override
                        public void onAddressResolved(Location location, String province, String city, String district) {
                            // 主线程更新 ViewModel
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A result that arrives after one was already applied only
                                    // hides the loading dialog.
                                    if (!locating) {
                                        // 本次定位结果已处理过
                                        dismissLoadingDialog();
                                        return;
                                    }
                                    locating = false;
                                    // 更新地址
                                    viewModel.province = province;
                                    viewModel.city = city;
                                    viewModel.district = district;

                                    // The post happens before the sun and season fields are reset
                                    // below, so it carries the new address with the previous sun
                                    // range and seasons.
                                    viewModel.postHouseCondition(buildHouseCondition(), type);
                                    sunriseMillis = 0;
                                    sunsetMillis = 0;
                                    sunTimeRange = "";
                                    refreshAddressText();
                                    // Unlike the address picker path, locating also restores the
                                    // default seasons before the sun times are fetched again.
                                    resetSeasons();
                                    // 拉取日出日落
                                    viewModel.loadSunTime(viewModel.province, viewModel.city, viewModel.district, viewModel.areaId);
                                }
                            });
                        }

                        // Only hides the loading dialog; locating stays true, so a later result
                        // from the same helper would still be applied.
                        @Override
                        public void onError(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing when location was never requested, because the helper is created only after
     * permission is granted.
     */
    private void stopLocating() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    /**
     * Parts that contain "null" are also cleared in the view model. trim removes the leading space
     * when the province is absent, for example a null province with city "C" gives "C".
     */
    public void refreshAddressText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(viewModel.province)) {
            if (viewModel.province.contains("null")) viewModel.province = "";
            sb.append(viewModel.province);
        }
        if (!TextUtils.isEmpty(viewModel.city)) {
            if (viewModel.city.contains("null")) viewModel.city = "";
            sb.append(" ").append(viewModel.city);
        }
        if (!TextUtils.isEmpty(viewModel.district)) {
            if (viewModel.district.contains("null")) viewModel.district = "";
            sb.append(" ").append(viewModel.district);
        }
        viewModel.areaText.set(sb.toString().trim());
    }

    /**
     * The first call parses the asset and computes the preselection; later calls reuse the lists
     * and the last confirmed indices.
     */
    public void showAddressPicker() {
        if (cityList == null) {
            String jsonContent = CommonUtils.readTextFile(this, "area/address.json");
            cityList = gson.fromJson(jsonContent, new TypeToken<List<CityBean>>() {
            }.getType());
            if (cityList != null) {
                for (int i = 0; i < cityList.size(); i++) {
                    CityBean province = cityList.get(i);
                    // Matches by prefix, so a stored name that starts with the asset's name
                    // counts. If several provinces match, the last one wins.
                    boolean provinceMatches = viewModel.province != null &&
                            viewModel.province.startsWith(province.getAreaName());
                    if (provinceMatches) {
                        provinceIndex = i;
                    }

                    List<CityBean> cityBeanList = new ArrayList<>();
                    List<List<CityBean>> areaList = new ArrayList<>();

                    for (int j = 0; j < province.getChildren().size(); j++) {
                        CityBean city = province.getChildren().get(j);

                        // Cities are matched only in a matching province, and the area index is
                        // looked up only inside the matching city.
                        if (provinceMatches && viewModel.city != null && viewModel.city.startsWith(city.getAreaName())) {
                            cityIndex = j;
                            for (int k = 0; k < city.getChildren().size(); k++) {
                                CityBean area = city.getChildren().get(k);
                                if (viewModel.district != null &&
                                        viewModel.district.startsWith(area.getAreaName())) {
                                    areaIndex = k;
                                }
                            }
                        }
                        // Every city and its area list are added whatever the match, so the option
                        // lists mirror the full asset tree.
                        cityBeanList.add(city);
                        areaList.add(city.getChildren());
                    }
                    cityOptions.add(cityBeanList);
                    areaOptions.add(areaList);
                }
            }
        }

        if (cityList != null) {
            PickerDialog<CityBean> dialog = new PickerDialog<>(this, getString(com.ixdavo.lib.bean.R.string.family_info_address_note), 5);
            dialog.setTripleOptions(cityList, cityOptions, areaOptions)
                    .setSelectedTriple(provinceIndex, cityIndex, areaIndex)
                    .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                        @Override
                        public void onOptionsSelected(int options1, int options2, int options3) {
                            // The indices are stored before the lookups, so a failed lookup still
                            // updates them while leaving the view-model address unchanged.
                            try {
                                provinceIndex = options1;
                                cityIndex = options2;
                                areaIndex = options3;
                                CityBean provinceBean = cityList.get(options1);
                                CityBean cityBean = cityOptions.get(options1).get(options2);
                                CityBean areaBean = areaOptions.get(options1).get(options2).get(options3);
                                // Only this path sets areaId, which loadSunTime receives along
                                // with the names.
                                viewModel.areaId = areaBean.getAreaCode();
                                viewModel.province = provinceBean.getAreaName();
                                viewModel.city = cityBean.getAreaName();
                                viewModel.district = areaBean.getAreaName();

                                // The post carries the new address with the old sun range; the
                                // seasons are not reset on this path.
                                viewModel.postHouseCondition(buildHouseCondition(), type);
                                sunriseMillis = 0;
                                sunsetMillis = 0;
                                sunTimeRange = "";
                                refreshAddressText();

                                viewModel.loadSunTime(viewModel.province, viewModel.city, viewModel.district, viewModel.areaId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void initView() {
        super.initView();
        refreshAddressText();
        refreshSunTimeText();
        refreshSeasonText();
    }

    @Override
    public void initData() {
        super.initData();

        // Dispatches the action strings that the view model emits; unknown actions are ignored.
        viewModel.events.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String action) {
                switch (action) {
                    case "SUN_TIME":
                        showSunTimePicker();
                        break;
                    case "ADDRESS":
                        showAddressPicker();
                        break;
                    case "SUN_TIME_UPDATE":
                        // Copies the sun text that the view model set, for example after
                        // loadSunTime, into the field so that the posted condition includes it.
                        sunTimeRange = viewModel.sunTimeText.get();
                        viewModel.postHouseCondition(buildHouseCondition(), type);
                        break;
                    case "SEASON_UPDATE":
                        resetSeasons();
                        viewModel.postHouseCondition(buildHouseCondition(), type);
                        break;
                    case "SEASON":
                        // Month strings are built from the parsed ints, so an unparsable spring
                        // range is sent as "0~0". Only a screen with no house id also passes the
                        // current condition.
                        if (houseId <= 0) {
                            FamilyInfoSeasonActivity.open(FamilyInfoActivity.this, type, springStartMonth + "~" + springEndMonth, summerStartMonth + "~" + summerEndMonth, autumnStartMonth + "~" + autumnEndMonth, winterStartMonth + "~" + winterEndMonth,
                                    buildHouseCondition());
                        } else {
                            FamilyInfoSeasonActivity.open(FamilyInfoActivity.this, type, springStartMonth + "~" + springEndMonth, summerStartMonth + "~" + summerEndMonth, autumnStartMonth + "~" + autumnEndMonth, winterStartMonth + "~" + winterEndMonth);
                        }
                        break;
                    case "ADDRESS_UPDATE":
                        requestLocationAndLocate();
                        break;
                }
            }
        });
        // Results from the season screen arrive as a map keyed SPRING to WINTER. A missing key
        // becomes null, which hides that season and sets its months to 0.
        liveBus.with(StringMapEvent.TAG, StringMapEvent.class).observe(this, new Observer<StringMapEvent>() {
            @Override
            public void onChanged(StringMapEvent event) {
                HashMap<String, String> map = event.getMap();
                if (map != null) {
                    springRange = map.get("SPRING");
                    summerRange = map.get("SUMMER");
                    autumnRange = map.get("AUTUMN");
                    winterRange = map.get("WINTER");
                    refreshSeasonText();
                    viewModel.postHouseCondition(buildHouseCondition(), type);
                }
            }
        });
        liveBus.with(ClearEvent.TAG, ClearEvent.class).observe(this, new Observer<ClearEvent>() {
            @Override
            public void onChanged(ClearEvent event) {
                // Any ClearEvent closes this screen, whatever it carries.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open, so it does not outlive the activity window.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        stopLocating();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location stops whenever the screen is stopped and is not restarted on return, so
        // locating needs a new ADDRESS_UPDATE request.
        stopLocating();
    }
}

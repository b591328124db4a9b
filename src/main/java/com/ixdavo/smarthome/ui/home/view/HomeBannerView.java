/*
 * Shows a home-screen carousel with up to two pages: an indoor page filled from the house's
 * configured air box device, and an outdoor page that shows either local weather or a prompt to
 * set the house address. refresh first reloads the current house from the stored user's gateway
 * house id. It then requests weather for the house's province, city and area, and reads the air
 * box state through a device message. The replies land in showAirBox or setWeatherUi, which set
 * the hasAirBox and hasWeather flags and call refreshBanner to rebuild the page list. The two
 * child page bindings are created once and reused on every rebuild.
 */
package com.ixdavo.smarthome.ui.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.AirBox;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.HouseExtraAttr;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.api.callback.RetryWithDelay;
import com.ixdavo.smarthome.binding.HomeBannerBinding;
import com.ixdavo.smarthome.binding.LinearTextBinding;
import com.ixdavo.smarthome.binding.TwoColumnTextBinding;
import com.ixdavo.smarthome.ui.family.FamilyInfoActivity;
import com.ixdavo.smarthome.util.AirQualityHelper;

import app.data.SmartHomePrefs;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends FrameLayout {

    private Context context;
    private HomeBannerBinding binding;
    private SmartHomeRepository dataManager;
    private SmartHomePrefs userManager;

    private long houseId;
    private HouseItemBean houseItem;

    /**
     * Set only by showAirBox and setWeatherUi; refreshBanner reads both flags to decide which
     * pages to include.
     */
    private boolean hasWeather;
    private boolean hasAirBox;
    private TwoColumnTextBinding indoorBinding;
    private LinearTextBinding outdoorBinding;

    /**
     * Last air box reading parsed successfully; it is set to null when no configured box is found.
     */
    public AirBoxBean airBoxBean ;              // 空气盒子
    /**
     * Device entry matched in refreshAirBox; the read callback copies its type, channel and number
     * into the parsed reading.
     */
    private DeviceItemBean airBoxDevice = null; // 空气盒子设备信息

    //有关天气查询的变量
    private String province = "";
    /**
     * Conditions of the last successful weather query, written only in requestWeather's success
     * callback.
     */
    private String city = "";
    private String district = "";
    private String weatherType = "";

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_home_banner, this, true);
        binding.setViewModel(this);

        dataManager = SmartHomeRepository.newInstance();
        userManager = SmartHomePrefs.getInstance();

        initChildViews();

        // houseItem is still null at this point, so this first pass treats the address as missing;
        // the refresh below loads the house and each reply rebuilds the banner again.
        refreshBanner();
        // Asks for both weather and air box data right away.
        refresh(true, true);
    }

    /**
     * 功  能：默认空气盒子
     */
    private AirBoxBean getDefAirBoxBean() {
        // Returns the air box named in the house's extra attributes only when a device with the
        // same number and channel exists in the current device list; otherwise it returns null.
        long houseId = getHouseId();
        // 有关空气盒子设备的处理
        HouseItemBean houseItemBean = dataManager.findHouse(houseId);
        if (houseItemBean != null) {
            HouseExtraAttr houseExtraAttr = houseItemBean.getExtraAttribute();
            if (houseExtraAttr != null) {
                AirBox airBox = houseExtraAttr.getAirBox();
                if (airBox != null) {
                    String dev_no_str = airBox.getDevNo();
                    String dev_ch_str = airBox.getDevCh();

                    // A number or channel that fails to parse stays -1 and then matches only a
                    // device whose number or channel is -1.
                    int dev_no = -1;
                    int dev_ch = -1;
                    try {
                        dev_no = Integer.parseInt(dev_no_str);
                    } catch (NumberFormatException e) {
                    }
                    try {
                        dev_ch = Integer.parseInt(dev_ch_str);
                    } catch (NumberFormatException e) {
                    }

                    List<DeviceItemBean> deviceItemBeanList = getAirBoxDeviceList();
                    if (deviceItemBeanList != null) {
                        for (DeviceItemBean deviceItemBean : deviceItemBeanList) {
                            if (deviceItemBean != null
                                    && deviceItemBean.getDeviceNum() == dev_no
                                    && deviceItemBean.getDeviceChannel() == dev_ch) {
                                // The type comes from the matched device because the house
                                // attribute stores only number and channel.
                                AirBoxBean bean = new AirBoxBean();
                                bean.setDevNo(dev_no);
                                bean.setDevCh(dev_ch);
                                bean.setDeviceType(deviceItemBean.getDeviceType());
                                return bean;
                            }
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private String getStringRes(int resId) {
        return context.getResources().getString(resId);
    }

    private long getHouseId() {
        // Falls back to 0 when there is no user or gateway info; callers treat any id not above 0
        // as no house.
        long houseId = 0L;
        UserInfoBean userInfoBean = userManager.getUserInfo();
        if (userInfoBean != null && userInfoBean.getGatewayInfo() != null) {
            houseId = userInfoBean.getGatewayInfo().getHouseId();
        }
        return houseId;
    }

    /**
     * 从本地记录的数据中，检测是否有地址信息，有返回true，否则返回false
     */
    private boolean hasValidProvince() {

        // Reads the cached houseItem, so the result is current only after refreshHouse has run.
        if (houseItem == null) return false;

        HouseCondition houseCondition = houseItem.getHouseCondition();
        if (houseCondition == null) return false;

        String provinceName = houseCondition.getProvince();
        // A province that contains the text "null" anywhere counts as missing, just like an empty
        // one.
        boolean hasProvince = !TextUtils.isEmpty(provinceName) && !provinceName.contains("null");
        return hasProvince;
    }

    private void initChildViews() {
        // Both pages are inflated without a parent so the banner can attach them itself on each
        // rebuild.
        indoorBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_home_banner_indoor, null, false);
        outdoorBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_home_banner_outdoor, null, false);

        indoorBinding.layoutLeft.setVisibility(VISIBLE);
        indoorBinding.layoutRight.setVisibility(GONE);

        outdoorBinding.centerLayout.setVisibility(VISIBLE);
        outdoorBinding.rightLayout.setVisibility(GONE);

        outdoorBinding.leftLayout.setVisibility(GONE);
        // The master check runs again at click time, so a non-master tap does nothing.
        outdoorBinding.titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 仅管理员可点击
                if (isMasterOfHouse()) {
                    long houseId = getHouseId();
                    String title = "TYPE_HOME";
                    FamilyInfoActivity.open(getContext(), houseId, title);
                }
            }
        });
    }

    private boolean isMasterOfHouse() {
        // Also updates houseId and houseItem as a side effect, so the check uses the latest stored
        // house.
        refreshHouse();
        boolean isMaster = false;
        long houseId = getHouseId();
        if (houseId > 0) {
            HouseItemBean houseItem = dataManager.findHouse(houseId);
            if (houseItem != null) {
                // A master-slave flag of 1 marks the user as master; any other value, or no house,
                // yields false.
                if (houseItem.getMasterSlaveFlag() == 1) {
                    isMaster = true;
                }
            }
        }
        return isMaster;
    }

    /**
     * 在有空气盒子、天气情况下，进行banner的处理
     */
    private void refreshBanner() {
        // Pages are collected in display order: indoor first, outdoor second.
        List<View> views = new ArrayList<>();
        if (hasAirBox) {
            views.add(indoorBinding.getRoot());
        }

        // 远程家居提示：①设置地址与管理员提示②非设置地址与非管理员提示
        // 保证在有房屋的情况下
        if (!hasValidProvince()
                && getHouseId() > 0) {
            views.add(outdoorBinding.getRoot());
            // 设置地址与管理员提示
            if (isMasterOfHouse()) {
                outdoorBinding.titleText.setText(getStringRes(com.ixdavo.lib.bean.R.string.home_no_set_area_master));
            }
            // 非设置地址与非管理员提示
            else {
                outdoorBinding.titleText.setText(getStringRes(com.ixdavo.lib.bean.R.string.home_no_set_area_sub));
            }
            outdoorBinding.leftLayout.setVisibility(VISIBLE);
            outdoorBinding.centerLayout.setVisibility(GONE);
            outdoorBinding.rightLayout.setVisibility(GONE);
        } else if (hasWeather) {
            views.add(outdoorBinding.getRoot());
            outdoorBinding.leftLayout.setVisibility(GONE);
            outdoorBinding.centerLayout.setVisibility(VISIBLE);
            outdoorBinding.rightLayout.setVisibility(GONE);
        }

        // INVISIBLE rather than GONE keeps the banner's space in the layout when there is nothing
        // to show.
        if (views.size() == 0) {
            binding.bannerView.setVisibility(View.INVISIBLE);
        } else {
            binding.bannerView.setVisibility(View.VISIBLE);
        }
        // Indicator points appear only with two or more pages; for example air box plus weather
        // gives two pages and shows them, while weather alone gives one page and hides them.
        binding.bannerView.setViews(views)
                .setShowPoints(views.size() > 1)
                .setIndicatorPosition(1)
                .setPointMargin(10)
                .setScrollDuration(1000)
                .setAutoPlay(true)
                .setInterval(3000)
                .setScrollable(true)
                .setLoop(false)
                .apply();
    }

    private void refreshAirBox(boolean isTimeToRefresh) {
        // Without a configured air box that is present in the device list, the indoor page is
        // dropped at once whatever isTimeToRefresh says; with one, a false isTimeToRefresh keeps
        // the current display and skips the device read.
        AirBoxBean defAirBbox = getDefAirBoxBean();
        List<DeviceItemBean> deviceItemBeanList = getAirBoxDeviceList();
        if (defAirBbox == null || deviceItemBeanList == null) {
            airBoxBean = null;
            showAirBox(null);
            return;
        }

        if (!isTimeToRefresh) return;

        airBoxDevice = null;
        // If several entries match type (ignoring case), channel and number, the last one wins.
        for (int i = 0; i < deviceItemBeanList.size(); i++) {
            DeviceItemBean deviceItemBean = deviceItemBeanList.get(i);
            if (deviceItemBean.getDeviceType() != null
                    && deviceItemBean.getDeviceType().equalsIgnoreCase(defAirBbox.getDeviceType())
                    && deviceItemBean.getDeviceChannel() == defAirBbox.getDevCh()
                    && deviceItemBean.getDeviceNum() == defAirBbox.getDevNo()) {
                airBoxDevice = deviceItemBean;
            }
        }

        if (airBoxDevice == null
                || airBoxDevice.getDeviceType() == null) {
            airBoxBean = null;
            showAirBox(null);
            return;
        }
        // The hex type code is turned into a number for the DevState read request.
        int deviceType = DeviceTypeUtils.parseHexCode(airBoxDevice.getDeviceType());
        List<DevState> devStates = new ArrayList<>();
        devStates.add(new DevState(deviceType, airBoxDevice.getDeviceNum(), airBoxDevice.getDeviceChannel()));
        DeviceMessage.create().readDevices(this, devStates, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                AirBoxBean airBoxBean = AirQualityHelper.parseFirstAirBox(response);
                // A reply with no parsable air box changes nothing on screen.
                if (airBoxBean != null) {
                    airBoxBean.setDeviceType(airBoxDevice.getDeviceType());
                    airBoxBean.setDevCh(airBoxDevice.getDeviceChannel());
                    airBoxBean.setDevNo(airBoxDevice.getDeviceNum());
                    HomeBannerView.this.airBoxBean = airBoxBean;
                    // UI updates are posted to the view so they run on the main thread, whatever
                    // thread delivers the callback.
                    binding.bannerView.post(new Runnable() {
                        @Override
                        public void run() {
                            showAirBox(HomeBannerView.this.airBoxBean);
                        }
                    });
                }
            }

            @Override
            public void onError(JSONObject response, String message, int type) {
                // A failed read hides the indoor page.
                binding.bannerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showAirBox(null);
                    }
                });
            }
        });
    }

    private void showAirBox(AirBoxBean airBoxBean) {
        // hasAirBox becomes true only when the reading carries a temperature; the texts are filled
        // before refreshBanner decides whether the indoor page is shown.
        if (airBoxBean != null) {
            hasAirBox = true;
            if (!TextUtils.isEmpty(airBoxBean.getTemp())) {
                indoorBinding.layoutLeft.setVisibility(VISIBLE);
                indoorBinding.layoutRight.setVisibility(GONE);
                indoorBinding.textFourth.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_temp_value_unit), airBoxBean.getTemp()));
                // The humidity format takes the value and a literal percent sign as separate
                // arguments.
                indoorBinding.textThird.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_humidity_value_unit),
                        airBoxBean.getHumidity(), "%"));
                indoorBinding.textSecond.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_pm25_value_unit), airBoxBean.getPm25()));
            } else {
                hasAirBox = false;
            }
        } else {
            hasAirBox = false;
        }
        refreshBanner();
    }

    /**
     * 更新天气UI
     */
    private void setWeatherUi(WeatherBean weatherBean) {

        // A null bean, or a message equal to the text "null", means no weather; otherwise any
        // missing temperature, humidity or PM2.5 value is shown as "--".
        if (weatherBean == null) {
            hasWeather = false;
        } else {
            if ("null".equals(weatherBean.getMsg())) {
                hasWeather = false;
            } else {
                hasWeather = true;
                outdoorBinding.centerLayout.setVisibility(VISIBLE);
                outdoorBinding.rightLayout.setVisibility(GONE);
                //室外温度
                outdoorBinding.hintText.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_temp_value_unit),
                        weatherBean.getTemNow() != null ? weatherBean.getTemNow() : "--"));
                //湿度
                outdoorBinding.labelText.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_weather_humidity_value_unit),
                        weatherBean.getHumidity() != null ? weatherBean.getHumidity() : "--"));
                //PM2.5
                outdoorBinding.unitText.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_pm25_value_unit),
                        weatherBean.getPm25() != null ? weatherBean.getPm25() : "--"));
            }
        }
        // The banner is rebuilt on every outcome, so a failed query also drops the weather page
        // unless the address prompt is due.
        refreshBanner();
    }

    private void refreshHouse() {
        // A house id of 0 or below clears houseItem, which makes hasValidProvince false.
        houseId = getHouseId();
        if (houseId > 0) {
            houseItem = dataManager.findHouse(houseId);
        } else {
            houseItem = null;
        }
    }

    private void refreshWeather(boolean isTimeToRefresh) {
        // A missing address clears the weather page right away, even when no request is due.
        if (!hasValidProvince()) {
            setWeatherUi(null);
            return;
        }

        if (!isTimeToRefresh) return;

        // hasValidProvince has already confirmed that houseItem and its condition are non-null.
        HouseCondition houseCondition = houseItem.getHouseCondition();
        String province = houseCondition.getProvince();
        String city = houseCondition.getCity();
        String district = houseCondition.getArea();
        // Type "0" makes requestWeather query by province, city and area instead of by type.
        String weatherType = "0";
        requestWeather(province, city, district, weatherType);
    }

    /**
     * 查询天气，成功后记录本次查询条件并更新天气UI
     */
    private void requestWeather(String province, String city, String district, String weatherType) {

        // Only null fields are reset to empty here; the new query values are stored only after a
        // successful reply.
        this.province = this.province != null ? this.province : "";
        this.city = this.city != null ? this.city : "";
        this.district = this.district != null ? this.district : "";
        this.weatherType = this.weatherType != null ? this.weatherType : "";

        ("0".equals(weatherType)
                ? dataManager.fetchWeatherByCity(province, city, district)
                : dataManager.fetchWeather(weatherType))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 3000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<WeatherBean>() {
                    @Override
                    public void onFail(String code, String message) {
                        setWeatherUi(null);
                    }

                    @Override
                    public void onSuccess(WeatherBean weatherBean) {
                        // The query conditions are saved and the weather is stored in preferences
                        // before the UI is updated.
                        HomeBannerView.this.province = province;
                        HomeBannerView.this.city = city;
                        HomeBannerView.this.district = district;
                        HomeBannerView.this.weatherType = weatherType;

                        userManager.setWeather(weatherBean);
                        setWeatherUi(weatherBean);
                    }
                });
    }

    public List<DeviceItemBean> getAirBoxDeviceList() {
        long roomId = -1;
        long position = -1;
        // Queries the misc device codes for the current house with -1 for room and position; a
        // null result becomes an empty list, so callers never receive null.
        List<String> deviceTypes = DeviceTypeUtils.listCodesMisc();
        List<DeviceItemBean> deviceItemBeans = dataManager.queryDevices(getHouseId(), roomId, position, deviceTypes, 1, 0);
        return deviceItemBeans != null ? deviceItemBeans : new ArrayList<>();
    }

    public void refresh(boolean isRefreshWeather, boolean isRefreshAirBox) {
        // The house must be reloaded first because the weather and air box steps read houseItem or
        // the house id.
        refreshHouse();
        refreshWeather(isRefreshWeather);
        refreshAirBox(isRefreshAirBox);
    }

    public void showAirBoxData(AirBoxBean airBoxBean) {

        // Updates the indoor texts only; it leaves hasAirBox and the page list untouched, and a
        // reading without a temperature changes nothing.
        if (airBoxBean == null) return;

        if (!TextUtils.isEmpty(airBoxBean.getTemp())) {
            indoorBinding.layoutLeft.setVisibility(VISIBLE);
            indoorBinding.layoutRight.setVisibility(GONE);
            indoorBinding.textFourth.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_temp_value_unit), airBoxBean.getTemp()));
            indoorBinding.textThird.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_humidity_value_unit),
                    airBoxBean.getHumidity(), "%"));
            indoorBinding.textSecond.setText(String.format(getStringRes(com.ixdavo.lib.bean.R.string.air_pm25_value_unit), airBoxBean.getPm25()));
        }
    }
}

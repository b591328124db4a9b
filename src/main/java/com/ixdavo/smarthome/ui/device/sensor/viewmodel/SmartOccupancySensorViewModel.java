/*
 * Loads an occupancy sensor's state and settings through a chain of asynchronous reads and
 * publishes them to bound observable fields. queryDeviceState starts the chain. Each success
 * callback fills part of the shared sensorBean and then starts the next request, in this order:
 * device state, cluster 64651 attributes, cluster 1030 attribute 32, cluster 1024 attribute 61440,
 * and finally the alarm history from the model. A failed device read hides the loading indicator,
 * shows a toast for its error code and stops the chain there. Only the last attribute read sets
 * dataLoaded and calls updateSensor.
 */
package com.ixdavo.smarthome.ui.device.sensor.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.AttrListBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.OccupancySensorBean;
import com.ixdavo.lib.bean.gwresponse.OccupancySensorResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;

public class SmartOccupancySensorViewModel extends BaseControllerViewModel {
    /**
     * Shared accumulator for every step of the chain. Whichever callback first needs it creates
     * it, and later callbacks reuse it, so values from earlier reads are kept alongside later
     * ones.
     */
    public OccupancySensorBean sensorBean;
    /**
     * Each attribute read clears this and each attribute error resets it. It becomes true only
     * when the threshold read gets a matching reply, or when updateSensor receives a non-null
     * bean.
     */
    public boolean dataLoaded;
    public ObservableInt occupancyState = new ObservableInt();
    public ObservableInt illuminationValue = new ObservableInt();
    public ObservableBoolean enabled = new ObservableBoolean();
    /**
     * Gets the response data on success and null on failure, so observers must handle a null
     * value.
     */
    public SingleLiveEvent<AlarmHistoryDetailBean> alarmDetail = new SingleLiveEvent<>();

    public SmartOccupancySensorViewModel(Application application) {
        super(application);
    }

    /**
     * Reads attributes 61441, 61442 and 61444 of cluster 64651 in one request. On success it moves
     * on to queryDelayTime even when the reply is empty or names another cluster; in that case the
     * bean is left unchanged.
     */
    private void queryParameterAttributes() {
        if (deviceItem == null) {
            return;
        }
        dataLoaded = false;
        ArrayList<AttrIdBean> attrIds = new ArrayList<>();
        attrIds.add(new AttrIdBean(61441));
        attrIds.add(new AttrIdBean(61442));
        attrIds.add(new AttrIdBean(61444));
        DeviceMessage.create().readAttributes(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 64651, attrIds, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                AttrListBean attrListBean = object.toJavaObject(AttrListBean.class);
                if (attrListBean != null && attrListBean.getAttrRecordList() != null && attrListBean.getAttrRecordList().size() > 0 && attrListBean.getClusterId() == 64651) {
                    // These defaults are written to the bean for any of the three attributes
                    // missing from an accepted reply, overwriting earlier values with false or 0.
                    boolean lightOpen = false;
                    int illuminationDiff = 0;
                    int sensitivity = 0;
                    boolean notDisturb = false;
                    // If a reply lists the same attribute twice, the last record wins. For
                    // example, 61442 with values 2 and then 5 stores a sensitivity of 5.
                    for (AttrBean attrBean : attrListBean.getAttrRecordList()) {
                        int attrId = attrBean.getAttrId();
                        int attrValue = attrBean.getAttrValue();
                        if (attrId == 61441) {
                            // bit 0: light switch, bit 7: do-not-disturb
                            boolean lightBit = CommonUtils.isBitSet(attrValue, 0);
                            notDisturb = CommonUtils.isBitSet(attrValue, 7);
                            lightOpen = lightBit;
                        } else if (attrId == 61442) {
                            sensitivity = attrValue;
                        } else if (attrId == 61444) {
                            illuminationDiff = attrValue;
                        }
                    }
                    if (sensorBean == null) {
                        sensorBean = new OccupancySensorBean();
                    }
                    sensorBean.setLightOpen(lightOpen);
                    sensorBean.setNotDisturb(notDisturb);
                    sensorBean.setSensitivity(sensitivity);
                    sensorBean.setIlluminationDiff(illuminationDiff);
                }
                // Sits outside the acceptance check, so a rejected reply does not stop the chain.
                queryDelayTime();
            }

            @Override
            public void onError(JSONObject object, String message, int errorCode) {
                SmartOccupancySensorViewModel.this.dismissLoading();
                SmartOccupancySensorViewModel.this.showToast(ErrorMessages.getErrorMessage(errorCode));
                // No later step is started, so the loading indicator shown by queryDeviceState is
                // dismissed here.
                dataLoaded = false;
            }
        });
    }

    /**
     * Second attribute step: reads attribute 32 of cluster 1030 into the bean's delay time, using
     * the same acceptance check and defaulting as the previous step.
     */
    private void queryDelayTime() {
        if (deviceItem == null) {
            return;
        }
        dataLoaded = false;
        ArrayList<AttrIdBean> attrIds = new ArrayList<>();
        attrIds.add(new AttrIdBean(32));
        DeviceMessage.create().readAttributes(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 1030, attrIds, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                AttrListBean attrListBean = object.toJavaObject(AttrListBean.class);
                if (attrListBean != null && attrListBean.getAttrRecordList() != null && attrListBean.getAttrRecordList().size() > 0 && attrListBean.getClusterId() == 1030) {
                    int delayTime = 0;
                    for (AttrBean attrBean : attrListBean.getAttrRecordList()) {
                        int attrId = attrBean.getAttrId();
                        int attrValue = attrBean.getAttrValue();
                        if (attrId == 32) {
                            delayTime = attrValue;
                        }
                    }
                    if (sensorBean == null) {
                        sensorBean = new OccupancySensorBean();
                    }
                    sensorBean.setDelayTime(delayTime);
                }
                // Called whether or not the reply was accepted, keeping the chain moving.
                queryIlluminationThreshold();
            }

            @Override
            public void onError(JSONObject object, String message, int errorCode) {
                SmartOccupancySensorViewModel.this.dismissLoading();
                SmartOccupancySensorViewModel.this.showToast(ErrorMessages.getErrorMessage(errorCode));
                dataLoaded = false;
            }
        });
    }

    /**
     * Final device read: fetches attribute 61440 of cluster 1024 as the illumination threshold.
     * This is the only step that dismisses loading on success and the only one that can set
     * dataLoaded to true.
     */
    private void queryIlluminationThreshold() {
        if (deviceItem == null) {
            return;
        }
        dataLoaded = false;
        ArrayList<AttrIdBean> attrIds = new ArrayList<>();
        attrIds.add(new AttrIdBean(61440));
        DeviceMessage.create().readAttributes(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 1024, attrIds, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Dismissed before parsing, so the indicator hides even when the reply is
                // rejected.
                SmartOccupancySensorViewModel.this.dismissLoading();
                AttrListBean attrListBean = object.toJavaObject(AttrListBean.class);
                if (attrListBean != null && attrListBean.getAttrRecordList() != null && attrListBean.getAttrRecordList().size() > 0 && attrListBean.getClusterId() == 1024) {
                    dataLoaded = true;
                    int threshold = 0;
                    for (AttrBean attrBean : attrListBean.getAttrRecordList()) {
                        int attrId = attrBean.getAttrId();
                        int attrValue = attrBean.getAttrValue();
                        if (attrId == 61440) {
                            threshold = attrValue;
                        }
                    }
                    if (sensorBean == null) {
                        sensorBean = new OccupancySensorBean();
                    }
                    sensorBean.setIlluminationThreshold(threshold);
                    // Publishes the whole accumulated bean, including the occupancy and
                    // illumination from the first state read.
                    updateSensor(sensorBean);
                }
                SmartOccupancySensorViewModel viewModel = SmartOccupancySensorViewModel.this;
                // Runs whether or not the threshold reply was accepted. It asks for the alarm
                // history with a count of 60, using the same device identifiers as the reads.
                viewModel.queryAlarmHistoryDetail(viewModel.houseId, viewModel.deviceItem.getDeviceType(), SmartOccupancySensorViewModel.this.deviceItem.getDeviceNum(), SmartOccupancySensorViewModel.this.deviceItem.getDeviceChannel(), 60);
            }

            @Override
            public void onError(JSONObject object, String message, int errorCode) {
                SmartOccupancySensorViewModel.this.dismissLoading();
                SmartOccupancySensorViewModel.this.showToast(ErrorMessages.getErrorMessage(errorCode));
                dataLoaded = false;
            }
        });
    }

    // Reads the sensor state, then the attribute queries and the alarm history follow in turn
    public void queryDeviceState() {
        if (deviceItem == null) {
            return;
        }
        // The indicator shown here stays up until some callback further along the chain dismisses
        // it.
        showDefaultLoading();
        // The device type string is parsed as hex into the numeric type code that readDevice
        // expects.
        int typeCode = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int deviceNum = deviceItem.getDeviceNum();
        int deviceChannel = deviceItem.getDeviceChannel();
        showDefaultLoading();
        DeviceMessage.create().readDevice(this, typeCode, deviceNum, deviceChannel, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                String jsonString = object.toJSONString();
                // The JSON object is serialized back to a string and parsed with gson into the
                // response type. A null result skips the bean update, but the chain still
                // continues.
                OccupancySensorResponse response = gson.fromJson(jsonString, OccupancySensorResponse.class);
                if (response != null) {
                    int occupancyValue = response.getOccupancyValue();
                    int illumance = response.getIllumance();
                    if (sensorBean == null) {
                        sensorBean = new OccupancySensorBean();
                    }
                    sensorBean.setOccupancyValue(occupancyValue);
                    sensorBean.setIllumination(illumance);
                }
                // Starts the attribute steps whether or not a response was parsed.
                queryParameterAttributes();
            }

            @Override
            public void onError(JSONObject object, String message, int errorCode) {
                SmartOccupancySensorViewModel.this.dismissLoading();
                // Unlike the attribute steps, this error path leaves dataLoaded untouched.
                SmartOccupancySensorViewModel.this.showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }

    /**
     * Public, so it can also be called outside the chain. It shows its own loading indicator and
     * posts the result to alarmDetail.
     */
    public void queryAlarmHistoryDetail(long houseId, String deviceType, int deviceNum, int deviceChannel, int count) {
        showDefaultLoading();
        // The request is composed with RxSchedulers.applySchedulers before subscribing, and the
        // resulting observer is kept so it can be passed to the model below.
        ApiObserver observer = this.model.fetchAlarmDetail(houseId, deviceType, deviceNum, deviceChannel, count).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiObserver<BaseResponse<AlarmHistoryDetailBean>>() {
            @Override
            public void onFail(String code, String message) {
                SmartOccupancySensorViewModel.this.dismissLoading();
                // A null value tells observers that the fetch failed.
                SmartOccupancySensorViewModel.this.alarmDetail.setValue(null);
            }

            @Override
            public void onSuccess(BaseResponse<AlarmHistoryDetailBean> baseResponse) {
                SmartOccupancySensorViewModel.this.dismissLoading();
                // getData is posted as returned, so a successful response with no data also
                // reaches observers as null.
                AlarmHistoryDetailBean data = baseResponse.getData();
                SmartOccupancySensorViewModel.this.alarmDetail.setValue(data);
            }
        });
        // The subscription is handed to the model's registerCloseable rather than being stored in
        // this class.
        this.model.registerCloseable(observer);
    }

    /**
     * Replaces sensorBean with the argument and copies its occupancy and illumination into the
     * observable fields. A null argument is ignored, leaving the fields and dataLoaded unchanged.
     * For example, a bean with occupancy 1 and illumination 350 sets occupancyState to 1 and
     * illuminationValue to 350.
     */
    public void updateSensor(OccupancySensorBean occupancySensorBean) {
        if (occupancySensorBean != null) {
            dataLoaded = true;
            sensorBean = occupancySensorBean;
            occupancyState.set(occupancySensorBean.getOccupancyValue());
            illuminationValue.set(sensorBean.getIllumination());
        }
    }
}

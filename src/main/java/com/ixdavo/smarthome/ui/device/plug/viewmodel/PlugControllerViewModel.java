/*
 * A view model for a plug device screen that keeps observable flags and texts for the layout to
 * bind to. It listens for gateway device-info pushes, filters them to this device's type, number
 * and channel, and uses them to update the power state and wattage. Commands and attribute writes
 * change their observable only when the device confirms. refreshPlugState reads the device and, on
 * success, calls loadAttributes, which polls three attributes through DeviceAttrPoller into
 * handleAttrReport. The allowUpdate flag, mainHandler and resetFlagTask work together to stop
 * pushed power states from overriding powerOn while togglePower is waiting for a reply.
 */
package com.ixdavo.smarthome.ui.device.plug.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrListBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.PowerBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.bean.gwresponse.PlugDeviceResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.util.poll.DeviceAttrPoller;
import com.ixdavo.smarthome.util.poll.PollCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PlugControllerViewModel extends BaseControllerViewModel {
    public ObservableBoolean powerOn = new ObservableBoolean(false);
    public ObservableBoolean energyEnabled = new ObservableBoolean(false);
    public ObservableBoolean switchAttrValid = new ObservableBoolean(false);
    public ObservableBoolean relayAttrValid = new ObservableBoolean(false);
    public ObservableBoolean meterValid = new ObservableBoolean(false);
    public ObservableBoolean statusValid = new ObservableBoolean(false);
    public ObservableBoolean indicatorAttrValid = new ObservableBoolean(false);
    public ObservableBoolean relayOn = new ObservableBoolean();
    public ObservableBoolean switchOn = new ObservableBoolean();
    /**
     * Starts at the placeholder text and goes back to it when the monthly usage request fails.
     */
    public ObservableField<String> energyText = new ObservableField<>(getString(R.string.plug_value_empty));
    public ObservableField<String> powerText = new ObservableField<>(getString(R.string.plug_value_empty));
    public ObservableBoolean indicatorOn = new ObservableBoolean();
    /**
     * One poller is reused for every refresh, and loadAttributes resets it before each start.
     */
    private final DeviceAttrPoller attrQueryHelper = new DeviceAttrPoller();
    /**
     * Pads minutes and seconds to two digits, so 5 is formatted as "05".
     */
    private final DecimalFormat timeFormat = new DecimalFormat("00");
    /**
     * Set by getCountdownEnd to the last countdown linkage, and stays null until that method finds
     * one.
     */
    public LinkageItemBean linkageItem;
    /**
     * Written only when getCountdownEnd finds a matching task, so otherwise it keeps its previous
     * value.
     */
    public String countdownText;
    // Suppresses state reports from the gateway while a power toggle is in flight
    private boolean allowUpdate = true;
    /**
     * Bound to the looper of the thread that constructs the view model, so resetFlagTask runs on
     * that thread.
     */
    private Handler mainHandler = new Handler(Looper.myLooper());
    /**
     * Turns pushed power reports back on, and togglePower posts it one second after the command
     * returns.
     */
    private Runnable resetFlagTask = new Runnable() {
        @Override
        public void run() {
            allowUpdate = true;
        }
    };

    public PlugControllerViewModel(Application application) {
        super(application);
        // Registering in the constructor makes pushes arrive even before deviceItem is set, so the
        // listener checks for null itself.
        registerDeviceInfoListener();
    }

    /**
     * Returns the end timestamp of the last countdown linkage, or 0 when there is no device type,
     * no linkage, or the linkage is disabled. As a side effect it fills in linkageItem and
     * countdownText.
     */
    private long getCountdownEnd() {
        long timestamp = 0L;
        if (deviceItem == null || TextUtils.isEmpty(deviceItem.getDeviceType())) return timestamp;
        String deviceType = deviceItem.getDeviceType();
        List<LinkageItemBean> linkageItems = getCountdownLinkageItems();
        if (linkageItems != null && linkageItems.size() > 0) {
            // When several countdown linkages exist, only the last one in the list is used.
            linkageItem = linkageItems.get(linkageItems.size() - 1);
            if (linkageItem == null) return timestamp;
            // A disabled linkage gives 0, which makes getRemainingSeconds negative, so
            // formatCountdown returns an empty string.
            if (linkageItem.getIsEnable() == 0) return timestamp;
            List<LinkageConditionBean> conditionList = linkageItem.getLinkageConditionList();
            try {
                // The first condition that has an extra attribute supplies the timestamp. Any
                // exception in this loop, including one from a null condition list, is caught and
                // leaves the timestamp at 0.
                for (LinkageConditionBean condition : conditionList) {
                    BaseExtraAttrBean baseExtraAttrBean = condition.getExtraAttribute();
                    if (baseExtraAttrBean != null) {
                        timestamp = baseExtraAttrBean.getCountdownTimestamp();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<LinkageTaskBean> taskList = linkageItem.getLinkageTaskList();
            for (LinkageTaskBean task : taskList) {
                // Only tasks of type 2 for this device type (compared case-insensitively) set the
                // text: status 1 gives the open string, and any other status gives the close
                // string.
                if (task.getTaskType() != 2) continue;
                if (deviceType.equalsIgnoreCase(task.getDeviceType())) {
                    countdownText = getString(task.getDeviceStatus() == 1 ? R.string.open : R.string.close);
                    break;
                }
            }
        }
        return timestamp;
    }

    /**
     * Returns null when houseId is not positive. Otherwise it returns this device's linkages that
     * have a condition with a positive countdown timestamp, adding a linkage once for each such
     * condition, so the same linkage can appear more than once.
     */
    private List<LinkageItemBean> getCountdownLinkageItems() {
        if (houseId > 0) {
            List<LinkageItemBean> linkageItems = new ArrayList<>();
            List<LinkageItemBean> linkageList = model.getLinkagesByDeviceLink(houseId, deviceItem.getDeviceNum());
            if (linkageList != null) {
                for (LinkageItemBean linkageItem : linkageList) {
                    List<LinkageConditionBean> conditionList = linkageItem.getLinkageConditionList();
                    if (conditionList != null) {
                        try {
                            for (LinkageConditionBean condition : conditionList) {
                                BaseExtraAttrBean baseExtraAttrBean = condition.getExtraAttribute();
                                if (baseExtraAttrBean != null) {
                                    long timestamp = baseExtraAttrBean.getCountdownTimestamp();
                                    if (timestamp > 0) linkageItems.add(linkageItem);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return linkageItems;
        } else return null;
    }

    /**
     * Converts the report to an AttrListBean and chooses the cluster by its id, looking at only
     * one attribute id in each cluster. In each branch, status 0x86 clears that attribute's valid
     * flag and leaves its on-state unchanged, while any other status sets the valid flag and
     * updates the on-state.
     */
    private void handleAttrReport(JSONObject attrItem) {
        AttrListBean attrListBean = attrItem.toJavaObject(AttrListBean.class);
        if (attrListBean == null) return;
        List<AttrBean> attrRecordList = attrListBean.getAttrRecordList();
        if (attrRecordList == null || attrRecordList.size() <= 0) return;
        int clusterId = attrListBean.getClusterId();
        if (clusterId == 0) {
            for (AttrBean attrBean : attrRecordList) {
                int attrId = attrBean.getAttrId();
                int rssiValue = attrBean.getAttrValue();
                if (attrId == 0x5004) {
                    if (attrBean.getStatus() == 0x86) {
                        switchAttrValid.set(false);
                    } else {
                        switchAttrValid.set(true);
                        // A value of 0 means on, which is the inverse of the relay. This matches
                        // the XOR applied in toggleSwitch.
                        switchOn.set(rssiValue == 0);
                    }
                }
            }
        } else if (clusterId == 0xFC04) {
            for (AttrBean attrBean : attrRecordList) {
                int attrId = attrBean.getAttrId();
                int rssiValue = attrBean.getAttrValue();
                if (attrId == 0) {
                    if (attrBean.getStatus() == 0x86) {
                        relayAttrValid.set(false);
                    } else {
                        relayAttrValid.set(true);
                        // Only a value of 1 counts as on for the relay.
                        relayOn.set(rssiValue == 1);
                    }
                }
            }
        } else if (clusterId == 0x0006) {
            for (AttrBean attrBean : attrRecordList) {
                int attrId = attrBean.getAttrId();
                int rssiValue = attrBean.getAttrValue();
                if (attrId == 0x4003) {
                    if (attrBean.getStatus() == 0x86) {
                        indicatorAttrValid.set(false);
                    } else {
                        indicatorAttrValid.set(true);
                        // Only 255 counts as on, so values such as 1 or 128 show the indicator as
                        // off.
                        indicatorOn.set(rssiValue == 255);
                    }
                }
            }
        }
    }

    public void registerDeviceInfoListener() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject msgJson) {
                // The checks that follow drop pushes that belong to other device types, numbers or
                // channels.
                if (deviceItem == null) return;
                DeviceCallbackBean deviceCallback = gson.fromJson(msgJson.toJSONString(), DeviceCallbackBean.class);
                if (deviceCallback == null) return;
                if (deviceCallback.getDevType() != devType) return;
                if (deviceCallback.getDevNo() != deviceItem.getDeviceNum()) return;
                if (deviceCallback.getDevCh() != deviceItem.getDeviceChannel()) return;
                int messageType = deviceCallback.getMsgType();
                int messageValue = deviceCallback.getMsg();

                // Message type 0 carries the on/off state, and it is ignored while allowUpdate is
                // false. Type 12 carries the wattage, with 0 or less shown as the placeholder.
                // Other types are ignored.
                if (messageType == 0) {
                    if (allowUpdate) powerOn.set(messageValue != 0);
                } else if (messageType == 12) {
                    if (messageValue > 0) powerText.set(messageValue + "W");
                    else powerText.set(getString(R.string.plug_value_empty));
                }
            }
        });
    }

    /**
     * The new state is the inverse of the current powerOn. For example, when the plug is off the
     * command sent is "on", and on success powerOn becomes true without waiting for a push.
     */
    public void togglePower() {
        if (deviceItem == null) return;
        final boolean turnOn = !powerOn.get();
        String commandText = turnOn ? "on" : "off";
        showDefaultLoading();
        // Cancelling a reset still pending from an earlier toggle stops it from turning updates
        // back on while this command is in flight.
        mainHandler.removeCallbacks(resetFlagTask);
        // Blocking updates here means a late push carrying the old state cannot flip the switch
        // back before the reply arrives, or within one second after it.
        allowUpdate = false;
        DeviceMessage.create().controlDeviceCommand(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), commandText, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                powerOn.set(turnOn);
                mainHandler.postDelayed(resetFlagTask, 1000L);
            }

            @Override
            public void onError(JSONObject response, String msg, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
                // On failure powerOn keeps its old value, but pushes are still allowed again after
                // the delay.
                mainHandler.postDelayed(resetFlagTask, 1000L);
            }
        });
    }

    public void toggleIndicator() {
        if (deviceItem == null) return;
        // The target state comes from the current observable, so tapping twice in quick succession
        // can send the same value twice before the first reply arrives.
        final boolean turnOn = !indicatorOn.get();
        showDefaultLoading();
        DeviceMessage.create().writeAttribute(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel()
                , 0x0006, 0x4003, 0x30, turnOn ? 255 : 0, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        indicatorOn.set(turnOn);
                    }

                    @Override
                    public void onError(JSONObject response, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    public void toggleOutlet() {
        if (deviceItem == null) return;
        // Maps the current relay state to the value to write: off gives 1 and on gives 0.
        final int nextRelay = !relayOn.get() ? 1 : 0;
        showDefaultLoading();
        DeviceMessage.create().writeAttribute(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel()
                , 0xFC04, 0x0000, 0x30, nextRelay, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        relayOn.set(nextRelay == 1);
                    }

                    @Override
                    public void onError(JSONObject response, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    public void toggleSwitch() {
        if (deviceItem == null) return;
        // For example, when switchOn is false the target is 1 and the value written is 0, and on
        // success switchOn becomes true. This is consistent with handleAttrReport, where 0 means
        // on.
        final int targetSwitch = !switchOn.get() ? 1 : 0;
        showDefaultLoading();
        // The device expects the inverted value
        DeviceMessage.create().writeAttribute(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel()
                , 0x0000, 0x5004, 0x20, targetSwitch ^ 1, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        switchOn.set(targetSwitch == 1);
                    }

                    @Override
                    public void onError(JSONObject response, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    /**
     * Subtracts the current time from the countdown end and divides by 1000, truncating toward
     * zero. An end 90,500 ms away gives 90, and no countdown (end 0) gives a large negative
     * number.
     */
    public int getRemainingSeconds() {
        long endTime = getCountdownEnd();
        long timeNow = new Date().getTime();
        return (int) ((endTime - timeNow) / 1000L);
    }

    public void refreshPlugState() {
        if (deviceItem == null) return;
        dismissLoading();
        DeviceMessage.create().readDevice(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                // State 1 maps to on. The power value is written only when it is positive, rounded
                // to a whole number (12.6 shows as "13W"); otherwise the previous text stays.
                PlugDeviceResponse responseBean = gson.fromJson(response.toJSONString(), PlugDeviceResponse.class);
                if (responseBean != null) {
                    powerOn.set(responseBean.getState() == 1);
                    if (responseBean.getPowerValue() > 0) {
                        int powerValue = Math.round(responseBean.getPowerValue());
                        powerText.set(powerValue + "W");
                    }
                }
                // The attribute poll starts only after a successful read, so a failed read leaves
                // the switch, relay and indicator observables untouched.
                loadAttributes();
            }

            @Override
            public void onError(JSONObject response, String msg, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    /**
     * Uses the house id from the user's gateway info, shadowing the field of the same name.
     * deviceItem is dereferenced here without a null check.
     */
    public void loadMonthlyPower() {
        UserInfoBean userInfoBean = userManager.getUserInfo();
        if (userInfoBean == null || userInfoBean.getGatewayInfo() == null) return;
        long houseId = userInfoBean.getGatewayInfo().getHouseId();
        ApiObserver apiObserver = model.fetchPowerUsage(houseId, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<PowerBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PowerBean> response) {
                        float monthData = response.getData().getMonth();
                        // The value is formatted with two decimals in the default locale, so 3.456
                        // becomes "3.46kW·h".
                        String monthlyText = String.format(Locale.getDefault(), "%.2f", monthData) + "kW·h";
                        energyText.set(monthlyText);
                    }

                    @Override
                    public void onFail(String apiCode, String apiMessage) {
                        energyText.set(getString(R.string.plug_value_empty));
                    }
                });
        // Hands the subscription to the model so it is tracked together with the model's other
        // requests.
        model.registerCloseable(apiObserver);
    }

    /**
     * Devices that isSocketSkta matches hide energy usage; all others show it and start the
     * monthly request.
     */
    public void refreshFeatures() {
        if (deviceItem == null) return;
        if (DeviceTypeUtils.isSocketSkta(deviceItem.getDeviceType(), deviceItem.getDevModleId())) {
            energyEnabled.set(false);
        } else {
            energyEnabled.set(true);
            loadMonthlyPower();
        }
        // All five validity flags are set true regardless of device type. Later attribute reports
        // with status 0x86 can clear the switch, relay and indicator flags again.
        relayAttrValid.set(true);
        indicatorAttrValid.set(true);
        switchAttrValid.set(true);
        meterValid.set(true);
        statusValid.set(true);
    }

    /**
     * Returns an empty string for 0 or negative input. Under an hour it gives minutes:seconds, so
     * 125 gives "02:05". From an hour up it gives hours:minutes:seconds with unpadded hours, so
     * 3725 gives "1:02:05".
     */
    public String formatCountdown(long seconds) {
        String countdownFormat = "";
        if (seconds > 0) {
            long minute = seconds / 60L;
            long second = seconds % 60L;
            if (minute < 60L) countdownFormat = timeFormat.format(minute) + ":" + timeFormat.format(second);
            else {
                long hours = minute / 60L;
                long minutes = minute % 60L;
                countdownFormat = hours + ":" + timeFormat.format(minutes) + ":" + timeFormat.format(second);
            }
        }
        return countdownFormat;
    }

    public void loadAttributes() {
        List<DeviceAttrPoller.PollItem> items = new ArrayList<>();
        // Each cluster and attribute pair matches one branch of handleAttrReport.
        items.add(new DeviceAttrPoller.PollItem(0, 0x5004));
        items.add(new DeviceAttrPoller.PollItem(0xFC04, 0x0000));
        items.add(new DeviceAttrPoller.PollItem(0x0006, 0x4003));
        if (items.size() == 0) return;
        // Resetting before starting drops any state left from a previous poll.
        attrQueryHelper.reset();
        // The poller shows loading when it starts, sends each item's response to handleAttrReport,
        // shows an error toast for each failed item, and dismisses loading when it finishes. The
        // last argument, 200, is passed to the poller.
        attrQueryHelper.start(deviceItem, items, new PollCallback() {
            @Override
            public void start() {
                showDefaultLoading();
            }

            @Override
            public void onItem(JSONObject response) {
                handleAttrReport(response);
            }

            @Override
            public void onError(int code, int index) {
                showToast(ErrorMessages.getErrorMessage(code));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onAllItems(List<JSONObject> responseList) {
            }
        }, 200L);
    }

    /**
     * Returns an event that is posted true only when the gateway accepts the change. On error
     * nothing is posted and only a toast is shown.
     */
    public SingleLiveEvent<Boolean> enableLinkage(LinkageItemBean item, int enable) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        showDefaultLoading();
        DeviceMessage.create().enableDevLinkage(this, item.getLinkageNum(), enable, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                // After success the local item is updated, saved through the model, and the
                // linkage version is increased, in that order.
                item.setIsEnable(enable);
                model.saveLinkage(item);
                model.increaseLinkageVersion();
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject response, String msg, int code) {
                dismissLoading();
                // -2: the request timed out
                if (code == -2) showToast(getString(R.string.toast_execute_timeout));
                else showToast(ErrorMessages.getErrorMessage(code));
            }
        });
        return result;
    }
}

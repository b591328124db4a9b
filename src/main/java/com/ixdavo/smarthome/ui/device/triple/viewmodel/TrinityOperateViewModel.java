/*
 * Drives the control screen for a combined unit that holds an air conditioner, a water heater and
 * a fresh-air device, each described by a DeviceItemBean and a raw DeviceState. Raw states arrive
 * through updateDeviceStates or through query callbacks, and refreshAllStates then copies them
 * into the observable fields the layout binds to. A user action first passes a chain of guards:
 * device bound, state loaded, front panel on and device power on. It then updates the observables
 * and the raw state together, sends a command through DeviceMessage and posts a
 * TripleDevStateEvent carrying all three raw states. Turning a device on also starts a fresh state
 * query once the command succeeds.
 */
package com.ixdavo.smarthome.ui.device.triple.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.TripleDevStateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

/**
 * 三合一设备操作ViewModel
 */
public class TrinityOperateViewModel extends SmartBaseViewModel {

    public DeviceItemBean trinityDevice;
    //空调
    public DeviceItemBean airConditionDevice;

    //热水器
    public DeviceItemBean airHeaterDevice;

    //新风
    public DeviceItemBean freshAirDevice;

    /**
     * ======================= 空调相关状态 =======================
     */
    public ObservableInt acMode = new ObservableInt(); // 空调模式
    public ObservableInt acSpeed = new ObservableInt(); // 空调风速
    /**
     * Holds a mipmap resource id chosen by getSpeedIcon. setAirConditionSpeed and
     * refreshAirConditionUi keep it in step with acSpeed.
     */
    public ObservableInt acSpeedIcon = new ObservableInt(); // 空调风速对应的 UI 按钮图标
    /**
     * This is a plain field, not an observable, so bound views are not told when it changes.
     * refreshAirConditionUi sets it true only when the mode is 4.
     */
    public boolean autoMode = false; // 是否为自动模式

    /**
     * ======================= 新风相关状态 =======================
     */
    public ObservableInt freshAirSpeed = new ObservableInt(); // 新风风速
    /**
     * Holds a View visibility constant. It starts INVISIBLE and becomes VISIBLE only while the
     * fresh-air device is on and the front panel is on.
     */
    public ObservableInt freshAirPowerIcon = new ObservableInt(View.INVISIBLE); // 新风电源状态对应的图标（显示/隐藏）

    /**
     * ======================= 全局控制状态 =======================
     */
    public ObservableBoolean panelOn = new ObservableBoolean();     // 显示前板电源开关状态
    public ObservableBoolean acPowerOn = new ObservableBoolean();   // 显示空调电源开关状态
    public ObservableBoolean heaterPowerOn = new ObservableBoolean(); // 显示热水器电源开关状态
    public ObservableBoolean freshAirPowerOn = new ObservableBoolean(); // 显示新风电源开关状态

    /**
     * ======================= 设备原始状态对象 =======================
     */
    private TripleDevStateResponse.DeviceState airConditionState;  // 空调状态对象
    /**
     * These raw objects are what the UI is rebuilt from. updateDeviceStates or query responses
     * replace them whole, and the action handlers' setters change them in place, so postStateEvent
     * carries the latest edits. Any of them may be null until first loaded.
     */
    private TripleDevStateResponse.DeviceState heaterState;        // 热水器状态对象
    private TripleDevStateResponse.DeviceState freshAirState;      // 新风状态对象


    /**
     * 构造函数
     *
     * @param application 全局 Application
     */
    public TrinityOperateViewModel(Application application) {
        super(application);
    }

    /**
     * ======================= 空调模式设置函数 =======================
     * <p>
     * 以下方法分别以固定模式值调用统一的模式设置方法 setAirConditionMode()
     */
    public void setModeOne() {
        // Each mode shortcut passes its fixed value. Of these values, refreshAirConditionUi gives
        // mode 4 the extra effect of setting autoMode.
        setAirConditionMode(1);
    }

    public void setModeTwo() {
        setAirConditionMode(2);
    }

    public void setModeThree() {
        setAirConditionMode(3);
    }

    public void setModeFour() {
        setAirConditionMode(4);
    }

    public void setModeZero() {
        setAirConditionMode(0);
    }


    /**
     * ======================= 外部调用：更新所有设备状态 =======================
     *
     * @param airCondition 空调状态
     * @param heater       热水器状态
     * @param freshAir     新风状态
     */
    public void updateDeviceStates(TripleDevStateResponse.DeviceState airCondition,
                                   TripleDevStateResponse.DeviceState heater,
                                   TripleDevStateResponse.DeviceState freshAir) {
        // The references are stored as given, not copied, so the in-place setters later also
        // change the caller's objects. Nulls are accepted; each guarded action then shows the
        // state-error toast.
        airConditionState = airCondition;
        heaterState = heater;
        freshAirState = freshAir;
        // Logs the panel status, or 0 when no air conditioner state was passed.
        Logger.info("alex " + className, "updateState: airDeviceState=" +
                (airConditionState != null ? airConditionState.getPanelStatus() : 0));
        refreshAllStates();
    }

    /**
     * ======================= 按风速获取对应图标 ID =======================
     */
    public int getSpeedIcon(int speed) {
        // Example: speed 2 returns the speed3 icon. A speed of 4, a negative value or anything
        // above 4 falls through to the auto icon.
        switch (speed) {
            case 0:
                return R.mipmap.icon_wind_speed1_selected;
            case 1:
                return R.mipmap.icon_wind_speed2_selected;
            case 2:
                return R.mipmap.icon_wind_speed3_selected;
            case 3:
                return R.mipmap.icon_wind_speed4_selected;
            case 4:
            default:
                return R.mipmap.icon_wind_speed_auto_selected; // 自动风速
        }
    }

    /**
     * ======================= 设置空调风速 =======================
     */
    public void setAirConditionSpeed(int speed) {
        // The guards run in a fixed order, and the first one that fails shows its toast and stops
        // the action: device bound, state loaded, panel on, air conditioner on.
        if (!isAirConditionReady()) {
            showToast(getString(R.string.toast_no_air_condition));
            return;
        }
        if (!isAirConditionStateReady()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        if (!panelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        if (!acPowerOn.get()) {
            showToast(getString(R.string.toast_open_air_condition));
            return;
        }
        // The command is sent with no callback, so the observables and the raw state are updated
        // at once rather than on a reply.
        acSpeed.set(speed);
        acSpeedIcon.set(getSpeedIcon(speed)); // 更新风速对应图标
        sendAirConditionCommand("setFlow", speed, null); // 通知设备设置新风速
        // Writing into the raw state stops a later refreshAllStates from restoring the old speed,
        // and lets postStateEvent carry the new value.
        airConditionState.setSpeed(speed);  // 更新原始状态
        postStateEvent();
    }

    /**
     * ======================= 设置新风风速 =======================
     */
    public void setFreshAirSpeed(int speed) {
        if (!isFreshAirReady()) {
            showToast(getString(R.string.toast_no_fresh_air));
            return;
        }
        if (!isFreshAirStateReady()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        if (!panelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        if (!freshAirPowerOn.get()) {
            showToast(getString(R.string.air_fresh_switch_tip));
            return;
        }
        // Only the speed observable changes here; unlike the air conditioner path, there is no
        // icon to update.
        freshAirSpeed.set(speed);
        sendFreshAirCommand("setFlow", speed, null);
        // 更新原始状态
        freshAirState.setSpeed(speed);
        postStateEvent();
    }

    /**
     * ======================= 设置空调模式 =======================
     */
    private void setAirConditionMode(int mode) {
        if (!isAirConditionReady()) {
            showToast(getString(R.string.toast_no_air_condition));
            return;
        }
        if (!isAirConditionStateReady()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        if (!panelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        if (!acPowerOn.get()) {
            showToast(getString(R.string.toast_open_air_condition));
            return;
        }
        // The command is skipped when the shown mode already equals the request, so repeated taps
        // send nothing. Example: with acMode 2, setModeTwo does nothing, while setModeFour sends
        // setMode with 4.
        if (acMode.get() != mode) {
            sendAirConditionCommand("setMode", mode, null);
            // 更新原始状态
            airConditionState.setMode(mode);
            refreshAirConditionUi();
            postStateEvent();
        }
    }

    /**
     * ======================= 空调电源开关控制 =======================
     */
    public void toggleAirConditionPower() {
        if (!isAirConditionReady()) {
            showToast(getString(R.string.toast_no_air_condition));
            return;
        }
        if (!isAirConditionStateReady()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        if (!panelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        // power is the new state: 1 when the device is currently off, 0 when it is on. It is
        // effectively final, so the callback below can read it.
        int power = acPowerOn.get() ? 0 : 1;
        acPowerOn.set(power != 0);
        String command = power != 0 ? "powerOn" : "powerOff";
        // 更新原始状态
        airConditionState.setPowerOn(power);
        // The observable and the raw state change, and the event is posted, before the command
        // goes out, so listeners see the new power state at once.
        postStateEvent();
        sendAirConditionCommand(command, power, new JsonCallback() {
            // On success, only a power-on starts a state query, which reloads the air
            // conditioner's raw state from the device; a power-off needs no query.
            @Override
            public void onSuccess(JSONObject result) {
                // 设置成功后请求状态
                if (power != 0) {
                    // 开启：请求空调状态
                    requestAirConditionState();
                }
            }

            // On failure, a message looked up from the error code is shown.
            @Override
            public void onError(JSONObject result, String errorType, int errorCode) {
                showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }

    /**
     * ======================= 新风电源开关控制 =======================
     */
    public void toggleFreshAirPower() {
        if (!isFreshAirReady()) {
            showToast(getString(R.string.toast_no_fresh_air));
            return;
        }
        if (!isFreshAirStateReady()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        if (!panelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        int power = freshAirPowerOn.get() ? 0 : 1;
        freshAirPowerOn.set(power != 0);
        // The icon's visibility follows the new power state, so the indicator hides when the
        // device is switched off.
        freshAirPowerIcon.set(power != 0 ? View.VISIBLE : View.INVISIBLE);
        String command = power != 0 ? "powerOn" : "powerOff";
        // 更新原始状态
        freshAirState.setPowerOn(power);
        postStateEvent();
        sendFreshAirCommand(command, power, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // 设置成功后请求状态
                if (power != 0) {
                    // 开启：请求新风状态
                    requestFreshAirState();
                }
            }

            @Override
            public void onError(JSONObject result, String errorType, int errorCode) {
                showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }

    /**
     * ======================= 热水器电源开关控制 =======================
     */
    public void toggleHeaterPower() {
        // Unlike the other two toggles, this one does not check panelOn, so the heater can be
        // switched while the front panel is off.
        if (!isHeaterReady()) {
            showToast(getString(R.string.toast_no_heat_device));
            return;
        }
        if (!isHeaterStateReady()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        int power = heaterPowerOn.get() ? 0 : 1;
        heaterPowerOn.set(power != 0);
        String command = power != 0 ? "powerOn" : "powerOff";
        // 更新原始状态
        heaterState.setPowerOn(power);
        postStateEvent();
        sendHeaterCommand(command, power, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // 设置成功后请求状态
                if (power != 0) {
                    // 开启：请求热水器状态
                    requestHeaterState();
                }
            }

            @Override
            public void onError(JSONObject result, String errorType, int errorCode) {
                showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }

    /**
     * ======================= 发送空调控制命令 =======================
     */
    public void sendAirConditionCommand(String command, int status, JsonCallback callback) {
        // Only the air conditioner sender shows a toast when its device is not bound; the heater
        // and fresh-air senders return without a message.
        if (!isAirConditionReady()) {
            showToast(getString(R.string.toast_no_air_condition));
            return;
        }
        // 设备型号
        int type = DeviceTypeUtils.parseHexCode(airConditionDevice.getDeviceType());
        // 通过 DeviceMessage 发送命令
        DeviceMessage.create().controlDeviceOper(this,
                type,
                airConditionDevice.getDeviceNum(),
                airConditionDevice.getDeviceChannel(),
                airConditionDevice.getDeviceCode(),
                "airCondition",
                command,
                status,
                callback);
    }

    /**
     * ======================= 发送热水器控制命令 =======================
     */
    public void sendHeaterCommand(String command, int status, JsonCallback callback) {
        // Needs only a device with a non-empty type, not a nonzero linkage number, matching
        // isHeaterReady.
        if (!isHeaterReady()) {
            return;
        }
        // 设备型号
        int type = DeviceTypeUtils.parseHexCode(airHeaterDevice.getDeviceType());
        // 通过 DeviceMessage 发送命令
        DeviceMessage.create().controlDeviceOper(this,
                type,
                airHeaterDevice.getDeviceNum(),
                airHeaterDevice.getDeviceChannel(),
                airHeaterDevice.getDeviceCode(),
                "airHeater",
                command,
                status,
                callback);
    }

    /**
     * ======================= 发送新风控制命令 =======================
     */
    private void sendFreshAirCommand(String command, int status, JsonCallback callback) {
        if (!isFreshAirReady()) {
            return;
        }
        // Both callers shown here already checked isFreshAirReady, so the guard above never stops
        // them.
        int type = DeviceTypeUtils.parseHexCode(freshAirDevice.getDeviceType());
        DeviceMessage.create().controlDeviceOper(this,
                type,
                freshAirDevice.getDeviceNum(),
                freshAirDevice.getDeviceChannel(),
                freshAirDevice.getDeviceCode(),
                "airFresh",
                command,
                status,
                callback);
    }

    /**
     * 判断空调设备是否可用（存在且已绑定）
     */
    public boolean isAirConditionReady() {
        // Ready means the bean exists, has a non-empty type and has a nonzero linkage number. A
        // bean with a type but linkage number 0 counts as not bound.
        return airConditionDevice != null && !TextUtils.isEmpty(airConditionDevice.getDeviceType()) && airConditionDevice.getLinkageDeviceNum() != 0;
    }

    /**
     * 判断新风设备是否存在且绑定
     */
    public boolean isFreshAirReady() {
        return freshAirDevice != null && !TextUtils.isEmpty(freshAirDevice.getDeviceType()) && freshAirDevice.getLinkageDeviceNum() != 0;
    }

    /**
     * 判断热水器设备是否存在
     */
    public boolean isHeaterReady() {
        // The heater needs no linkage number, only a non-empty type.
        return airHeaterDevice != null && !TextUtils.isEmpty(airHeaterDevice.getDeviceType());
    }

    /**
     * 判断空调状态是否已初始化
     */
    public boolean isAirConditionStateReady() {
        return airConditionState != null;
    }

    /**
     * 判断新风状态是否已初始化
     */
    public boolean isFreshAirStateReady() {
        return freshAirState != null;
    }

    /**
     * 判断热水器状态是否已初始化
     */
    public boolean isHeaterStateReady() {
        return heaterState != null;
    }

    /**
     * 判断空调/热水器/新风中是否有设备类型大于 4000
     */
    public boolean isTrinityDevice() {
        // A missing device counts as 0. The comparison below is strictly greater, so a type equal
        // to the parsed limit does not count, and one device above the limit is enough.
        int trinityType = airConditionDevice != null ? DeviceTypeUtils.parseHexCode(airConditionDevice.getDeviceType()) : 0;
        int heatType = airHeaterDevice != null ? DeviceTypeUtils.parseHexCode(airHeaterDevice.getDeviceType()) : 0;
        int freshAirType = freshAirDevice != null ? DeviceTypeUtils.parseHexCode(freshAirDevice.getDeviceType()) : 0;
        int sdkLimit = DeviceTypeUtils.parseHexCode("4000");
        return trinityType > sdkLimit || heatType > sdkLimit || freshAirType > sdkLimit;
    }

    /**
     * 发送状态事件
     */
    public void postStateEvent() {
        // Posts the current three raw states under the event's TAG; any of them may be null.
        liveBus.post(TripleDevStateEvent.TAG, new TripleDevStateEvent(0,airConditionState, heaterState, freshAirState));
    }

    /**
     * 请求空调状态
     */
    public void requestAirConditionState() {
        // Returns quietly when no bean is set. Query errors are ignored, so the old state is kept.
        if (airConditionDevice == null) {
            return;
        }
        queryDeviceState(airConditionDevice, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // This callback updates only the raw state and posts the event; the observable
                // fields are not refreshed here.
                updateStateFromResponse(airConditionDevice.getDeviceType(), result);
                postStateEvent();
            }

            @Override
            public void onError(JSONObject result, String errorType, int errorCode) {
            }
        });
    }

    /**
     * 请求热水器状态
     */
    public void requestHeaterState() {
        if (airHeaterDevice == null) {
            return;
        }
        queryDeviceState(airHeaterDevice, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Same flow as the air conditioner query, routed by the heater bean's type.
                updateStateFromResponse(airHeaterDevice.getDeviceType(), result);
                postStateEvent();
            }

            @Override
            public void onError(JSONObject result, String errorType, int errorCode) {
            }
        });
    }

    /**
     * 请求新风状态
     */
    public void requestFreshAirState() {
        if (freshAirDevice == null) {
            return;
        }
        queryDeviceState(freshAirDevice, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Same flow again, using the fresh-air bean's type to pick which state is
                // replaced.
                updateStateFromResponse(freshAirDevice.getDeviceType(), result);
                postStateEvent();
            }

            @Override
            public void onError(JSONObject result, String errorType, int errorCode) {
            }
        });
    }

    /**
     * 查询设备状态
     */
    private void queryDeviceState(DeviceItemBean device, JsonCallback callback) {
        // Reads the state using the bean's parsed type, number, channel and code. The bean must be
        // non-null, which each request method checks first.
        int type = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int devNum = device.getDeviceNum();
        int channel = device.getDeviceChannel();
        int code = device.getDeviceCode();
        DeviceMessage.create().readDeviceCode(this, type, devNum, channel, code, callback);
    }

    /**
     * 根据回调设置相应的状态
     */
    private void updateStateFromResponse(String deviceType, JSONObject responseJson) {
        // The fastjson object is turned back into a string and parsed again with gson into
        // TripleDevStateResponse.
        TripleDevStateResponse response = gson.fromJson(responseJson.toJSONString(), TripleDevStateResponse.class);
        if (response != null) {
            List<TripleDevStateResponse.DeviceState> devList = response.getDevList();
            // A non-empty devList wins, and only its first entry is used. Otherwise the top-level
            // fields of the response are copied into a new DeviceState.
            if (devList != null && devList.size() > 0) {
                TripleDevStateResponse.DeviceState state = devList.get(0);
                // The type checks run in this order and the first match picks the target. A type
                // that matches none of them leaves all three states as they were.
                if (DeviceTypeUtils.isCode0800Group(deviceType)) {
                    heaterState = state;
                } else if (DeviceTypeUtils.isPrefix46(deviceType)) {
                    airConditionState = state;
                } else if (DeviceTypeUtils.isPrefix47(deviceType)) {
                    freshAirState = state;
                }
            } else {
                if (DeviceTypeUtils.isCode0800Group(deviceType)) {
                    heaterState = toDeviceState(response);
                } else if (DeviceTypeUtils.isPrefix46(deviceType)) {
                    airConditionState = toDeviceState(response);
                } else if (DeviceTypeUtils.isPrefix47(deviceType)) {
                    freshAirState = toDeviceState(response);
                }
            }
        }
        // This runs even when the response was null. If any bean's type is above the limit in
        // isTrinityDevice, the air conditioner state's panel status is forced to 1, so
        // refreshAllStates will treat the front panel as on.
        if (isTrinityDevice()) {
            if (airConditionState != null) {
                airConditionState.setPanelStatus(1);
            }
        }
    }

    private TripleDevStateResponse.DeviceState toDeviceState(TripleDevStateResponse response) {
        // DeviceState is an inner class, so a throwaway TripleDevStateResponse instance is needed
        // to create it.
        TripleDevStateResponse.DeviceState deviceState = new TripleDevStateResponse().new DeviceState();
        deviceState.setPowerOn(response.getPowerOn());
        deviceState.setSpeed(response.getSpeed());
        deviceState.setTempDesire(response.getTempDesire());
        deviceState.setTempIndoor(response.getTempIndoor());
        deviceState.setLowTempProtectEnable(response.getLowTempProtectEnable());
        deviceState.setHighTempProtect(response.getHighTempProtect());
        deviceState.setMode(response.getMode());
        deviceState.setErrorCode(response.getErrorCode());
        deviceState.setPanelStatus(response.getPanelStatus());
        deviceState.setPanelLocked(response.getPanelLocked());
        deviceState.setValve(response.getValve());
        return deviceState;
    }

    /**
     * ======================= UI 刷新 =======================
     * 刷新所有设备的 UI 状态
     */
    public void refreshAllStates() {
        // panelOn comes only from the air conditioner state; when that state is null, the previous
        // panelOn value is kept. It must be set before the per-device steps below, which read it.
        if (airConditionState != null) {
            panelOn.set(airConditionState.getPanelStatus() == 1);
        }
        // 空调 UI 同步
        if (isAirConditionReady()) {
            refreshAirConditionUi();
            // This runs after refreshAirConditionUi, so a panel-off reading overrides the power
            // flag the state reported. Example: panel status 0 with powerOn 1 ends with acPowerOn
            // false.
            if (!panelOn.get()) {
                acPowerOn.set(false);
            }
        }
        // 热水器 UI 同步
        if (isHeaterReady()) {
            refreshHeaterUi();
            // The heater gets the same panel-off override after its state is mirrored.
            if (!panelOn.get()) {
                heaterPowerOn.set(false);
            }
        }
        // 新风 UI 同步
        if (isFreshAirReady()) {
            // Fresh air applies its panel-off rule inside refreshFreshAirUi, which also hides the
            // power icon.
            refreshFreshAirUi();
        }
    }

    /**
     * 同步空调相关 UI 状态
     */
    private void refreshAirConditionUi() {
        if (isAirConditionStateReady()) {
            // panelOn is derived again from the same state, so calling this method alone, as
            // setAirConditionMode does, keeps the panel flag in step.
            panelOn.set(airConditionState.getPanelStatus() == 1);
            acPowerOn.set(airConditionState.getPowerOn() == 1);
            acMode.set(airConditionState.getMode());
            // autoMode is true only for mode 4.
            autoMode = acMode.get() == 4;
            acSpeed.set(airConditionState.getSpeed());
            acSpeedIcon.set(getSpeedIcon(airConditionState.getSpeed()));
        }
    }

    /**
     * 同步热水器相关 UI 状态
     */
    private void refreshHeaterUi() {
        if (isHeaterStateReady()) {
            // Only power is mirrored, because the heater has no other observables.
            heaterPowerOn.set(heaterState.getPowerOn() == 1);
        }
    }

    /**
     * 同步新风相关 UI 状态
     */
    private void refreshFreshAirUi() {
        // Panel-off takes priority over the stored state: power shows as off and the icon hides
        // even when freshAirState reports powerOn 1.
        if (!panelOn.get()) {
            // 前面板关闭，则新风相关 UI 隐藏
            freshAirPowerOn.set(false);
            freshAirPowerIcon.set(android.view.View.INVISIBLE);
            return;
        }
        if (isFreshAirStateReady()) {
            freshAirPowerOn.set(freshAirState.getPowerOn() == 1);
            freshAirPowerIcon.set(freshAirState.getPowerOn() == 1 ? View.VISIBLE : View.INVISIBLE);
            freshAirSpeed.set(freshAirState.getSpeed());
        } else {
            // A state that has not been loaded also reads as off, with the icon hidden.
            freshAirPowerOn.set(false);
            freshAirPowerIcon.set(android.view.View.INVISIBLE);
        }
    }

}

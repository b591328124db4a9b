/*
 * Holds the bindable state for an energy unit's air-conditioning side, its fresh-air side and its
 * wind valves. The apply methods copy a gateway status into the observable fields and into the two
 * command beans airCmd and freshCmd. The control methods change those beans and send them whole
 * through DeviceMessage to device's address. On success, callbacks write the changed values into
 * the first air or fresh bean, or the valve list, of devListResponse and pass it to
 * postEnergyDevList. setDevice must run before any control method, since it creates airCmd and
 * freshCmd.
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WindValveBean;
import com.ixdavo.lib.bean.command.EnergyAllInOneCmdBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyAirBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyDevBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyFreshBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyValveBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 设备控制
 */
public class EnergyDeviceViewModel extends SmartBaseViewModel {

    /**
     * Full air-conditioner command. Every air action sends the whole bean, so fields the action
     * doesn't touch repeat the last applied or set values. initCommands replaces it on each
     * setDevice.
     */
    private EnergyAllInOneCmdBean airCmd;
    private EnergyAllInOneCmdBean freshCmd;
    /**
     * The energy unit itself. Its type, number and channel address every air, fresh and valve
     * command, and its number is the parent used by loadDevices.
     */
    private DeviceItemBean device;
    public List<DeviceItemBean> deviceList;
    public DeviceItemBean airDevice;
    public DeviceItemBean freshDevice;
    /**
     * Assigned from outside this class. Successful commands edit only its first air bean, its
     * first fresh bean and its valve list before it is reposted.
     */
    public EnergyDevListResponse devListResponse;

    public ObservableInt state = new ObservableInt(0);

    // 空调
    public ObservableBoolean fault = new ObservableBoolean(false);
    public ObservableBoolean airPowerOn = new ObservableBoolean(false);
    public ObservableInt airTempSetting = new ObservableInt();
    public ObservableInt airTempTarget = new ObservableInt();
    public ObservableField<String> modeText = new ObservableField<>();
    public ObservableInt modeIcon = new ObservableInt();
    public ObservableInt airMode = new ObservableInt(1);
    public ObservableInt airSpeed = new ObservableInt();
    public ObservableField<String> airSpeedText = new ObservableField<>();
    public ObservableBoolean airAutoSpeed = new ObservableBoolean();

    // 新风
    public ObservableBoolean freshPowerOn = new ObservableBoolean(false);
    public ObservableInt freshSpeedSetting = new ObservableInt();
    public ObservableInt freshSpeed = new ObservableInt();
    public ObservableField<String> freshStatusText = new ObservableField<>();
    public ObservableBoolean freshPressure = new ObservableBoolean();
    public ObservableBoolean freshHeat = new ObservableBoolean();
    public ObservableBoolean freshAuxHeat = new ObservableBoolean();

    /**
     * Keys are mode codes 1–4 and 6. applyAirState treats any code that isn't a key as mode 1, so
     * this map also decides which gateway modes are accepted.
     */
    public HashMap<Integer, String> modeNames = new HashMap<>();

    public EnergyDeviceViewModel(Application application) {
        super(application);
        initModeNames();
    }

    /**
     * parseHexCode turns the device's type string into the int the message needs. While device is
     * null nothing is sent and the callback never runs.
     */
    private void sendAirCommand(JsonCallback callback) {
        if (device == null) return;
        int devType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        DeviceMessage.create().setAirConditioner(this, devType, device.getDeviceNum(), device.getDeviceChannel(), airCmd, callback);
    }

    /**
     * Same addressing as sendAirCommand, but freshCmd goes through setAirConditionHeat.
     */
    private void sendFreshCommand(JsonCallback callback) {
        if (device == null) return;
        int devType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        DeviceMessage.create().setAirConditionHeat(this, devType, device.getDeviceNum(), device.getDeviceChannel(), freshCmd, callback);
    }

    /**
     * Returns the first match in deviceList order, or null when the list is null or has no air
     * box.
     */
    private DeviceItemBean findAirDevice() {
        if (deviceList != null) {
            for (DeviceItemBean item : deviceList) {
                if (DeviceTypeUtils.isAirBox(item.getDeviceType())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first item whose type passes isPrefix0F, or null when there is none or the list
     * is null.
     */
    private DeviceItemBean findFreshDevice() {
        if (deviceList != null) {
            for (DeviceItemBean item : deviceList) {
                if (DeviceTypeUtils.isPrefix0F(item.getDeviceType())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Only this first element receives local updates from updateAirState and sendAirPower. It is
     * null when the response or its list is missing or empty.
     */
    private EnergyDevListResponse.EnergyAirBean findAirBean() {
        if (devListResponse != null) {
            List<EnergyAirBean> list = devListResponse.getAirBeanList();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    private EnergyDevListResponse.EnergyFreshBean findFreshBean() {
        if (devListResponse != null) {
            List<EnergyFreshBean> list = devListResponse.getFreshBeanList();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Looks up the sub-devices for this device number (the query is repeated once if it returns
     * nothing). It re-parents the first air and fresh devices and saves only those whose parent
     * differs; increaseGatewayDeviceVersion is called only after such a save.
     */
    public void loadDevices() {
        // Without the unit there is no parent number, so the lists and found devices stay as they
        // were.
        if (device == null) return;
        int deviceNum = device.getDeviceNum();
        deviceList = model.getChildDevices(houseId, deviceNum);
        if (deviceList == null || deviceList.size() == 0) {
            deviceList = model.getChildDevices(houseId, deviceNum);
        }
        airDevice = findAirDevice();
        freshDevice = findFreshDevice();
        boolean changed = false;
        if (airDevice != null) {
            if (deviceNum != airDevice.getParentDeviceNum()) {
                airDevice.setParentDeviceNum(deviceNum);
                changed = true;
                model.saveDeviceLocal(airDevice);
            }
        }
        if (freshDevice != null) {
            if (deviceNum != freshDevice.getParentDeviceNum()) {
                freshDevice.setParentDeviceNum(deviceNum);
                changed = true;
                model.saveDeviceLocal(freshDevice);
            }
        }

        if (changed) {
            model.increaseGatewayDeviceVersion();
        }

    }

    /**
     * Resets both command beans to their defaults. Any state applied before this call is lost from
     * the commands, so applyAirState and applyFreshState must follow it.
     */
    public void setDevice(DeviceItemBean deviceItem) {
        this.device = deviceItem;
        initCommands();
    }

    private void initModeNames() {
        modeNames.put(1, getString(R.string.air_condition_mode_cold));
        modeNames.put(2, getString(R.string.air_condition_mode_heat));
        modeNames.put(3, getString(R.string.air_condition_mode_wind));
        modeNames.put(4, getString(R.string.air_condition_mode_wet));
        modeNames.put(6, getString(R.string.air_condition_mode_auto));
    }

    private void initCommands() {
        airCmd = new EnergyAllInOneCmdBean();
        freshCmd = new EnergyAllInOneCmdBean();
        // With a null device the beans get no code, but they still get the defaults below.
        if (device != null) {
            airCmd.setCode(device.getDeviceCode());
            freshCmd.setCode(device.getDeviceCode());
        }
        // Air defaults are cooling mode 1, power off, speed 1 and 16 degrees. 16 is the floor that
        // decreaseAirTemp stops at.
        airCmd.setCmd("airCondition");
        airCmd.setMode(1);
        airCmd.setPowerOn(0);
        airCmd.setSpeed(1);
        airCmd.setTempDesire(16);

        freshCmd.setCmd("airFresh");
        freshCmd.setMode(1);
        freshCmd.setPowerOn(0);
        freshCmd.setSpeed(1);
        freshCmd.setHeat(0);
    }

    /**
     * Speed 8 stands for automatic fan, matching applyAirState. Turning auto off always drops to
     * speed 1, not to the earlier speed. For example, airAutoSpeed false gives 8, airSpeed 0 and
     * the auto label; airAutoSpeed true gives 1 and "1".
     */
    public void toggleAutoSpeed() {
        if (!airPowerOn.get()) {
            showToast(getString(R.string.energy_please_open_device));
            return;
        }

        if (fault.get()) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }

        // Here powerOn holds the new auto flag, with 1 meaning auto on.
        int powerOn = airAutoSpeed.get() ? 0 : 1;
        int speed = powerOn == 1 ? 8 : 1;
        airCmd.setSpeed(speed);
        airAutoSpeed.set(powerOn == 1);
        // The display changes before the send. The empty onError leaves these values as set.
        airSpeedText.set(powerOn == 1 ? getString(R.string.air_condition_mode_auto) : "1");
        airSpeed.set(powerOn == 1 ? 0 : 1);
        sendAirCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                // The -1 values for temperature and mode tell updateAirState to change only the
                // speed.
                updateAirState(-1, powerOn == 1 ? 8 : 1, -1);
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {
            }
        });
    }

    /**
     * Only a fault blocks a mode change; the power state is not checked here.
     */
    public void setAirMode(int mode) {
        if (fault.get()) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }
        showMode(mode);
        airCmd.setMode(mode);
        sendAirCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                updateAirState(-1, -1, mode);
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {

            }
        });
    }

    /**
     * For a code missing from modeNames, modeText becomes null and getModeIcon gives 0. Mode 5 is
     * an example.
     */
    public void showMode(int mode) {
        airMode.set(mode);
        modeText.set(modeNames.get(mode));
        modeIcon.set(getModeIcon(mode, true));
    }

    /**
     * Copies gateway values into both the display and airCmd, so the next command resends the
     * current state. The raw speed, including 8, goes into airCmd, while the display shows 8 as
     * the auto label with airSpeed 0. For example, mode 5 is shown and stored as 1.
     */
    public void applyAirState(EnergyAirBean air) {
        int powerOn = air.getPowerOn();
        int tempDesire = air.getTempDesire();
        int speed = air.getSpeed();
        int mode = air.getMode();
        if (!modeNames.containsKey(mode)) {
            mode = 1;
        }

        airPowerOn.set(powerOn == 1);
        airTempTarget.set(tempDesire);
        airTempSetting.set(tempDesire);
        airAutoSpeed.set(speed == 8);
        if (airAutoSpeed.get()) {
            airSpeedText.set(getString(R.string.air_condition_mode_auto));
            airSpeed.set(0);
        } else {
            airSpeedText.set(speed + "");
            airSpeed.set(speed);
        }
        showMode(mode);

        airCmd.setPowerOn(powerOn);
        airCmd.setTempDesire(tempDesire);
        airCmd.setMode(mode);
        airCmd.setSpeed(speed);
    }

    /**
     * Requires device to be non-null. The event lets other observers of DeviceItemUpdateEvent
     * refresh this unit's online state.
     */
    public void applyDeviceStatus(EnergyDevBean dev) {
        int onLine = dev.getOnline();
        device.setDeviceStatus(onLine);
        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(device));
    }

    /**
     * Mirrors the fresh-air status into the display and freshCmd, so fresh commands resend the
     * current state.
     */
    public void applyFreshState(EnergyFreshBean fresh) {
        int powerOn = fresh.getPowerOn();
        int mode = fresh.getMode();
        int speed = fresh.getSpeed();
        int heat = fresh.getHeat();
        int press = fresh.getPress();

        freshPowerOn.set(powerOn == 1);
        freshSpeed.set(speed);
        freshSpeedSetting.set(speed);
        freshPressure.set(press == 1);

        String status = "";
        // Pressure intervention takes precedence over mode. Otherwise mode 5 picks entry 0 of
        // energy_fresh_mode and any other mode picks entry 1.
        if (press == 1) {
            status = getString(R.string.energy_pressure_intervention);
        } else {
            if (mode == 5) {
                status = getStringArray(R.array.energy_fresh_mode)[0];
            } else {
                status = getStringArray(R.array.energy_fresh_mode)[1];
            }
        }
        freshStatusText.set(status);
        // heat packs bit 0 as heating and bit 1 as auxiliary heating. For example, 3 sets both,
        // and 2 sets only auxiliary heating.
        int auxHeat = (heat >> 1) & 1;
        freshHeat.set((heat & 1) == 1);
        freshAuxHeat.set(auxHeat == 1);

        freshCmd.setPowerOn(powerOn);
        freshCmd.setMode(mode);
        freshCmd.setSpeed(speed);
        freshCmd.setHeat(heat);
    }

    /**
     * Indexes outside 1–4 and 6 return 0 in both states.
     */
    public int getModeIcon(int index, boolean selected) {
        int resId = 0;
        int resIdSelected = 0;
        if (index == 1) {
            resId = R.mipmap.icon_refrigeration;
            resIdSelected = R.mipmap.icon_refrigeration_selected;
        } else if (index == 2) {
            resId = R.mipmap.icon_heating;
            resIdSelected = R.mipmap.icon_heating_selected;
        } else if (index == 3) {
            resId = R.mipmap.icon_blow;
            resIdSelected = R.mipmap.icon_blow_selected;
        } else if (index == 4) {
            resId = R.mipmap.icon_dehumidification;
            resIdSelected = R.mipmap.icon_dehumidification_selected;
        } else if (index == 6) {
            resId = R.mipmap.icon_auto;
            resIdSelected = R.mipmap.icon_auto_selected;
        }
        return selected ? resIdSelected : resId;
    }


    /**
     * No range check here; the 16–32 bounds come only from increaseAirTemp and decreaseAirTemp.
     */
    public void setAirTemp(int temp) {
        if (!airPowerOn.get()) {
            showToast(getString(R.string.energy_please_open_device));
            return;
        }
        if (fault.get()) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }
        airCmd.setTempDesire(temp);
        airTempTarget.set(temp);
        airTempSetting.set(temp);
        sendAirCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                updateAirState(temp, -1, -1);
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {

            }
        });
    }

    /**
     * Reads from airCmd rather than the observables. At 32 it returns without sending; for
     * example, 31 becomes 32 and is sent.
     */
    public void increaseAirTemp() {
        int curTemp = airCmd.getTempDesire();
        if (curTemp < 32) {
            curTemp++;
        } else {
            return;
        }
        setAirTemp(curTemp);
    }

    /**
     * At 16 or below it returns without sending.
     */
    public void decreaseAirTemp() {
        int curTemp = airCmd.getTempDesire();
        if (curTemp > 16) {
            curTemp--;
        } else {
            return;
        }
        setAirTemp(curTemp);
    }

    /**
     * The speed goes out unchanged and replaces whatever airCmd held, including 8.
     */
    public void setAirSpeed(final int speed) {
        if (!airPowerOn.get()) {
            showToast(getString(R.string.energy_please_open_device));
            return;
        }

        if (fault.get()) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }

        airCmd.setSpeed(speed);
        airSpeedText.set(speed + "");
        airSpeed.set(speed);
        sendAirCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                updateAirState(-1, speed, -1);
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {

            }
        });
    }

    /**
     * A fault blocks only switching on; switching off is still allowed. On error the flag keeps
     * its new value and only a message is shown.
     */
    public void togglePower() {
        int powerOn = airPowerOn.get() ? 0 : 1;

        if (fault.get() && powerOn == 1) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }

        airCmd.setPowerOn(powerOn);
        airPowerOn.set(powerOn == 1);
        sendAirCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                // Reads airPowerOn when the reply arrives, not the value captured before sending.
                sendAirPower(airPowerOn.get());
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {
                showToast(ErrorMessages.getErrorMessage(errCode));
            }
        });
    }

    /**
     * A negative argument means "leave unchanged". Nothing is posted when no field changed or
     * there is no air bean.
     */
    private void updateAirState(int temp, int speed, int mode) {
        EnergyAirBean air = findAirBean();
        if (air != null) {
            boolean changed = false;
            if (temp >= 0) {
                air.setTempDesire(temp);
                changed = true;
            }
            if (speed >= 0) {
                air.setSpeed(speed);
                changed = true;
            }
            if (mode >= 0) {
                air.setMode(mode);
                changed = true;
            }
            if (changed) {
                postEnergyDevList(devListResponse, false);
            }
        }
    }

    /**
     * Posts with true, where the temperature, speed and mode path posts with false.
     */
    private void sendAirPower(boolean on) {
        EnergyAirBean air = findAirBean();
        if (air != null) {
            air.setPowerOn(on ? 1 : 0);
            postEnergyDevList(devListResponse, true);
        }
    }

    public void toggleFreshHeat() {
        if (!freshPowerOn.get()) {
            showToast(getString(R.string.energy_please_open_device));
            return;
        }
        if (fault.get()) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }

        // Only bit 0 is toggled here; auxiliary heat in bit 1 is kept as set by
        // applyFreshState.
        int heat = (freshHeat.get() ? 0 : 1) | (freshAuxHeat.get() ? 2 : 0);
        // For example, with heating on and auxiliary on, heat becomes 0|2 = 2.
        freshCmd.setHeat(heat);
        freshHeat.set((heat & 1) == 1);
        sendFreshCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                // Stores the whole bitmask, auxiliary bit included, in the fresh bean.
                updateFreshState(-1, heat);
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {

            }
        });
    }

    /**
     * freshSpeed and freshSpeedSetting both take the value before the send.
     */
    public void setFreshSpeed(final int speed) {
        if (!freshPowerOn.get()) {
            showToast(getString(R.string.energy_please_open_device));
            return;
        }
        if (fault.get()) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }

        freshCmd.setSpeed(speed);
        freshSpeed.set(speed);
        freshSpeedSetting.set(speed);
        sendFreshCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                updateFreshState(speed, -1);
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {
            }
        });
    }

    /**
     * As with togglePower, a fault blocks only switching on.
     */
    public void toggleFreshPower() {
        int powerOn = freshPowerOn.get() ? 0 : 1;

        if (fault.get() && powerOn == 1) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }

        freshCmd.setPowerOn(powerOn);
        freshPowerOn.set(powerOn == 1);
        sendFreshCommand(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                sendFreshPower(freshPowerOn.get());
            }

            @Override
            public void onError(JSONObject payload, String err, int errCode) {
                showToast(ErrorMessages.getErrorMessage(errCode));
            }
        });
    }

    /**
     * The same -1 convention as updateAirState applies to the first fresh bean.
     */
    private void updateFreshState(int speed, int heat) {
        EnergyFreshBean fresh = findFreshBean();
        if (fresh != null) {
            boolean changed = false;
            if (speed >= 0) {
                fresh.setSpeed(speed);
                changed = true;
            }
            if (heat >= 0) {
                fresh.setHeat(heat);
                changed = true;
            }
            if (changed) {
                postEnergyDevList(devListResponse, false);
            }
        }
    }

    private void sendFreshPower(boolean on) {
        EnergyFreshBean fresh = findFreshBean();
        if (fresh != null) {
            fresh.setPowerOn(on ? 1 : 0);
            postEnergyDevList(devListResponse, true);
        }
    }

    /**
     * The valve is addressed through the unit's address plus the valve code, and its speed is sent
     * as the parameter. On success the speeds from the whole valves list, not only this valve, are
     * copied into the response.
     */
    public void setValveSpeed(final WindValveBean valve, final List<WindValveBean> valves) {
        if (device == null || valve == null) return;
        int devType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int devNum = device.getDeviceNum();
        int channel = device.getDeviceChannel();
        int valveCode = valve.getCode();
        DeviceMessage.create().controlDeviceWithParam(
                this,
                devType, devNum, channel, valveCode,
                "airValve",
                "setFlow",
                valve.getSpeed(),
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject payload) {
                        updateValveSpeeds(valves);
                    }

                    @Override
                    public void onError(JSONObject payload, String err, int errCode) {
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    public void setValvePower(final WindValveBean valve, boolean powerOn,
                              final List<WindValveBean> valves) {
        if (device == null || valve == null) return;
        int devType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int devNum = device.getDeviceNum();
        int channel = device.getDeviceChannel();
        int valveCode = valve.getCode();
        // -1 fills the parameter slot; only the action name carries on or off.
        DeviceMessage.create().controlDeviceWithParam(
                this,
                devType, devNum, channel, valveCode,
                "airValve",
                powerOn ? "powerOn" : "powerOff",
                -1,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject payload) {
                        updateValvePower(valves);
                    }

                    @Override
                    public void onError(JSONObject payload, String err, int errCode) {
                        showToast(ErrorMessages.getErrorMessage(errCode));
                    }
                });
    }

    /**
     * Matches response valves to the given list by code, taking the first match. Response entries
     * with no matching code keep their speed. The response is posted whenever both lists are
     * non-empty, even if no code matched.
     */
    private void updateValveSpeeds(List<WindValveBean> valves) {
        if (devListResponse != null) {
            List<EnergyValveBean> list = devListResponse.getValveBeanList();
            if (list != null && list.size() > 0) {
                if (valves != null && valves.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        int valveCode = list.get(i).getCode();
                        for (int j = 0; j < valves.size(); j++) {
                            if (valveCode == valves.get(j).getCode()) {
                                list.get(i).setSpeed(valves.get(j).getSpeed());
                                break;
                            }
                        }
                    }
                    postEnergyDevList(devListResponse, false);
                }
            }
        }
    }

    /**
     * Same matching as updateValveSpeeds, but it copies power state and posts with true.
     */
    private void updateValvePower(List<WindValveBean> valves) {
        if (devListResponse != null) {
            List<EnergyValveBean> list = devListResponse.getValveBeanList();
            if (list != null && list.size() > 0) {
                if (valves != null && valves.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        int valveCode = list.get(i).getCode();
                        for (int j = 0; j < valves.size(); j++) {
                            if (valveCode == valves.get(j).getCode()) {
                                list.get(i).setPowerOn(valves.get(j).getPowerOn());
                                break;
                            }
                        }
                    }
                    postEnergyDevList(devListResponse, true);
                }
            }
        }
    }

}

/*
 * Holds display and control state for an energy all-in-one device: its air conditioner, fresh-air
 * unit, air valves, a bound air box and outdoor weather. setDevice stores the device and, on the
 * first call, builds default air and fresh commands. loadDevices finds the air box (primary) and a
 * secondary child and relinks them to this parent. updateFromResponse turns each device-list
 * response into online, mode, fault and power fields and refreshes the cached commands, which
 * togglePower then sends with flipped power. fetchAirBox/updateAirBox and updateWeather fill the
 * CO2 and weather fields, and these fall back to "--" on null.
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.lib.bean.command.EnergyAllInOneCmdBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.AirQualityHelper;

import java.util.ArrayList;
import java.util.List;

public class EnergyAirBoxViewModel extends SmartBaseViewModel {
    private DeviceItemBean device;
    /**
     * Last response given to updateFromResponse; setPowerState edits it in place and posts it
     * again.
     */
    public EnergyDevListResponse devResponse;

    /**
     * 主设备
     */
    public DeviceItemBean primaryDevice;

    /**
     * 辅设备
     */
    public DeviceItemBean secondaryDevice;
    public List<DeviceItemBean> devices;

    /**
     * Set by updateFromResponse, where a status of 1 means online; togglePower refuses to act
     * while this is false.
     */
    public boolean online;
    /**
     * Power of the first air and fresh entries in the last response; powerOn is set to their OR.
     */
    public boolean airPowerOn, freshPowerOn;

    /**
     * 温度
     */
    public ObservableField<String> temperature = new ObservableField<>("--");

    /**
     * PM2.5
     */
    public ObservableField<String> pm25 = new ObservableField<>("--");

    /**
     * PM2.5空气质量
     */
    public ObservableField<String> pm25Level = new ObservableField<>("--");

    /**
     * CO2 百分比
     */
    public ObservableInt co2Progress = new ObservableInt(0);
    /**
     * Divisor for co2Percent; with 5000, a reading of 1250 gives 25.
     */
    public ObservableInt co2Max = new ObservableInt(5000);
    public ObservableInt co2Percent = new ObservableInt(0);

    /**
     * 空气质量
     */
    public ObservableField<String> quality = new ObservableField<>("--");

    /**
     * CO2含量
     */
    public ObservableField<String> co2 = new ObservableField<>("--");

    /**
     * 模式
     */
    public ObservableField<String> modeName = new ObservableField<>("--");

    /**
     * 故障代码
     */
    public ObservableField<String> faultCode = new ObservableField<>("");

    /**
     * 故障文案
     */
    public ObservableField<String> faultText = new ObservableField<>("");

    /**
     * 有故障
     */
    public ObservableBoolean hasFault = new ObservableBoolean(false);

    /**
     * 电源状态
     */
    public ObservableBoolean powerOn = new ObservableBoolean();

    /**
     * Commands sent by togglePower. initCommands creates them, and each response overwrites them
     * field by field, so they carry the device's last reported settings.
     */
    private EnergyAllInOneCmdBean airCmd;
    private EnergyAllInOneCmdBean freshCmd;
    private List<EnergyAllInOneCmdBean> valveCmds;

    /**
     * Label tables indexed by fault bit position or by mode number; out-of-range indices fall back
     * to entry 0.
     */
    private final String[] inFaults = getStringArray(R.array.energy_in_fault);
    private final String[] out12Faults = getStringArray(R.array.energy_out12_fault);
    private final String[] out34Faults = getStringArray(R.array.energy_out34_fault);
    private final String[] masterModes = getStringArray(R.array.energy_master_mode);

    public EnergyAirBoxViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the first child whose type is an air box, or null when devices is unset or holds
     * none.
     */
    private DeviceItemBean findPrimaryDevice() {
        if (devices != null) {
            for (DeviceItemBean device : devices) {
                if (DeviceTypeUtils.isAirBox(device.getDeviceType())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Checks the three fault words in the order in, out12, out34 and maps the lowest set bit of
     * the first nonzero one to its table entry. For example, in == 0 and out12 == 6 (binary 110)
     * picks out12Faults[1]. An index past the table uses entry 0, and all-zero input returns "-1".
     */
    private String getFaultText(int in, int out12, int out34) {
        String text;
        if (in != 0) {
            int index = lowestSetBitIndex(in);
            text = inFaults[index >= inFaults.length ? 0 : index];
        } else if (out12 != 0) {
            int index = lowestSetBitIndex(out12);
            text = out12Faults[index >= out12Faults.length ? 0 : index];
        } else if (out34 != 0) {
            int index = lowestSetBitIndex(out34);
            text = out34Faults[index >= out34Faults.length ? 0 : index];
        } else {
            text = "-1";
        }
        return text;
    }

    /**
     * First child whose type passes isPrefix0F, or null when there is none.
     */
    private DeviceItemBean findSecondaryDevice() {
        if (devices != null) {
            for (DeviceItemBean device : devices) {
                if (DeviceTypeUtils.isPrefix0F(device.getDeviceType())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * The first call builds all commands with their defaults. Call it before updateFromResponse,
     * which assumes device and the command objects exist. Later calls (each device refresh) keep
     * the commands as the last response filled them.
     */
    public void setDevice(DeviceItemBean device) {
        this.device = device;
        if (airCmd == null) {
            initCommands();
        }
    }

    /**
     * Finds the lowest 1 bit by testing one bit at a time: for 4 (binary 100) it tests 1, then 2,
     * then 4, and returns 2. Zero returns 0, the same result as any value with bit 0 set.
     */
    private static int lowestSetBitIndex(int value) {
        if (value == 0) return 0;

        int shift = 0;
        int data = 1;
        while ((value & data) != data) {
            data = 2 << shift;
            shift += 1;
        }
        return shift;
    }

    private void resetCo2() {
        quality.set("--");
        co2.set("--");
        co2Percent.set(0);
    }

    /**
     * Both commands start at mode 1, speed 1 and power off; the air command also gets desired
     * temperature 16 and the fresh one heat 0. The device code is filled in only when setDevice
     * has already stored a device.
     */
    private void initCommands() {
        airCmd = new EnergyAllInOneCmdBean();
        freshCmd = new EnergyAllInOneCmdBean();
        valveCmds = new ArrayList<>();
        if (device != null) {
            airCmd.setCode(device.getDeviceCode());
            freshCmd.setCode(device.getDeviceCode());
        }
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

    public void loadDevices() {
        if (device == null) return;

        // Set when either child's parent link is rewritten, so the gateway device version rises at
        // most once per call.
        boolean isRefresh = false;
        int parentDevNum = device.getDeviceNum();
        devices = model.getChildDevices(houseId, parentDevNum);
        // An empty first lookup is retried once with the same arguments.
        if (devices == null || devices.size() == 0) {
            devices = model.getChildDevices(houseId, parentDevNum);
        }
        primaryDevice = findPrimaryDevice();
        secondaryDevice = findSecondaryDevice();

        // A child stored under another parent number is relinked to this device and saved locally.
        if (primaryDevice != null && parentDevNum != primaryDevice.getParentDeviceNum()) {
            primaryDevice.setParentDeviceNum(parentDevNum);
            model.saveDeviceLocal(primaryDevice);
            isRefresh = true;
        }

        if (secondaryDevice != null && parentDevNum != secondaryDevice.getParentDeviceNum()) {
            secondaryDevice.setParentDeviceNum(parentDevNum);
            model.saveDeviceLocal(secondaryDevice);
            isRefresh = true;
        }

        if (isRefresh) {
            model.increaseGatewayDeviceVersion();
        }
    }

    private void clearWeather() {
        temperature.set("--");
        pm25.set("--");
        pm25Level.set("--");
    }

    /**
     * Temperature comes from getC3, and the PM2.5 text also picks the quality label.
     */
    public void updateWeather(WeatherBean weatherBean) {
        if (weatherBean != null) {
            String pm25 = weatherBean.getPm25();
            temperature.set(weatherBean.getC3());
            this.pm25.set(pm25);
            pm25Level.set(AirQualityHelper.getPm25Quality(pm25));
        } else {
            clearWeather();
        }
    }

    /**
     * 获取空气盒的状态
     */
    public SingleLiveEvent<AirBoxBean> fetchAirBox() {
        SingleLiveEvent<AirBoxBean> liveData = new SingleLiveEvent<>();
        // Without an air box the LiveData still receives null, so observers see the missing case,
        // and a toast explains it.
        if (primaryDevice == null || primaryDevice.getDeviceType() == null) {
            liveData.postValue(null);
            showToast(getString(R.string.energy_bind_air_box_note));
            return liveData;
        }
        showDefaultLoading();
        // Reads only the air box, using its parsed type code, number and channel. Either outcome
        // ends the loading indicator and posts the first parsed air box or null.
        int deviceCode = DeviceTypeUtils.parseHexCode(primaryDevice.getDeviceType());
        List<DevState> devStates = new ArrayList<>();
        devStates.add(new DevState(deviceCode, primaryDevice.getDeviceNum(), primaryDevice.getDeviceChannel()));
        DeviceMessage.create().readDevices(this, devStates, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                AirBoxBean airBoxBean = AirQualityHelper.parseFirstAirBox(response);
                liveData.postValue(airBoxBean);
            }

            @Override
            public void onError(JSONObject response, String action, int errorCode) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorCode));
                liveData.postValue(null);
            }
        });
        return liveData;
    }

    /**
     * @param airBoxBean CO2
     */
    public void updateAirBox(AirBoxBean airBoxBean) {
        if (airBoxBean != null) {
            quality.set(airBoxBean.getQuality());
            co2.set(airBoxBean.getCo2());
            try {
                // Quality and CO2 text are shown as received; only the percentage needs a number.
                // Zero, negative or non-numeric readings give 0%.
                int co2 = Integer.parseInt(airBoxBean.getCo2());
                if (co2 > 0) {
                    int max = co2Max.get();
                    co2Percent.set(co2 * 100 / max);
                } else {
                    co2Percent.set(0);
                }
            } catch (NumberFormatException e) {
                co2Percent.set(0);
            }
        } else {
            resetCo2();
        }
    }

    /**
     * 开关机
     */
    public void togglePower() {
        if (!online) {
            showToast(getString(R.string.energy_device_offline));
            return;
        }
        // Flips the current state: on sends 0 and off sends 1. A fault blocks switching on but
        // still allows switching off.
        int power = powerOn.get() ? 0 : 1;
        if (hasFault.get() && power == 1) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }
        airCmd.setPowerOn(power);
        freshCmd.setPowerOn(power);
        int deviceCode = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        List<EnergyAllInOneCmdBean> cmds = new ArrayList<>();
        cmds.add(airCmd);
        cmds.add(freshCmd);
        // Valves are included only when powering off. Each valve from the last response is forced
        // to power 0 with cmd airValve, so switching off also switches off every valve.
        if (power == 0) {
            for (EnergyAllInOneCmdBean valveCmd : valveCmds) {
                valveCmd.setPowerOn(0);
                valveCmd.setCmd("airValve");
            }
            cmds.addAll(valveCmds);
        }

        // The cached response is updated and posted before the command goes out, so the shown
        // state changes at once. powerOn itself changes only when the send succeeds.
        setPowerState(power != 0);

        DeviceMessage
                .create()
                .setDeviceList(this, deviceCode, device.getDeviceNum(), device.getDeviceChannel(), cmds,
                        new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                dismissLoading();
                                powerOn.set(power != 0);
                            }

                            @Override
                            public void onError(JSONObject response, String action, int errorCode) {
                                dismissLoading();
                                showToast(ErrorMessages.getErrorMessage(errorCode));
                            }
                        });
    }

    /**
     * Writes the power value into the first air and fresh entries of devResponse and, when
     * powering off, into every valve, then hands the edited response to postEnergyDevList. Does
     * nothing before the first response.
     */
    private void setPowerState(boolean powerOn) {
        if (devResponse != null) {
            List<EnergyDevListResponse.EnergyAirBean> airList = devResponse.getAirBeanList();
            List<EnergyDevListResponse.EnergyFreshBean> freshList = devResponse.getFreshBeanList();
            if (airList != null && airList.size() > 0) {
                airList.get(0).setPowerOn(powerOn ? 1 : 0);
            }
            if (freshList != null && freshList.size() > 0) {
                freshList.get(0).setPowerOn(powerOn ? 1 : 0);
            }
            if (!powerOn) {
                List<EnergyDevListResponse.EnergyValveBean> valveList = devResponse.getValveBeanList();
                if (valveList != null && valveList.size() > 0) {
                    for (EnergyDevListResponse.EnergyValveBean valveBean : valveList) {
                        valveBean.setPowerOn(0);
                    }
                }
            }
            postEnergyDevList(devResponse, true);
        }
    }

    public WeatherBean getWeather() {
        return userManager.getWeather();
    }

    /**
     * 数据刷新
     */
    public void updateFromResponse(EnergyDevListResponse response) {
        // Only the first entry of each list is read, except valves, which are rebuilt as a whole
        // list.
        if (response == null) return;

        devResponse = response;
        List<EnergyDevListResponse.EnergyDevBean> devs = response.getDevBeanList();
        ExtraAttributeBean extra = device.getExtraAttribute();
        if (devs != null && devs.size() > 0) {
            EnergyDevListResponse.EnergyDevBean dev = devs.get(0);
            int status = dev.getOnline();
            online = status == 1;
            // The status is copied onto the device item and posted on the live bus as a
            // DeviceItemUpdateEvent, so listeners see the new online state.
            device.setDeviceStatus(status);
            liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(device));
            updateMode(dev.getMode());
        }

        List<EnergyDevListResponse.EnergyAirBean> airBeanList = response.getAirBeanList();
        if (airBeanList != null && airBeanList.size() > 0) {
            EnergyDevListResponse.EnergyAirBean air = airBeanList.get(0);
            airPowerOn = air.getPowerOn() == 1;
            airCmd.setPowerOn(air.getPowerOn());
            airCmd.setTempDesire(air.getTempDesire());
            airCmd.setMode(air.getMode());
            airCmd.setSpeed(air.getSpeed());
        }

        List<EnergyDevListResponse.EnergyValveBean> valveBeanList = response.getValveBeanList();
        if (valveBeanList != null && valveBeanList.size() > 0) {
            if (extra != null) {
                JSON.parseArray(extra.getAcState(), EnergyAllInOneCmdBean.class);
            }
            // Valve commands are replaced only when the response lists valves; otherwise the
            // previous ones stay.
            valveCmds.clear();
            for (EnergyDevListResponse.EnergyValveBean valveBean : valveBeanList) {
                valveCmds.add(new EnergyAllInOneCmdBean(valveBean.getCode(), valveBean.getCmd(), valveBean.getPowerOn(), valveBean.getSpeed()));
            }
        }

        List<EnergyDevListResponse.EnergyFaultBean> faultBeanList = response.getFaultBeanList();
        // A reported fault takes precedence, and the fresh-air entry is then not read, so
        // freshPowerOn and freshCmd keep their previous values.
        if (faultBeanList != null && faultBeanList.size() > 0) {
            hasFault.set(true);
            EnergyDevListResponse.EnergyFaultBean fault = faultBeanList.get(0);
            String text = getFaultText(fault.getIn_1_2(), fault.getOut_1_2(), fault.getOut_3_4());
            // The fault code shown is the first two characters of the fault text; with no bits set
            // that text is "-1".
            faultCode.set(text.substring(0, 2));
            faultText.set(text);
        } else {
            hasFault.set(false);
            List<EnergyDevListResponse.EnergyFreshBean> freshBeanList = response.getFreshBeanList();
            if (freshBeanList != null && freshBeanList.size() > 0) {
                EnergyDevListResponse.EnergyFreshBean fresh = freshBeanList.get(0);
                freshPowerOn = fresh.getPowerOn() == 1;
                freshCmd.setPowerOn(fresh.getPowerOn());
                freshCmd.setMode(fresh.getMode());
                freshCmd.setSpeed(fresh.getSpeed());
                freshCmd.setHeat(fresh.getHeat());

                // Maintenance is flagged when run time exceeds runTimeMax * 30 * 24. The default 3
                // gives 2160, and an extra type of 6 gives 4320; a type of -1 keeps the default.
                float runTime = fresh.getRunTime();
                int runTimeMax = 3;
                if (extra != null) {
                    int type = extra.getType();
                    if (type != -1) {
                        runTimeMax = type;
                    }
                }
                if (runTimeMax * 30 * 24 < runTime) {
                    hasFault.set(true);
                    faultCode.set(getString(R.string.energy_fault_maintain_sign));
                    faultText.set(getString(R.string.energy_fault_maintain));
                }
            }
        }
        // Power reads as on when either unit is on.
        powerOn.set(airPowerOn || freshPowerOn);
    }

    /**
     * Mode numbers past the end of the table show entry 0.
     */
    private void updateMode(int mode) {
        if (mode >= masterModes.length) {
            mode = 0;
        }
        modeName.set(masterModes[mode]);
    }
}

/*
 * Backs a two-page screen for a host device and its child units. It picks out an air-conditioner,
 * a heater and an auxiliary unit from the host's devices, caches their gateway states, and shows
 * whichever page activeMode selects through shared observable fields. State arrives through
 * updateState, which stores the three DeviceState objects and runs refreshStates; that calls
 * refreshAcPage and then refreshHeaterPage, and each ends in updateAcFaults. User actions
 * (temperature steps, panel power, lock) check the cached devices and flags, update the
 * observables and cached state first, then send a control command through DeviceMessage.
 * resolveDevices must run after hostDevice and houseId are set, because the control methods read
 * acDevice and heaterDevice.
 */
package com.ixdavo.smarthome.ui.device.triple.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.util.Logger;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.compoment.bus.event.CloseEvent;
import com.ixdavo.smarthome.compoment.bus.event.TripleDevStateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.List;

/**
 * 三联供页面 ViewModel。
 * <p>
 * 职责：
 * <ul>
 *   <li>维护页面级 UI 状态（开关、模式、温度等）</li>
 *   <li>处理用户控制动作（开关机、调温、锁定等）</li>
 *   <li>在本地状态与硬件回传状态之间做显示层同步</li>
 * </ul>
 */
public class TrinityTempViewModel extends SmartBaseViewModel {

    // ========== 设备引用 ==========

    /** 主机设备 */
    public DeviceItemBean hostDevice;

    /** 地暖/热水器设备 */
    public DeviceItemBean heaterDevice;

    /** 空调设备 */
    public DeviceItemBean acDevice;

    /** 其他联动设备 */
    public DeviceItemBean auxDevice;

    // ========== 模式 & 单位 ==========

    /** 当前页面：0=空调, 1=热水器 */
    public ObservableInt activeMode = new ObservableInt(0);

    /** 温度单位：0=摄氏, 1=华氏 */
    public ObservableInt tempUnit = new ObservableInt(0);

    /** 当前页面的电源状态 */
    public ObservableBoolean powerOn = new ObservableBoolean(true);

    // ========== 温度 ==========

    /** 当前页面目标设定温度（原始摄氏值），-1 表示无状态 */
    public ObservableInt acSetTemp = new ObservableInt(0);

    /** acSetTemp 文字颜色：空调页为蓝色，热水器页为橙色 */
    public ObservableInt targetTempColor = new ObservableInt(getColor(R.color.color_blue_3A94FA));

    /** 显示温度（已按 tempUnit 转换） */
    public ObservableInt displayTemp = new ObservableInt();

    /** 原始目标温度（摄氏），用于加减调温 */
    public ObservableInt targetTemp = new ObservableInt();

    /** 热水器页面室内实际温度文字 */
    public ObservableField<String> indoorTempText = new ObservableField<>("--");

    // ========== 空调页面 ==========

    /** 空调/三联供面板电源状态，默认关 */
    public ObservableBoolean acPanelOn = new ObservableBoolean();

    /** 默认为 true，存在联动设备时置为 false */
    public ObservableBoolean linkageActive = new ObservableBoolean(true);

    /** 空调电源状态 */
    public ObservableBoolean acPowerOn = new ObservableBoolean();

    /** 地暖电源状态 */
    public ObservableBoolean heaterPowerOn = new ObservableBoolean();

    /** 空调运行模式文字 */
    public ObservableField<String> modeText = new ObservableField<>("--");

    /** 空调运行模式枚举值 */
    public ObservableInt acMode = new ObservableInt();

    /** 运行状态文字 */
    public ObservableField<String> statusText = new ObservableField<>("");

    // ========== 异常/面板状态 ==========

    /** 异常图标类型 */
    public ObservableInt iconType = new ObservableInt(4);

    /** 提示区域可见性 */
    public ObservableBoolean hintVisible = new ObservableBoolean(true);

    /** 面板锁定状态 */
    public ObservableBoolean panelLocked = new ObservableBoolean();

    // ========== 故障状态（由热水器 errorCode 判定） ==========

    /** 正常状态（默认显示） */
    public ObservableBoolean acNormal = new ObservableBoolean(true);

    /** 故障提示（errorCode 低 4 位任一置位） */
    public ObservableBoolean acFault = new ObservableBoolean();

    /** 预警提示（errorCode & 0x20/0x80） */
    public ObservableBoolean acWarning = new ObservableBoolean();

    /** 热水器故障（errorCode & 0x50） */
    public ObservableBoolean heaterFault = new ObservableBoolean();

    /** 热水器阀门开启（地暖开机且 valve==1） */
    public ObservableBoolean heaterValveOpen = new ObservableBoolean();

    // ========== 温度范围 ==========

    /** 空调可调最低温度 */
    public ObservableInt minTemp = new ObservableInt(16);

    /** 空调可调最高温度 */
    public ObservableInt maxTemp = new ObservableInt(30);

    /**
     * Holds the last states handed to updateState. Control methods edit these objects in place, so
     * later refreshes and postStateUpdate show the user's change before the gateway answers.
     */
    private TripleDevStateResponse.DeviceState acState;
    private TripleDevStateResponse.DeviceState heaterState;
    private TripleDevStateResponse.DeviceState auxState;

    public TrinityTempViewModel(Application application) {
        super(application);
    }

    // ========== 设备解析 ==========

    /**
     * 查询当前房屋下指定设备号关联的子设备列表。
     */
    private List<DeviceItemBean> loadDevices(long houseId, int gatewayNum) {
        // Non-positive ids return null rather than an empty list, so the caller must null-check.
        if (houseId <= 0 || gatewayNum <= 0) return null;
        return model.getDevices(houseId, -1, -1, gatewayNum);
    }

    /**
     * 从主机关联的子设备列表中筛选三联供的空调、地暖及其他联动设备。
     */
    public void resolveDevices() {
        // Without a host there is no gateway number to query, so the current device fields stay as
        // they are.
        if (hostDevice == null) return;
        List<DeviceItemBean> devices = loadDevices(houseId, hostDevice.getDeviceNum());
        if (devices != null) {
            // Each match overwrites its field, so with several devices of one kind the last in the
            // list wins. A type is tested against the groups in order and takes the first that
            // matches. Fields are not cleared when nothing matches, so earlier picks survive a
            // second call.
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i) != null) {
                    if (DeviceTypeUtils.isPrefix46(devices.get(i).getDeviceType())) {
                        acDevice = devices.get(i);
                        continue;
                    } else if (DeviceTypeUtils.isCode0800Group(devices.get(i).getDeviceType())) {
                        heaterDevice = devices.get(i);
                        continue;
                    } else if (DeviceTypeUtils.isPrefix47(devices.get(i).getDeviceType())) {
                        auxDevice = devices.get(i);
                        continue;
                    }
                }
            }
        }
    }

    /** 查询主机的联动列表 */
    public List<LinkageItemBean> loadLinkageList() {
        // Uses the host's device number as the link key, so hostDevice must be set before calling
        // whenever houseId is positive.
        if (houseId > 0) {
            return model.getLinkagesByDeviceLink(houseId, hostDevice.getDeviceNum());
        }
        return null;
    }

    // ========== 空调控制逻辑 ==========

    /** 空调温度 +1°C，模式为 3 时不可调节 */
    public void increaseAcTemp() {
        // The checks run in a fixed order so the user sees the first missing condition: device
        // linked, panel on, AC power on, then mode. Each failure shows its own toast and sends
        // nothing.
        if (!hasAcDevice()) {
            showToast(getString(R.string.toast_no_air_condition));
            return;
        }
        if (!acPanelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        if (!acPowerOn.get()) {
            showToast(getString(R.string.toast_open_air_condition));
            return;
        }
        if (acMode.get() == 3) {
            showToast(getString(R.string.toast_no_set_temp));
            return;
        }
        // At the limit the press is ignored silently: with targetTemp 30 and maxTemp 30 nothing is
        // sent, while at 29 the next value is 30.
        if (targetTemp.get() >= maxTemp.get()) return;
        int newTemp = targetTemp.get() + 1;
        setAcTemp(newTemp);
    }

    /** 空调温度 -1°C，模式为 3 时不可调节 */
    public void decreaseAcTemp() {
        if (!hasAcDevice()) {
            showToast(getString(R.string.toast_no_air_condition));
            return;
        }
        if (!acPanelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        if (!acPowerOn.get()) {
            showToast(getString(R.string.toast_open_air_condition));
            return;
        }
        if (acMode.get() == 3) {
            showToast(getString(R.string.toast_no_set_temp));
            return;
        }
        // Mirrors the upper bound: at minTemp 16 a press is ignored, and at 17 it sends 16.
        if (targetTemp.get() <= minTemp.get()) return;
        int newTemp = targetTemp.get() - 1;
        setAcTemp(newTemp);
    }

    // ========================================================================
    // 温度设置
    // ========================================================================

    /**
     * 设置空调目标温度。
     *
     * @param celsiusValue 摄氏温度值
     */
    public void setAcTemp(int celsiusValue) {
        // Requires a cached AC state. Without one nothing is displayed or sent, even when this
        // method is called directly with a value.
        if (!hasAcState()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }

        // targetTemp and acSetTemp keep Celsius. Only displayTemp is converted, taking the rounded
        // result of celsiusToFahrenheit when tempUnit is 1.
        int displayValue = celsiusValue;
        if (tempUnit.get() == 1) displayValue = Math.round(CommonUtils.celsiusToFahrenheit(celsiusValue));

        displayTemp.set(displayValue);
        targetTemp.set(celsiusValue);
        acSetTemp.set(celsiusValue);

        // Writes into the cached state so a later refresh shows the new target rather than the old
        // one before the gateway reports back.
        acState.setTempDesire(celsiusValue);

        // The type string is parsed as a hex code for the command. acDevice must be non-null here,
        // which the step methods ensure through hasAcDevice.
        int deviceType = DeviceTypeUtils.parseHexCode(acDevice.getDeviceType());

        DeviceMessage.create().controlDeviceOper(this, deviceType, acDevice.getDeviceNum(),
                acDevice.getDeviceChannel(), acDevice.getDeviceCode(), "airCondition", "setTemp", celsiusValue, null);
    }

    /** 热水器温度 +1°C */
    public void increaseHeaterTemp() {
        // Uses the same check order as the AC steps, but tests heater power and has no mode check.
        if (!hasHeaterDevice()) {
            showToast(getString(R.string.toast_no_heat_device));
            return;
        }
        if (!acPanelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        if (!heaterPowerOn.get()) {
            showToast(getString(R.string.floor_heat_open));
            return;
        }
        // The heater range is fixed at 5 to 35 instead of using minTemp and maxTemp, so at 35 a
        // press is ignored.
        if (targetTemp.get() >= 35) return;
        int newTemp = targetTemp.get() + 1;
        setHeaterTemp(newTemp);
    }

    /** 热水器温度 -1°C */
    public void decreaseHeaterTemp() {
        if (!hasHeaterDevice()) {
            showToast(getString(R.string.toast_no_heat_device));
            return;
        }
        if (!acPanelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        if (!heaterPowerOn.get()) {
            showToast(getString(R.string.floor_heat_open));
            return;
        }
        // Fixed lower bound: at 5 nothing is sent, and at 6 the next target is 5.
        if (targetTemp.get() <= 5) return;
        int newTemp = targetTemp.get() - 1;
        setHeaterTemp(newTemp);
    }

    /**
     * 设置热水器目标温度。
     * 目标温度高于室内温度时打开阀门，否则关闭阀门，并同步阀门显示状态。
     */
    public void setHeaterTemp(int celsiusValue) {
        // Requires cached heater state, and heaterDevice must also be non-null because it is read
        // for the command.
        if (!hasHeaterState()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        int displayValue = celsiusValue;
        if (tempUnit.get() == 1) displayValue = Math.round(CommonUtils.celsiusToFahrenheit(celsiusValue));
        displayTemp.set(displayValue);
        targetTemp.set(celsiusValue);
        acSetTemp.set(celsiusValue);
        heaterState.setTempDesire(celsiusValue);
        // The valve follows the new target against the last reported indoor temperature. Target 22
        // with indoor 20 opens it; target 20 with indoor 20 closes it.
        if (celsiusValue > heaterState.getTempIndoor()) {
            heaterState.setValve(1);
        } else if (celsiusValue <= heaterState.getTempIndoor()) {
            heaterState.setValve(0);
        }
        // Reads back the cached valve, so the display shows the value just computed.
        heaterValveOpen.set(heaterState.getValve() == 1);
        int deviceType = DeviceTypeUtils.parseHexCode(heaterDevice.getDeviceType());
        DeviceMessage.create().controlDeviceOper(this, deviceType, heaterDevice.getDeviceNum(),
                heaterDevice.getDeviceChannel(), heaterDevice.getDeviceCode(), "airHeater", "setTemp", celsiusValue, null);
    }

    // ========================================================================
    // 电源控制
    // ========================================================================

    /**
     * 切换面板开关。
     *
     * @param callback 控制结果回调（可为 null）
     */
    public void toggleAcPower(JsonCallback callback) {
        // Only a null device stops the toggle. Unlike the temperature steps, it does not require
        // the device to be linked or a state to be cached.
        if (acDevice == null) return;

        // The new state is the inverse of what the UI shows, not of acState. It is applied locally
        // before the command so the button responds at once.
        boolean newState = !acPanelOn.get();

        acPanelOn.set(newState);

        int deviceType = DeviceTypeUtils.parseHexCode(acDevice.getDeviceType());
        String action = newState ? "turnOnPanel" : "turnOffPanel";

        // Keeps the cached panel status in step so the event below carries the new value.
        if (hasAcState()) acState.setPanelStatus(newState ? 1 : 0);

        // Posted before the command is sent, so listeners get the new state whether or not the
        // command later succeeds. Only the callback learns the outcome.
        postStateUpdate();
        DeviceMessage.create().controlDeviceOper(this, deviceType, acDevice.getDeviceNum(),
                acDevice.getDeviceChannel(), acDevice.getDeviceCode(), "airCondition", action, newState ? 1 : 0, callback);
    }

    /** 检查空调设备是否可用（有设备类型且已关联） */
    public boolean hasAcDevice() {
        // Counts as linked only with a non-zero linkage device number in addition to a type
        // string.
        return acDevice != null && !TextUtils.isEmpty(acDevice.getDeviceType()) && acDevice.getLinkageDeviceNum() != 0;
    }

    /** 检查热水器设备是否可控制 */
    public boolean hasHeaterDevice() {
        return heaterDevice != null && !TextUtils.isEmpty(heaterDevice.getDeviceType());
    }

    public boolean hasAcState() {
        return acState != null;
    }

    public boolean hasHeaterState() {
        return heaterState != null;
    }

    /** 任一设备类型值大于 "4000" 时返回 true */
    public boolean hasLinkedDevice() {
        // A missing device counts as type 0, so it never passes the comparison below. Callers use
        // a true result to force acPanelOn on and clear linkageActive.
        int acDeviceType = acDevice != null ?  DeviceTypeUtils.parseHexCode(acDevice.getDeviceType()) : 0;
        int heaterDeviceType = heaterDevice != null ? DeviceTypeUtils.parseHexCode(heaterDevice.getDeviceType()) : 0;
        int auxDeviceType = auxDevice != null ? DeviceTypeUtils.parseHexCode(auxDevice.getDeviceType()) : 0;

        return acDeviceType > DeviceTypeUtils.parseHexCode("4000")
                || heaterDeviceType > DeviceTypeUtils.parseHexCode("4000")
                || auxDeviceType > DeviceTypeUtils.parseHexCode("4000") ;
    }

    // ========== 加解锁逻辑 ==========

    /** 切换面板锁定状态 */
    public void toggleAcLock() {
        // Needs both a cached state and the panel on. acDevice is also read below, so it must be
        // set.
        if (!hasAcState()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }
        if (!acPanelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }
        // The toggle direction comes from the cached lock flag, not from panelLocked: a flag of 1
        // sends unlockPanel with 0, and anything else sends lockPanel with 1.
        Boolean locked = acState.getPanelLocked() == 1;
        String action = locked ? "unlockPanel" : "lockPanel";
        int value = locked ? 0 : 1;
        // The UI and the cached state are both flipped before the command is sent.
        panelLocked.set(!locked);
        acState.setPanelLocked(value);

        int deviceType = DeviceTypeUtils.parseHexCode(acDevice.getDeviceType());
        DeviceMessage.create().controlDeviceOper(this, deviceType, acDevice.getDeviceNum(),
                acDevice.getDeviceChannel(), acDevice.getDeviceCode(), "airCondition", action, value, null);
    }

    /** 通过事件总线发送 CloseEvent */
    public void requestRefresh() {
        liveBus.post(CloseEvent.TAG);
    }
    // ========== 事件通知 ==========

    /** 通过事件总线发布当前三路设备状态 */
    public void postStateUpdate() {
        // Sends the current cached references, including null for any device without state. The
        // leading 1 is passed as it stands.
        liveBus.post(TripleDevStateEvent.TAG, new TripleDevStateEvent(1, acState, heaterState, auxState));
    }


    // ========== 状态刷新 ==========

    /**
     * 统一更新入口：缓存三路设备状态，再交给 {@link #refreshStates()} 刷新页面。
     *
     * @param airState    空调状态
     * @param heaterState 热水器状态
     * @param auxState    其他联动设备状态
     */
    public void updateState(TripleDevStateResponse.DeviceState airState,
                            TripleDevStateResponse.DeviceState heaterState,
                            TripleDevStateResponse.DeviceState auxState) {
        // References are stored as given and nulls are allowed. Each null makes the matching
        // has*State check false, and the pages fall back to placeholders.
        this.acState = airState;
        this.heaterState = heaterState;
        this.auxState = auxState;
        // Logs the AC panel status, or 0 when no AC state arrived.
        Logger.info("mira " + this.className, "updateState: airDeviceState=" + (airState != null ? airState.getPanelStatus() : 0));

        refreshStates();
    }

    /**
     * 集中刷新入口：同步电源状态后刷新空调页和热水器页。
     */
    public void refreshStates() {

        // Power flags are synced for both devices whatever activeMode is, because the valve
        // display and the step checks read them even when their page is hidden.
        if(hasHeaterState()) heaterPowerOn.set(heaterState.getPowerOn() == 1);
        if(hasAcState()) acPowerOn.set(acState.getPowerOn() == 1);

        // Both page refreshes write the shared temperature fields, but each only while its own
        // page is active, so only the active page's values end up shown.
        refreshAcPage();
        refreshHeaterPage();
    }

    public void refreshAcPage() {
        // Page fields change only while the AC page is shown, so switching activeMode needs
        // another refresh to repaint.
        if(activeMode.get() == 0){
            if(hasAcState()){
                // powerOn for this page needs both AC power and panel status on.
                acPowerOn.set(acState.getPowerOn() == 1);
                acMode.set(acState.getMode());
                modeText.set(CommonUtils.getAirConditionModeName(acState.getMode()));
                panelLocked.set(acState.getPanelLocked() == 1);
                acPanelOn.set(acState.getPanelStatus() == 1);
                powerOn.set(acPowerOn.get() && acPanelOn.get());
            }else{
                // Without state the page shows power off, mode -1 and unlocked.
                acPowerOn.set(false);
                powerOn.set(false);
                acMode.set(-1);
                modeText.set(CommonUtils.getAirConditionModeName(-1));
                panelLocked.set(false);
                acPanelOn.set(false);
            }
            updateAcDisplay();
            // Runs after the state is copied, so a linked device overrides the reported panel
            // status and shows the panel as on.
            if(hasLinkedDevice()){
                acPanelOn.set(true);
                linkageActive.set(false);
            }
        }
        // Fault flags come from the heater state and are refreshed whichever page is active.
        updateAcFaults();
    }


    /**
     * 更新空调页目标温度显示
     */
    private void updateAcDisplay() {
        // Needs both the cached state and a linked AC device. Otherwise the shared temperature
        // fields get -1, the no-state marker, and the colour is left as it was.
        if (hasAcState() && hasAcDevice()) {
            int t = acState.getTempDesire();
            acSetTemp.set(t);
            targetTempColor.set(getColor(R.color.color_blue_3A94FA));
            targetTemp.set(t);
            int disp = t;
            if (tempUnit.get() == 1) disp = Math.round(CommonUtils.celsiusToFahrenheit(t));
            displayTemp.set(disp);
        } else {
            acSetTemp.set(-1);
            targetTemp.set(-1);
            displayTemp.set(-1);
        }
    }

    /**
     * 更新热水器页室内温度和目标温度显示
     */
    private void updateHeaterDisplay() {
        // Sets the same shared fields as updateAcDisplay, but with the heater target and the
        // orange colour. -1 and "--" mark a missing state or device.
        if (hasHeaterState() && hasHeaterDevice()) {
            indoorTempText.set(String.valueOf(heaterState.getTempIndoor()));
            int t = heaterState.getTempDesire();
            acSetTemp.set(t);
            targetTempColor.set(getColor(R.color.color_orange_FF9800));
            targetTemp.set(t);
            int disp = t;
            if (tempUnit.get() == 1) disp = Math.round(CommonUtils.celsiusToFahrenheit(t));
            displayTemp.set(disp);
        } else {
            indoorTempText.set("--");
            acSetTemp.set(-1);
            targetTemp.set(-1);
            displayTemp.set(-1);
        }
    }

    /**
     * 热水器页面刷新：室内温度、电源状态、目标温度显示及故障状态。
     */
    public void refreshHeaterPage() {
        // The indoor text is updated even while the AC page is active, so it is current when the
        // user switches pages.
        if(hasHeaterState()) indoorTempText.set(String.valueOf(heaterState.getTempIndoor()));

        if (activeMode.get() == 1) {

            if(hasHeaterState()){
                heaterPowerOn.set(heaterState.getPowerOn() == 1);
                // Heater page power depends on heater power alone, with no panel check.
                powerOn.set(heaterPowerOn.get());
            }else{
                heaterPowerOn.set(false);
                powerOn.set(false);
            }
            updateHeaterDisplay();
            if(hasLinkedDevice()){
                acPanelOn.set(true);
                linkageActive.set(false);
            }
        }

        updateAcFaults();
    }
    /**
     * 根据热水器状态的 errorCode 刷新故障/预警提示及阀门状态。
     */
    private void updateAcFaults() {

        // Every flag is reset first, so bits cleared since the last report no longer show.
        acFault.set(false);
        heaterValveOpen.set(false);
        acNormal.set(true);
        acWarning.set(false);
        heaterFault.set(false);

        if(!hasHeaterState() || !hasHeaterDevice()){
            acFault.set(false);
            heaterValveOpen.set(false);
            acNormal.set(true);
            acWarning.set(false);
            return;
        }

        // The valve shows as open only while heater power is on, using the flag that refreshStates
        // set.
        heaterValveOpen.set(heaterPowerOn.get() && heaterState.getValve() == 1);

        int err = heaterState.getErrorCode();
        // Any of the low four bits raises acFault without changing acNormal: for example, 0x05
        // gives acFault true and acNormal true.
        if ((err & 0x01) == 0x01 || (err & 0x02) == 0x02 || (err & 0x04) == 0x04 || (err & 0x08) == 0x08) acFault.set(true);
        // The checks run in bit order and later ones overwrite acNormal. With 0x30, bit 0x10 sets
        // acNormal false and bit 0x20 sets it true again, ending with heaterFault and acWarning
        // both true.
        if ((err & 0x10) == 0x10) {
            acNormal.set(false);
            heaterFault.set(true);
        }
        if ((err & 0x20) == 0x20) {
            acNormal.set(true);
            acWarning.set(true);
        }

        // 0x40 acts like 0x10, so 0x50 sets heaterFault through either bit.
        if ((err & 0x40) == 0x40) {
            acNormal.set(false);
            heaterFault.set(true);
        }
        // 0x80 acts like 0x20 and, because it is checked last, leaves acNormal true whenever it is
        // set. For example, 0xC0 ends with heaterFault and acNormal both true.
        if ((err & 0x80) == 0x80) {
            acNormal.set(true);
            acWarning.set(true);
        }
    }
}

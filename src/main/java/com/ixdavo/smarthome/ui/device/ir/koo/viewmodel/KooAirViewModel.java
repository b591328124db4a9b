/*
 * Drives an infrared air conditioner from the screen in two ways: with controlMode 0 it downloads
 * a code library for remoteId through KookongSDK and builds each frame from a KKACZipManagerV2
 * state, and with controlMode 2 it replays or records keys the gateway has learned. The init
 * methods set remoteId, the mode and the manager, and initChannel picks irChannel before commands
 * go out. UI setters write the inherited observables, then either build and send a full AC state
 * through sendControl, send one raw key through applyParam for libraries whose type is not 2, or
 * hand off to startLearnControl. acStateString carries the serialized AC state between calls,
 * while the power frames and learnedKeyMap collect what onPowerSwitch, saveLearnedKey and
 * buildKeyCode later store.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableInt;

import app.util.Logger;
import app.util.RxSchedulers;
import app.data.SmartHomePrefs;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ir.IrLicenseBean;
import com.ixdavo.lib.bean.ir.ParamBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.HexEncoder;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.hzy.tvmao.KKACZipManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.hzy.tvmao.ir.encode.IrDevice;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on members of IrAirViewModel: powerOn, temperature (used here as the mode level),
 * targetTemperature, speed and mode, plus deviceItem, model and the events the view observes.
 */
public class KooAirViewModel extends IrAirViewModel {

    /**
     * Holds the AC state for type-2 libraries; created before any download so the success
     * callbacks can feed data into it.
     */
    private KKACZipManagerV2 acManager;
    /**
     * Candidate library ids while matching a remote; remoteIndex is a 1-based position into this
     * list.
     */
    private List<Integer> remoteIds;
    public ObservableInt remoteCount = new ObservableInt();
    public ObservableInt remoteIndex = new ObservableInt(1);
    /**
     * Result of the last download; only element 0 is read, and its type sets acType.
     */
    private List<IrData> irDataList = new ArrayList<>();
    /**
     * Hex of the last frame built from the library, either the AC params in sendControl or the ext
     * entry in applyParam; onPowerSwitch saves it with the remote.
     */
    private String lastParam = "";
    /**
     * Learn-mode key name built by startLearnControl; startLearnListening files a received
     * irKeyValue under it.
     */
    private String currentKey;
    private int irChannel;

    /**
     * Key named by the last irCfg request; irSave saves its value and refuses while it is null.
     */
    private String studyKey = null;
    /**
     * Off and on frames; sendControl and applyParam fill them when manualChange is set,
     * onPowerSwitch derives any still empty, and buildKeyCode exports both.
     */
    private String powerOffParam = "";
    private String powerOnParam = "";
    //学习后保存到本地的键和val
    private HashMap<String, Integer> learnedKeyMap = new HashMap<>();
    /**
     * Action sent with each command; stays irSend unless the house flow passes another, and
     * startLearnListening moves it from irCheck to irSave and then to irCfg.
     */
    private String pendingAction = "irSend";
    private boolean isFromHouse = false;
    /**
     * Passed to the downloads and checked before each command is sent.
     */
    private boolean sendToDevice = true;
    /**
     * Set when the last action was a power toggle or applyParam position 0; the frame sent is then
     * also kept as a power frame, and learn mode uses the keys open and close.
     */
    private boolean manualChange = false;
    /**
     * Serialized manager state; setters that change the state save it here, and sendControl
     * restores it before building and stores the new state afterwards.
     */
    private String acStateString = "";
    private int controlMode = 0; //0:按码库遥控; 2:学习模式遥控
    /**
     * Handed to IrUtils.parseParam and replaced by the count it returns, so successive applyParam
     * calls continue from the previous one.
     */
    private int paramCount = 0;
    /**
     * Library type from the download; 2 means full AC state through acManager, any other value
     * means single raw keys through applyParam.
     */
    private int acType = 2;

    /**
     * Display level 0 to 3 for the wind text, cycled by setWindDirect.
     */
    private int windLevel = 0;
    private boolean isReady = false;
    private int retryCount = 0;

    private int remoteId;

    public KooAirViewModel(Application application) {
        super(application);
        // Initial labels come from the inherited speed, converted by toKooSpeed, and the raw mode
        // value.
        windFeibiText.set(getSpeedText(toKooSpeed(speed.get())));
        windKooText.set(getWindKooText(mode.get()));
    }

    /**
     * Used by every AC setter: builds a frame from the manager and UI values and sends it to
     * irChannel.
     */
    private void sendControl() {
        Logger.error("dev " + className, "startControl: ");
        byte[] params;
        showDefaultLoading();
        if (controlMode == 0) {
            // Restore the saved state before applying the UI values: the last sent one, or the one
            // a mode or temperature change saved just before calling here.
            acManager.setACStateV2FromString(acStateString);
            // Must follow the restore, because the restored state can hold the opposite power
            // state to the powerOn switch.
            syncPowerState();
            acManager.setTargetTemp(targetTemperature.get());
            // mode holds the wind direction and speed the UI level; both are passed as they stand.
            acManager.setTargetUDWindDirect(mode.get());
            acManager.setTargetWindSpeed(speed.get());

            params = acManager.getAcParams();

            IrDevice.createRemote(remoteId, params);
            lastParam = HexEncoder.toHexString(params);
            // Saved after building so the next call starts from exactly what was just sent.
            acStateString = acManager.getACStateV2InString();
        } else {
            // In learn mode only the key frame for the current state is taken; nothing is built or
            // saved.
            params = acManager.getACKeyIr();
        }
        String hexParams = HexEncoder.toHexString(params);
        Logger.logError("startControl: params " + hexParams);

        if (manualChange) {
            // Kept by the manager's power state after building: state 0 fills powerOffParam, any
            // other value fills powerOnParam.
            if (acManager.getPowerState() == 0) {
                powerOffParam = hexParams;
            } else {
                powerOnParam = hexParams;

            }
        }
        if (sendToDevice) {
            // The frame travels in hexParams with 0 as the key value, the reverse of the
            // learn-mode send in startLearnControl.
            DeviceMessage.create().setIrCommand(this, deviceItem.getDeviceNum(), irChannel, pendingAction, controlMode, 0, remoteId,
                    hexParams, new JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {
                            dismissLoading();
                            // Only after the gateway accepts the frame is controlMode replaced
                            // with what IrUtils.nibbleCodeType returns for it.
                            controlMode = IrUtils.nibbleCodeType(controlMode);
                        }

                        @Override
                        public void onError(JSONObject jsonObj, String errorMessage, int errorCode) {
                            dismissLoading();
                            Logger.error("dev " + className, "onError: ");
                            showToast(ErrorMessages.getErrorMessage(errorCode));
                        }
                    });
        }
    }


    /**
     * 同步开关状态，⚠️注意⚠️在空调对象不为null而且实例化开关对象之后调用，不可以再进入不空调实例化前调用
     */
    private void syncPowerState() {
        //Koo控件开关状态
        boolean currentKooOpen = acManager.getPowerState() == 0;        //powerState为0是开机
        //kooUI界面开关状态
        boolean uiOpen = powerOn.get();

        if (uiOpen != currentKooOpen) {        //状态不一致，把KooUI开关状态赋值给空调控件
            acManager.changePowerState();
        }

        // Re-read only for the log line below.
        currentKooOpen = acManager.getPowerState() == 0;

        Logger.logError("(0是开机)onClick1: isopen " + powerOn.get() + "; currentKooOpen " + currentKooOpen);
    }

    /**
     * Downloads the library for remoteId, then either loads it into acManager and sends the full
     * state for type 2, or sends key 0 through applyParam.
     */
    private void loadIrData() {
        showDefaultLoading();
        // Resetting to library mode makes sendControl and applyParam take their library branches
        // for the first frame.
        controlMode = 0;
        KookongSDK.getIRDataById(String.valueOf(remoteId), 5, sendToDevice, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String msg, IrDataList irData) {
                dismissLoading();
                irDataList = irData.getIrDataList();
                // A missing or empty list ends here quietly; loading is already dismissed and
                // acType keeps its old value.
                if (irDataList == null || irDataList.size() <= 0) return;

                acType = irDataList.get(0).type;        //对码码库AC的类型
                speedEvent.postValue(acType);

                Logger.logError("已下载对码码库，请开始控制");
                if (acType == 2) {
                    if (irDataList.get(0) == null) {
                        Logger.logError("mKKACManager 初始化失败 " + irDataList.get(0));
                        showToast(getString(R.string.ir_tip_load_library_fail));        // AC数据为null
                        return;
                    }
                    // 遥控对象初始化
                    acManager.initIRData(irDataList.get(0));
                    sendControl();
                } else {
                    // Position 0 also sets manualChange, so the first key's frame becomes both
                    // power frames.
                    applyParam(0);
                }
            }

            @Override
            public void onFail(Integer errCode, String message) {
                dismissLoading();
                Logger.logError("Koo云端返回：errorCode" + errCode + " code " + message);

                String errorMessage = IrUtils.getErrorMessage(errCode, message);
                showToast(message + " " + errorMessage);
            }
        });
    }

    // 保存学习的按键
    public void saveLearnedKey() {
        // Saves the value learned for studyKey, not currentKey, with an empty param string; both
        // callbacks dismiss the loading startLearnControl showed.
        DeviceMessage.create().saveIrRemoteKey(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                2, remoteId, "", learnedKeyMap.get(studyKey), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        dismissLoading();
                        showToast(getString(R.string.ir_tip_success_receive_save));
                    }

                    @Override
                    public void onError(JSONObject jsonObj, String errorMessage, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }

    /**
     * Ensures both power frames exist, then saves the remote with lastParam unless IrUtils reports
     * remoteId already in use for bean; powerEvent fires on a skip or a successful save.
     */
    public void onPowerSwitch(DeviceItemBean bean) {
        Logger.logError("当前remoteId " + remoteId);
        if (powerOffParam.equals("") || powerOnParam.equals("")) {
            if (acType == 2) {
                // The frame for the current power state fills one slot and, after
                // changePowerState, the frame for the flipped state fills the other; with state 0
                // the current frame becomes powerOffParam. The manager is left flipped.
                String keyFrame = HexEncoder.toHexString(acManager.getACKeyIr());
                if (acManager.getPowerState() == 0) {
                    powerOffParam = keyFrame;
                    acManager.changePowerState();
                    powerOnParam = HexEncoder.toHexString(acManager.getACKeyIr());
                } else {
                    powerOnParam = keyFrame;
                    acManager.changePowerState();
                    powerOffParam = HexEncoder.toHexString(acManager.getACKeyIr());
                }
            } else {
                // Without AC state there is one frame, so both slots get key 0's pulse parsed with
                // count 0.
                powerOffParam = powerOnParam = (IrUtils.parseParam(irDataList.get(0).keys.get(0).pulse, 0).getParam());
            }
            Logger.logError("空调 open" + powerOffParam);
        }
        if (IrUtils.isRemoteIdInUse(bean, remoteId)) {
            powerEvent.call();
            return;
        }
        showDefaultLoading();
        DeviceMessage.create().saveIrRemoteKey(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                0, remoteId, lastParam, 0, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        dismissLoading();
                        powerEvent.call();
                    }

                    @Override
                    public void onError(JSONObject jsonObj, String errorMessage, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }


    //学习模式遥控
    public void startLearnControl(final String action) {
        // Every setter lands here in learn mode; outside the house flow it replays the learned key
        // for the current state, inside it runs the learn step named by action.
        int kooMode = toKooMode(temperature.get());
        int kooSpeed = toKooSpeed(speed.get());
        // The key encodes the full UI state: temperature level 1, target 26, speed level 1 and
        // mode 1 give kooMode 2 and kooSpeed 3, so M2_T26_S3_D1.
        currentKey = "M" + kooMode + "_T" + targetTemperature.get() + "_S" + kooSpeed + "_D" + mode.get();

        //手动开关机
        if (manualChange) {
            if (powerOn.get()) {
                currentKey = "open";
            } else {
                currentKey = "close";
            }
        }
        Logger.logError("startControlLearn: current key" + currentKey);

        // Only the house flow may choose the action; any other caller is forced to irSend, so it
        // can only replay.
        if (isFromHouse) {
            pendingAction = action;
        } else {
            pendingAction = "irSend";
        }
        showDefaultLoading();
        switch (pendingAction) {
            case "irSend":
                //检测按键是否学习
                if (!learnedKeyMap.containsKey(currentKey)) {
                    dismissLoading();
                    showToast(getString(R.string.ir_tip_no_learn));
                } else {
                    // The learned value goes as the key argument and the frame string stays empty.
                    String value = learnedKeyMap.get(currentKey).toString();
                    DeviceMessage.create().setIrCommand(this, deviceItem.getDeviceNum(), irChannel, pendingAction,
                            controlMode, Integer.parseInt(value), remoteId, "",
                            new JsonCallback() {
                                @Override
                                public void onSuccess(JSONObject jsonObj) {
                                    dismissLoading();

                                }

                                @Override
                                public void onError(JSONObject jsonObj, String errorMessage, int errorCode) {
                                    dismissLoading();
                                    showToast(ErrorMessages.getErrorMessage(errorCode));
                                }
                            });
                }
                break;
            case "irCancel":
                // Leaving needs both open and close learned; otherwise loading is dismissed and
                // nothing is sent.
                if (!learnedKeyMap.containsKey("open") || !learnedKeyMap.containsKey("close")) {
                    showToast(getString(R.string.ir_tip_must_open_close));
                    dismissLoading();
                } else {
                    showToast(getString(R.string.ir_tip_exit_learn));
                    startLearnListening();
                }
                break;
            case "irCfg":
                // Recorded here so a later irSave stores this key even if currentKey changes
                // meanwhile.
                studyKey = currentKey;
                showToast(getString(R.string.ir_tip_study_key));
                startLearnListening();
                break;
            case "irCheck":     //学习后点击"测试"按钮
                showToast(getString(R.string.test));
                startLearnListening();
                break;
            case "irSave":      //学习后点击"保存"按钮
                if (studyKey == null) {
                    dismissLoading();
                    showToast(getString(R.string.ir_tip_nolearn_please_learn));
                } else {
                    // If the irCfg reply carried no irKeyValue, there is no value and nothing is
                    // saved.
                    if (learnedKeyMap.get(studyKey) != null) {
                        Logger.logError("startControlLearn: key保存" + currentKey);
                        saveLearnedKey();
                    } else {
                        dismissLoading();
                    }
                }
                break;
        }
    }


    /**
     * Sends one raw key; position 0 is treated as the power key and sets manualChange.
     */
    public void applyParam(final int position) {
        showDefaultLoading();
        manualChange = position == 0;

        ParamBean bean = new ParamBean();
        if (controlMode == 0) {
            // In library mode the frame is the first data set's ext entry under that fixed key,
            // not an entry of keys.
            bean.setParam(irDataList.get(0).exts.get(99999));
            lastParam = bean.getParam();
        } else {
            // In learn mode the key at position is parsed, continuing from paramCount.
            bean = IrUtils.parseParam(irDataList.get(0).keys.get(position).pulse, paramCount);
            paramCount = bean.getCount();
        }

        if (manualChange) {
            powerOffParam = powerOnParam = bean.getParam();
        }

        if (sendToDevice) {
            DeviceMessage.create().setIrCommand(this, deviceItem.getDeviceNum(), irChannel, pendingAction, controlMode, 0,
                    remoteId, bean.getParam(), new JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {
                            dismissLoading();
                            controlMode = IrUtils.nibbleCodeType(controlMode);
                        }

                        @Override
                        public void onError(JSONObject jsonObj, String errorMessage, int errorCode) {
                            dismissLoading();
                            showToast(ErrorMessages.getErrorMessage(errorCode));
                        }
                    });
        }
    }

    /**
     * Position is 1-based: with three ids, position 3 passes 3 > 2 and loads remoteIds.get(2).
     */
    public void selectRemote(int selectedPosition) {
        this.remoteIndex.set(selectedPosition);
        if (remoteIds != null && remoteIds.size() > selectedPosition - 1) {
            remoteId = remoteIds.get(selectedPosition - 1);
            controlMode = 0;
            showDefaultLoading();
            // Uses testIRDataById instead of getIRDataById; the handling below matches loadIrData.
            KookongSDK.testIRDataById(String.valueOf(remoteId), 5, sendToDevice, new IRequestResult<IrDataList>() {

                @Override
                public void onSuccess(String msg, IrDataList irData) {
                    dismissLoading();
                    irDataList = irData.getIrDataList();
                    if (irDataList == null || irDataList.size() <= 0) return;
                    acType = irDataList.get(0).type;
                    speedEvent.postValue(acType);
                    Logger.logError("已下载对码码库，请开始测试");
                    Logger.logError(" acTypeState " + acType + " currentRemoteId " + remoteId);
                    if (acType == 2) {
                        if (irDataList.get(0) == null) {
                            Logger.logError("mKKACManager 初始化失败 " + irDataList.get(0));
                            showToast(getString(R.string.ir_tip_load_library_fail));
                            return;
                        }
                        acManager.initIRData(irDataList.get(0));        //遥控机对象初始化
                        sendControl();
                    } else {
                        applyParam(0);
                    }
                }

                @Override
                public void onFail(Integer errCode, String message) {
                    dismissLoading();
                    Logger.logError("Koo云端返回：errorCode" + errCode + " code " + message);
                    String errorMessage = IrUtils.getErrorMessage(errCode, message);
                    showToast(message + " " + errorMessage);
                }
            });
        }
    }

    /**
     * Requests the license for remoteId and calls itself again from onFail: counts 1 and 2 retry,
     * count 3 gives up, so three failed attempts at most from a zero counter.
     */
    public void fetchIrLicense() {
        showDefaultLoading();
        ApiObserver disposable = model.fetchIrLicenses(1281, remoteId)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<BaseResponse<IrLicenseBean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        retryCount++;
                        if (retryCount < 3) {
                            fetchIrLicense();
                        } else {
                            dismissLoading();
                            showToast(message);
                            // Both final failure and success post powerEvent, so the view moves on
                            // either way.
                            powerEvent.postValue(null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<IrLicenseBean> rsp) {
                        Logger.error("dev2", " remoteId " + rsp.getData().getCount());
                        dismissLoading();
                        powerEvent.postValue(null);
                    }
                });
        // Each attempt registers its own subscription with model.
        model.registerCloseable(disposable);
    }

    public void setAcMode(int level) {
        manualChange = false;
        temperature.set(level);
        // level is kept in the temperature observable and mapped, e.g. 3 becomes kooMode 4.
        int kooMode = toKooMode(level);
        Logger.logError("koo kooMode " + kooMode);
        if (controlMode == 2) {
            startLearnControl("irCfg");
        } else if (acType == 2) {
            if (!acManager.isContainsTargetModel(kooMode)) {
                showToast(getString(R.string.ir_air_no_mode));
            } else {
                Logger.logError("model  模式设置成功? " + acManager.changeACTargetModel(kooMode));
                // Saved now because sendControl begins by restoring acStateString, which would
                // otherwise undo the mode change.
                acStateString = acManager.getACStateV2InString();
                sendControl();
            }
        }
    }

    public void setWindSpeed(int level) {
        manualChange = false;
        speed.set(level);
        int kooSpeed = toKooSpeed(level);
        Logger.logError("koo speed " + kooSpeed);
        windFeibiText.set(getSpeedText(kooSpeed));
        if (controlMode == 2) {
            startLearnControl("irCfg");
        } else if (acType == 2 && acManager != null) {
            if (!acManager.isWindSpeedCanControl()) {       //判断风速是否可调
                showToast(getString(R.string.ir_mode_cant_speed));
                return;
            }

            // The state is not saved first, so sendControl restores acStateString and then applies
            // speed.get() itself.
            Logger.logError("speed 风速设置成功? " + acManager.setTargetWindSpeed(kooSpeed));
            sendControl();
        }
    }

    /**
     * The UI switch flips first; in library mode with type 2, syncPowerState then brings the
     * manager in line before the frame is built.
     */
    public void togglePowerState() {
        manualChange = true;
        boolean powerOn = !this.powerOn.get();
        this.powerOn.set(powerOn);         //更新KooUI界面开关状态
        if (controlMode == 2) {
            startLearnControl("irCfg");
        } else if (acType == 2) {
            Logger.logError("mKKACManager is null " + (acManager == null));

            if (acManager != null) {
                // An empty manager gets the data before the saved state; with no data the switch
                // is put back to off and nothing is sent.
                if (acManager.stateIsEmpty()) {     //若未初始化
                    if (irDataList.size() <= 0) {
                        showToast("未获取到数据，请检查网络情况或返回上级页面重新进入");
                        this.powerOn.set(false);
                        return;
                    }
                    Logger.logError("mIrDatas.size()>0 ");

                    acManager.initIRData(irDataList.get(0));                    //1.初始化空调对象
                    acManager.setACStateV2FromString(acStateString);            //2.设置空调状态
                } else if (controlMode == 0) {
                    acManager.setACStateV2FromString(acStateString);
                }

                syncPowerState();

                sendControl();
            }
        }
    }

    public void changeTemperature(int temperature, boolean upOrDown) {
        manualChange = false;
        this.targetTemperature.set(temperature);
        if (controlMode == 2) {
            startLearnControl("irCfg");
        } else if (acType == 2) {
            // If the exact value is refused but temperature is adjustable, one step in the
            // requested direction is taken instead; if not adjustable only the limit toast shows
            // and nothing is sent.
            if (!acManager.setTargetTemp(temperature)) {
                if (!acManager.isTempCanControl()) {
                    showTempLimit(upOrDown);
                    return;
                }
                if (upOrDown) {
                    acManager.increaseTmp();
                } else {
                    acManager.decreaseTmp();
                }
            }
            // Saved so sendControl restores the changed temperature instead of the previous one.
            acStateString = acManager.getACStateV2InString();
            sendControl();
        }
    }

    public void setWindDirect(int windDirect) {
        Logger.logError("koo wind " + windDirect);
        manualChange = false;
        mode.set(windDirect);

        int newLevel;
        // Text level cycles 0→1, 1→2, 2→3, 3→1 on any nonzero windDirect; 0 resets it to 0.
        if (windDirect == 0) {
            newLevel = windDirect; // off
        } else {
            newLevel = 1;
            if (windLevel <= 2) newLevel = windLevel + 1;
        }

        windLevel = newLevel;

        windKooText.set(getWindKooText(newLevel));       //options 有 0 -3，
        if (controlMode == 2) {
            startLearnControl("irCfg");
        } else if (acManager != null) {
            // The target is set for any library type, but only type 2 sends.
            boolean directResult = acManager.setTargetUDWindDirect(windDirect);
            if (acType == 2) {
                if (!directResult) {                // 不匹配 返回false
                    // A refused direction is replaced by swing so a frame is still sent.
                    Logger.error(className, "wind " + windDirect + " 上下定风，其他都是扫风");
                    acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);     //上下扫风
                }
                sendControl();
            }
        }
    }

    //学习模式退出
    public void cancelLearn() {
        // Sends irCancel directly, without the open and close check in startLearnControl, and
        // closes the screen whether or not the gateway accepts.
        DeviceMessage.create().controlDevice(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                "irCancel", new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        finish();
                    }

                    @Override
                    public void onError(JSONObject jsonObj, String errorMessage, int errorCode) {
                        finish();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }

    /**
     * Needs a loaded library; an empty irDataList throws.
     */
    public ArrayList<IrData.IrKey> getKeys() {
        return irDataList.get(0).keys;
    }


    public String buildKeyCode(String keyName) {
        // Values are whatever the last controls left, so empty power frames are exported as empty
        // strings.
        return IrUtils.buildRemoteJson(keyName, remoteId, powerOffParam, powerOnParam, acStateString, learnedKeyMap);
    }

    public void initChannel() {
        // When stateC is 1 the command goes through the house device of that type found via model,
        // not this device's own channel.
        if (stateC.get() == 1) {
            irChannel = model.findDeviceByType(houseId, deviceItem.getDeviceNum(), "0500").getDeviceChannel();
        } else {
            irChannel = deviceItem.getDeviceChannel();
        }
    }

    public void initRemote(int remoteId) {
        // The SDK is set up with the gateway udid, and acManager exists before loadIrData so its
        // callback can load data into it.
        this.remoteId = remoteId;
        IrUtils.initKookong(getApplication(), false, SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getUdid());
        acManager = new KKACZipManagerV2();
        loadIrData();
    }

    public void initFromExtra() {
        controlMode = 2;
        // Learned keys are rebuilt from the comma-separated learn data so startLearnControl can
        // replay them.
        learnedKeyMap = IrUtils.parseIntMap(deviceItem.getExtraAttribute().getLearnData(),",");
        remoteId = deviceItem.getExtraAttribute().getRemoteId();
    }

    public void initFromHouse() {
        controlMode = 2;
        isFromHouse = true;
        // A fresh remote id plus isFromHouse let startLearnControl run the learn actions.
        remoteId = IrUtils.nextRemoteId(deviceItem.getHouseId());
    }

    /**
     * Expects a non-empty list; selectRemote(1) picks remoteIds.get(0) again and downloads it with
     * the new manager.
     */
    public void initWithRemoteIds(List<Integer> remoteIds) {
        this.remoteIds = remoteIds;
        remoteId = remoteIds.get(0);
        remoteCount.set(remoteIds.size());
        acManager = new KKACZipManagerV2();
        selectRemote(1);
    }

    /**
     * Maps UI levels 0 to 4 to library modes by swapping 1 with 2 and 3 with 4; any other level
     * gives 0.
     */
    public int toKooMode(int level) {
        int kooMode = 0;
        switch (level) {
            case 0:
                kooMode = 0;
                break;
            case 1:
                kooMode = 2;
                break;
            case 2:
                kooMode = 1;
                break;
            case 3:
                kooMode = 4;
                break;
            case 4:
                kooMode = 3;
                break;
        }
        return kooMode;
    }

    /**
     * Reverses levels 1 to 3 (1→3, 2→2, 3→1); 0 and any other value give 0.
     */
    public int toKooSpeed(int level) {
        int speed = 0;
        switch (level) {
            case 0:
                speed = 0;
                break;
            case 1:
                speed = 3;
                break;
            case 2:
                speed = 2;
                break;
            case 3:
                speed = 1;
                break;
        }
        return speed;
    }


    /**
     * addOrSub true means a step up was refused.
     */
    private void showTempLimit(boolean addOrSub) {
        if (addOrSub) {
            showToast(getString(R.string.ir_tip_temp_add_not));
        } else {
            showToast(getString(R.string.ir_tip_temp_sub_not));
        }
    }

    //学习模式监听学习
    private void startLearnListening() {
        // Sends pendingAction as a plain control command; the success branch advances the learn
        // sequence, and irSend has no case.
        DeviceMessage.create().controlDevice(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                pendingAction, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        dismissLoading();
                        switch (pendingAction) {
                            case "irCfg":               //学习后点"确定"按钮
                                showToast(getString(R.string.ir_tip_success_receive_study));
                                // Only a reply with irKeyValue records the key, under currentKey
                                // as it stands when the reply arrives.
                                if (jsonObj.containsKey("irKeyValue")) {
                                    learnedKeyMap.put(currentKey, jsonObj.getInteger("irKeyValue"));
                                }
                                break;
                            case "irCheck":     //学习后点击"测试"按钮
                                showToast(getString(R.string.ir_tip_success_receive_test));
                                pendingAction = "irSave";       //变成保存
                                break;
                            case "irSave":      //学习后点击"保存"按钮
                                // After a save the next step returns to learning.
                                pendingAction = "irCfg";
                                showToast(getString(R.string.ir_tip_success_receive_save));
                                break;
                            case "irCancel":    //学习模式中，点击"取消"按钮
                                powerEvent.call();
                                break;
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObj, String errorMessage, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }
}

/*
 * Drives infrared code matching and learning for a stateless remote, combining Kookong code
 * libraries with commands sent to the gateway device. Matching starts from initWithRemote for one
 * remote, or from setRemoteIds for a list that loadTestLibrary steps through. Each library load
 * resets sendMode to 0, so the first send after loading transmits the library's extension code;
 * each later successful send advances sendMode through IrUtils.nibbleCodeType. restoreLearnedKeys
 * and initFromHouse instead set sendMode to 2, which routes sendKey into handleKeyAction, where
 * learned values are kept in learnedKeys and device replies are handled by listenLearnResult.
 * sendNoState and saveLearnedKey store the result on the device.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.data.SmartHomePrefs;
import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ir.IrLicenseBean;
import com.ixdavo.lib.bean.ir.ParamBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KooNoStateViewModel extends IrBaseViewModel {

    //遥控器库相关
    public ObservableInt remoteCount = new ObservableInt();

    /**
     * One-based step of the remote under test; loadTestLibrary maps step n to remoteIds index n -
     * 1.
     */
    public ObservableInt libraryStep = new ObservableInt(1);

    //待测试的遥控器ID列表
    private List<Integer> remoteIds;

    /**
     * Replaced on each library load, and only its first IrData entry is ever read.
     */
    private List<IrData> irDataList = new ArrayList<>();
    /**
     * Passed unchanged to both SDK library requests.
     */
    private boolean useCache = true;//使用缓存

    /**
     * Both stay empty until a pulse for the first library key, or for key fid 1, is parsed.
     * sendNoState fills both from the library if either is still empty.
     */
    private String openCode = "";   //开状态码
    private String closeCode = "";  // 闭状态码

    private int irDevType;
    String currentKey; //当前按下的按钮
    /**
     * Maps a key name to the value the device reported when it was learned. Key 1 is stored under
     * "open", "close" is copied from "open" on exit, and other keys use their number as text.
     */
    private HashMap<String,Integer> learnedKeys = new HashMap();   //学习到的key
    private int remoteId;   //RemoteId

    public ObservableInt statusMode = new ObservableInt(2);  //遥控器状态(无状态)
    /**
     * 0 sends the extension code, 2 routes keys through learning and learned codes, and any other
     * value sends pulse codes. After each successful send the value is advanced by
     * IrUtils.nibbleCodeType.
     */
    private int sendMode = 0;   //发送命令模式
    /**
     * Only when this is true can handleKeyAction use the action it is given; otherwise it always
     * sends.
     */
    private boolean fromExtra = false; //为true时使用传入的学习动作

    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();   //关闭界面
    public SingleLiveEvent<Void> libraryLoaded = new SingleLiveEvent<>();   // 设备库加载完成
    public SingleLiveEvent<Integer> keyValueEvent = new SingleLiveEvent<>();   // 发送的key值
    public ObservableField<ArrayList<IrData.IrKey>> keyList = new ObservableField<>();
    public ObservableField<HashMap<String,Integer>> learnedMap = new ObservableField<>();

    private String extParam = "";  //扩展命令
    /**
     * Channel used by every setIrCommand call; it stays 0 until updateChannel runs. Learning and
     * saving use the device item's own channel instead.
     */
    private int controlChannel; //控制通道
    /**
     * Carried into each parseParam call and replaced by the count that call returns, so it builds
     * up across sends.
     */
    private int pulseCount = 0;   //脉冲数量
    /**
     * Sent by listenLearnResult and sendKeyCode, and read again inside the reply callback to
     * decide what the reply means.
     */
    private String action = "irSend";
    /**
     * Set when learning starts on a key and read later by irSave and saveLearnedKey.
     */
    String pendingKeyName = null; //当前按键 - 学习中
    /**
     * Kept on the instance and not reset in this class, so the retry limit in fetchIrLicense
     * counts failures across calls.
     */
    private int retryCount = 0;

    public KooNoStateViewModel(Application application) {
        super(application);
    }

    /**
     * 加载对码码库
     */
    private void loadIrLibrary() {
        showDefaultLoading();
        // Reset so that the sendKey(1) after loading transmits the extension code rather than key
        // 1.
        sendMode = 0;
        KookongSDK.getIRDataById(String.valueOf(remoteId), irDevType, useCache, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String msg, IrDataList data) {
                dismissLoading();
                irDataList = data.getIrDataList();
                libraryLoaded.call();   //加载完成
                Logger.logError("已下载对码码库，请开始控制 irDevType " + irDevType);
                if (irDataList.get(0) != null) {
                    // The library keys are published to keyList before the first send.
                    keyList.set(irDataList.get(0).keys);
                    sendKey(1);
                } else {
                    Logger.logError("mKKACManager 初始化失败 " + irDataList.get(0));
                    showToast(getString(R.string.ir_tip_load_library_fail));
                }
            }

            @Override
            public void onFail(Integer code, String message) {
                dismissLoading();
                Logger.logError("Koo云端返回：errorCode" + code + " code " + message);
                String errorMessage = IrUtils.getErrorMessage(code, message);
                showToast(message + " " + errorMessage);
            }
        });
    }

    private void listenLearnResult() {
        // Sends whichever action is current and reads action again when the reply arrives to
        // interpret it.
        DeviceMessage.create().controlDevice(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), action, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                switch (action) {
                    case "irCheck":// 测试成功
                        showToast(getString(R.string.ir_tip_success_receive_test));
                        break;
                    case "irCfg"://学习成功
                        showToast(getString(R.string.ir_tip_success_receive_study));
                        if(jsonObject.containsKey("irKeyValue")){
                            // The learned value is stored under currentKey as it stands when the
                            // reply arrives; a reply without irKeyValue only shows the toast.
                            learnedKeys.put(currentKey, jsonObject.getInteger("irKeyValue"));
                        }
                        break;
                    case "irCancel":// 退出成功
                        finishEvent.call();
                        break;
                    case "irSave"://保存成功
                        // After a save, the next reply is treated as a learning reply.
                        action = "irCfg";   //重置action
                        showToast(getString(R.string.ir_tip_success_receive_save));
                        break;
                }
            }
            @Override
            public void onError(JSONObject obj, String msg, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    public void fetchIrLicense(){
        showDefaultLoading();
        // The license type is irDevType offset by 1280; for example, irDevType 2 requests type
        // 1282.
        ApiObserver<BaseResponse<IrLicenseBean>> irLicenseBeanApiObserver = model.fetchIrLicenses(irDevType + 1280, remoteId).compose(RxSchedulers.io()).subscribeWith(new ApiObserver<BaseResponse<IrLicenseBean>>() {
            @Override
            public void onFail(String code, String message) {
                retryCount++;
                // Each failure retries by calling the method again. Starting from a count of zero,
                // the third failure gives up, shows the message and closes the screen, so at most
                // three attempts are made.
                if (retryCount < 3) { // 最多尝试3次
                    fetchIrLicense();
                } else {
                    dismissLoading();
                    showToast(message);
                    finishEvent.postValue(null);
                }
            }

            @Override
            public void onSuccess(BaseResponse<IrLicenseBean> baseResponse) {
                Logger.error("kyp"," remoteId " + baseResponse.getData().getCount());
                dismissLoading();
                // Success also closes the screen; the logged count is not used otherwise.
                finishEvent.postValue(null);
            }
        });
        model.registerCloseable(irLicenseBeanApiObserver);
    }

    //返回
    public void cancelLearn() {
        // Both reply paths finish the screen; an error also shows its message.
        DeviceMessage.create().controlDevice(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), "irCancel", new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                finish();
            }
            @Override
            public void onError(JSONObject obj, String msg, int code) {
                finish();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    public ArrayList<IrData.IrKey> getKeys() {
        // Needs a loaded library and returns the key list of its first entry.
        return irDataList.get(0).keys;
    }

    /**
     * 获取编码数据
     */
    public String encodeKey(String isStudy) {
        // Delegates to IrUtils with the stored remote ID, the open and close codes, and the
        // learned key map.
        return IrUtils.buildRemoteJson(isStudy, remoteId, openCode, closeCode, "", learnedKeys);
    }

    /**
     * 更新校正控制通道
     */
    public void updateChannel() {
        // When stateC is 1, commands go through the channel of the device with type "0500" on the
        // same device number; otherwise they use this device's own channel.
        if (stateC.get() == 1) {
            DeviceItemBean systemItem = model.findDeviceByType(houseId, deviceItem.getDeviceNum(), "0500");
            controlChannel = systemItem.getDeviceChannel();
        } else {
            controlChannel = deviceItem.getDeviceChannel();
        }
    }

    public void initWithRemote(int remoteId, int irDevType) {
        this.remoteId = remoteId;   // 遥控器id
        this.irDevType = irDevType; //设备类型
        // Initializes the Kookong SDK with the saved user's gateway UDID before the library is
        // requested.
        IrUtils.initKookong(getApplication(), false, SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getUdid());
        loadIrLibrary();
    }

    public void restoreLearnedKeys() {
        sendMode = 2;   //按键码
        //从extra中取
        learnedKeys = IrUtils.parseIntMap(deviceItem.getExtraAttribute().getLearnData(), ",");
        learnedMap.set(learnedKeys);    //设置学习到的key
        remoteId = deviceItem.getExtraAttribute().getRemoteId(); //从extra中取remoteId
    }

    /**
     * 根据房屋取出RemoteId
     */
    public void initFromHouse() {
        sendMode = 2;   //按键码
        // Setting fromExtra lets handleKeyAction run the learn, save, cancel and check actions
        // instead of only sending.
        fromExtra = true;
        remoteId = IrUtils.nextRemoteId(deviceItem.getHouseId());
    }

    /**
     *  设置测试RemoteId
     */
    public void setRemoteIds(List<Integer> remoteIds,int irDevType) {
        this.remoteIds = remoteIds;
        // Expects a non-empty list; the first remote is tested at once.
        this.remoteId = remoteIds.get(0);
        remoteCount.set(remoteIds.size());  //显示数量
        loadTestLibrary(1,irDevType);   //显示遥控器库
    }

    /**
     * 保存学习到的按键
     */
    public void saveLearnedKey() {
        // Unboxes the learned value, so an entry for pendingKeyName must exist; the irSave path
        // checks this before calling. The key is saved with type 2 and an empty parameter.
        int value = learnedKeys.get(pendingKeyName);
        DeviceMessage.create().saveIrRemoteKey(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 2,
                remoteId, "", value, new JsonCallback() {
                    @Override
                   public void onSuccess(JSONObject jsonObject) {
                       dismissLoading();
                        showToast(getString(R.string.ir_tip_success_receive_save));
                    }
                    @Override
                    public void onError(JSONObject obj, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    //保存无状态遥控器
    public void sendNoState(DeviceItemBean parentItem) {
        Logger.logError("当前remoteId " + remoteId);
        // 判空校验
        if(openCode.equals("") || closeCode.equals("")) {
            openCode = IrUtils.parseParam(irDataList.get(0).keys.get(0).pulse, pulseCount).getParam();
            closeCode = openCode;
            Logger.logError("无状态：open"+openCode);
        }
        // If the parent item already uses this remote ID, the screen closes without saving.
        if (IrUtils.isRemoteIdInUse(parentItem, remoteId)) {    //模板中remoteId中检查当前的remoteId是否已经使用
            finishEvent.call();
        }else{
            showDefaultLoading();
            // Saved with type 0, the last extension code sent, and a key value of 0.
            DeviceMessage.create().saveIrRemoteKey(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), 0,
                    remoteId, extParam, 0, new JsonCallback() {
                        @Override
                       public void onSuccess(JSONObject jsonObject) {
                           dismissLoading();
                            finishEvent.call();
                        }
                        @Override
                        public void onError(JSONObject obj, String msg, int code) {
                            dismissLoading();
                            showToast(ErrorMessages.getErrorMessage(code));
                        }
                    });
        }
    }
    //发送按键事件
    public void sendKey(int key) {
        // Mode 2 never sends a pulse here; the key goes through the learned-key flow with the
        // irCfg action.
        if(sendMode == 2) { //按键码
            handleKeyAction(key, "irCfg");
            return;
        }
        showDefaultLoading();
        //按键事件
        ParamBean param = new ParamBean();
        if(sendMode == 0) { //扩展码
            // In mode 0 the same extension code is sent whatever the key, and it is kept in
            // extParam for sendNoState.
            String extCode = irDataList.get(0).exts.get(99999);
            param.setParam(extCode);
            extParam = extCode; //保存扩展码
        }else {
            ArrayList<IrData.IrKey> keys = irDataList.get(0).keys;
            String pulse = null;
            // Finds the library key whose fid equals key; the first match wins.
            for (IrData.IrKey keyItem : keys) {
                if(key != keyItem.fid){
                    continue;
                }
                pulse = keyItem.pulse;
                param = IrUtils.parseParam(pulse, pulseCount);
                pulseCount = param.getCount();  //保存count值
                // Key fid 1 supplies both the open and close codes of the stateless remote.
                if (key == 1) {
                    openCode = param.getParam();
                    closeCode = param.getParam();
                }
                break;
            }
            // If no library key has that fid, nothing is sent and a tip is shown.
            if (pulse == null) {
                dismissLoading();
                showToast(getString(R.string.ir_disable_key_tip));
                return;
            }
        }

        // Always sent with the "irSend" action and key value 0, on controlChannel.
        DeviceMessage.create().setIrCommand(this, deviceItem.getDeviceNum(), controlChannel,
                "irSend", sendMode, 0, remoteId, param.getParam(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        // Only a successful send advances the mode; after an error the same mode
                        // is used again.
                        sendMode = IrUtils.nibbleCodeType(sendMode);
                    }
                    @Override
                    public void onError(JSONObject obj, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    /** 处理按键事件 */
    public void handleKeyAction(int key, String action) {
        // Posts the pressed key first, even when nothing else follows.
        keyValueEvent.postValue(key);
        currentKey = String.valueOf(key);
        // Without fromExtra the passed action is ignored and the key is sent from its learned
        // code.
        if(fromExtra) {
            this.action = action;
        } else {
            this.action = "irSend";
        }
        //开关键统一
        if(currentKey.equals("1")) {
            currentKey = "open";
        }
        showDefaultLoading();
            switch (this.action) {
                case "irSend":    // 发送按键
                    // Sending needs a learned value for the key; otherwise a not-learned tip is
                    // shown.
                    if(!learnedKeys.containsKey(currentKey)) {
                        dismissLoading();
                        showToast(getString(R.string.ir_tip_no_learn));
                        break;
                    }
                    int codeValue = learnedKeys.get(currentKey);
                    // Sends the learned value with an empty pulse parameter, in the current
                    // sendMode.
                    DeviceMessage.create().setIrCommand(this, deviceItem.getDeviceNum(), controlChannel,
                            this.action, sendMode, codeValue, remoteId, "", new JsonCallback() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    dismissLoading();
                                }
                                @Override
                                public void onError(JSONObject obj, String msg, int code) {
                                    dismissLoading();
                                    showToast(ErrorMessages.getErrorMessage(code));
                                }
                            });
                    break;
                case "irSave":    // 保存码值与数字的映射
                    // 检查是否已经学习过该键
                    if (pendingKeyName != null) {
                            if (learnedKeys.get(pendingKeyName) != null) {
                            Logger.logError("startControlLearn: key保存" + currentKey);
                            saveLearnedKey();
                            } else {
                                dismissLoading();
                            }
                    } else {
                        dismissLoading();
                        showToast(getString(R.string.ir_tip_nolearn_please_learn));
                        break;
                    }
                    break;
                case "irCfg":    // 学习按键
                    // Remembers the key for a later save, then waits for the device reply through
                    // listenLearnResult.
                    this.pendingKeyName = currentKey;
                    showToast(getString(R.string.ir_tip_study_key));
                    listenLearnResult();
                    break;
                case "irCancel":    // 退出学习
                    // Exit is refused until "open" has been learned. After that, "close" gets the
                    // same value, so both keys share one code.
                    if (!learnedKeys.containsKey("open")) {
                        showToast(getString(R.string.ir_tip_must_open_close));
                        dismissLoading();
                        break;
                    }
                    learnedKeys.put("close", learnedKeys.get("open"));
                    showToast(getString(R.string.ir_tip_exit_learn));
                    listenLearnResult();
                    break;
                case "irCheck":    // 测试按键
                    showToast(getString(R.string.test));
                    listenLearnResult();
                    break;
            }
    }


    /**
     * index is one-based, so index 1 tests remoteIds.get(0). sendMode is reset so the first send
     * after loading is the extension code.
     */
    public void loadTestLibrary(int index, int irDevType) {
        libraryStep.set(index);
        remoteId = remoteIds.get(index - 1);
        sendMode = 0;
        showDefaultLoading();
        KookongSDK.testIRDataById(String.valueOf(remoteId), irDevType, useCache, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String msg, IrDataList data) {
                dismissLoading();
                irDataList = data.getIrDataList();
                libraryLoaded.call();   //加载完成
                Logger.logError("已下载对码码库，请开始测试 irDevType " + irDevType);
                Logger.logError(" currentRemoteId " + remoteId);
                if (irDataList.get(0) != null) {
                    keyList.set(irDataList.get(0).keys);
                    // With sendMode 0, sendKeyCode(0) transmits the extension code, not the pulse
                    // at position 0.
                    sendKeyCode(0);
                } else {
                    Logger.logError("mKKACManager 初始化失败 " + irDataList.get(0));
                    showToast(getString(R.string.ir_tip_load_library_fail));
                }
            }
            @Override
            public void onFail(Integer code, String message) {
                dismissLoading();
                Logger.logError("Koo云端返回：errorCode" + code + " code " + message);
                String errorMessage = IrUtils.getErrorMessage(code, message);
                showToast(message + " " + errorMessage);
            }
        });
    }

    /**
     * position indexes the key list; it is not a fid as in sendKey. Position 0 supplies the open
     * and close codes.
     */
    public void sendKeyCode(int position) {
        showDefaultLoading();
        //按键事件
        ParamBean param = new ParamBean();
        if(sendMode == 0) { //扩展码
            String extCode = irDataList.get(0).exts.get(99999);
            param.setParam(extCode);
            extParam = extCode; //保存扩展码
        }else {
            // position must be within the key list, because keys are indexed by position and not
            // by fid.
            String pulse = irDataList.get(0).keys.get(position).pulse;
            param = IrUtils.parseParam(pulse, pulseCount);
            pulseCount = param.getCount();  //保存count值
            if (position == 0) {
                openCode = param.getParam();
                closeCode = param.getParam();
            }

        }
        // Sent with the current action field rather than a fixed "irSend", and with key value 0.
        DeviceMessage.create().setIrCommand(this, deviceItem.getDeviceNum(), controlChannel,
                action, sendMode, 0, remoteId, param.getParam(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        // The mode advances only on success, the same way as in sendKey.
                        sendMode = IrUtils.nibbleCodeType(sendMode);
                    }
                    @Override
                    public void onError(JSONObject obj, String msg, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }
}

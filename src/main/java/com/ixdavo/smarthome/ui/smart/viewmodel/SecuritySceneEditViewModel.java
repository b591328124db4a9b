/*
 * Edits a scene of security-panel devices. getDevicesForScene merges the scene's stored device
 * states into the panel device list. buildCommands turns the selected devices into scene commands
 * plus local scene-device rows. The commands are sent in batches of at most 10 through chained
 * callbacks. Only after the last batch succeeds are the local rows replaced and the scene version
 * increased. sceneId must be set first, because both the batching and the special handling of
 * scene 2000 read it.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.command.SceneCommandBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.CommandConstants;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑情境模式-ViewModel
 * 1、加载设备列表
 * 2、获取情景已选中的设备集合
 * 3、保存情境
 */
public class SecuritySceneEditViewModel extends SmartBaseViewModel {
    public String sceneUid;
    public long sceneId;
    private List<SceneDeviceBean> sceneDevices;
    /**
     * Filled by getDevicesForScene with the 0D/4D devices of scene 2000, which are left out of the
     * list it returns.
     */
    private List<DeviceItemBean> linkedDevices;
    /**
     * Built by buildCommands, then read by sendCommands and sendBatch.
     */
    private List<SceneCommandBean> commands;
    /**
     * Maximum number of commands per setSceneLinkage request.
     */
    private final int batchSize = 10;

    /**
     * 当前批次临时变量
     */
    private boolean lastBatch = false;
    /**
     * Sent as the batch number. sendCommands resets it to 0, and batchCallback increments it
     * before each following batch.
     */
    private int batchIndex = 0;

    public SecuritySceneEditViewModel(Application application) {
        super(application);
    }

    //---------------------------------------------------------------------------------------------
    // send scene task
    //---------------------------------------------------------------------------------------------

    /**
     * 当前批次动作下发回调
     */
    private JsonCallback batchCallback = new JsonCallback() {
        @Override
        public void onSuccess(JSONObject json) {
            // Batches are chained, so the next one is sent only after the previous succeeds. An
            // error stops the chain and nothing is saved locally. With 25 commands, batches start
            // at 0, 10 and 20, and 30 > 25 marks the last. With 20, the second batch is the last.
            if (!lastBatch) {
                batchIndex++;
                sendBatch(batchIndex * batchSize);
            } else {
                dismissLoading();
                finishSave();
                finish();
            }
        }

        @Override
        public void onError(JSONObject json, String message, int code) {
            dismissLoading();
            showToast(ErrorMessages.getErrorMessage(code));
        }
    };

    /**
     * 动作下发：每次最多发送10个动作
     */
    private void sendBatch(int start) {
        // -1 sends the whole list as batch 0. Otherwise the range is start to start+10, cut off at
        // the list size. Example: 25 commands give items 0-9, 10-19 and then 20-24 in the third
        // batch.
        if (start == -1) {
            //动作不超过10个：一次发送
            lastBatch = true;
            DeviceMessage.create().setSceneLinkage(this, sceneId, batchIndex, commands, batchCallback);
        } else {
            //动作多于10个：分批次发送
            List<SceneCommandBean> newCommands = new ArrayList<>();
            int end = start + batchSize;
            // The batch is last once its end reaches the command count.
            lastBatch = end < commands.size() ? false : true;
            int min = Math.min(end, commands.size());
            for (int i = start; i < min; i++) {
                newCommands.add(commands.get(i));
            }
            DeviceMessage.create().setSceneLinkage(this, sceneId, batchIndex, newCommands, batchCallback);
        }
    }

    /**
     * 动作下发：
     * 1.动作不超过10个：一次发送
     * 2.动作多于10个：分批次发送
     */
    private void sendCommands() {
        batchIndex = 0;
        // Exactly 10 commands still go out in a single send. buildCommands only calls this with at
        // least one command.
        if (commands.size() > batchSize) {
            //动作多于10个：分批次发送
            sendBatch(0);
        } else {
            //动作不超过10个：一次发送
            sendBatch(-1);
        }
    }


    //---------------------------------------------------------------------------------------------
    // data manager
    //---------------------------------------------------------------------------------------------

    /**
     * 根据情境编号查询情境的设备状态
     */
    private List<SceneDeviceBean> getSceneDevices(final SceneItemBean scene) {
        return model.listSceneDevices(houseId, scene.getSceneNum());
    }

    /**
     * 查询设备列表
     */
    private List<DeviceItemBean> getDeviceItems() {
        return model.getSecurityPanelDevices(houseId);
    }

    /**
     * 将已选设备保存到本地数据库
     */
    private void finishSave() {
        //先删除
        model.deleteSceneDevices(houseId, sceneId);
        //后保存
        model.replaceSceneDevices(sceneDevices);
        model.increaseSceneVersion();
    }

    /**
     * 保存情景模式：云端与本地
     */
    public void saveScene() {
        showDefaultLoading();
        // This is only reached from buildCommands when no device is selected. The scene is deleted
        // on the device side, and locally its rows are replaced with the empty sceneDevices list.
        DeviceMessage.create().deleteScene(this, sceneId, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoading();
                model.deleteSceneDevices(houseId, sceneId);
                model.replaceSceneDevices(sceneDevices);
                model.increaseSceneVersion();
                finish();
            }

            @Override
            public void onError(JSONObject json, String message, int code) {
                dismissLoading();
                // Code -2 shows the generic timeout message. Other codes are mapped through
                // ErrorMessages.
                if (code == -2) {
                    showToast(getString(R.string.request_time_out));
                } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                }
            }
        });

    }

    //---------------------------------------------------------------------------------------------
    // device group
    //---------------------------------------------------------------------------------------------

    /**
     * 加载设备列表，并标记情景中已选中的设备
     */
    public List<DeviceItemBean> getDevicesForScene(SceneItemBean scene) {
        // A null scene gives null instead of an empty list.
        if (scene != null) {
            List<DeviceItemBean> deviceItemBeans = new ArrayList<>();// 界面数据集合

            Map<String, SceneDeviceBean> sceneDeviceMap = new HashMap<>();//缓存到map
            //获取情境配置状态数据
            List<SceneDeviceBean> sceneDeviceList = getSceneDevices(scene);
            //加载设备列表
            List<DeviceItemBean> deviceItems = getDeviceItems();
            // 填充情景默认选择状态
            if (sceneDeviceList != null) {
                for (SceneDeviceBean oldConfig : sceneDeviceList) {//查询情景中已选设备，缓存到map
                    String type = oldConfig.getDeviceType();
                    int deviceNum = oldConfig.getDeviceNum();
                    String deviceStatus = oldConfig.getDeviceStatus();
                    // Configs with an empty status are skipped, so those devices count as
                    // unselected.
                    if (TextUtils.isEmpty(deviceStatus)) {
                        continue;
                    }
                    // The key is type and device number without the channel, e.g. type A1 with
                    // number 3 gives "A1_3". Channels of one device number therefore share a
                    // config.
                    sceneDeviceMap.put(type + "_" + deviceNum, oldConfig);
                }
            }
            // 合并数据：遍历所有设备列表，增加已选状态(deviceStatus&extraAttributesJson)
            if (deviceItems != null) {
                linkedDevices = new ArrayList<>();
                DeviceItemBean tempDevice;
                for (DeviceItemBean oldDevice : deviceItems) {
                    tempDevice = oldDevice;
                    String type = tempDevice.getDeviceType();
                    SceneDeviceBean cacheSceneDeviceBean = sceneDeviceMap.get(type + "_" + tempDevice.getDeviceNum().intValue());

                    if (cacheSceneDeviceBean != null) {
                        tempDevice.setSelected(true);
                        // Only status "1" means open. A non-empty extraAttributesJson is copied
                        // into deviceSn.
                        tempDevice.setOpen("1".equals(cacheSceneDeviceBean.getDeviceStatus()));
                        String deviceSn = cacheSceneDeviceBean.getExtraAttributesJson();
                        if (!TextUtils.isEmpty(deviceSn)) {
                            tempDevice.setDeviceSn(deviceSn);
                        }
                    } else {
                        tempDevice.setSelected(false);
                        tempDevice.setOpen(false);
                    }

                    // 0D/4D devices are forced open whatever the stored status says.
                    if (DeviceTypeUtils.isInCodes0DOr4D(type)) {//默认开启
                        tempDevice.setOpen(true);
                    }

                    // For the 4D prefix, deviceSn is set to the device code as text, replacing any
                    // value copied from the config.
                    if (DeviceTypeUtils.isPrefix4D(type)) {
                        tempDevice.setDeviceSn(tempDevice.getDeviceCode() + "");
                    }

                    // In scene 2000, 0D/4D devices are unselected, kept open and moved to
                    // linkedDevices, so the picker never shows them.
                    if (sceneId == 2000L && DeviceTypeUtils.isInCodes0DOr4D(type)) {
                        tempDevice.setSelected(false);
                        tempDevice.setOpen(true);
                        linkedDevices.add(tempDevice);
                    } else {
                        deviceItemBeans.add(tempDevice);
                    }
                }
            }

            return deviceItemBeans;
        }
        return null;
    }

    //---------------------------------------------------------------------------------------------
    // build command
    //---------------------------------------------------------------------------------------------

    /**
     * 根据已选设备生成发送的动作列表与本地存储的情景设备列表，并下发
     */
    public void buildCommands(List<DeviceItemBean> deviceList) {
        // Both lists are replaced on every call. A null deviceList leaves them empty and sends
        // nothing.
        commands = new ArrayList<>();
        sceneDevices = new ArrayList<>();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {//遍历所有设备
                DeviceItemBean oldDevice = deviceList.get(i);
                if (oldDevice.isSelected()) {//已选设备
                    // Each selected device yields one local row and one command, so the two lists
                    // stay the same length.
                    sceneDevices.add(BeanConverter.deviceToSceneDevice(oldDevice, null, sceneId, sceneUid, true));

                    SceneCommandBean sceneCommandBean = new SceneCommandBean();
                    String deviceType = oldDevice.getDeviceType();
                    sceneCommandBean.setDevType(DeviceTypeUtils.parseHexCode(deviceType));
                    sceneCommandBean.setAction(CommandConstants.ACTION_DEFAULT);
                    sceneCommandBean.setDevNo(oldDevice.getDeviceNum());
                    sceneCommandBean.setDevCh(oldDevice.getDeviceChannel());
                    sceneCommandBean.setTimer(0);

                    String deviceSn = oldDevice.getDeviceSn();
                    // defId is set only when deviceSn holds digits alone; otherwise it is left
                    // unset.
                    if (!TextUtils.isEmpty(deviceSn) && TextUtils.isDigitsOnly(deviceSn)) {
                        sceneCommandBean.setDefId(Integer.parseInt(deviceSn));
                    }
                    // Scene 2000 always sends off. Other scenes follow the open flag, and the
                    // 0D/4D check below then overrides both with on.
                    if (sceneId == 2000L) {
                        sceneCommandBean.setCmd("off");
                    } else {
                        if (oldDevice.isOpen()) {
                            sceneCommandBean.setCmd("on");
                        } else {
                            sceneCommandBean.setCmd("off");
                        }
                    }
                    //强制打开的设备
                    if (DeviceTypeUtils.isInCodes0DOr4D(deviceType)) {
                        sceneCommandBean.setCmd("on");
                    }

                    commands.add(sceneCommandBean);
                }
            }

            // With nothing selected, no commands are sent and the scene is deleted through
            // saveScene instead.
            if (sceneDevices.size() == 0) {
                saveScene();
                return;
            }
            showDefaultLoading();
            sendCommands();
        }
    }

    /**
     * 数据赋值
     */
    public void setSceneId(long sceneId) {
        // Must be set before getDevicesForScene and buildCommands, which both test for scene 2000.
        // The batches are also sent under this id.
        this.sceneId = sceneId;
    }

    /**
     * 数据赋值
     */
    public void setSceneUid(String sceneUid) {
        this.sceneUid = sceneUid;
    }


}

/*
 * Creates or edits a scene. loadScene either loads an existing scene (edit mode) or picks a free
 * scene number for a new one, and loadSceneDevices fills the device list in the background. submit
 * checks the name and devices, turns each scene device into commands and sends them through
 * DeviceMessage in pages of pageSize. sendCallback chains each next page and, after the last one
 * succeeds, persistScene writes the scene and its devices to the local model and calls finish.
 * Submitting an edited scene with no devices deletes it instead. loadScene must run before submit,
 * since it sets sceneNum, sceneUid and isEdit.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.command.SceneCommandBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.util.CommonUtils;

import app.thread.ThreadPools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class AddOrEditSceneViewModel extends SmartBaseViewModel {

    public ObservableBoolean loading;
    /**
     * Receives the per-device failure text built in sendCallback.onError, one line per failed
     * device.
     */
    public SingleLiveEvent<String> errorMessage;
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableBoolean enabled = new ObservableBoolean(true);

    /**
     * Set only by loadScene when an existing scene is found; stays null for a new scene, so
     * persistScene copies no scene id.
     */
    public SceneItemBean currentScene;
    /**
     * Sent with every command page and used as the local key for the scene's device rows; chosen
     * by loadScene.
     */
    public long sceneNum;
    public String sceneUid;
    private String sceneName;
    private List<SceneDeviceBean> deviceList;
    private List<SceneCommandBean> commandList;
    /**
     * Fixed at 10 commands per request by the constructor.
     */
    private final int pageSize;

    /**
     * True only after loadScene finds an existing scene; submit uses it to skip the duplicate-name
     * check for an unchanged name and to delete the scene when all devices are removed.
     */
    private boolean isEdit = false;

    /**
     * Set by sendCommands before each request to mark whether that request carries the last
     * commands; sendCallback reads it to choose between sending the next page and persisting.
     */
    private boolean commandsDone = false;
    /**
     * Zero-based page number sent with each request; reset when a send starts at index 0 or -1,
     * and advanced by sendCallback after each success.
     */
    private int pageIndex = 0;

    public AddOrEditSceneViewModel(Application application) {
        super(application);
        pageSize = 10;
        loading = new ObservableBoolean();
        errorMessage = new SingleLiveEvent<>();
    }

    /**
     * Runs only after the last command page succeeds. Saves a fresh SceneItemBean, keeping the
     * stored scene id when editing, then deletes the old device rows for this house and scene
     * number before writing deviceList, so removed devices do not linger, and bumps the scene
     * version.
     */
    private void persistScene() {
        if (TextUtils.isEmpty(sceneUid)) {
            sceneUid = CommonUtils.generateUuid();
        }
        SceneItemBean sceneItemBean = new SceneItemBean();
        if (currentScene != null) {
            sceneItemBean.setSceneId(currentScene.getSceneId());
        }
        sceneItemBean.setSceneUid(sceneUid);
        sceneItemBean.setIsConfig(1);
        // Falls back to the scene number as text when there is no stored scene or its image type
        // is empty, e.g. sceneNum 103 gives image type "103".
        if (currentScene == null || TextUtils.isEmpty(currentScene.getImgType())) {
            sceneItemBean.setImgType("" + sceneNum);
        } else {
            sceneItemBean.setImgType(currentScene.getImgType());
        }

        sceneItemBean.setSceneNum(sceneNum);
        sceneItemBean.setColorType("1");
        sceneItemBean.setHouseId(houseId);
        sceneItemBean.setDescription(sceneName);
        sceneItemBean.setSceneName(sceneName);
        model.saveScene(sceneItemBean);
        model.deleteSceneDevices(houseId, sceneNum);
        model.replaceSceneDevices(deviceList);
        model.increaseSceneVersion();
        dismissLoading();
        finish();
    }

    // Sends the commands in pages; -1 sends the whole list in one request
    private void sendCommands(int startIndex) {
        // Example with pageSize 10 and 23 commands: sendCommands(0) sends 0–9 as page 0 with
        // commandsDone false (10 < 23); the callback then calls sendCommands(10) for 10–19 as page
        // 1 and sendCommands(20) for 20–22 as page 2 with commandsDone true (30 >= 23), and the
        // next success persists.
        if (startIndex <= 0) {
            pageIndex = 0;
        }
        // Used by submit when the list fits in one page; pageIndex is 0 here because the check
        // above reset it.
        if (startIndex == -1) {
            commandsDone = true;
            DeviceMessage.createWithTimeout(60).setSceneLinkage(this, sceneNum, pageIndex, commandList, sendCallback);
        } else {
            List<SceneCommandBean> commands = new ArrayList<>();
            // Decided before sending so the callback knows whether this page is the last; the min
            // below stops the last page at the list end.
            commandsDone = (startIndex + pageSize) >= commandList.size();
            int max = Math.min((startIndex + pageSize), commandList.size());
            for (int j = startIndex; j < max; j++) {
                commands.add(commandList.get(j));
            }
            DeviceMessage.createWithTimeout(60).setSceneLinkage(this, sceneNum, pageIndex, commands, sendCallback);
        }
    }

    /**
     * One callback serves every page, so the scene is saved locally only after all pages are
     * accepted; any failure stops the chain and leaves local data as it was.
     */
    private JsonCallback sendCallback = new JsonCallback() {
        @Override
        public void onSuccess(JSONObject response) {
            if (!commandsDone) {
                pageIndex++;
                sendCommands(pageIndex * pageSize);
            } else {
                persistScene();
            }
        }

        @Override
        public void onError(JSONObject error, String detailMsg, int code) {
            dismissLoading();
            StringBuilder sb = new StringBuilder();
            // The error body can list failing devices by number and channel. Each one found
            // locally gets a line naming it: errno 104 uses the not-exist text, any other errno is
            // shown with its value. Devices not found locally are skipped.
            if (error != null && error.containsKey("devList")) {
                JSONArray devices = error.getJSONArray("devList");
                if (devices.size() > 0) {
                    for (int j = 0; j < devices.size(); j++) {
                        JSONObject devObj = devices.getJSONObject(j);
                        int num = devObj.getInteger("devNo");
                        int ch = devObj.getInteger("devCh");
                        DeviceItemBean device = model.findDevice(houseId, num, ch, -1);
                        if (device != null) {
                            int errno = devObj.getInteger("errno");
                            if (errno == 104) {
                                sb.append(String.format(getString(R.string.smart_scene_device_not_exist), device.getDeviceName()));
                                sb.append("\n");
                            } else {
                                sb.append(String.format(getString(R.string.smart_scene_device_error), device.getDeviceName(), errno));
                                sb.append("\n");
                            }

                        }
                    }
                    // Posted whenever devList is non-empty, even when every entry was skipped and
                    // the text is empty.
                    errorMessage.postValue(sb.toString());
                }
            }
            // -2 is shown with the request-timeout text; other codes go through ErrorMessages.
            if (code == -2) {
                showToast(getString(R.string.request_time_out));
            } else {
                showToast(ErrorMessages.getErrorMessage(code));
            }
        }
    };

    /**
     * Deletes the scene on the device side first; local rows change only on success. It reads
     * currentScene, so loadScene must have found an existing scene.
     */
    public void removeScene() {
        showDefaultLoading();
        DeviceMessage.create().deleteScene(this, sceneNum, new JsonCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                model.deleteSceneDevices(houseId, currentScene.getSceneNum());
                // Custom scenes lose their local scene row; other scenes keep it and only the
                // in-memory name is updated.
                if (DeviceStateHelper.isCustomSceneId(sceneNum)) {
                    model.deleteSceneByUid(currentScene.getSceneUid());
                } else {
                    currentScene.setSceneName(sceneName);
                }
                model.increaseSceneVersion();
                dismissLoading();
                finish();
            }

            @Override
            public void onError(JSONObject error, String detailMsg, int code) {
                showToast(ErrorMessages.getErrorMessage(code));
                dismissLoading();
            }
        });
    }

    public DeviceItemBean getDeviceByUid(String deviceUid) {
        return model.findDeviceByIdentifier(houseId, deviceUid);
    }

    public boolean hasSceneName(String sceneName) {
        return model.hasSceneNamed(houseId, sceneName);
    }

    /**
     * Runs on a single-thread executor registered with the model. Each stored device found by uid
     * gets its current name, floor, zone and rebuilt extra attributes, while devices not found
     * keep their stored values. For a new scene (currentScene null) the event receives null.
     * postValue is used because the work runs off the calling thread.
     */
    public SingleLiveEvent<List<SceneDeviceBean>> loadSceneDevices() {
        SingleLiveEvent<List<SceneDeviceBean>> result = new SingleLiveEvent<>();
        showDefaultLoading();
        ExecutorService executorService = ThreadPools.newSingleThreadExecutor("load_scene_device_list");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                List<SceneDeviceBean> response = null;
                if (currentScene != null) {
                    response = model.listSceneDevices(houseId, sceneNum);
                    for (SceneDeviceBean sceneDeviceBean : response) {
                        DeviceItemBean deviceItemBean = getDeviceByUid(sceneDeviceBean.getDeviceUid());
                        if (deviceItemBean != null) {
                            sceneDeviceBean.setDeviceName(deviceItemBean.getDeviceName());
                            sceneDeviceBean.setFloorName(deviceItemBean.getFloorName());
                            sceneDeviceBean.setZoneName(deviceItemBean.getZoneName());
                            sceneDeviceBean.setExtraAttributesJson(BeanConverter.buildExtraAttributesForCommand(deviceItemBean, null, sceneDeviceBean.getExtraAttributesJson(), true));
                        }
                    }
                }
                result.postValue(response);
                dismissLoading();
            }
        });
        this.model.registerExecutor(executorService);
        return result;
    }

    /**
     * The first branch covers a new scene or a renamed one and rejects names already used in the
     * house. The else branch is an edit that keeps its name, so it skips the duplicate check,
     * which the scene would fail against itself.
     */
    public void submit(String sceneName, List<SceneDeviceBean> sceneDevices) {
        if (TextUtils.isEmpty(sceneName)) {
            showToast(getString(R.string.smart_set_name_tip));
        } else if (!isEdit || !sceneName.equals(currentScene.getSceneName())) {
            if (hasSceneName(sceneName)) {
                showToast(getString(R.string.toast_same_scene_name));
                return;
            }
            this.sceneName = sceneName;
            // With no devices, a scene being edited is deleted; a new one only gets a warning.
            if (sceneDevices == null || sceneDevices.size() == 0) {
                if (this.isEdit) {
                    removeScene();
                } else {
                    showToast(getString(R.string.smart_scene_device_empty_tip));
                }
                return;
            }
            // At most 499 devices are accepted; 500 or more is rejected before any request is
            // sent.
            if (sceneDevices.size() >= 500) {
                showToast(getString(R.string.toast_scene_linkage_dev_limit));
                return;
            }
            showDefaultLoading();
            // deviceList is reused across submits and cleared first, so an earlier failed attempt
            // leaves no extra devices for persistScene.
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            } else {
                deviceList.clear();
            }
            deviceList.addAll(sceneDevices);
            commandList = new ArrayList<>();
            for (SceneDeviceBean item : sceneDevices) {
                List<SceneCommandBean> commands = BeanConverter.sceneDeviceToCommands(item);
                if (commands.size() > 0) {
                    commandList.addAll(commands);
                }
            }
            // When no device produces a command, nothing is sent.
            if (commandList.size() == 0) {
                dismissLoading();
                showToast(getString(R.string.smart_scene_doing_tip));
                return;
            }
            // More than pageSize commands are sent in pages; 10 or fewer, exactly 10 included, go
            // in one request through -1.
            if (commandList.size() > pageSize) {
                sendCommands(0);
            } else {
                sendCommands(-1);
            }
        } else {
            this.sceneName = sceneName;
            if (sceneDevices == null || sceneDevices.size() == 0) {
                removeScene();
                return;
            }
            if (sceneDevices.size() >= 500) {
                showToast(getString(R.string.toast_scene_linkage_dev_limit));
                return;
            }
            showDefaultLoading();
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            } else {
                deviceList.clear();
            }
            deviceList.addAll(sceneDevices);
            commandList = new ArrayList<>();
            for (SceneDeviceBean item : sceneDevices) {
                List<SceneCommandBean> commands = BeanConverter.sceneDeviceToCommands(item);
                if (commands.size() > 0) {
                    commandList.addAll(commands);
                }
            }
            if (commandList.size() == 0) {
                dismissLoading();
                showToast(getString(R.string.smart_scene_doing_tip));
                return;
            }
            if (commandList.size() > pageSize) {
                sendCommands(0);
            } else {
                sendCommands(-1);
            }
        }
    }

    /**
     * A negative sceneNum means a new scene: it gets a generated uid and a free number among the
     * house's custom scenes. Otherwise the scene is looked up; if found, its number and uid are
     * copied and edit mode is switched on, and if not, the fields keep their current values.
     */
    public void loadScene(long sceneNum) {
        if (sceneNum < 0) {
            sceneUid = CommonUtils.generateUuid();
            List<SceneItemBean> sceneItems = model.getCustomScenes(houseId);
            if (sceneItems.size() > 0) {
                // Use the first gap in the scene numbers, else the number after the last one
                boolean found = false;
                // Compares neighbours in the order getCustomScenes returns them: 101, 102, 105
                // give 103; 101, 102, 103 give 104. With no custom scenes the number is 101.
                for (int j = 0; j < sceneItems.size() - 1; j++) {
                    if ((sceneItems.get(j + 1).getSceneNum() - sceneItems.get(j).getSceneNum()) > 1) {
                        this.sceneNum = sceneItems.get(j).getSceneNum() + 1;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    this.sceneNum = sceneItems.get(sceneItems.size() - 1).getSceneNum() + 1;
                }
            } else {
                this.sceneNum = 101;
            }
        } else {
            currentScene = model.findScene(houseId, sceneNum);
            if (currentScene != null) {
                this.sceneNum = currentScene.getSceneNum();
                this.sceneUid = currentScene.getSceneUid();
                this.isEdit = true;
            }
        }
    }

}

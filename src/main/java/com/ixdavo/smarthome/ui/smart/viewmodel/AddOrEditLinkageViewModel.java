/*
 * Creates, validates and uploads a linkage, which is a set of conditions that triggers tasks, and
 * loads or deletes existing ones. For an edit, loadLinkage fills linkageItem, conditionList and
 * taskList from the model. loadDetailsAsync then adds device and scene names to the condition and
 * task beans on a background thread. saveLinkage validates the input, completes the linkage bean
 * and converts conditions and tasks into command lists. sendTasks uploads those lists, splitting
 * the task commands into batches of batchSize. batchIndex and lastBatch carry the batch position
 * between callbacks. Only after the last batch succeeds is the linkage stored in the model and the
 * linkage version increased.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.thread.ThreadPools;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.command.LinkageConditionCommandBean;
import com.ixdavo.lib.bean.command.LinkageTaskCommandBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddOrEditLinkageViewModel extends SmartBaseViewModel {

    /**
     * Null for a new linkage until saveLinkage runs; loadLinkage sets it when editing.
     */
    public LinkageItemBean linkageItem;

    public ObservableBoolean conditionVisible = new ObservableBoolean();
    public ObservableBoolean taskVisible = new ObservableBoolean();
    public ObservableField<String> linkageName = new ObservableField<>("");
    public ObservableBoolean enableVisible = new ObservableBoolean();

    public List<LinkageConditionBean> conditionList = new ArrayList<>();
    public List<LinkageTaskBean> taskList = new ArrayList<>();

    /**
     * Stays -1 until loadLinkage or saveLinkage assigns a real number; that number is then sent
     * with every batch.
     */
    public int linkageNum = -1;

    /**
     * Copied from the linkage in saveLinkage and sent unchanged with each batch.
     */
    private int isEnable = 1;

    /**
     * Counts the batches that have succeeded. It is reset to 0 on each save, increased in
     * onSuccess before the next send, and passed to the device with every request.
     */
    private int batchIndex = 0;
    /**
     * Task command lists longer than this are split across several setDevLinkage calls.
     */
    private final int batchSize = 10;
    /**
     * Built once per save and sent in full with every batch; only the task commands are split.
     */
    private List<LinkageConditionCommandBean> conditionCommands;
    private List<LinkageTaskCommandBean> taskCommands;
    /**
     * Set by sendTasks just before each request and read in that request's success callback. Only
     * one request is outstanding at a time, so the callback reads the value for its own batch.
     */
    private boolean lastBatch = false;

    /**
     * Receives the per-device failure lines assembled in sendTasks' onError.
     */
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    public AddOrEditLinkageViewModel(Application application) {
        super(application);
    }

    private int maxLinkageNum() {
        return model.getMaxLinkageNum();
    }

    /**
     * Deletes the linkage on the device by its number. Only after the device confirms is the local
     * record removed by uid, the linkage version increased and the screen finished.
     */
    public void removeLinkage(LinkageItemBean bean) {
        showDefaultLoading();

        DeviceMessage.create().deleteDevLinkage(this, bean.getLinkageNum(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                model.deleteLinkagesByUid(bean.getLinkageUid());
                notifyDataChanged();
                finish();
            }

            @Override
            public void onError(JSONObject jsonObject, String message, int code) {
                dismissLoading();
                // Code -2 gets a dedicated delete-timeout toast; every other code is mapped
                // through ErrorMessages.
                if (code == -2) {
                    showToast(getString(R.string.toast_del_linkage_timeout));
                } else {
                    String errMsg = ErrorMessages.getErrorMessage(code);
                    showToast(errMsg);
                }
            }
        });
    }

    public DeviceItemBean findDevice(int devNo, int devCh) {
        return model.findDevice(houseId, devNo, devCh, -1);
    }

    public DeviceItemBean findDeviceByUid(String relationUid) {
        return model.findDeviceByIdentifier(houseId, relationUid);
    }

    /**
     * Returns null when hasGateway() is false; otherwise it returns the scene's device list
     * serialized as JSON with gson.
     */
    public String sceneDevicesJson(long sceneNum) {
        if (hasGateway()) {
            List<SceneDeviceBean> deviceBeanList = model.listSceneDevices(houseId, sceneNum);
            return gson.toJson(deviceBeanList);
        }
        return null;
    }

    /**
     * Returns null when hasGateway() is false or the scene is not found. A found scene gets its
     * device list attached before it is returned.
     */
    public SceneItemBean findScene(long sceneNum) {
        if (hasGateway()) {
            SceneItemBean sceneItemBean = model.findScene(houseId, sceneNum);
            if (sceneItemBean != null) {
                List<SceneDeviceBean> deviceBeanList = model.listSceneDevices(houseId, sceneNum);
                sceneItemBean.setSceneConfigList(deviceBeanList);
                return sceneItemBean;
            }
        }
        return null;
    }

    /**
     * New linkages get a fresh UUID and start enabled. A number of 0 means unassigned and becomes
     * maxLinkageNum() + 1, so a maximum of 4 gives 5. Existing numbers are kept.
     */
    private LinkageItemBean fillLinkage(LinkageItemBean linkage, List<LinkageConditionBean> conditionBeanList, List<LinkageTaskBean> taskBeanList) {
        if (linkage == null) {
            linkage = new LinkageItemBean();
            linkage.setLinkageUid(CommonUtils.generateUuid());
            linkage.setLinkageNum(0);
            linkage.setIsEnable(1);
        }
        // Every save resets these flags and the house id, even for a linkage loaded for editing.
        linkage.setIsDeviceLink(0);
        linkage.setLinkageType(0);
        linkage.setHouseId(houseId);

        if (linkage.getLinkageNum() == 0) {
            int nextLinkageNum = maxLinkageNum() + 1;
            linkage.setLinkageNum(nextLinkageNum);
        }

        linkage.setLinkageConditionList(conditionBeanList);
        linkage.setLinkageTaskList(taskBeanList);
        return linkage;
    }

    public void saveLinkageItem(LinkageItemBean linkageBean) {
        model.saveLinkage(linkageBean);
    }

    /**
     * Runs both detail passes on a new single-thread executor and modifies the passed beans in
     * place. Callers should read the lists only after the returned event delivers true.
     */
    public SingleLiveEvent<Boolean> loadDetailsAsync(List<LinkageConditionBean> conditionBeanList, List<LinkageTaskBean> taskBeanList) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        showDefaultLoading();

        ThreadPools.newSingleThreadExecutor("load_linkage_condition_or_task_data").execute(new Runnable() {
            @Override
            public void run() {
                applyConditionDetails(conditionBeanList);
                applyTaskDetails(taskBeanList);

                dismissLoading();
                // postValue is used because this runs off the main thread.
                result.postValue(true);
            }
        });

        return result;
    }

    /**
     * A type-1 condition whose end time is empty or contains "null" gets include flag 2, which
     * saveLinkage treats as not needing a device condition. A type-3 condition whose device
     * resolves gets the device name and a "floor zone" label, so floor "1F" and zone "Kitchen"
     * give "1F Kitchen". Beans that do not resolve are left unchanged.
     */
    private void applyConditionDetails(List<LinkageConditionBean> conditionBeanList) {
        for (int i = 0; i < conditionBeanList.size(); i++) {
            LinkageConditionBean conditionBean = conditionBeanList.get(i);
            int conditionType = conditionBean.getConditionType();
            if (conditionType == 1) {
                String endTime = conditionBean.getEndTime();
                if (TextUtils.isEmpty(endTime) || endTime.contains("null")) {
                    conditionBean.setIncludeFlag(2);
                }
            } else if (conditionType == 3) {
                DeviceItemBean deviceItemBean = findDeviceByUid(conditionBean.getRelationUid());
                if (deviceItemBean != null) {
                    conditionBean.setDeviceName(deviceItemBean.getDeviceName());
                    conditionBean.setZoneName(deviceItemBean.getFloorName() + " " + deviceItemBean.getZoneName());
                }
            }
        }
    }

    /**
     * Type-1 tasks are scene tasks and receive the scene name and its devices as JSON. All other
     * task types are looked up as devices by relation uid; they get device, floor and zone names,
     * and their extra attributes are rebuilt through BeanConverter. Unresolved beans are left as
     * they were.
     */
    private void applyTaskDetails(List<LinkageTaskBean> taskBeanList) {
        for (int i = 0; i < taskBeanList.size(); i++) {
            LinkageTaskBean taskBean = taskBeanList.get(i);
            if (taskBean.getTaskType() == 1) {
                SceneItemBean sceneItemBean = findScene(taskBean.getSceneNum());
                if (sceneItemBean != null) {
                    taskBean.setSceneName(sceneItemBean.getSceneName());
                    taskBean.setSceneDeviceJson(sceneDevicesJson(sceneItemBean.getSceneNum()));
                }
            } else {
                DeviceItemBean deviceItemBean = findDeviceByUid(taskBean.getRelationUid());
                if (deviceItemBean != null) {
                    taskBean.setDeviceName(deviceItemBean.getDeviceName());
                    taskBean.setFloorName(deviceItemBean.getFloorName());
                    taskBean.setZoneName(deviceItemBean.getZoneName());

                    String attributes = taskBean.getExtraAttributesJson();
                    String extraAttributesJson = BeanConverter.buildExtraAttributesForCommand(deviceItemBean, null, attributes, true);
                    taskBean.setExtraAttributesJson(extraAttributesJson);
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: name, conditions, tasks, then the time-condition rule. Each
     * failure shows a toast and returns before anything is sent.
     */
    public void saveLinkage(List<LinkageConditionBean> conditionBeanList, List<LinkageTaskBean> taskBeanList) {
        String name = linkageName.get();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.toast_set_linkage_name));
            return;
        }

        if (conditionBeanList == null || conditionBeanList.size() <= 0) {
            showToast(getString(R.string.toast_set_linkage_condition));
            return;
        }
        if (taskBeanList == null || taskBeanList.size() <= 0) {
            showToast(getString(R.string.toast_set_linkage_task));
            return;
        }

        // If any type-1 condition has an include flag other than 2, at least one type-3 condition
        // is required. For example, a single type-1 condition with flag 1 and no type-3 condition
        // is rejected, while the same condition with flag 2 passes.
        boolean hasOther = false;
        boolean hasDevice = false;
        for (int i = 0; i < conditionBeanList.size(); i++) {
            LinkageConditionBean conditionBean = conditionBeanList.get(i);
            int conditionType = conditionBean.getConditionType();
            int includeFlag = conditionBean.getIncludeFlag();

            if (conditionType == 1 && includeFlag != 2) {
                hasOther = true;
            }

            // Once a type-3 condition is seen, hasDevice stays true.
            if (!hasDevice) {
                hasDevice = conditionType == 3;
            }
        }
        if (hasOther && !hasDevice) {
            showToast(getString(R.string.toast_set_linkage_other_condition));
            return;
        }

        // fillLinkage may assign a new linkage number, so the number and enable flag are captured
        // only after it returns.
        linkageItem = fillLinkage(linkageItem, conditionBeanList, taskBeanList);
        linkageItem.setLinkageName(name);

        linkageNum = linkageItem.getLinkageNum();
        isEnable = linkageItem.getIsEnable();

        // Fresh lists and a zero batchIndex for every save, so a save attempted after a failed
        // upload starts again from the first batch.
        conditionCommands = new ArrayList<>();
        taskCommands = new ArrayList<>();
        batchIndex = 0;

        // Non-time conditions first, time conditions after them
        for (LinkageConditionBean conditionBean : conditionBeanList) {
            // The linkage uid is set on each condition before conversion. The second loop reuses
            // the same beans, so they already carry it there.
            conditionBean.setLinkageUid(linkageItem.getLinkageUid());
            List<LinkageConditionCommandBean> commandBeanList = BeanConverter.conditionToCommands(conditionBean);
            if (conditionBean.getConditionType() != 1) {
                conditionCommands.addAll(commandBeanList);
            }
        }

        // Each condition is converted again, but only the type-1 output is kept, which places it
        // after all other condition commands.
        for (LinkageConditionBean conditionBean : conditionBeanList) {
            List<LinkageConditionCommandBean> commandBeanList = BeanConverter.conditionToCommands(conditionBean);
            if (conditionBean.getConditionType() == 1) {
                conditionCommands.addAll(commandBeanList);
            }
        }

        for (LinkageTaskBean taskBean : taskBeanList) {
            if (taskBean.getTaskType() == 1) {
                // A scene task expands into commands for each device in its scene config list.
                // That list must be non-null for type-1 tasks, or iterating it throws.
                for (SceneDeviceBean sceneDeviceBean : taskBean.getSceneConfigList()) {
                    List<LinkageTaskCommandBean> commandBeanList = BeanConverter.taskToCommands(taskBean, sceneDeviceBean);
                    taskCommands.addAll(commandBeanList);
                }
            } else {
                List<LinkageTaskCommandBean> commandBeanList = BeanConverter.taskToCommands(taskBean, null);
                taskCommands.addAll(commandBeanList);
            }
        }

        // Conversion can yield no commands even for non-empty task beans; in that case a toast is
        // shown and nothing is sent.
        if (taskCommands.size() == 0) {
            showToast(getString(R.string.smart_scene_doing_tip));
            return;
        } else if (hasDuplicateTask(taskCommands)) {
            showToast(getString(R.string.toast_set_same_task));
            return;
        }

        showDefaultLoading();

        // With 10 commands, one request carries them all through sendTasks(-1). With 25 commands,
        // sendTasks(0) starts a chain that sends commands 0–9, 10–19 and 20–24.
        if (taskCommands.size() <= batchSize) {
            sendTasks(-1);
        } else {
            sendTasks(0);
        }
    }

    // Sends the task commands in batches starting at fromIdx; -1 sends all of them at once
    public void sendTasks(int fromIdx) {
        List<LinkageTaskCommandBean> taskBeans = new ArrayList<>();
        if (fromIdx == -1) {
            lastBatch = true;
            taskBeans.addAll(taskCommands);
        } else {
            lastBatch = fromIdx + batchSize >= taskCommands.size();

            int toIdx = Math.min(fromIdx + batchSize, taskCommands.size());
            for (int i = fromIdx; i < toIdx; i++) {
                taskBeans.add(taskCommands.get(i));
            }
        }

        // The full condition list and batchIndex go with every batch, together with this batch's
        // task slice.
        DeviceMessage.createWithTimeout(60).setDevLinkage(this, linkageNum, isEnable, batchIndex, conditionCommands, taskBeans, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (lastBatch) {
                    dismissLoading();
                    saveLinkageItem(linkageItem);
                    notifyDataChanged();
                    finish();
                } else {
                    // The next offset is batchIndex * batchSize, which matches the slicing because
                    // the chain starts at offset 0 with batchIndex 0. On the -1 path lastBatch is
                    // already true, so this branch never runs.
                    batchIndex++;
                    sendTasks(batchIndex * batchSize);
                }
            }

            @Override
            public void onError(JSONObject jsonObject, String message, int code) {
                // Any failed batch ends the chain, and the linkage is not saved locally.
                dismissLoading();
                StringBuilder msgBuilder = new StringBuilder();
                // Each devList entry supplies devNo, devCh and errno and is matched to a local
                // device; entries with no local match are skipped. errno 104 produces the
                // device-not-exist line and any other errno produces a line with the code. The
                // joined lines are posted only when devList is non-empty, while the general toast
                // is always shown.
                if (jsonObject != null && jsonObject.containsKey("devList")) {
                    JSONArray devArray = jsonObject.getJSONArray("devList");
                    if (devArray.size() > 0) {
                        for (int i = 0; i < devArray.size(); i++) {
                            JSONObject devInfo = devArray.getJSONObject(i);
                            int no = devInfo.getInteger("devNo");
                            int ch = devInfo.getInteger("devCh");
                            DeviceItemBean deviceItemBean = model.findDevice(houseId, no, ch, -1);
                            if (deviceItemBean != null) {
                                int devErrno = devInfo.getInteger("errno");
                                if (devErrno == 104) {
                                    msgBuilder.append(String.format(getString(R.string.smart_scene_device_not_exist), deviceItemBean.getDeviceName()));
                                    msgBuilder.append("\n");
                                } else {
                                    msgBuilder.append(String.format(getString(R.string.smart_scene_device_error), deviceItemBean.getDeviceName(), devErrno));
                                    msgBuilder.append("\n");
                                }
                            }
                        }

                        errorMessage.postValue(msgBuilder.toString());
                    }
                }
                String errMsg = ErrorMessages.getErrorMessage(code);
                showToast(errMsg);
            }
        });
    }

    /**
     * Compares every pair of command tmp_uids and returns true at the first match. A null list
     * counts as having no duplicates.
     */
    private boolean hasDuplicateTask(List<LinkageTaskCommandBean> taskCommands) {
        if (taskCommands != null) {
            for (int i = 0; i < taskCommands.size(); i++) {
                LinkageTaskCommandBean taskBean1 = taskCommands.get(i);
                for (int j = i + 1; j < taskCommands.size(); j++) {
                    LinkageTaskCommandBean taskBean2 = taskCommands.get(j);
                    if (taskBean1.getTmp_uid().equals(taskBean2.getTmp_uid())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * A negative number leaves the new-linkage state untouched. A non-negative number requires
     * that findLinkage returns a linkage, because its lists are read directly.
     */
    public void loadLinkage(int linkageNum) {
        if (linkageNum >= 0) {
            this.linkageNum = linkageNum;

            linkageItem = model.findLinkage(houseId, linkageNum);
            conditionList = linkageItem.getLinkageConditionList();
            taskList = linkageItem.getLinkageTaskList();

            normalizeCycles();
        }
    }

    /**
     * Cycles of type-1 conditions that contain a comma are replaced by the decimal string of
     * CommonUtils.parseWeekMask. Other cycles are kept as they are, and a null cycle on a type-1
     * condition would throw.
     */
    private void normalizeCycles() {
        if (conditionList != null) {
            for (int i = 0; i < conditionList.size(); i++) {
                LinkageConditionBean conditionBean = conditionList.get(i);
                if (conditionBean != null && conditionBean.getConditionType() == 1) {
                    String cycle = conditionBean.getCycle();
                    if (cycle.contains(",")) {
                        conditionBean.setCycle(String.valueOf(CommonUtils.parseWeekMask(cycle)));
                    }
                }
            }
        }
    }

    /**
     * Called after a successful delete or a final batch so that other screens can see the linkage
     * data has changed.
     */
    public void notifyDataChanged() {
        model.increaseLinkageVersion();
    }
}

/*
 * Backs an occupancy sensor settings screen. It reads the sensor's parameters from the device,
 * writes changed values back, and keeps the set of devices bound to the sensor in step with the
 * user's selection. Parameters come either from an existing OccupancySensorBean or from a chained
 * read of clusters 64651, 1030 and 1024, where each step starts the next from its success
 * callback. The loaded flag gates each of the setters. Link changes are split into unbind and bind
 * queues and sent one request at a time, with success and failure counters acting as the cursor. A
 * successful write, or a load that completes, rebuilds the shared bean and posts it on the event
 * bus.
 */
package com.ixdavo.smarthome.ui.device.sensor.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.AttrListBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceLinkExtraBean;
import com.ixdavo.lib.bean.OccupancySensorBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.OccupancySensorEvent;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 有人传感器管理 ViewModel。
 * <p>
 * 管理传感器参数加载、参数修改、联动设备的增删以及传感器状态变更通知。
 * 加载属性时按集群（cluster id）分 3 次依次请求。
 * </p>
 */
public class OccupancySensorManagerViewModel extends SmartBaseViewModel {

    /** 当前显示模式：1 或 2 */
    public ObservableInt displayMode = new ObservableInt(1);

    /** 灯光联动状态 */
    public ObservableBoolean lightOpen = new ObservableBoolean();

    /** 免打扰模式状态 */
    public ObservableBoolean notDisturb = new ObservableBoolean(true);

    /** 灵敏度 */
    public ObservableInt sensitivity = new ObservableInt();

    /** 最大值：显示模式 1 为 100，否则为 7 */
    public ObservableInt maxValue = new ObservableInt(100);

    /** 照度偏移量 */
    public ObservableInt illuminationDiff = new ObservableInt();

    /** 无人延时（分钟） */
    public ObservableInt delayMinutes = new ObservableInt();

    /** 联动设备数量 */
    public ObservableInt selectedCount = new ObservableInt();

    /** 照度阈值 */
    public ObservableInt illuminationThreshold = new ObservableInt();

    /** 当前已联动的设备列表 */
    public List<DeviceItemBean> linkedDevices = new ArrayList<>();

    /**
     * Cached parameter snapshot. When it is set before applyOccupancyBean, it replaces the device
     * read, and buildOccupancyBean updates this same object in place rather than creating a new
     * one.
     */
    public OccupancySensorBean occupancyBean;

    /**
     * The sensor being managed. The load and write methods return early when it is null, but
     * loadDevices, refreshDisplayMode and the link path read it directly, so it must be set before
     * they run.
     */
    public DeviceItemBean device;

    /**
     * Raw no-occupancy delay in seconds, as read from or written to the device. delayMinutes holds
     * it divided by 60 with integer truncation, so 150 seconds shows as 2 minutes while this field
     * keeps 150.
     */
    public int delayTime;

    /** 传感器属性是否已就绪，未就绪时不允许修改参数或推送有人传感器变更 event */
    public boolean loaded;

    public OccupancySensorManagerViewModel(Application application) {
        super(application);
    }

    /**
     * Matches on device number plus channel rather than object identity, so two beans loaded
     * separately for the same endpoint count as equal. A null or empty list, or a null bean,
     * yields false.
     */
    private boolean containsDevice(List<DeviceItemBean> list, DeviceItemBean bean) {
        if (list == null || list.size() == 0) return false;
        if (bean == null) return false;
        int num = bean.getDeviceNum();
        int channel = bean.getDeviceChannel();
        for (DeviceItemBean next : list) {
            if (num == next.getDeviceNum() && channel == next.getDeviceChannel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 逐个比较联动设备列表的差异（新增/移除），用于联动设备变更时的差量处理
     */
    private void setLinkedDevices(List<DeviceItemBean> selectedDevices) {
        // Both queues are rebuilt on each call, so entries left over from a previous selection
        // never carry into the next run.
        devicesToLink.clear();
        devicesToUnlink.clear();
        if (selectedDevices == null || selectedDevices.size() == 0) {
            devicesToLink.clear();
            // An empty or null selection unbinds everything currently linked and binds nothing.
            devicesToUnlink.addAll(linkedDevices);
            linkedDevices.clear();
            selectedCount.set(0);
        } else {
            // New selection entries not in the current list become binds, and current entries
            // missing from the selection become unbinds. For example, current {A,B} and selection
            // {B,C} give bind {C} and unbind {A}, and B is left untouched.
            for (DeviceItemBean next : selectedDevices) {
                if (!containsDevice(linkedDevices, next)) {
                    devicesToLink.add(next);
                }
            }
            if (linkedDevices != null) {
                for (DeviceItemBean bean : linkedDevices) {
                    if (!containsDevice(selectedDevices, bean)) {
                        devicesToUnlink.add(bean);
                    }
                }
            }
        }
        // The caller's list itself becomes linkedDevices, not a copy, so removals made later on
        // bind failure change that same list.
        this.linkedDevices = selectedDevices != null ? selectedDevices : new ArrayList<>();
    }

    private void refreshDisplayMode() {
        // Radar and hs8os models use mode 1 with a maximum of 100; every other model uses mode 2
        // with a maximum of 7.
        boolean radarSensor = DeviceTypeUtils.isRadarSensor(device.getDeviceType(), device.getDevModleId());
        boolean hs8os = DeviceTypeUtils.isHs8os(device.getDeviceType(), device.getDevModleId());
        displayMode.set(radarSensor || hs8os ? 1 : 2);
        maxValue.set(displayMode.get() == 1 ? 100 : 7);
    }

    /**
     * 判断某个联动设备是否已存在于指定列表中（比较设备号和通道号）
     */
    private boolean containsLink(List<DeviceLinkExtraBean> list, DeviceLinkExtraBean bean) {
        // The list must be non-null, and addDeviceLink substitutes an empty list before calling.
        // Matching uses the linkage number and channel, the same key as containsDevice.
        int num = bean.getLinkageDeviceNum();
        int channel = bean.getLinkageDeviceChannel();
        for (DeviceLinkExtraBean next : list) {
            if (next.getLinkageDeviceNum() == num && next.getLinkageDeviceChannel() == channel) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pending bind targets in selection order. The sum of the link counters indexes this queue, so
     * it must not change while a bind run is in progress.
     */
    private final List<DeviceItemBean> devicesToLink = new ArrayList<>();

    /**
     * Pending unbind targets. The sum of the unlink counters indexes this queue in the same way.
     */
    private final List<DeviceItemBean> devicesToUnlink = new ArrayList<>();

    /**
     * Together with linkFailCount, this forms the cursor into devicesToLink: their sum is the
     * index of the next device to bind, and once it reaches the queue size the run is done.
     */
    private int linkSuccessCount = 0;

    private int linkFailCount = 0;

    /**
     * Plays the same cursor role for devicesToUnlink, paired with unlinkFailCount.
     */
    private int unlinkSuccessCount = 0;

    private int unlinkFailCount = 0;

    /**
     * First step of the three-step read chain. The loading indicator shown here stays up until the
     * last step succeeds or any step fails.
     */
    private void loadSensorAttributes() {
        if (device == null) return;
        // loaded is cleared up front so that the setters are refused while the read is in flight.
        loaded = false;
        List<AttrIdBean> list = new ArrayList<>();
        list.add(new AttrIdBean(61441));
        list.add(new AttrIdBean(61442));
        list.add(new AttrIdBean(61444));

        showDefaultLoading();

        DeviceMessage.create().readAttributes(this, device.getDeviceNum(),
                device.getDeviceChannel(), 64651, list, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        AttrListBean bean = data.toJavaObject(AttrListBean.class);
                        // A reply that is empty or names another cluster is ignored, but the chain
                        // still goes on to the delay read, and these fields keep their previous
                        // values.
                        if (bean != null && bean.getAttrRecordList() != null && !bean.getAttrRecordList().isEmpty() && bean.getClusterId() == 64651) {
                            for (AttrBean attr : bean.getAttrRecordList()) {
                                int attrId = attr.getAttrId();
                                int attrValue = attr.getAttrValue();
                                switch (attrId) {
                                    case 61441:
                                        // Bit 0 maps to the light switch and bit 7 to
                                        // do-not-disturb. A value of 129 sets both true, and 1
                                        // sets only the light. Negative values are skipped, so
                                        // both fields keep what they had.
                                        if (attrValue > -1) {
                                            lightOpen.set(CommonUtils.isBitSet(attrValue, 0));
                                            notDisturb.set(CommonUtils.isBitSet(attrValue, 7));
                                        }
                                        break;
                                    case 61442:
                                        sensitivity.set(attrValue);
                                        break;
                                    case 61444:
                                        illuminationDiff.set(attrValue);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        loadDelayAttribute();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                        loaded = false;
                    }
                });

    }

    /**
     * Second step, started only from the first step's success callback.
     */
    private void loadDelayAttribute() {
        if (device == null) return;
        loaded = false;
        List<AttrIdBean> list = new ArrayList<>();
        list.add(new AttrIdBean(32));

        DeviceMessage.create().readAttributes(this, device.getDeviceNum(),
                device.getDeviceChannel(), 1030, list, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        AttrListBean bean = data.toJavaObject(AttrListBean.class);
                        if (bean != null && bean.getAttrRecordList() != null && !bean.getAttrRecordList().isEmpty() && bean.getClusterId() == 1030) {
                            for (AttrBean attr : bean.getAttrRecordList()) {
                                int attrId = attr.getAttrId();
                                int attrValue = attr.getAttrValue();
                                if (attrId == 32) {
                                    delayTime = attrValue;
                                    // The value is stored in seconds, and the minute field is
                                    // truncated by integer division.
                                    delayMinutes.set(delayTime / 60);
                                }
                            }
                        }
                        loadIlluminationAttribute();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                        loaded = false;
                    }
                });
    }

    /**
     * Final step. Only here can loaded become true, and only if this cluster's reply is valid,
     * whether or not the two earlier replies carried data.
     */
    private void loadIlluminationAttribute() {
        if (device == null) return;
        loaded = false;
        List<AttrIdBean> list = new ArrayList<>();
        list.add(new AttrIdBean(61440));

        DeviceMessage.create().readAttributes(this, device.getDeviceNum(),
                device.getDeviceChannel(), 1024, list, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        AttrListBean bean = data.toJavaObject(AttrListBean.class);
                        if (bean != null && bean.getAttrRecordList() != null && !bean.getAttrRecordList().isEmpty() && bean.getClusterId() == 1024) {
                            loaded = true;
                            for (AttrBean attr : bean.getAttrRecordList()) {
                                int attrId = attr.getAttrId();
                                int attrValue = attr.getAttrValue();
                                if (attrId == 61440) {
                                    illuminationThreshold.set(attrValue);
                                }
                            }
                        }
                        // Called even when the reply was unusable. In that case postSensorChange
                        // posts nothing, because buildOccupancyBean returns null while loaded is
                        // false.
                        postSensorChange();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                        loaded = false;
                    }
                });
    }

    /**
     * 从第一个待解除的设备开始，逐个解除联动
     */
    private void startUnlinking() {
        showDefaultLoading();
        // Assumes a non-empty queue; applyDeviceList checks the size before calling.
        DeviceItemBean bean = devicesToUnlink.get(0);
        unlinkDevice(bean);
    }

    private void linkNextDevice() {
        showDefaultLoading();
        // Starts at index 0, which matches the link counters reset by applyDeviceList. It is
        // reached either directly or after all unbinds have finished.
        DeviceItemBean bean = devicesToLink.get(0);
        linkDevice(bean);
    }

    /**
     * 用户完成联动设备选择后，对比新旧设备列表，依次执行删除旧设备→添加新设备的联动操作
     */
    public void applyDeviceList(List<DeviceItemBean> deviceList) {
        // The diff runs first and the counters are reset after it, because the counters index the
        // queues that setLinkedDevices has just rebuilt.
        setLinkedDevices(deviceList);
        linkSuccessCount = 0;
        linkFailCount = 0;
        unlinkSuccessCount = 0;
        unlinkFailCount = 0;
        // Unbinds always run before binds. When both queues are empty, no request is sent and the
        // gateway device version is not bumped.
        if (devicesToUnlink.size() > 0) {
            startUnlinking();
        } else if (devicesToLink.size() > 0) {
            linkNextDevice();
        }
    }

    /**
     * 添加设备联动：发送 bindDevices 指令，
     * 成功后将联动信息写入设备扩展属性并保存，失败则从 linkedDevices 中移除
     */
    private void linkDevice(DeviceItemBean deviceItemBean) {
        int srcDevType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int srcDevNum = device.getDeviceNum();
        int srcDevChn = device.getDeviceChannel();

        int dstDevType = DeviceTypeUtils.parseHexCode(deviceItemBean.getDeviceType());
        int dstDevNum = deviceItemBean.getDeviceNum();
        int dstDevChn = deviceItemBean.getDeviceChannel();

        // Each bind is sent only from the previous one's callback, so requests never overlap and
        // the counters advance in order.
        DeviceMessage.create().bindDevices(this, 1, srcDevType, srcDevNum,
                srcDevChn, dstDevType, dstDevNum, dstDevChn, dstDevType, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The link is recorded in the device's extra attributes only after the
                        // bind call succeeds.
                        addDeviceLink(dstDevNum, dstDevChn);
                        linkSuccessCount++;
                        linkNextOrFinish();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                        linkFailCount++;
                        // Dropping the failed device keeps linkedDevices, and so the final
                        // selectedCount, limited to devices whose bind succeeded.
                        linkedDevices.remove(deviceItemBean);
                        linkNextOrFinish();
                    }
                });

    }

    private void linkNextOrFinish() {
        // The sum of results is both the progress and the next index. With three binds queued, the
        // sum is 1 after the first callback, so index 1 is sent next; at 3 the run ends.
        int totalCore = linkSuccessCount + linkFailCount;
        if (totalCore >= devicesToLink.size()) {
            dismissLoading();
            selectedCount.set(linkedDevices.size());
            // The gateway device version is bumped once per completed run, not once per device.
            model.increaseGatewayDeviceVersion();
        } else {
            DeviceItemBean itemBean = devicesToLink.get(totalCore);
            linkDevice(itemBean);
        }
    }

    /**
     * 删除设备联动：发送 unbindDevices 指令，
     * 无论成功与否都从设备扩展属性中移除该联动并保存
     */
    private void unlinkDevice(DeviceItemBean deviceItemBean) {
        int srcDevType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int srcDevNum = device.getDeviceNum();
        int srcDevChn = device.getDeviceChannel();

        int dstDevType = DeviceTypeUtils.parseHexCode(deviceItemBean.getDeviceType());
        int dstDevNum = deviceItemBean.getDeviceNum();
        int dstDevChn = deviceItemBean.getDeviceChannel();

        DeviceMessage.create().unbindDevices(this, 1, srcDevType, srcDevNum,
                srcDevChn, dstDevType, dstDevNum, dstDevChn, dstDevType, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        removeDeviceLink(dstDevNum, dstDevChn);
                        unlinkSuccessCount++;
                        unlinkNextOrFinish();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                        // The link record is dropped even on failure. The device is already absent
                        // from linkedDevices because setLinkedDevices built the queue, so the
                        // count and the stored record both treat the link as gone.
                        removeDeviceLink(dstDevNum, dstDevChn);
                        unlinkFailCount++;
                        unlinkNextOrFinish();
                    }
                });
    }

    private void unlinkNextOrFinish() {
        int totalCore = unlinkSuccessCount + unlinkFailCount;
        // Once every unbind has answered, control passes to the bind queue if it has entries.
        // Otherwise the run ends and publishes the new count and version.
        if (totalCore >= devicesToUnlink.size()) {
            dismissLoading();
            if (devicesToLink.size() > 0) {
                linkNextDevice();
            } else {
                selectedCount.set(linkedDevices.size());
                model.increaseGatewayDeviceVersion();
            }
        } else {
            DeviceItemBean itemBean = devicesToUnlink.get(totalCore);
            unlinkDevice(itemBean);
        }
    }


    /**
     * Writes the link into the raw extra-attributes JSON under deviceLinkExtraList, keeping any
     * other keys already there, then saves the device through the model. A number and channel pair
     * that is already recorded causes no write.
     */
    private void addDeviceLink(int deviceNum, int deviceChannel) {
        ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
        if (extraAttributeBean == null) {
            extraAttributeBean = new ExtraAttributeBean();
        }
        List<DeviceLinkExtraBean> linkExtraBeans = extraAttributeBean.getDeviceLinkExtraList();
        if (linkExtraBeans == null) {
            linkExtraBeans = new ArrayList<>();
        }
        DeviceLinkExtraBean extraBean = new DeviceLinkExtraBean(deviceNum, deviceChannel);
        if (!containsLink(linkExtraBeans, extraBean)) {
            linkExtraBeans.add(extraBean);
            // The JSON is reparsed from the stored string rather than built from the bean, so keys
            // unrelated to links are kept. A null parse result starts from an empty object.
            JSONObject extraJson = JSON.parseObject(device.getExtraAttributesJson());
            if (extraJson == null) {
                extraJson = new JSONObject();
            }
            extraJson.put("deviceLinkExtraList", JSON.parseArray(JSON.toJSONString(linkExtraBeans)));
            device.setExtraAttributesJson(extraJson.toString());
            model.updateDeviceIfExists(device);
        }
    }

    /**
     * Rebuilds the list without each entry that matches the given number and channel, so
     * duplicates of that pair are all removed. When the device has no extra attribute object,
     * nothing is saved.
     */
    private void removeDeviceLink(int deviceNum, int deviceChannel) {
        ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
        if (extraAttributeBean != null) {
            List<DeviceLinkExtraBean> linkExtraNewBeans = new ArrayList<>();
            for (DeviceLinkExtraBean next : extraAttributeBean.getDeviceLinkExtraList()) {
                if (next.getLinkageDeviceNum() != deviceNum || next.getLinkageDeviceChannel() != deviceChannel) {
                    linkExtraNewBeans.add(next);
                }
            }
            JSONObject extraJson = JSON.parseObject(device.getExtraAttributesJson());
            if (extraJson == null) {
                extraJson = new JSONObject();
            }
            extraJson.put("deviceLinkExtraList", JSON.parseArray(JSON.toJSONString(linkExtraNewBeans)));
            device.setExtraAttributesJson(extraJson.toString());
            model.updateDeviceIfExists(device);
        }
    }

    /**
     * 设置无人延时时长：通过 writeAttribute 写入集群 1030 的属性 32（单位秒），
     * 成功后更新 delayTime 并推送传感器变更通知
     */
    public void setDelayMinutes(int minute) {
        if (device == null) return;
        // Writes are refused until a full load or a cached bean has set loaded. The same check
        // guards each setter below.
        if (!loaded) {
            showToast(getString(R.string.toast_device_error));
            return;
        }
        showDefaultLoading();
        // The device takes seconds: 5 minutes are sent as 300, and on success delayTime holds 300
        // while delayMinutes shows 5.
        int delay = minute * 60;
        DeviceMessage.create().writeAttribute(this, device.getDeviceNum(), device.getDeviceChannel(),
                1030, 32,
                33, delay, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        // Local fields change only after the device accepts the value, so a failed
                        // write leaves the UI on the old setting. The other setters follow the
                        // same rule.
                        delayTime = delay;
                        delayMinutes.set(minute);
                        postSensorChange();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                    }
                });
    }

    /**
     * 设置照度偏移量：通过 writeAttribute 写入集群 64651 的属性 61444，
     * 成功后推送传感器变更通知
     */
    public void setIlluminationDiff(int diff) {
        if (device == null) return;
        if (!loaded) {
            showToast(getString(R.string.toast_device_error));
            return;
        }
        showDefaultLoading();
        DeviceMessage.create().writeAttribute(this, device.getDeviceNum(), device.getDeviceChannel(),
                64651, 61444,
                32, diff, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        illuminationDiff.set(diff);
                        postSensorChange();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                    }
                });
    }

    /**
     * 设置照度阈值：通过 writeAttribute 写入集群 1024 的属性 61440，
     * 成功后推送传感器变更通知
     */
    public void setIlluminationThreshold(int value) {
        if (device == null) return;
        if (!loaded) {
            showToast(getString(R.string.toast_device_error));
            return;
        }
        showDefaultLoading();
        DeviceMessage.create().writeAttribute(this, device.getDeviceNum(), device.getDeviceChannel(),
                1024, 61440,
                33, value, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        illuminationThreshold.set(value);
                        postSensorChange();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                    }
                });
    }

    /**
     * 设置灯光联动和免打扰：合并两个 bit 写入同一属性，
     * bit0=灯光联动状态，bit7=免打扰状态
     */
    public void setLightOpenAndNotDisturb(boolean isOpen, boolean notDisturb) {
        if (device == null) return;
        if (!loaded) {
            showToast(getString(R.string.toast_device_error));
            return;
        }
        // Both flags are written together because they share one attribute. Light on with
        // do-not-disturb off sends 1, both on sends 129, and both off sends 0.
        int val = 0;
        if (notDisturb) {
            val |= (1 << 7); // bit7 = 免打扰状态
        }
        if (isOpen) {
            val |= (1); // bit0 = 灯光联动开关
        }

        showDefaultLoading();

        DeviceMessage.create().writeAttribute(this, device.getDeviceNum(), device.getDeviceChannel(),
                64651, 61441,
                32, val, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        lightOpen.set(isOpen);
                        // Qualified with the outer class because the parameter of the same name
                        // shadows the field.
                        OccupancySensorManagerViewModel.this.notDisturb.set(notDisturb);
                        postSensorChange();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                    }
                });
    }

    /**
     * 设置灵敏度：通过 writeAttribute 写入集群 64651 的属性 61442，
     * 成功后推送传感器变更通知
     */
    public void setSensitivity(int value) {
        if (device == null) return;
        if (!loaded) {
            showToast(getString(R.string.toast_device_error));
            return;
        }
        showDefaultLoading();
        DeviceMessage.create().writeAttribute(this, device.getDeviceNum(), device.getDeviceChannel(),
                64651, 61442,
                32, value, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        sensitivity.set(value);
                        postSensorChange();
                    }

                    @Override
                    public void onError(JSONObject data, String message, int errorNum) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorNum));
                    }
                });
    }

    /**
     * 加载设备联动列表：从数据库重新查询设备及其联动设备，
     * 仅保留类型符合要求的设备，并更新 linkedDevices 和 selectedCount
     */
    public void loadDevices() {
        linkedDevices.clear();
        // Reloads the stored device by house id and uid, so device must be non-null on entry. If
        // the lookup returns null, the list stays empty and the count becomes 0.
        device = model.findDeviceByIdentifier(houseId, device.getDeviceUid());
        if (device != null) {
            refreshDisplayMode();
            ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
            if (extraAttributeBean != null) {
                List<DeviceItemBean> itemBeans = SmartHomeRepository.getLinkedDevices(houseId, extraAttributeBean);
                for (DeviceItemBean next : itemBeans) {
                    // Only entries whose type passes isPrefix01 are kept, so the count can be
                    // smaller than the number of stored link records.
                    if (DeviceTypeUtils.isPrefix01(next.getDeviceType())) {
                        linkedDevices.add(next);
                    }
                }
            }
        }
        selectedCount.set(linkedDevices.size());
    }

    /**
     * 将已有的 {@link OccupancySensorBean} 数据应用到各字段，
     * 若 Bean 为 null 则触发设备端属性加载流程
     */
    public void applyOccupancyBean() {
        // A cached bean counts as a full load, so loaded is set without contacting the device.
        if (occupancyBean != null) {
            loaded = true;
            lightOpen.set(occupancyBean.isLightOpen);
            notDisturb.set(occupancyBean.isNotDisturb);
            sensitivity.set(occupancyBean.getSensitivity());
            illuminationDiff.set(occupancyBean.getIlluminationDiff());
            delayTime = occupancyBean.getDelayTime();
            // Same seconds-to-minutes truncation as the device read.
            delayMinutes.set(delayTime / 60);
            illuminationThreshold.set(occupancyBean.getIlluminationThreshold());
        } else {
            loadSensorAttributes();
        }
    }

    /**
     * 由当前各参数字段构建 {@link OccupancySensorBean}，返回 null 表示数据尚未加载完成，
     * 不允许推送传感器变更 event
     */
    private OccupancySensorBean buildOccupancyBean() {
        if (!loaded) {
            return null;
        }
        // The bean is created once and then updated in place, so each event posted afterwards
        // carries this same object.
        if (occupancyBean == null) {
            occupancyBean = new OccupancySensorBean();
        }
        occupancyBean.setLightOpen(lightOpen.get());
        occupancyBean.setNotDisturb(notDisturb.get());
        occupancyBean.setSensitivity(sensitivity.get());
        occupancyBean.setIlluminationDiff(illuminationDiff.get());
        occupancyBean.setDelayTime(delayTime);
        occupancyBean.setIlluminationThreshold(illuminationThreshold.get());
        return occupancyBean;
    }

    private void postSensorChange() {
        OccupancySensorBean bean = buildOccupancyBean();
        if (bean != null) {
            // Posted under OccupancySensorEvent.TAG on liveBus; nothing is posted while loaded is
            // false.
            liveBus.post(OccupancySensorEvent.TAG, new OccupancySensorEvent(bean));
        }
    }
}

/*
 * Converts smart-home linkage and scene data between four shapes: UI device items
 * (DeviceItemBean), stored linkage conditions and tasks, stored scene devices, and the command
 * beans sent to the gateway. The device, condition, task and scene converters copy fields in one
 * direction or the other, and each reuses a caller-supplied target or creates one when it is null.
 * Per-type settings travel as an extra-attribute JSON string, which extraAttributeToJson and
 * buildExtraAttributesJson rebuild from parsed beans. conditionToCommands, taskToCommands and
 * sceneDeviceToCommands branch on the device type through DeviceTypeUtils, the first matching
 * branch wins, and one device may yield several commands. The class has no fields; the IR and
 * scene command paths read the current house id from SmartHomePrefs and look up gateway devices
 * through SmartHomeRepository.
 */
package com.ixdavo.smarthome.ui.smart.converter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.command.LinkageConditionCommandBean;
import com.ixdavo.lib.bean.command.LinkageTaskCommandBean;
import com.ixdavo.lib.bean.command.SceneCommandBean;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.net.command.DeviceCommands;
import com.ixdavo.lib.sdk.net.command.IrCommands;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.util.ColorUtil;
import com.ixdavo.smarthome.util.CommonUtils;
import com.google.gson.Gson;

import app.data.SmartHomePrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动/场景模块的数据转换工具类。
 * 将模块内部的几套数据结构互相转换：
 * - LinkageConditionBean / LinkageTaskBean: 联动配置（条件 + 任务）
 * - DeviceItemBean: UI展示层的设备数据
 * - SceneDeviceBean: 数据库持久化的场景设备
 */
public class BeanConverter {

    // ======================= Condition 转换 =======================

    /**
     * 将 DeviceItemBean 转为联动条件 LinkageConditionBean。
     *
     * @param bean      设备数据
     * @param condition 目标条件对象（可为 null 自动创建）
     * @return 填充后的 LinkageConditionBean
     */
    public static LinkageConditionBean deviceToCondition(DeviceItemBean bean, LinkageConditionBean condition) {
        // Reusing the passed condition lets an editor update an entry in place, and null creates a
        // fresh one. The condition type is set before the null check, so a null device still
        // yields a device condition (type 3) with no device fields.
        if (condition == null) condition = new LinkageConditionBean();
        condition.setConditionType(3); // 设备联动
        if (bean != null) {
            condition.setDeviceType(bean.getDeviceType());
            condition.setDeviceName(bean.getDeviceName());
            condition.setDeviceChannel(bean.getDeviceChannel());
            condition.setDeviceNum(bean.getDeviceNum());
            condition.setRelationUid(bean.getDeviceUid());
            condition.setDescription(bean.getDescription());
            // The extra JSON is rebuilt from the parsed ExtraAttributeBean rather than copied, so
            // only the keys extraAttributeToJson writes for this device type survive. Any other
            // type becomes an empty JSON object.
            String extraAttributeJson = extraAttributeToJson(bean.getDeviceType(), bean.getExtraAttribute());
            condition.setExtraAttributesJson(extraAttributeJson);
            // Floor and zone are joined with one space into a single zone name, e.g. floor "1F"
            // and zone "Hall" give "1F Hall". conditionToDevice later copies this combined text
            // back into the zone field as it is.
            condition.setZoneName(bean.getFloorName() + " " + bean.getZoneName());
            // 设备状态的处理
            condition.setDeviceStatus(bean.isOpen() ? 1: 0);
        }
        return condition;
    }

    /**
     * 将时间段信息转为联动条件。
     */
    public static LinkageConditionBean buildTimeCondition(LinkageConditionBean condition, int mode, String start, String end) {
        // Only the time fields are written here. Device fields already on a reused condition stay
        // as they were, and the cycle is not touched.
        if (condition == null) condition = new LinkageConditionBean();
        condition.setConditionType(1); // 时间联动
        // The include flag holds the mode. conditionToCommands later sends it as the command's
        // mode for type 1 conditions.
        condition.setIncludeFlag(mode); // 时间联动的模式
        condition.setStartTime(start);
        condition.setEndTime(end);
        return condition;
    }

    /**
     * 将 DeviceItemBean 列表批量转为 LinkageConditionBean 列表。
     */
    public static List<LinkageConditionBean> devicesToConditions(List<DeviceItemBean> devices) {
        // Each entry is converted into a new condition. A null list yields an empty list, and a
        // null element yields a condition that carries only condition type 3.
        List<LinkageConditionBean> result = new ArrayList<>();
        if (devices != null) {
            for (DeviceItemBean bean : devices) {
                result.add(deviceToCondition(bean, null));
            }
        }
        return result;
    }

    // ======================= Task 转换 =======================

    /**
     * 将 DeviceItemBean 转为联动任务 LinkageTaskBean。
     *
     * @param bean 设备数据
     * @param task 目标任务对象（可为 null 自动创建）
     * @return 填充后的 LinkageTaskBean
     */
    public static LinkageTaskBean deviceToTask(DeviceItemBean bean, LinkageTaskBean task) {
        // Task type 2 marks a device task. taskToCommands reads the device fields from the task
        // itself for every type other than 1.
        if (task == null) task = new LinkageTaskBean();
        task.setTaskType(2); // 设备执行联动任务
        if (bean != null) {
            String deviceType = bean.getDeviceType();
            String devModelId = bean.getDevModleId();
            task.setDelayTime(bean.getDelayTime());
            // Only status 1 counts as open when the task is turned back into a device item or into
            // commands.
            task.setDeviceStatus(bean.isOpen() ? 1 : 0);
            task.setDeviceType(deviceType);
            task.setDeviceName(bean.getDeviceName());
            task.setZoneName(bean.getZoneName());
            task.setFloorName(bean.getFloorName());
            task.setRelationUid(bean.getDeviceUid());
            task.setDeviceChannel(bean.getDeviceChannel());
            task.setDeviceNum(bean.getDeviceNum());
            // buildExtraAttributesJson puts this item's delay and its type-specific settings into
            // the stored JSON. The task therefore holds the delay both in its own field and inside
            // the JSON.
            String extraAttributeJson = buildExtraAttributesJson(bean, null);
            task.setExtraAttributesJson(extraAttributeJson);
            task.setDevModelId(bean.getDevModleId());

            // 41开头的设备code要单独处理
            if (!TextUtils.isEmpty(deviceType) && deviceType.startsWith("41")) {
                // Only types starting with "41" carry the device code into the task. taskToDevice
                // restores it under the same test, and the isPrefix41 branch of taskToCommands
                // sends it.
                task.setCode(bean.getDeviceCode());
            }
        }
        return task;
    }

    /**
     * 将设备列表批量转为 LinkageTaskBean 列表。
     */
    public static List<LinkageTaskBean> devicesToTasks(List<DeviceItemBean> devices) {
        // Same pattern as devicesToConditions: a null list gives an empty list, and every element
        // is converted into a new task.
        List<LinkageTaskBean> result = new ArrayList<>();
        if (devices != null) {
            for (DeviceItemBean bean : devices) {
                result.add(deviceToTask(bean, null));
            }
        }
        return result;
    }

    /**
     * 将场景转为任务 LinkageTaskBean。
     *
     * @param bean 场景数据
     * @param task 目标任务对象（可为 null 自动创建）
     * @return 填充后的 LinkageTaskBean
     */
    public static LinkageTaskBean sceneToTask(SceneItemBean bean, LinkageTaskBean task) {
        if (task == null) task = new LinkageTaskBean();
        // Task type 1 is a scene task. For such a task taskToCommands takes the device data from
        // the scene device passed to it, not from the task fields.
        task.setTaskType(1); // 场景执行联动任务
        // The status is set before the null check, so even a null scene yields an "on" scene task.
        task.setDeviceStatus(1); // 场景任务设备状态总是开：1
        if (bean != null) {
            task.setDelayTime(bean.getDelayTime());
            task.setRelationUid(bean.getSceneUid());
            task.setSceneName(bean.getSceneName());
            task.setSceneNum(bean.getSceneNum());
            String des = bean.getDescription();
            task.setDescription(des);
            List<SceneDeviceBean> sceneDevices = bean.getSceneConfigList();
            // The scene's devices are embedded as a JSON array string. sceneDevicesToJson calls
            // size() on the list, so the scene must supply a non-null device list.
            String json = sceneDevicesToJson(sceneDevices);
            task.setSceneDeviceJson(json);
        }
        return task;
    }

    // ======================= SceneDevice 转换 =======================

    /**
     * 将 DeviceItemBean 转为场景设备 SceneDeviceBean。
     *
     * @param bean            设备数据
     * @param sceneDevice     目标场景设备（可为 null 自动创建）
     * @param sceneNum        场景编号
     * @param sceneUid        场景 UID
     * @param onlyStatus      是否仅使用设备SN作为额外属性
     * @return 填充后的 SceneDeviceBean
     */
    public static SceneDeviceBean deviceToSceneDevice(DeviceItemBean bean, SceneDeviceBean sceneDevice, long sceneNum, String sceneUid, boolean onlyStatus) {
        // A null target creates a new scene device. With a null device item the target comes back
        // holding only what it already had, and sceneNum and sceneUid are not applied either,
        // since they sit inside the null check.
        if (sceneDevice == null) sceneDevice = new SceneDeviceBean();
        if (bean != null) {
            sceneDevice.setDeviceUid(bean.getDeviceUid());
            sceneDevice.setDevModleId(bean.getDevModleId());
            sceneDevice.setDeviceNum(bean.getDeviceNum());
            sceneDevice.setDeviceChannel(bean.getDeviceChannel());
            sceneDevice.setDeviceName(bean.getDeviceName());
            sceneDevice.setDeviceType(bean.getDeviceType());
            // Scene devices keep their status as the text "1" or "0". sceneDeviceToDevice and
            // sceneDeviceToCommands compare it with "1".
            sceneDevice.setDeviceStatus(bean.isOpen() ? "1" : "0");
            sceneDevice.setSceneNum(sceneNum);
            sceneDevice.setSceneUid(sceneUid);
            sceneDevice.setHouseId(bean.getHouseId());
            sceneDevice.setFloorId(bean.getFloorId());
            sceneDevice.setFloorName(bean.getFloorName());
            sceneDevice.setZoneId(bean.getZoneId());
            sceneDevice.setZoneName(bean.getZoneName());
            // With onlyStatus the extra-attribute field receives the device SN text itself rather
            // than a JSON object. Otherwise buildExtraAttributesJson supplies the delay and the
            // type-specific settings.
            if (onlyStatus) {
                String deviceSn = bean.getDeviceSn();
                sceneDevice.setExtraAttributesJson(deviceSn);
            } else {
                String extraAttributeJson = buildExtraAttributesJson(bean, null);
                sceneDevice.setExtraAttributesJson(extraAttributeJson);
            }
        }
        return sceneDevice;
    }

    /**
     * 将设备列表批量转为 SceneDeviceBean 列表。
     */
    public static List<SceneDeviceBean> devicesToSceneDevices(List<DeviceItemBean> devices, long sceneNum, String sceneUid) {
        // Every device gets the same scene number and UID. Each one also gets the full extra JSON,
        // because onlyStatus is passed as false.
        List<SceneDeviceBean> result = new ArrayList<>();
        if (devices != null) {
            for (DeviceItemBean bean : devices) {
                result.add(deviceToSceneDevice(bean, null, sceneNum, sceneUid, false));
            }
        }
        return result;
    }

    // ======================= LinkageConditionBean <-> LinkageConditionCommandBean =======================

    /**
     * 将 LinkageConditionBean 转为 LinkageConditionCommandBean。
     * @return 填充后的 LinkageConditionCommandBean 列表
     */
    public static List<LinkageConditionCommandBean> conditionToCommands(LinkageConditionBean bean) {
        // The result is a list so callers can handle every condition the same way. Here it holds
        // at most one command, and it is empty when bean is null or when a device condition has no
        // type.
        List<LinkageConditionCommandBean> resultList = new ArrayList<>();
        LinkageConditionCommandBean cmd = new LinkageConditionCommandBean();

        if (bean != null) {
            int conditionType = bean.getConditionType();
            String deviceType = bean.getDeviceType();
            int deviceStatus = bean.getDeviceStatus();

            // Condition type 1 is a time window. The start is always set, the end only when
            // non-empty, and the include flag becomes the mode. The cycle is sent only when it is
            // all digits, e.g. "31" becomes 31 while "1,3" is left out.
            if (conditionType == 1) {
                // 时间条件
                cmd.setType(1); // 时间
                String startTime = bean.getStartTime();
                cmd.setStartTime(startTime);
                String endTime = bean.getEndTime();
                if (!TextUtils.isEmpty(endTime)) {
                    cmd.setEndTime(endTime);
                }
                cmd.setMode(bean.getIncludeFlag());
                String cycle = bean.getCycle();
                if (!TextUtils.isEmpty(cycle) && TextUtils.isDigitsOnly(cycle)) {
                    cmd.setCycle(Integer.parseInt(cycle));
                }
            } else if (conditionType == 3) {
                // 设备条件
                // 各个设备以及设备状态处理
                if (TextUtils.isEmpty(deviceType)) return resultList;
                // A device condition without a type produces no command at all. The startsWith
                // tests below run on the upper-cased type, so a lower-case stored prefix such as
                // "0d" still matches them.
                String upperType = deviceType.toUpperCase();
                // Type 0 marks a device condition. The device is addressed by its number and
                // channel.
                cmd.setType(0); // 设备
                cmd.setDevNo(bean.getDeviceNum());
                cmd.setDevCh(bean.getDeviceChannel());
                // Branch order matters. A type that matches several predicates takes only the
                // first branch, so a type starting with "41" is handled as a switch and never
                // reaches the isPrefix42Also or later tests.
                if (DeviceTypeUtils.isPrefix0E(upperType)) {
                    // 门锁事件
                    cmd.setAction("cmtLockEvt");
                    // Lock conditions turn the stored lock type into an event code and an event
                    // source through CommonUtils. The uId text becomes an int, 0 when empty; a
                    // non-numeric uId makes parseInt throw out of this method. Without extra
                    // attributes only the action is set.
                    ExtraAttributeBean extraAttributeBean = bean.getExtraAttribute();
                    if (extraAttributeBean != null) {
                        int type = extraAttributeBean.getType();
                        String uId = extraAttributeBean.getuId();
                        cmd.setEvtCode(CommonUtils.getDoorLockCode(String.valueOf(type)));
                        cmd.setEvtSrc(CommonUtils.getLockModeCode(String.valueOf(type)));
                        int int_uid = 0;
                        if (!TextUtils.isEmpty(uId)) {
                            int_uid = Integer.parseInt(uId);
                        }
                        cmd.setUserID(int_uid);
                    }
                } else if (DeviceTypeUtils.isPrefix01(upperType) || upperType.startsWith("40") || upperType.startsWith("41") || upperType.startsWith("43")) {
                    // 常规开关类设备
                    cmd.setAction("cmtDevInfo");
                    // Switch-like types send the stored on/off status as msg with msgType 0. This
                    // covers isPrefix01 types and types starting with 40, 41 or 43.
                    cmd.setMsgType(0); // 常规开关模块 msg: 1/0
                    cmd.setMsg(deviceStatus);
                } else if (DeviceTypeUtils.isPrefix42Also(upperType)) {
                    // 新风
                    ExtraAttributeBean extraAttributeBean = bean.getExtraAttribute();
                    // Fresh-air conditions send the configured fan level instead of on/off. If the
                    // extra attributes are missing, msg stays unset, but the action and msgType 11
                    // are still written.
                    if (extraAttributeBean != null) {
                        int level = extraAttributeBean.getAirFreshLevel();
                        cmd.setMsg(level); // 新风状态改为风速 0-3
                    }
                    cmd.setAction("cmtDevInfo");
                    cmd.setMsgType(11); // 新风 msg: 0~3
                } else if (DeviceTypeUtils.isWindowOrCurtainCode(upperType)) {
                    // 窗帘/电机
                    cmd.setAction("cmtDevInfo");
                    // Curtains use the same msgType 0 on/off message as plain switches.
                    cmd.setMsgType(0); // 常规开关模块 msg: 1/0
                    cmd.setMsg(deviceStatus);
                } else if (DeviceTypeUtils.isCode0C04(upperType)) {
                    cmd.setAction("cmtDevInfo");
                    // isCode0C04 types send the 1/0 status with msgType 8.
                    cmd.setMsgType(8); // msg: 1/0
                    cmd.setMsg(deviceStatus);
                } else if (DeviceTypeUtils.isAirBox(upperType) || DeviceTypeUtils.isCode0C00Or4900(upperType)) {
                    // 区间报警类传感器
                    ExtraAttributeBean extraAttributeBean = bean.getExtraAttribute();
                    // Range alarm sensors send their start and end thresholds as a two-element
                    // array together with the alarm type. Types 1 and 2 are scaled by 100, e.g.
                    // svalue 20 and evalue 35 with type 1 become [2000, 3500]; other types are
                    // sent as stored. Without extra attributes the command keeps only type, number
                    // and channel but is still added.
                    if (extraAttributeBean != null) {
                        int svalue = extraAttributeBean.getSvalue();
                        int evalue = extraAttributeBean.getEvalue();
                        int type = extraAttributeBean.getType();
                        JSONArray array = new JSONArray();
                        if (type == 1 || type == 2) {
                            svalue *= 100;
                            evalue *= 100;
                        }
                        array.add(svalue);
                        array.add(evalue);
                        cmd.setAction("cmtAlarm");
                        cmd.setAlarmType(type);
                        cmd.setValue(array);
                    }
                } else if (DeviceTypeUtils.isCode0D03(upperType)) {
                    // 特殊处理温湿度的使能开关msg变量
                    cmd.setAction("cmtAlarm");
                    // isCode0D03 conditions always send alarm type 0 and then the enable flag and
                    // threshold. The stored value text is parsed as a float and truncated, e.g.
                    // "23.8" becomes 23. Unparsable text leaves 0 after the stack trace is
                    // printed.
                    cmd.setAlarmType(0);
                    ExtraAttributeBean extraAttributeBean = bean.getExtraAttribute();
                    if (extraAttributeBean != null) {
                        int enable = extraAttributeBean.getEnable();
                        int value = 0;
                        try {
                            value = (int) Float.parseFloat(extraAttributeBean.getValue());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        cmd.setEnable(enable);
                        cmd.setValue(value);
                    }
                } else if (upperType.startsWith("0D")) {
                    // 其他0D类传感器
                    cmd.setAction("cmtAlarm");
                    // Any other type starting with 0D becomes an alarm with value 1 and no
                    // thresholds.
                    cmd.setAlarmType(0);
                    cmd.setValue(1);
                } else {
                    // 其他设备
                    cmd.setAction("cmtDevInfo");
                    // Types that match no branch fall back to the plain msgType 0 on/off message.
                    cmd.setMsgType(0); // 常规开关模块 msg: 1/0
                    cmd.setMsg(deviceStatus);
                }
            }

            // The single command is added after whichever branch ran. Condition types other than 1
            // and 3 also reach this line, and their command has no fields set.
            resultList.add(cmd);
        }

        return resultList;
    }

    // ======================= LinkageConditionBean <-> DeviceItemBean =======================

    public static DeviceItemBean conditionToDevice(DeviceItemBean bean, LinkageConditionBean condition) {
        // A newly created item is marked selected. A reused item keeps its own selection state.
        if (bean == null) {
            bean = new DeviceItemBean();
            bean.setSelected(true);
        }
        // The fields are the reverse of deviceToCondition with these differences: the zone gets
        // the combined floor-and-zone text, no floor is set, and the extra JSON is rebuilt from
        // the condition's parsed attributes. Open is true only for status 1.
        if (condition != null) {
            bean.setDeviceType(condition.getDeviceType());
            bean.setDeviceName(condition.getDeviceName());
            bean.setDeviceChannel(condition.getDeviceChannel());
            bean.setDeviceNum(condition.getDeviceNum());
            bean.setDeviceUid(condition.getRelationUid());
            bean.setDescription(condition.getDescription());
            String extraAttributeJson = extraAttributeToJson(condition.getDeviceType(), condition.getExtraAttribute());
            bean.setExtraAttributesJson(extraAttributeJson);
            bean.setZoneName(condition.getZoneName());
            bean.setOpen(condition.getDeviceStatus() == 1);
        }
        return bean;
    }

    // ======================= LinkageTaskBean <-> DeviceItemBean =======================

    /**
     * 将 LinkageTaskBean 转为 DeviceItemBean。
     *
     * @param bean 目标设备对象（可为 null 自动创建）
     * @param task 联动任务
     * @return 填充后的 DeviceItemBean
     */
    public static DeviceItemBean taskToDevice(DeviceItemBean bean, LinkageTaskBean task) {
        // Unlike conditionToDevice, the stored extra JSON is copied verbatim rather than rebuilt.
        // The item therefore keeps the delay key and every setting written when the task was made.
        if (bean == null) bean = new DeviceItemBean();
        if (task != null) {
            String deviceType = task.getDeviceType();
            String devModelId = task.getDevModelId();
            bean.setDelayTime(task.getDelayTime());
            bean.setOpen(task.getDeviceStatus() == 1);
            bean.setDeviceType(deviceType);
            bean.setDeviceName(task.getDeviceName());
            bean.setFloorName(task.getFloorName());
            bean.setZoneName(task.getZoneName());
            bean.setDeviceUid(task.getRelationUid());
            bean.setDeviceNum(task.getDeviceNum());
            bean.setDeviceChannel(task.getDeviceChannel());
            bean.setDevModleId(devModelId);
            String extraAttributeJson = task.getExtraAttributesJson();
            bean.setExtraAttributesJson(extraAttributeJson);

            // 41开头的设备code要单独处理
            if (!TextUtils.isEmpty(deviceType) && deviceType.startsWith("41")) {
                // The code is restored only for types starting with "41", the same test
                // deviceToTask uses when storing it.
                int code = task.getCode();
                bean.setDeviceCode(code);
            }
        }
        return bean;
    }

    // ======================= SceneDeviceBean <-> DeviceItemBean =======================

    /**
     * 将 SceneDeviceBean 转为 DeviceItemBean。
     *
     * @param bean 目标设备对象（可为 null 自动创建）
     * @param sceneDevice 场景设备
     * @return 填充后的 DeviceItemBean
     */
    public static DeviceItemBean sceneDeviceToDevice(DeviceItemBean bean, SceneDeviceBean sceneDevice) {
        // The extra JSON is copied as it is. The delay is then taken from the scene device's
        // parsed extra attributes and applied only when it is positive, so a zero or missing delay
        // leaves the item's previous delay in place.
        if (bean == null) bean = new DeviceItemBean();
        if (sceneDevice != null) {
            bean.setDeviceUid(sceneDevice.getDeviceUid());
            bean.setDevModleId(sceneDevice.getDevModleId());
            bean.setDeviceNum(sceneDevice.getDeviceNum());
            bean.setDeviceChannel(sceneDevice.getDeviceChannel());
            bean.setDeviceName(sceneDevice.getDeviceName());
            bean.setDeviceType(sceneDevice.getDeviceType());
            // Any status other than the text "1", including null, reads as closed.
            bean.setOpen("1".equals(sceneDevice.getDeviceStatus()));
            bean.setHouseId(sceneDevice.getHouseId());
            bean.setFloorId(sceneDevice.getFloorId());
            bean.setFloorName(sceneDevice.getFloorName());
            bean.setZoneId(sceneDevice.getZoneId());
            bean.setZoneName(sceneDevice.getZoneName());
            bean.setExtraAttributesJson(sceneDevice.getExtraAttributesJson());
            BaseExtraAttrBean baseExtraAttrBean = sceneDevice.getExtraAttribute();
            if (baseExtraAttrBean != null) {
                int delayTime = baseExtraAttrBean.getDelayTime();
                if (delayTime > 0) {
                    bean.setDelayTime(delayTime);
                }
            }
        }
        return bean;
    }

    // ======================= SceneItemBean <-> LinkageTaskBean =======================

    /**
     * 将 LinkageTaskBean 更新到 SceneItemBean（仅更新延迟时间）。
     */
    public static SceneItemBean taskToSceneItem(SceneItemBean bean, LinkageTaskBean task) {
        // Only the delay is copied. The scene number, name and device list of a reused item stay
        // as they were.
        if (bean == null) bean = new SceneItemBean();
        if (task != null) {
            bean.setDelayTime(task.getDelayTime());
        }
        return bean;
    }

    // ======================= 辅助方法 =======================

    // 从条件 生成附加的json数据
    private static String extraAttributeToJson(String deviceType, ExtraAttributeBean extraAttributeBean) {
        // Builds a new JSON object with only the keys the condition converters round-trip for each
        // type: range thresholds, lock event fields, the isCode0D03 value and enable flag, or the
        // fresh-air level and total. A null attribute bean, an empty type or any other type gives
        // "{}". The type is tested as given, not upper-cased.
        JSONObject json = new JSONObject();
        if (extraAttributeBean != null && !TextUtils.isEmpty(deviceType)) {
            if (DeviceTypeUtils.isAirBox(deviceType) || DeviceTypeUtils.isCode0C00Or4900(deviceType)) {
                // 区间报警类传感器
                json.put("type", extraAttributeBean.getType());
                json.put("svalue", extraAttributeBean.getSvalue());
                json.put("evalue", extraAttributeBean.getEvalue());
            } else if (DeviceTypeUtils.isPrefix0E(deviceType)) {
                // 门锁
                json.put("type", extraAttributeBean.getType());
                json.put("uId", extraAttributeBean.getuId());
                json.put("uNm", extraAttributeBean.getuNm());
                json.put("evtCode", extraAttributeBean.getEvtCode());
                json.put("evtSrc", extraAttributeBean.getEvtSrc());
            }else if (DeviceTypeUtils.isCode0D03(deviceType)) {
                // 温湿度
                json.put("value", extraAttributeBean.getValue());
                json.put("enable", extraAttributeBean.getEnable());
            }else if (DeviceTypeUtils.isPrefix42Also(deviceType)) {
                // 新风
                json.put("airFreshLevel", extraAttributeBean.getAirFreshLevel());
                json.put("total", extraAttributeBean.getTotal());
            }
        }
        return json.toString();
    }

    // 从任务/场景 构建额外属性JSON
    public static String buildExtraAttributesJson(DeviceItemBean devBean, SceneDeviceBean sceneDevice) {
        // The device item wins when both arguments are given, and the scene device is used only
        // when devBean is null. With neither, the type and model stay empty strings.
        JSONObject extraJson = new JSONObject();
        String deviceType = "";
        String devModelId = "";
        String extraAttributesJson = null;
        if (devBean != null) {
            deviceType = devBean.getDeviceType();
            devModelId = devBean.getDevModleId();
            // From a device item the delay always comes from its delayTime field, so this path
            // always writes a delayTime key.
            extraAttributesJson = devBean.getExtraAttributesJson();
            // 延迟时间
            extraJson.put("delayTime", devBean.getDelayTime());
        } else if (sceneDevice != null) {
            deviceType = sceneDevice.getDeviceType();
            devModelId = sceneDevice.getDevModleId();
            extraAttributesJson = sceneDevice.getExtraAttributesJson();
            // 延迟时间
            JSONObject sceneExtra = JSON.parseObject(extraAttributesJson);
            if (sceneExtra != null && sceneExtra.containsKey("delayTime")) {
                extraJson.put("delayTime", sceneExtra.getIntValue("delayTime"));
            }
        }
        // Branches are tested in order and only the first match writes settings, so a device that
        // passes both isWtRgbcwLight and isCode0103 is handled here. Each branch parses the stored
        // extra JSON into that type's attribute bean and copies only the listed fields. A type
        // that matches none keeps only the delay key, if there is one.
        if (DeviceTypeUtils.isWtRgbcwLight(deviceType, devModelId)) {
            // RGBCW灯
            ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 延迟时间
            extraJson.put("delayTime", extraAttrLightBean.getDelayTime());
            // 亮度,光源类型
            extraJson.put("value", extraAttrLightBean.getValue());
            // The delayTime written just above comes from this light's parsed bean. It replaces
            // the value taken from the item or the scene device.
            extraJson.put("brightnessValue", extraAttrLightBean.getBrightnessValue());
            // 色温
            extraJson.put("colorTempValue", extraAttrLightBean.getColorTempValue());
            extraJson.put("colorTempHexColor", extraAttrLightBean.getColorTempHexColor());
            // 最小+最大亮度
            extraJson.put("minLightBrightnessValue", extraAttrLightBean.getMinLightBrightnessValue());
            extraJson.put("maxLightBrightnessValue", extraAttrLightBean.getMaxLightBrightnessValue());
        } else if (DeviceTypeUtils.isCode0102Or0105(deviceType)) {
            // 非RGB灯
            ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 亮度,光源类型
            extraJson.put("value", extraAttrLightBean.getValue());
            // 最小+最大亮度
            extraJson.put("minLightBrightnessValue", extraAttrLightBean.getMinLightBrightnessValue());
            // Plain dimmable lights keep only the value and the brightness limits, without a color
            // or color temperature.
            extraJson.put("maxLightBrightnessValue", extraAttrLightBean.getMaxLightBrightnessValue());
        } else if (DeviceTypeUtils.isWindowMotor(deviceType, devModelId)) {
            // 窗帘/电机
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 比例
            extraJson.put("value", extraAttributeBean.getValue());
        } else if (DeviceTypeUtils.isPrefix05(deviceType) && !DeviceTypeUtils.isIrrCode0501(deviceType, devModelId)) {
            // 红外设备
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 标识学习的：0未学习，1已学习，2云学习
            extraJson.put("isStudy", extraAttributeBean.getIsStudy());
            // Every IR device that reaches this branch stores the isStudy flag. Button codes and
            // the remote id are stored only for isIrrPrefixed models. isIrrCode0501 devices are
            // kept out of this branch by the test above, so the air-conditioner branch below
            // stores them.
            if (DeviceTypeUtils.isIrrPrefixed(deviceType, devModelId)) {
                // 在线红外
                // 开关按钮
                extraJson.put("open", extraAttributeBean.getOpen());
                extraJson.put("close", extraAttributeBean.getClose());
                // 遥控器id
                extraJson.put("remoteId", extraAttributeBean.getRemoteId());
            }
        } else if (DeviceTypeUtils.isCode1000(deviceType)) {
            // 安防系统
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            extraJson.put("swFlag", extraAttributeBean.getIsStudy());
            // 警号音量
            extraJson.put("soundVolume", extraAttributeBean.getSoundVolume());
            // 报警灯状态
            extraJson.put("alarmLampFlag", extraAttributeBean.getAlarmLampFlag());
            // 警铃时长
            extraJson.put("alarmTime", extraAttributeBean.getAlarmTime());
        } else if (DeviceTypeUtils.isPrefix42Also(deviceType)) {
            // 新风 一段 两段 三段
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 风速
            int total = extraAttributeBean.getTotal();
            // The total is stored only when it is 1, while the fan level is stored in every case.
            // This is the key taskToCommands and sceneDeviceToCommands check to send only a power
            // command.
            if (total == 1) {
                // 仅一段
                extraJson.put("total", total);
            }
            extraJson.put("airFreshLevel", extraAttributeBean.getAirFreshLevel());
        } else if (DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isIrrCode0501(deviceType, devModelId)) {
            // 空调
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 空调模式 温度
            int airConditionMode = extraAttributeBean.getAirConditionMode();
            // Air conditioners, including IR remotes matched by isIrrCode0501, store the mode
            // number and the temperature text.
            String temperature = extraAttributeBean.getTemperature();
            extraJson.put("airConditionMode", airConditionMode);
            extraJson.put("temperature", temperature);
        }
        else if (DeviceTypeUtils.isCode4B00(deviceType)) {
            // 电机
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 电机模式
            int airerModel = extraAttributeBean.getAirerModel();
            // For isCode4B00 motors the model selects the operation in taskToCommands and
            // sceneDeviceToCommands. Both values are stored.
            int airerState = extraAttributeBean.getAirerState();
            extraJson.put("airerModel", airerModel);
            extraJson.put("airerState", airerState);
        }
        else if (DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId)) {
            // RGBCW灯
            ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 亮度,光源类型
            extraJson.put("value", extraAttrLightBean.getValue());
            // This branch sees only types that isWtRgbcwLight rejected above. Unlike that branch
            // it also stores the color string, and it takes no delay from the light bean.
            extraJson.put("brightnessValue", extraAttrLightBean.getBrightnessValue());
            // 颜色
            extraJson.put("color", extraAttrLightBean.getColor());
            // 色温
            extraJson.put("colorTempValue", extraAttrLightBean.getColorTempValue());
            extraJson.put("colorTempHexColor", extraAttrLightBean.getColorTempHexColor());
            // 最小+最大亮度
            extraJson.put("minLightBrightnessValue", extraAttrLightBean.getMinLightBrightnessValue());
            extraJson.put("maxLightBrightnessValue", extraAttrLightBean.getMaxLightBrightnessValue());
        }

        // The compact JSON text returned here is stored as the extra-attribute string by
        // deviceToTask, deviceToSceneDevice and sceneDevicesToJson.
        return extraJson.toString();
    }

    /**
     * 从附加属性 JSON 中提取命令字段。
     *
     * @param devBean         设备数据
     * @param sceneDevice     场景设备
     * @param attributesJson  原始 JSON 字符串
     * @param inScene         是否在场景中
     * @return 处理后的 JSON 字符串
     */
    public static String buildExtraAttributesForCommand(DeviceItemBean devBean, SceneDeviceBean sceneDevice, String attributesJson, boolean inScene) {
        // When inScene is true the result is attributesJson for every type except the three light
        // branches. Those instead re-serialize attributesJson's light bean with Gson after copying
        // in the minimum and maximum brightness from the device item's stored JSON. When inScene
        // is false a reduced JSON is built much as in buildExtraAttributesJson.
        JSONObject extraJson = new JSONObject();
        String deviceType = "";
        String devModelId = "";
        String extraAttributesJson = null;
        // In scene mode only the device item supplies type, model and stored JSON, and sceneDevice
        // is ignored. With a null devBean the type stays empty, and attributesJson is returned
        // unless one of the light predicates accepts an empty type.
        if (inScene) {
            if (devBean != null) {
                deviceType = devBean.getDeviceType();
                devModelId = devBean.getDevModleId();
                extraAttributesJson = devBean.getExtraAttributesJson();
            }
        } else {
            // Outside a scene the device item takes priority and adds its delay. A scene device
            // supplies type, model and JSON, but no delay key.
            if (devBean != null) {
                deviceType = devBean.getDeviceType();
                devModelId = devBean.getDevModleId();
                extraAttributesJson = devBean.getExtraAttributesJson();
                // 延迟时间
                extraJson.put("delayTime", devBean.getDelayTime());
            } else if (sceneDevice != null) {
                deviceType = sceneDevice.getDeviceType();
                devModelId = sceneDevice.getDevModleId();
                extraAttributesJson = sceneDevice.getExtraAttributesJson();
            }
        }
        if (DeviceTypeUtils.isWtRgbcwLight(deviceType, devModelId)) {
            // RGBCW灯
            ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            if (inScene) {
                // In scene mode the light state comes from attributesJson. Only the brightness
                // limits are overwritten from the device's stored settings, so a scene's chosen
                // brightness stays as given while min and max follow the device.
                ExtraAttrLightBean sceneLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, attributesJson);
                sceneLightBean.setMinLightBrightnessValue(extraAttrLightBean.getMinLightBrightnessValue());
                sceneLightBean.setMaxLightBrightnessValue(extraAttrLightBean.getMaxLightBrightnessValue());
                return new Gson().toJson(sceneLightBean);
            } else {
                // 延迟时间
                extraJson.put("delayTime", extraAttrLightBean.getDelayTime());
                // 光源类型
                extraJson.put("value", extraAttrLightBean.getValue());
                // 亮度
                extraJson.put("brightnessValue", extraAttrLightBean.getBrightnessValue());
                // 色温
                extraJson.put("colorTempValue", extraAttrLightBean.getColorTempValue());
                extraJson.put("colorTempHexColor", extraAttrLightBean.getColorTempHexColor());
                // 最小+最大亮度
                extraJson.put("minLightBrightnessValue", extraAttrLightBean.getMinLightBrightnessValue());
                extraJson.put("maxLightBrightnessValue", extraAttrLightBean.getMaxLightBrightnessValue());
            }
        } else if (DeviceTypeUtils.isCode0102Or0105(deviceType)) {
            // 非RGB灯
            ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            if (inScene) {
                ExtraAttrLightBean sceneLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, attributesJson);
                sceneLightBean.setMinLightBrightnessValue(extraAttrLightBean.getMinLightBrightnessValue());
                sceneLightBean.setMaxLightBrightnessValue(extraAttrLightBean.getMaxLightBrightnessValue());
                return new Gson().toJson(sceneLightBean);
            } else {
                // 光源类型
                extraJson.put("value", extraAttrLightBean.getValue());
                // 最小+最大亮度
                extraJson.put("minLightBrightnessValue", extraAttrLightBean.getMinLightBrightnessValue());
                extraJson.put("maxLightBrightnessValue", extraAttrLightBean.getMaxLightBrightnessValue());
            }
        } else if (DeviceTypeUtils.isWindowMotor(deviceType, devModelId)) {
            // 窗帘/电机
            if (inScene) return attributesJson;
            else {
                // Outside a scene, curtain motors keep only the ratio value.
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
                // 比例
                extraJson.put("value", extraAttributeBean.getValue());
            }
        } else if (DeviceTypeUtils.isPrefix05(deviceType)) {
            // Unlike buildExtraAttributesJson, this test has no isIrrCode0501 exclusion. remoteId
            // is written for every device that reaches the branch, not only for isIrrPrefixed
            // models.
            if (inScene) return attributesJson;
            // 红外设备
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 标识学习的：0未学习，1已学习，2云学习
            extraJson.put("isStudy", extraAttributeBean.getIsStudy());
            if (DeviceTypeUtils.isIrrPrefixed(deviceType, devModelId)) {
                // 在线红外
                // 开关按钮
                extraJson.put("open", extraAttributeBean.getOpen());
                extraJson.put("close", extraAttributeBean.getClose());
            }
            extraJson.put("remoteId", extraAttributeBean.getRemoteId());
        } else if (DeviceTypeUtils.isCode1000(deviceType)) {
            // Every non-light branch returns attributesJson unchanged in scene mode, before any
            // stored JSON is parsed.
            if (inScene) return attributesJson;
            // 安防系统
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            extraJson.put("swFlag", extraAttributeBean.getIsStudy());
            // 警号音量
            extraJson.put("soundVolume", extraAttributeBean.getSoundVolume());
            // 报警灯状态
            extraJson.put("alarmLampFlag", extraAttributeBean.getAlarmLampFlag());
            // 警铃时长
            extraJson.put("alarmTime", extraAttributeBean.getAlarmTime());
        } else if (DeviceTypeUtils.isPrefix42Also(deviceType)) {
            if (inScene) return attributesJson;
            // 新风 一段 两段 三段
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 风速
            int total = extraAttributeBean.getTotal();
            // A total is written only for single-speed units, as in buildExtraAttributesJson.
            if (total == 1) {
                // 仅一段
                extraJson.put("total", total);
            }
            extraJson.put("airFreshLevel", extraAttributeBean.getAirFreshLevel());
        } else if (DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isIrrCode0501(deviceType, devModelId)) {
            if (inScene) return attributesJson;
            // 空调
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 空调模式 温度
            int airConditionMode = extraAttributeBean.getAirConditionMode();
            String temperature = extraAttributeBean.getTemperature();
            extraJson.put("airConditionMode", airConditionMode);
            extraJson.put("temperature", temperature);
        }
        else if (DeviceTypeUtils.isCode4B00(deviceType)) {
            if (inScene) return attributesJson;
            // 电机
            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // 电机模式
            int airerModel = extraAttributeBean.getAirerModel();
            int airerState = extraAttributeBean.getAirerState();
            extraJson.put("airerModel", airerModel);
            extraJson.put("airerState", airerState);
        }
        else if (DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId)) {
            // RGBCW灯
            ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraAttributesJson);
            // Same scene handling as the other two light branches: the scene bean from
            // attributesJson keeps its values and takes the device's brightness limits.
            if (inScene) {
                ExtraAttrLightBean sceneLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, attributesJson);
                sceneLightBean.setMinLightBrightnessValue(extraAttrLightBean.getMinLightBrightnessValue());
                sceneLightBean.setMaxLightBrightnessValue(extraAttrLightBean.getMaxLightBrightnessValue());
                return new Gson().toJson(sceneLightBean);
            } else {
                // 光源类型
                extraJson.put("value", extraAttrLightBean.getValue());
                extraJson.put("brightnessValue", extraAttrLightBean.getBrightnessValue());
                // 颜色
                extraJson.put("color", extraAttrLightBean.getColor());
                // 色温
                extraJson.put("colorTempValue", extraAttrLightBean.getColorTempValue());
                extraJson.put("colorTempHexColor", extraAttrLightBean.getColorTempHexColor());
                // 最小+最大亮度
                extraJson.put("minLightBrightnessValue", extraAttrLightBean.getMinLightBrightnessValue());
                extraJson.put("maxLightBrightnessValue", extraAttrLightBean.getMaxLightBrightnessValue());
            }
        }
        // In scene mode this line is reached only when no branch matched, and it also returns
        // attributesJson unchanged. Outside a scene the built JSON is returned.
        if (inScene) return attributesJson;
        else return extraJson.toString();
    }

    // ======================= LinkageTaskBean <-> LinkageTaskCommandBean =======================
    /**
     * 将 LinkageTaskBean（场景任务时结合 SceneDeviceBean）转为 LinkageTaskCommandBean。
     *
     * @param task        联动任务
     * @param sceneDevice 场景任务中的场景设备
     * @return 填充后的 LinkageTaskCommandBean 列表
     */
    public static List<LinkageTaskCommandBean> taskToCommands(LinkageTaskBean task, SceneDeviceBean sceneDevice) {
        // Returns the commands for one linkage task. The list is empty when task is null or no
        // device type is found. A scene task (type 1) takes its device from the scene device
        // passed in; any other task type reads the device from the task itself.
        List<LinkageTaskCommandBean> resultList = new ArrayList<>();
        LinkageTaskCommandBean cmd = new LinkageTaskCommandBean();

        if (task != null) {
            String devModelId = task.getDevModelId();
            int taskType = task.getTaskType();
            // 任务的延迟时间，场景任务再加上场景设备自身的延迟时间
            int delayTime = (int) task.getDelayTime();
            String deviceType;
            int devNo, devCh, deviceStatus, code;
            String tmp_uid = null;
            String extraJson = null;
            if (taskType == 1) {
                // 联动中的场景任务
                if (sceneDevice != null) {
                    deviceType = sceneDevice.getDeviceType();
                    devNo = sceneDevice.getDeviceNum();
                    devCh = sceneDevice.getDeviceChannel();
                    // The scene device's text status is parsed as an int, so non-numeric text
                    // makes parseInt throw. Scene devices carry no device code, so code is 0.
                    deviceStatus = Integer.parseInt(sceneDevice.getDeviceStatus());
                    code = 0;
                    extraJson = sceneDevice.getExtraAttributesJson();
                    // 设置唯一UID，执行任务时使用
                    tmp_uid = sceneDevice.getDeviceUid();
                    // The scene device's extra JSON is parsed as a base bean to add its delay. The
                    // UID set above is sent so the task can be matched when it runs.
                    BaseExtraAttrBean baseExtraAttrBean = sceneDevice.getExtraAttributeBean(BaseExtraAttrBean.class);
                    delayTime += baseExtraAttrBean.getDelayTime();
                    // 处理必要属性
                    devModelId = sceneDevice.getDevModleId();
                } else {
                    // Without a scene device the type is empty, so the type check below adds no
                    // command and the list comes back empty.
                    deviceType = "";
                    devNo = -1;
                    devCh = -1;
                    deviceStatus = 0;
                    code = 0;
                }
            } else {
                // 设备联动任务
                deviceType = task.getDeviceType();
                devNo = task.getDeviceNum();
                devCh = task.getDeviceChannel();
                deviceStatus = task.getDeviceStatus();
                code = task.getCode();
                tmp_uid = task.getRelationUid();
                extraJson = task.getExtraAttributesJson();
            }
            // Only status 1 counts as open. Plain curtains below also tell 0 apart from other
            // non-zero statuses.
            boolean isOpen = deviceStatus == 1;

            if (!TextUtils.isEmpty(deviceType)) {
                String upperType = deviceType.toUpperCase();
                boolean isAirBox = DeviceTypeUtils.isAirBox(upperType);
                // Types starting with 0D or 0C, and air boxes, use the default control action;
                // every other type uses ctrlDev. The test runs on the upper-cased type.
                if (upperType.startsWith("0D") || upperType.startsWith("0C") || isAirBox) {
                    cmd.setAction(DeviceCommands.ctrlDefCmd);
                } else {
                    cmd.setAction("ctrlDev");
                }
                // The type hex text is turned into its numeric code by DeviceTypeUtils. Number,
                // channel, timer and temporary UID are set before any clone, so every command
                // cloned from cmd below inherits them.
                cmd.setDevType(DeviceTypeUtils.parseHexCode(upperType));
                cmd.setDevNo(devNo);
                cmd.setDevCh(devCh);
                cmd.setTimer(delayTime);
                cmd.setTmp_uid(tmp_uid);

                // The first matching type branch fills the command-specific fields. Order matters:
                // the later isCode0103/isHaRgbcwMg21j light branch only receives types this branch
                // rejects.
                if (DeviceTypeUtils.isWtRgbcwLight(upperType, devModelId)) {
                    // RGBCW灯
                    ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // 亮度
                    int brightnessValue = (int) extraAttrLightBean.getBrightnessValue();
                    // 色温
                    int colorTempValue = extraAttrLightBean.getColorTempValue();
                    cmd.setCmd(isOpen ? "mulAttribute" : "off");
                    // An open light sends its level clamped to 1..254, e.g. 300 becomes 254 and 0
                    // becomes 1, together with the stored color temperature. A closing light sends
                    // "off" with -1 for both.
                    cmd.setLevel(isOpen ? Math.max(Math.min(brightnessValue, 254), 1) : -1);
                    cmd.setColorTemp(isOpen ? colorTempValue : -1);
                    cmd.setTmp_uid(tmp_uid);
                } else if (DeviceTypeUtils.isCode0102Or0105(upperType)) {
                    // 非RGB灯
                    ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // 亮度
                    String brightnessValue = extraAttrLightBean.getValue();
                    cmd.setCmd(isOpen ? "mulAttribute" : "off");
                    // 处理一下亮度为理想中的1~254范围 否则为127
                    int brightnessFinal = 127;
                    if (!TextUtils.isEmpty(brightnessValue)) {
                        int brightnessInt = 0;
                        try {
                            brightnessInt = Integer.parseInt(brightnessValue);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (brightnessInt >= 1 && brightnessInt <= 254) brightnessFinal = brightnessInt;
                    }
                    // 开才发送亮度 否则只发送普通命令off
                    cmd.setLevel(isOpen ? brightnessFinal : -1);
                } else if (DeviceTypeUtils.isWindowOrCurtainCode(upperType)) {
                    // 窗帘/电机
                    ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // 比例
                    String value = extraAttributeBean.getValue();
                    // For curtain motors the later setCmd replaces "on", so the command ends as
                    // "level" when open or "off" otherwise. The ratio follows the same 1..254 rule
                    // with default 127 and is set even when closing. Other curtains send "on" for
                    // status 1, "off" for 0 and "stop" for any other value, e.g. 2.
                    if (DeviceTypeUtils.isWindowMotor(upperType, devModelId)) {
                        // 窗帘电机 分开处理 单纯窗帘只开关即可
                        cmd.setCmd(isOpen ? "on" : "off");
                        // 处理一下比例为1~254范围 否则为默认127
                        int brightnessFinal = 127;
                        if (!TextUtils.isEmpty(value)) {
                            int brightnessInt = 0;
                            try {
                                brightnessInt = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (brightnessInt >= 1 && brightnessInt <= 254) brightnessFinal = brightnessInt;
                        }
                        cmd.setLevel(brightnessFinal);
                        cmd.setCmd(isOpen ? "level" : "off");
                    } else cmd.setCmd(isOpen ? "on" : deviceStatus != 0 ? "stop" : "off");
                } else if (DeviceTypeUtils.isCode1000(upperType)) {
                    // 声光报警器
                    ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // The siren settings come from the stored lamp flag, alarm duration and sound
                    // volume. The warning mode 2 and strobe duty cycle 50 are the same for every
                    // siren.
                    cmd.setCmd("sirenSet");
                    // 频闪灯
                    cmd.setStrobe(extraAttributeBean.getAlarmLampFlag());
                    // 警铃时长
                    cmd.setWarningDuration(extraAttributeBean.getAlarmTime());
                    // 警笛音量
                    cmd.setSirenLevel(extraAttributeBean.getSoundVolume());
                    // 固定的 报警模式
                    cmd.setWarningMode(2);
                    // 占空比
                    cmd.setStrobeDutyCycle(50);
                } else if (upperType.startsWith("40")) {
                    // 音响 特殊处理 添加两条指令 1: powerOn/powerOff 2: play/pause
                    cmd.setCmd("music");
                    cmd.setParam("0");
                    cmd.setOper(isOpen ? "powerOn" : "powerOff");
                    cmd.setTmp_uid(tmp_uid);
                    // playCmd is added to the list here, while cmd is only appended at the end of the
                    // method. The play/pause command therefore comes before powerOn/powerOff in
                    // the returned list. The "1" suffix keeps its tmp_uid apart from cmd's.
                    LinkageTaskCommandBean playCmd = cmd.clone();
                    // The clone copies cmd's fields, so playCmd keeps the music command, param
                    // "0", number, channel and timer. Only its oper and UID differ.
                    playCmd.setTimer(delayTime);
                    playCmd.setOper(isOpen ? "play" : "pause");
                    playCmd.setTmp_uid(tmp_uid + "1");
                    resultList.add(playCmd);
                } else if (DeviceTypeUtils.isPrefix41(upperType)) {
                    // 空调
                    cmd.setCmd("airCondition");
                    // The power command's UID gets the suffix "1", the mode command "2" and the
                    // temperature command "3"; e.g. UID "ab" yields "ab1", "ab2" and "ab3". The
                    // extra commands are added now, so the final order is mode, temperature, then
                    // power.
                    cmd.setCode(code);
                    cmd.setOper(isOpen ? "powerOn" : "powerOff");
                    cmd.setParam("0");
                    cmd.setTmp_uid(tmp_uid + "1");
                    // 取出空调附加属性
                    ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // 处理开启状态发送的设置模式和设置温度命令
                    if (isOpen) {
                        // 空调模式
                        LinkageTaskCommandBean modeCmd = cmd.clone();
                        modeCmd.setOper("setMode");
                        modeCmd.setTimer(delayTime);
                        modeCmd.setTmp_uid(tmp_uid + "2");
                        int airConditionMode = extraAttributeBean.getAirConditionMode();
                        modeCmd.setParam(airConditionMode + "");
                        resultList.add(modeCmd);

                        // Mode 3 sends no temperature command. Every other mode also sends the
                        // stored temperature text.
                        if (airConditionMode != 3) {
                            // 温度
                            LinkageTaskCommandBean tempCmd = cmd.clone();
                            tempCmd.setOper("setTemp");
                            tempCmd.setTimer(delayTime);
                            tempCmd.setTmp_uid(tmp_uid + "3");
                            String temperature = extraAttributeBean.getTemperature();
                            tempCmd.setParam(temperature);
                            resultList.add(tempCmd);
                        }
                    }
                } else if (DeviceTypeUtils.isPrefix42Also(upperType)) {
                    // 新风 一段 两段 三段
                    ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // 风速+段数
                    int level = extraAttributeBean.getAirFreshLevel();
                    int total = extraAttributeBean.getTotal();

                    cmd.setCmd("airFresh");
                    cmd.setOper(isOpen ? "powerOn" : "powerOff");
                    cmd.setCode(code);
                    cmd.setParam("0");
                    cmd.setTmp_uid(tmp_uid + "1");

                    // A single-speed unit (total 1) gets only the power command. Otherwise an
                    // out-of-range level becomes 0, and when opening a setFlow command with
                    // parameter level minus one is added ahead of the power command; e.g. level 2
                    // gives "1" and level 0 gives "-1".
                    if (total == 1) {
                        // 仅一段 指令只发送一个开关
                    } else {
                        // 发生段数控制
                        if (level > 3 || level < 0) level = 0;
                        if (isOpen) {
                            // 第二条指令 风速段数设置
                            LinkageTaskCommandBean flowCmd = cmd.clone();
                            flowCmd.setOper("setFlow");
                            // 段数从0开始 0是1段 1是2段 2是3段
                            flowCmd.setParam((level - 1) + "");
                            flowCmd.setTimer(delayTime);
                            flowCmd.setIsInScene(0);
                            flowCmd.setTmp_uid(tmp_uid + "2");
                            resultList.add(flowCmd);
                        }
                    }
                } else if (DeviceTypeUtils.isPrefix43(upperType)) {
                    cmd.setCmd("airHeater");
                    cmd.setParam("0");
                    cmd.setOper(isOpen ? "powerOn" : "powerOff");
                } else if (DeviceTypeUtils.isPrefix05(upperType)) {
                    // 红外控制
                    ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // The command stays irSend unless a branch below replaces it. An empty study
                    // flag is treated as "0".
                    cmd.setCmd("irSend");
                    // 标识是否已经在网关中已经学习了
                    String isStudy = extraAttributeBean.getIsStudy();
                    if (TextUtils.isEmpty(isStudy)) isStudy = "0";
                    long houseId = 0;
                    // The house id comes from the saved user's gateway info and stays 0 when
                    // either is missing. It scopes the lookup of the 0500 gateway device.
                    UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
                    if (userInfo != null) {
                        GatewayInfo gwInfo = userInfo.getGatewayInfo();
                        if (gwInfo != null) houseId = gwInfo.getHouseId();
                    }
                    if (!TextUtils.isEmpty(devModelId)) {
                        // A networked remote is one whose model contains "-IRR-" or whose remote
                        // id is not -1. Models containing only "-IRRHL-" do not contain "-IRR-",
                        // so they go to the next branch.
                        if (devModelId.contains("-IRR-") || extraAttributeBean.getRemoteId() != -1) {
                            // 联网型遥控器 用遥控器按钮 + 遥控器id
                            String ir_key_value;
                            if (deviceStatus == 0) {
                                // 点击关闭发送的指令
                                ir_key_value = extraAttributeBean.getClose();
                            } else {
                                // 点击开启发送的指令
                                ir_key_value = extraAttributeBean.getOpen();
                            }
                            // 未学习时按钮代码放在参数中
                            String irParams = isStudy.equals("0") ? ir_key_value : "-1";
                            ir_key_value = isStudy.equals("0") ? "-1": ir_key_value;
                            String ir_dev_type = isStudy.equals("0") ? "1": "2";

                            cmd.setIrDataType(ir_dev_type);
                            // 按钮代码
                            cmd.setIrKeyValue(Integer.parseInt(ir_key_value));
                            cmd.setIrParams(irParams);

                            // 遥控器id
                            int irRemoteId = extraAttributeBean.getRemoteId();
                            cmd.setIrRemoteId(String.valueOf(irRemoteId));
                            // 红外网关模块的通道
                            DeviceItemBean irr = SmartHomeRepository.newInstance().findDeviceByType(houseId, devNo, "0500");
                            int channel = irr != null ? irr.getDeviceChannel(): devCh;
                            cmd.setDevCh(channel);
                        } else if (devModelId.contains("-IRRHL-")) {
                            // isIrrCode0501 remotes are driven like air conditioners, with the
                            // same UID suffixes and order as the isPrefix41 branch. Unlike that
                            // branch, opening always sends both mode and temperature.
                            if (DeviceTypeUtils.isIrrCode0501(upperType, devModelId)) {
                                // 空调遥控器 按空调方式发送开关、模式和温度
                                cmd.setCmd("airCondition");
                                cmd.setCode(code);
                                cmd.setOper(isOpen ? "powerOn" : "powerOff");
                                cmd.setParam("0");
                                cmd.setTmp_uid(tmp_uid + "1");
                                // 处理开启状态发送的设置模式和设置温度命令
                                if (isOpen) {
                                    // 空调模式
                                    LinkageTaskCommandBean modeCmd = cmd.clone();
                                    modeCmd.setOper("setMode");
                                    modeCmd.setTimer(delayTime);
                                    modeCmd.setTmp_uid(tmp_uid + "2");
                                    int airConditionMode = extraAttributeBean.getAirConditionMode();
                                    modeCmd.setParam(airConditionMode + "");
                                    resultList.add(modeCmd);

                                    // 温度
                                    LinkageTaskCommandBean tempCmd = cmd.clone();
                                    tempCmd.setOper("setTemp");
                                    tempCmd.setTimer(delayTime);
                                    tempCmd.setTmp_uid(tmp_uid + "3");
                                    String temperature = extraAttributeBean.getTemperature();
                                    tempCmd.setParam(temperature);
                                    resultList.add(tempCmd);
                                }
                            } else {
                                // 标识学习的：0未学习，1已学习，2云学习 -1就是默认未学习
                                int studyType = TextUtils.isEmpty(isStudy) ? -1 :Integer.parseInt(isStudy);
                                if (upperType.equals("0501") && (studyType < 3)) {
                                    cmd.setCmd("airCondition");
                                    cmd.setParam(isOpen ? "1": "0");
                                    cmd.setCode(code);
                                    cmd.setOper(isOpen ? "powerOn" : "powerOff");
                                } else {
                                    cmd.setCmd(IrCommands.ctrlCmd);
                                    cmd.setIrKeyValue(1);
                                }
                            }
                        }
                    } else {
                        // 无型号的红外设备
                        int dev_type;
                        String ir_key_value;
                        // Without a model id, the key code depends on type, status and study flag.
                        // E.g. a closing unlearned "0501" sends key 1 with IR device type 1, while
                        // a closing learned device of another type sends key 45 with type 2.
                        if (upperType.equals("0501")) {
                            ir_key_value = deviceStatus == 0 ? (isStudy.equals("0") ? "1": "603") : (isStudy.equals("0") ? "2": "604");
                            dev_type = 1;
                        } else {
                            ir_key_value = deviceStatus == 0 ? (isStudy.equals("0") ? "2": "45") : (isStudy.equals("0") ? "1": "44");
                            dev_type = 2;
                        }
                        // As for networked remotes, the channel comes from the 0500 device with
                        // this device number, falling back to the task's channel.
                        DeviceItemBean irr = SmartHomeRepository.newInstance().findDeviceByType(houseId, devNo, "0500");
                        int channel = irr != null ? irr.getDeviceChannel(): devCh;
                        cmd.setIrDevType(dev_type);
                        cmd.setDevCh(channel);
                        cmd.setIrKeyValue(Integer.parseInt(ir_key_value));
                    }
                } else if (DeviceTypeUtils.isCode4B00(upperType)) {
                    // 电机
                    ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // 电机模式
                    int airerModel = extraAttributeBean.getAirerModel();
                    int airerState = extraAttributeBean.getAirerState();
                    cmd.setCmd("elecMotor");
                    // Motor models 0 to 5 select the operation. Models 0 and 1 ignore the open
                    // flag and send param "1" or "2"; the rest send 1 or 0 with a fixed second
                    // parameter, e.g. model 2 opening sends drySet "1" "180". Any other model
                    // leaves oper and params unset.
                    switch (airerModel) {
                        case 0:
                            cmd.setOper("motorSet");
                            cmd.setParam("1");
                            cmd.setParam2("0");
                            break;
                        case 1:
                            cmd.setOper("motorSet");
                            cmd.setParam("2");
                            cmd.setParam2("0");
                            break;
                        case 2:
                            cmd.setOper("drySet");
                            cmd.setParam(isOpen ? "1": "0");
                            cmd.setParam2("180");
                            break;
                        case 3:
                            cmd.setOper("airDrySet");
                            cmd.setParam(isOpen ? "1": "0");
                            cmd.setParam2("180");
                            break;
                        case 4:
                            cmd.setOper("disinfectSet");
                            cmd.setParam(isOpen ? "1": "0");
                            cmd.setParam2("30");
                            break;
                        case 5:
                            cmd.setOper("illuminationSet");
                            cmd.setParam(isOpen ? "1": "0");
                            cmd.setParam2("0");
                            break;
                    }
                } else if (DeviceTypeUtils.isCode4902(upperType)) {
                    // 空开
                    cmd.setOper(isOpen ? "powerOn" : "powerOff");
                    // Circuit breakers send a power on/off operation with param "0".
                    cmd.setCmd("cirtBreaker");
                    cmd.setParam("0");
                } else if (DeviceTypeUtils.isCode0103(upperType) || DeviceTypeUtils.isHaRgbcwMg21j(upperType, devModelId)) {
                    // RGBCW灯
                    ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(upperType, extraJson);
                    // 亮度
                    int brightnessValue = (int) extraAttrLightBean.getBrightnessValue();
                    // 色温 颜色
                    int colorTempValue = extraAttrLightBean.getColorTempValue();
                    String color = extraAttrLightBean.getColor();
                    // A non-positive brightness becomes 128. Unlike the isWtRgbcwLight branch
                    // above, there is no upper clamp.
                    if (brightnessValue <= 0) {
                        // 亮度无效时使用默认值
                        brightnessValue = 128;
                    }
                    cmd.setCmd(isOpen ? "mulAttribute" : "off");
                    // For isHaRgbcwMg21j types the fields are filled only when opening, and the
                    // following else-if applies the same steps to other types when opening. A
                    // closing light therefore sends only "off".
                    if (DeviceTypeUtils.isHaRgbcwMg21j(upperType, devModelId)) {
                        if (isOpen) {
                            cmd.setLevel(brightnessValue);
                            // 处理RGBCW灯发送颜色的指令
                            if (DeviceTypeUtils.isWtRgbcwLight(upperType, devModelId)) {
                                // 色环使用xy指令
                                if (!TextUtils.isEmpty(color)) {
                                    // For isWtRgbcwLight types a non-empty color string is
                                    // converted to xy coordinates and truncated to ints. The color
                                    // temperature is used only when there is no color.
                                    int colorInt = ColorUtil.parseColor(color);
                                    // xy
                                    float[] colorxyFloat = ColorUtil.XyConverter.colorToXy(colorInt);
                                    int[] colorxy = new int[]{(int) colorxyFloat[0], (int) colorxyFloat[1]};
                                    cmd.setColorx(colorxy[0]);
                                    cmd.setColory(colorxy[1]);
                                } else if (colorTempValue > 0) {
                                    // 色温
                                    cmd.setColorTemp(colorTempValue);
                                }
                            } else {
                                // Otherwise a positive color temperature wins. Without one, the
                                // color string is parsed as HSV and turned into hue and saturation
                                // values, truncated to int.
                                if (colorTempValue > 0) {
                                    // 色温
                                    cmd.setColorTemp(colorTempValue);
                                } else {
                                    // 色环 转为色相/饱和度
                                    float[] hsv = ColorUtil.parseHsv(extraAttrLightBean.getColor());
                                    float[] hueScale = ColorUtil.toHueScale(hsv[0], hsv[1], hsv[2]);
                                    cmd.setColorh((int) hueScale[0]);
                                    cmd.setColors((int) hueScale[1]);
                                }
                            }
                        }
                    } else if (isOpen) {
                        cmd.setLevel(brightnessValue);
                        // 处理RGBCW灯发送颜色的指令
                        if (DeviceTypeUtils.isWtRgbcwLight(upperType, devModelId)) {
                            // 色环使用xy指令
                            if (!TextUtils.isEmpty(color)) {
                                // Same color rule as above: the xy color takes precedence, and the
                                // color temperature is used only when the color is empty.
                                int colorInt = ColorUtil.parseColor(color);
                                // xy
                                float[] colorxyFloat = ColorUtil.XyConverter.colorToXy(colorInt);
                                int[] colorxy = new int[]{(int) colorxyFloat[0], (int) colorxyFloat[1]};
                                cmd.setColorx(colorxy[0]);
                                cmd.setColory(colorxy[1]);
                            } else if (colorTempValue > 0) {
                                // 色温
                                cmd.setColorTemp(colorTempValue);
                            }
                        } else {
                            // Same fallback as above: a positive color temperature, otherwise hue
                            // and saturation from the parsed color.
                            if (colorTempValue > 0) {
                                // 色温
                                cmd.setColorTemp(colorTempValue);
                            } else {
                                // 色环 转为色相/饱和度
                                float[] hsv = ColorUtil.parseHsv(extraAttrLightBean.getColor());
                                float[] hueScale = ColorUtil.toHueScale(hsv[0], hsv[1], hsv[2]);
                                cmd.setColorh((int) hueScale[0]);
                                cmd.setColors((int) hueScale[1]);
                            }
                        }
                    }
                } else {
                    // 开关类 设备
                    cmd.setCmd(isOpen ? "on" : "off");
                }
                // Each branch that reaches this line appends cmd last, after any commands added
                // inside the branch.
                resultList.add(cmd);
            }
        }
        return resultList;
    }

    /**
     * 将 SceneDeviceBean 转为场景命令 SceneCommandBean 列表。
     */
    public static List<SceneCommandBean> sceneDeviceToCommands(SceneDeviceBean bean) {
        // Builds the commands for one scene device. bean must not be null, since its fields are
        // read before any check. Types that are empty or equal "0E02" in any case produce an empty
        // list. Unlike taskToCommands, the main command is inserted at the front, so it comes
        // before extra commands such as mode, temperature or play.
        List<SceneCommandBean> resultList = new ArrayList<>();
        SceneCommandBean cmd = new SceneCommandBean();
        // Any status text other than "1" counts as off here. Only the plain-curtain branch reads
        // the raw text again to tell "0" from other values.
        int deviceStatus = "1".equals(bean.getDeviceStatus()) ? 1 : 0;
        String deviceType = bean.getDeviceType();
        int devType = DeviceTypeUtils.parseHexCode(bean.getDeviceType());
        String devModelId = bean.getDevModleId();
        String extraJson = bean.getExtraAttributesJson();
        if (!TextUtils.isEmpty(deviceType) && !"0E02".equalsIgnoreCase(deviceType)) {
            long houseId = 0;
            // The house id comes from the saved user's gateway info, 0 when missing. It scopes the
            // device-code and 0500 gateway lookups below.
            UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
            if (userInfo != null) {
                GatewayInfo gwInfo = userInfo.getGatewayInfo();
                if (gwInfo != null) houseId = gwInfo.getHouseId();
            }
            cmd.setDevType(devType);
            cmd.setDevNo(bean.getDeviceNum());
            cmd.setDevCh(bean.getDeviceChannel());

            // 延迟时间
            BaseExtraAttrBean extraBean = DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
            // The timer comes from the base attributes in the stored extra JSON. Most branches
            // below re-read it from their own typed bean and set it again.
            cmd.setTimer(extraBean.getDelayTime());

            // 命令
            if (deviceType.startsWith("0D") || deviceType.startsWith("0C") || DeviceTypeUtils.isAirBox(deviceType)) {
                cmd.setAction(DeviceCommands.ctrlDefCmd);
            } else {
                cmd.setAction("ctrlDev");
            }
            if (DeviceTypeUtils.isWtRgbcwLight(deviceType, devModelId)) {
                // RGBCW灯
                ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                cmd.setTimer(extraAttrLightBean.getDelayTime());
                // 亮度
                int brightnessValue = (int) extraAttrLightBean.getBrightnessValue();
                // Brightness is clamped to 1..254 before use, e.g. 0 becomes 1 and 255 becomes
                // 254. Off sends -1 for both level and color temperature.
                brightnessValue = Math.max(Math.min(brightnessValue, 254), 1);
                // 色温
                int colorTempValue = extraAttrLightBean.getColorTempValue();

                cmd.setCmd(deviceStatus == 1 ? "mulAttribute" : "off");
                cmd.setLevel(deviceStatus == 1 ? brightnessValue : -1);
                cmd.setColorTemp(deviceStatus == 1 ? colorTempValue : -1);
            } else if (DeviceTypeUtils.isCode0102Or0105(deviceType)) {
                // 非RGB灯
                ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                cmd.setTimer(extraAttrLightBean.getDelayTime());
                // 亮度
                String brightnessValue = extraAttrLightBean.getValue();
                // 处理一下亮度为理想中的1~254范围 否则为127
                int brightnessFinal = 127;
                // Same 1..254 rule with default 127 as the linkage path, e.g. "300" or "abc"
                // become 127.
                if (!TextUtils.isEmpty(brightnessValue)) {
                    int brightnessInt = 0;
                    try {
                        brightnessInt = Integer.parseInt(brightnessValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (brightnessInt >= 1 && brightnessInt <= 254) {
                        brightnessFinal = brightnessInt;
                    }
                }
                cmd.setLevel(deviceStatus == 1 ? brightnessFinal : -1);
                cmd.setCmd(deviceStatus == 1 ? "mulAttribute" : "off");
            } else if (DeviceTypeUtils.isWindowOrCurtainCode(deviceType)) {
                // 窗帘
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                cmd.setTimer(extraAttributeBean.getDelayTime());
                // 比例
                String value = extraAttributeBean.getValue();

                // Curtain motors always carry the ratio, using the same 1..254 rule with default
                // 127. The command is "level" when on and "off" otherwise.
                if (DeviceTypeUtils.isWindowMotor(deviceType, devModelId)) {
                    // 窗帘电机 分开处理 单纯窗帘只开关即可
                    // 处理一下比例为1~254范围 否则为默认127
                    int brightnessFinal = 127;
                    if (!TextUtils.isEmpty(value)) {
                        int brightnessInt = 0;
                        try {
                            brightnessInt = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (brightnessInt >= 1 && brightnessInt <= 254) {
                            brightnessFinal = brightnessInt;
                        }
                    }
                    cmd.setLevel(brightnessFinal);
                    cmd.setCmd(deviceStatus == 1 ? "level" : "off");
                } else {
                    String open_close;
                    // Plain curtains read the raw text: "1" is on, "0" is off, and anything else,
                    // e.g. "2" or null, is stop.
                    if ("1".equals(bean.getDeviceStatus())) {
                        open_close = "on";
                    } else if ("0".equals(bean.getDeviceStatus())) {
                        open_close = "off";
                    } else {
                        open_close = "stop";
                    }
                    cmd.setCmd(open_close);
                }
            } else if (DeviceTypeUtils.isBackgroundMusic(deviceType)) {
                // 音响 特殊处理 添加两条指令 1: powerOn/powerOff 2: play/pause
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                int timer = extraAttributeBean.getDelayTime();
                cmd.setTimer(timer);

                cmd.setCmd("music");
                cmd.setParam("0");
                cmd.setOper(deviceStatus == 1 ? "powerOn" : "powerOff");
                // The clone takes the music command, param and power fields. Only oper changes to
                // play or pause, and since cmd is inserted at the front, power comes before play.
                SceneCommandBean playCmd = cmd.clone();
                playCmd.setTimer(timer);
                playCmd.setOper(deviceStatus == 1 ? "play" : "pause");
                resultList.add(playCmd);
            } else if (DeviceTypeUtils.isPrefix41(deviceType)) {
                // 空调
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                int timer = extraAttributeBean.getDelayTime();
                cmd.setTimer(timer);

                cmd.setCmd("airCondition");
                // The device code is taken from the stored device with the same UID in this house.
                // If none is found, the code is left unset.
                DeviceItemBean otherDev = SmartHomeRepository.newInstance().findDeviceByIdentifier(houseId, bean.getDeviceUid());
                if (otherDev != null) cmd.setCode(otherDev.getDeviceCode());
                cmd.setOper(deviceStatus == 1 ? "powerOn" : "powerOff");
                cmd.setParam("0");
                if (deviceStatus == 1) {
                    // 空调模式
                    SceneCommandBean modeCmd = cmd.clone();
                    modeCmd.setOper("setMode");
                    modeCmd.setTimer(timer);
                    int airConditionMode = extraAttributeBean.getAirConditionMode();
                    modeCmd.setParam(airConditionMode + "");
                    resultList.add(modeCmd);

                    // As in the linkage path, mode 3 skips the temperature command. Otherwise both
                    // mode and temperature follow the power command.
                    if (airConditionMode != 3) {
                        SceneCommandBean tempCmd = cmd.clone();
                        tempCmd.setOper("setTemp");
                        tempCmd.setTimer(timer);
                        String temperature = extraAttributeBean.getTemperature();
                        tempCmd.setParam(temperature);
                        resultList.add(tempCmd);
                    }
                }
            } else if (DeviceTypeUtils.isPrefix42Also(deviceType)) {
                // 新风 一段 两段 三段
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 风速+段数+延迟时间
                int level = extraAttributeBean.getAirFreshLevel();
                int timer = extraAttributeBean.getDelayTime();
                int total = extraAttributeBean.getTotal();
                cmd.setTimer(timer);

                DeviceItemBean otherDev = SmartHomeRepository.newInstance().findDeviceByIdentifier(houseId, bean.getDeviceUid());
                if (otherDev != null) cmd.setCode(otherDev.getDeviceCode());
                cmd.setCmd("airFresh");
                cmd.setOper(deviceStatus == 1 ? "powerOn" : "powerOff");
                cmd.setParam("0");

                // A single-speed unit gets only the power command. Otherwise an out-of-range level
                // becomes 0, and when on a setFlow command with level minus one follows, e.g.
                // level 3 gives "2".
                if (total == 1) {
                    // 仅一段 指令只发送一个开关
                } else {
                    // 风速超出范围时按0处理
                    if (level > 3 || level < 0) level = 0;
                    if (deviceStatus == 1) {
                        // 第二条指令 风速段数设置
                        SceneCommandBean flowCmd = cmd.clone();
                        flowCmd.setTimer(timer);
                        flowCmd.setOper("setFlow");
                        // 段数从0开始 0是1段 1是2段 2是3段
                        flowCmd.setParam((level - 1) + "");
                        flowCmd.setIsInScene(0);
                        resultList.add(flowCmd);
                    }
                }
            } else if (DeviceTypeUtils.isPrefix43(deviceType)) {
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                cmd.setTimer(extraAttributeBean.getDelayTime());

                cmd.setCmd("airHeater");
                cmd.setParam("0");
                cmd.setOper(deviceStatus == 1 ? "powerOn" : "powerOff");
            } else if (DeviceTypeUtils.isPrefix05(deviceType)) {
                // 红外控制
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                int timer = extraAttributeBean.getDelayTime();
                cmd.setTimer(timer);

                cmd.setCmd("irSend"); // 指令 总是irsend
                // Every IR scene command carries these product and vendor ids, whichever branch
                // runs below.
                cmd.setProductId(255);cmd.setVendorId(65535);
                // 标识学习的：0未学习，1已学习，2云学习
                String isStudy = extraAttributeBean.getIsStudy();
                if (TextUtils.isEmpty(isStudy)) isStudy = "0";
                // Devices whose model has no "-IRR-" and whose remote id is -1 are split by
                // whether the model contains "-IRRHL-". IrUtils.containsText does the substring
                // tests on the model.
                if (!IrUtils.containsText(devModelId, "-IRR-") && extraAttributeBean.getRemoteId() == -1) {
                    if (!IrUtils.containsText(devModelId, "-IRRHL-")) {
                        // "0502" uses key 1 to open and 2 to close, and learned devices add 43,
                        // giving 44 and 45. Other types use 2 to open and 1 to close, and learned
                        // devices add 602, giving 604 and 603.
                        if ("0502".equalsIgnoreCase(deviceType)) {
                            cmd.setIrDevType(2);
                            // isStudy是0：本地学习 否则使用云端按钮代码
                            int ir_key_value = deviceStatus == 1 ? 1 : 2;
                            ir_key_value = isStudy.equals("0") ? ir_key_value : ir_key_value + 43;
                            cmd.setIrKeyValue(ir_key_value);
                        } else {
                            // 其他
                            cmd.setIrDevType(1);
                            // isStudy是0：本地学习 否则使用云端按钮代码
                            int ir_key_value = deviceStatus == 1 ? 2 : 1;
                            ir_key_value = isStudy.equals("0") ? ir_key_value : ir_key_value + 602;
                            cmd.setIrKeyValue(ir_key_value);
                        }
                    } else {
                        // isIrrCode0501 remotes are driven like air conditioners. The code is
                        // looked up by UID, and opening always sends both mode and temperature
                        // after the power command.
                        if (DeviceTypeUtils.isIrrCode0501(deviceType, devModelId)) {
                            // 空调遥控器 按空调方式发送开关、模式和温度
                            cmd.setCmd("airCondition");
                            DeviceItemBean otherDev = SmartHomeRepository.newInstance().findDeviceByIdentifier(houseId, bean.getDeviceUid());
                            if (otherDev != null) cmd.setCode(otherDev.getDeviceCode());
                            cmd.setOper(deviceStatus == 1 ? "powerOn" : "powerOff");
                            cmd.setParam("0");
                            // 处理开启状态发送的设置模式和设置温度命令
                            if (deviceStatus == 1) {
                                // 空调模式
                                SceneCommandBean modeCmd = cmd.clone();
                                modeCmd.setOper("setMode");
                                modeCmd.setTimer(timer);
                                modeCmd.setParam(extraAttributeBean.getAirConditionMode() + "");
                                resultList.add(modeCmd);

                                SceneCommandBean tempCmd = cmd.clone();
                                tempCmd.setOper("setTemp");
                                tempCmd.setTimer(timer);
                                tempCmd.setParam(extraAttributeBean.getTemperature());
                                resultList.add(tempCmd);
                            }
                        } else {
                            // 标识学习的：0未学习，1已学习，2云学习 -1就是默认未学习
                            int studyType = TextUtils.isEmpty(isStudy) ? -1 :Integer.parseInt(isStudy);
                            if (deviceType.equalsIgnoreCase("0501") && (studyType < 3)) {
                                DeviceItemBean otherDev = SmartHomeRepository.newInstance().findDeviceByIdentifier(houseId, bean.getDeviceUid());
                                if (otherDev != null) cmd.setCode(otherDev.getDeviceCode());
                                cmd.setCmd("airCondition");
                                cmd.setParam(deviceStatus == 1 ? "1": "0");
                                cmd.setOper(deviceStatus == 1 ? "powerOn" : "powerOff");
                            } else {
                                cmd.setCmd(IrCommands.ctrlCmd);
                                cmd.setIrKeyValue(1);
                            }
                        }
                    }
                } else {
                    // 联网型红外遥控器 用遥控器按钮 + 遥控器id
                    String ir_key_value;
                    if (deviceStatus == 0) {
                        // 点击关闭发送的指令
                        ir_key_value = extraAttributeBean.getClose();
                    } else {
                        // 点击开启发送的指令
                        ir_key_value = extraAttributeBean.getOpen();
                    }
                    // 未学习时按钮代码放在参数中
                    String irParams = isStudy.equals("0") ? ir_key_value : "";
                    ir_key_value = isStudy.equals("0") ? "-1": ir_key_value;
                    String ir_dev_type = isStudy.equals("0") ? "1": "2";

                    cmd.setIrDataType(ir_dev_type);
                    // 按钮代码
                    cmd.setIrKeyValue(Integer.parseInt(ir_key_value));
                    cmd.setIrParams(irParams);

                    // 遥控器id
                    int irRemoteId = extraAttributeBean.getRemoteId();
                    cmd.setIrRemoteId(String.valueOf(irRemoteId));
                    // 红外网关模块的通道
                    DeviceItemBean irr = SmartHomeRepository.newInstance().findDeviceByType(houseId, bean.getDeviceNum(), "0500");
                    if (irr != null) cmd.setDevCh(irr.getDeviceChannel());
                }
            } else if (DeviceTypeUtils.isCode4B00(deviceType)) {
                // 取出电机属性
                ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                cmd.setTimer(extraAttributeBean.getDelayTime());

                int airerModel = extraAttributeBean.getAirerModel();
                int airerState = extraAttributeBean.getAirerState();
                cmd.setCmd("elecMotor");
                // Same model-to-operation mapping as taskToCommands. Models outside 0 to 5 leave
                // oper and params unset.
                switch (airerModel) {
                    case 0:
                        cmd.setOper("motorSet");
                        cmd.setParam("1");
                        cmd.setParam2("0");
                        break;
                    case 1:
                        cmd.setOper("motorSet");
                        cmd.setParam("2");
                        cmd.setParam2("0");
                        break;
                    case 2:
                        cmd.setOper("drySet");
                        cmd.setParam(deviceStatus == 1 ? "1" : "0");
                        cmd.setParam2("180");
                        break;
                    case 3:
                        cmd.setOper("airDrySet");
                        cmd.setParam(deviceStatus == 1 ? "1": "0");
                        cmd.setParam2("180");
                        break;
                    case 4:
                        cmd.setOper("disinfectSet");
                        cmd.setParam(deviceStatus == 1 ? "1": "0");
                        cmd.setParam2("30");
                        break;
                    case 5:
                        cmd.setOper("illuminationSet");
                        cmd.setParam(deviceStatus == 1 ? "1": "0");
                        cmd.setParam2("0");
                        break;
                }
            } else if (DeviceTypeUtils.isCode4902(deviceType)) {
                // 空开
                cmd.setOper(deviceStatus == 1 ? "powerOn" : "powerOff");
                cmd.setCmd("cirtBreaker");
                cmd.setParam("0");
            } else if (DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId)) {
                // RGBCW灯
                ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceType, extraJson);
                // 延迟时间
                int timer = extraAttrLightBean.getDelayTime();
                cmd.setTimer(timer);
                // 亮度
                int brightnessValue = (int) extraAttrLightBean.getBrightnessValue();
                // 色温 颜色
                int colorTempValue = extraAttrLightBean.getColorTempValue();
                String color = extraAttrLightBean.getColor();
                // A non-positive brightness becomes 128. There is no upper clamp here.
                if (brightnessValue <= 0) {
                    // 亮度无效时使用默认值
                    brightnessValue = 128;
                }

                cmd.setCmd(deviceStatus == 1 ? "mulAttribute" : "off");
                // 处理RGBCW灯发送颜色的指令
                if (DeviceTypeUtils.isHaRgbcwMg21j(deviceType, devModelId)) {
                    if (deviceStatus == 1) {
                        cmd.setLevel(brightnessValue);
                        if (DeviceTypeUtils.isWtRgbcwLight(deviceType, devModelId)) {
                            if (colorTempValue > 0) {
                                // 色温
                                cmd.setColorTemp(colorTempValue);
                            } else if (!TextUtils.isEmpty(color)) {
                                // 色环使用xy指令
                                int colorInt = ColorUtil.parseColor(color);
                                // xy
                                float[] colorxyFloat = ColorUtil.XyConverter.colorToXy(colorInt);
                                int[] colorxy = new int[]{(int) colorxyFloat[0], (int) colorxyFloat[1]};
                                cmd.setColorx(colorxy[0]);
                                cmd.setColory(colorxy[1]);
                            }
                        } else {
                            if (colorTempValue > 0) {
                                // 色温
                                cmd.setColorTemp(colorTempValue);
                            } else {
                                // 色环 转为色相/饱和度
                                float[] hsv = ColorUtil.parseHsv(extraAttrLightBean.getColor());
                                float[] hueScale = ColorUtil.toHueScale(hsv[0], hsv[1], hsv[2]);
                                cmd.setColorh((int) hueScale[0]);
                                cmd.setColors((int) hueScale[1]);
                            }
                        }
                    }
                } else if (deviceStatus == 1) {
                    cmd.setLevel(brightnessValue);
                    if (DeviceTypeUtils.isWtRgbcwLight(deviceType, devModelId)) {
                        if (colorTempValue > 0) {
                            // 色温
                            cmd.setColorTemp(colorTempValue);
                        } else if (!TextUtils.isEmpty(color)) {
                            // 色环使用xy指令
                            int colorInt = ColorUtil.parseColor(color);
                            // xy
                            float[] colorxyFloat = ColorUtil.XyConverter.colorToXy(colorInt);
                            int[] colorxy = new int[]{(int) colorxyFloat[0], (int) colorxyFloat[1]};
                            cmd.setColorx(colorxy[0]);
                            cmd.setColory(colorxy[1]);
                        }
                    } else {
                        if (colorTempValue > 0) {
                            // 色温
                            cmd.setColorTemp(colorTempValue);
                        } else {
                            // 色环 转为色相/饱和度
                            float[] hsv = ColorUtil.parseHsv(extraAttrLightBean.getColor());
                            float[] hueScale = ColorUtil.toHueScale(hsv[0], hsv[1], hsv[2]);
                            cmd.setColorh((int) hueScale[0]);
                            cmd.setColors((int) hueScale[1]);
                        }
                    }
                }
            } else {
                // 开关类 设备
                cmd.setCmd(deviceStatus == 1 ? "on" : "off");
            }

            // Inserting at index 0 puts the main command before the extra commands its branch
            // added.
            resultList.add(0, cmd);
        }

        return resultList;
    }

    /**
     * 场景设备列表转为 JSON 字符串（用于 LinkageTaskBean.sceneDeviceJson）。
     */
    private static String sceneDevicesToJson(List<SceneDeviceBean> sceneDevices) {
        // Each scene device becomes one JSON object. Its extra JSON is rebuilt through the
        // scene-device path of buildExtraAttributesJson, so the delay is kept only when the stored
        // JSON has one. The rebuilt JSON is stored as a nested string rather than as an object.
        JSONArray array = new JSONArray();
        for (int i = 0; i < sceneDevices.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            SceneDeviceBean bean = sceneDevices.get(i);
            jsonObject.put("deviceType", bean.getDeviceType());
            jsonObject.put("deviceNum", bean.getDeviceNum());
            jsonObject.put("deviceChannel", bean.getDeviceChannel());
            jsonObject.put("deviceStatus", bean.getDeviceStatus());
            jsonObject.put("devModleId", bean.getDevModleId());
            jsonObject.put("deviceUid", bean.getDeviceUid());
            String extraAttributesJson = buildExtraAttributesJson(null, bean);
            jsonObject.put("extraAttributesJson", extraAttributesJson);
            array.add(jsonObject);
        }
        return array.toString();
    }
}

package com.ixdavo.lib.sdk.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.CurveBean;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.NoDisturbExtraBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.XbUserBean;
import com.ixdavo.lib.bean.command.EnergyAllInOneCmdBean;
import com.ixdavo.lib.bean.command.Floor485Bean;
import com.ixdavo.lib.bean.command.LinkageConditionCommandBean;
import com.ixdavo.lib.bean.command.LinkageTaskCommandBean;
import com.ixdavo.lib.bean.command.Room485Bean;
import com.ixdavo.lib.bean.command.Scene485Bean;
import com.ixdavo.lib.bean.command.SceneCommandBean;
import com.ixdavo.lib.bean.command.SpeDev485Bean;
import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageDispatcher;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.IrCommands;

import app.util.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * 命令下发类：业务层统一通过该类触发设备与网关命令。
 */
public class DeviceMessage {

    /** Fastjson 过滤器：过滤掉负数占位值、空字符串、tmp_uid 及 null 字段 */
    public PropertyFilter propertyFilter = new PropertyFilter() {

        // Returning false leaves the key out of the JSON. Integer, Long, Float and Double values
        // of -1 or below count as unset and are dropped, while 0 is kept. For Float and Double, a
        // value between -1 and 0 such as -0.5 is still kept. Short, Byte and Boolean values reach
        // the null check and are kept.
        @Override
        public boolean apply(Object obj, String key, Object value) {
            if (value instanceof Integer) {
                return ((int) value) > -1;
            }

            if (value instanceof Long) {
                return ((long) value) > -1;
            }

            if (value instanceof Float) {
                return ((float) value) > -1;
            }

            if (value instanceof Double) {
                return ((double) value) > -1;
            }

            if (value instanceof String) {
                String tmp = (String) value;
                if (TextUtils.isEmpty(tmp)) {
                    return false;
                }

                // tmp_uid is dropped only when it holds a non-empty string. A numeric tmp_uid goes
                // through the number checks instead.
                if ("tmp_uid".equals(key)) {
                    return false;
                }

                return true;
            }

            return value != null;
        }
    };

    /**
     * These fields are set once in the constructor. Every request from one instance goes between
     * the same two addresses on the same channel.
     */
    private IotManager hub;
    private String fromDev;
    private String toDev;
    private int channel;

    private DeviceMessage(String devId, String toDev, int channel) {
        this.hub = IotManager.getInstance();
        this.fromDev = devId;
        this.toDev = toDev;
        this.channel = channel;
    }

    /**
     * Returns 32 lowercase hex characters, new on every call. The same id goes into the payload
     * and to the hub together with the callback.
     */
    private String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private JSONObject toJsonObject(Object entity) {
        if (null == entity) {
            return new JSONObject();
        }
        // Serializing with the filter and parsing the result back applies the filter and returns a
        // JSONObject the caller can still edit. Null input gives an empty object, never null.
        return JSON.parseObject(JSON.toJSONString(entity, propertyFilter));
    }

    private JSONArray toJsonArray(Object entity) {
        if (null == entity) {
            return new JSONArray();
        }
        // Same round trip for lists. Null gives an empty array, so callers can loop without a null
        // check. The entity has to serialize to a JSON array, which means a list or an array.
        return JSON.parseArray(JSON.toJSONString(entity, propertyFilter));
    }

    /**
     * Default path with logLev false.
     */
    private void sendJson(Object owner, String requestId, JSONObject object, JsonCallback callback) {
        sendJsonWithFlag(owner, requestId, object, false, callback);
    }

    /**
     * Every payload is wrapped by buildEnvelope. logLev is handed to the hub unchanged, and the
     * channel is always the one this instance was built with.
     */
    private void sendJsonWithFlag(Object owner, String requestId, JSONObject object, boolean logLev, JsonCallback callback) {
        JSONObject reqMsg = buildEnvelope(object);
        hub.sendRequest(owner, requestId, channel, logLev, reqMsg.toJSONString(), callback);
    }

    /** 按设备类型把数字字符串形式的 param / param2 转为整数 */
    private void normalizeParams(JSONObject obj) {
        // Only entries that carry devType are touched. The numeric devType is turned into
        // four-digit hex text before the prefix checks, and entries of any other type pass through
        // unchanged.
        if (obj.containsKey("devType")) {
            int devType = obj.getIntValue("devType");
            boolean is42 = DeviceTypeUtils.isPrefix42Also(DeviceTypeUtils.toFourDigitHex(devType));
            if (is42 || DeviceTypeUtils.isPrefix41(DeviceTypeUtils.toFourDigitHex(devType))
                    || DeviceTypeUtils.isCode0501(DeviceTypeUtils.toFourDigitHex(devType))) {
                String param = "0";
                if (obj.containsKey("param")) {
                    param = obj.getString("param");
                }
                // A missing "param" falls back to "0" and is written back as integer 0, so devices
                // of these types always get a numeric param. propertyFilter has already dropped
                // empty strings, so an empty param on the bean also ends up as 0. A value that is
                // not all digits, such as "-3" or "a1", stays a string. An all-digit value beyond
                // int range, such as "3000000000", throws NumberFormatException.
                if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
                    obj.put("param", Integer.valueOf(param));
                }
            } else if (DeviceTypeUtils.isCode4B00(DeviceTypeUtils.toFourDigitHex(devType))) {
                String param1 = "0";
                String param2 = "0";
                if (obj.containsKey("param")) {
                    param1 = obj.getString("param");
                }
                if (obj.containsKey("param2")) {
                    param2 = obj.getString("param2");
                }
                // Same rule for 4B00 types, applied to param and param2 separately. Either one
                // missing becomes 0, and either one that is not all digits is left as a string.
                if (!TextUtils.isEmpty(param1) && TextUtils.isDigitsOnly(param1)) {
                    obj.put("param", Integer.valueOf(param1));
                }
                if (!TextUtils.isEmpty(param2) && TextUtils.isDigitsOnly(param2)) {
                    obj.put("param2", Integer.valueOf(param2));
                }
            }
        }
    }

    /**
     * The command goes under "data", with this instance's fromDev and toDev beside it. This is
     * public, so callers can build the same envelope without sending it.
     */
    public JSONObject buildEnvelope(JSONObject object) {
        JSONObject tempObj = new JSONObject();
        tempObj.put("data", object);
        tempObj.put("fromDev", fromDev);
        tempObj.put("toDev", toDev);
        return tempObj;
    }

    /**
     * Default channel is 12. Device name and gateway address are read here once, so an instance
     * created earlier keeps the old values if they change.
     */
    public static DeviceMessage create() {
        return new DeviceMessage(IotManager.getInstance().getDeviceName(), IotManager.getInstance().getGatewayAddr(), 12);
    }

    /** 使用默认设备地址，并指定 channel。 */
    public static DeviceMessage createWithCount(int num) {
        return new DeviceMessage(IotManager.getInstance().getDeviceName(), IotManager.getInstance().getGatewayAddr(), num);
    }

    /** 指定收发设备地址的便捷方法。 */
    public static DeviceMessage createWithDevices(String devId, String toDev) {
        // Also uses channel 12.
        return new DeviceMessage(devId, toDev, 12);
    }

    /**
     * Both addresses and the channel come from the caller.
     */
    public static DeviceMessage createWithDevicesAndCount(String devId, String toDev, int num) {
        return new DeviceMessage(devId, toDev, num);
    }

    /**
     * Removes every listener registered for owner and cancels its pending requests. Call this when
     * owner goes away.
     */
    public void unregister(Object owner) {
        MessageDispatcher.getInstance().unregister(owner);
        IotManager.getInstance().cancelRequests(owner);
    }

    /**
     * Only registers the listener for this message type with the dispatcher. Nothing is sent to
     * the gateway.
     */
    public void sendMessage(Object owner, MessageType type, MessageListener listener) {
        MessageDispatcher.getInstance().register(owner, type, listener);
    }

    public void sendFirmwareInfo(Object owner, String sdkVer, String sdkFiles, String irFiles,
                                 String firmFiles, String appVer, String sdkPath, String uid, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchGateway(requestId, sdkVer, sdkFiles, irFiles, firmFiles,
                appVer, sdkPath, uid);
        // This request and the other gateway matching and pairing requests pass logLev true, while
        // the rest go through sendJson with false.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    public void sendStringValue(Object owner, String localPath, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.discoverGateway(requestId, localPath);
        // Sent with logLev true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    public void sendInfoRequest(Object owner, String sdkPath, String firPath, int downloadId, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setWifiConfig(requestId, sdkPath, firPath, downloadId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendUserBinding(Object owner, String sdkVer, String firmFiles, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.softApConfig(requestId, sdkVer, firmFiles);
        // Sent with logLev true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    public void sendNamedPair(Object owner, String firmFiles, String sdkVer, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.voiceSoftApConfig(requestId, firmFiles, sdkVer);
        // Sent with logLev true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    public void sendUserList(Object owner, List<XbUserBean.GatewayBean> gatewayBeans, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.addAccountList(requestId, gatewayBeans);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendPeriod(Object owner, int timeout, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestDevice(requestId, timeout);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendRequestDefault(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getSdkInfo(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDeviceData(Object owner, String msgId, int cmd, String time, String sign, String signMethod,
                               String location, String gwVersion, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIotGateway(requestId, msgId, cmd, time, sign, signMethod, location, gwVersion);
        // Sent with logLev true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    public void sendLongValue(Object owner, long entityId, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteScene(requestId, entityId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendLinkageItem(Object owner, int deviceSubType, int devType, LinkageItemBean bean, JsonCallback jsonCallback) {
        // A null bean sends nothing and never calls the callback.
        if (bean == null) {
            return;
        }
        // This path builds its JSON by hand, so propertyFilter does not apply, and -1 values from
        // the beans are sent as they are.
        JSONArray timer = new JSONArray();
        List<LinkageConditionBean> linkageConditionBeans = bean.getLinkageConditionList();
        if (linkageConditionBeans != null) {
            for (LinkageConditionBean conditionBean : linkageConditionBeans) {
                JSONObject obj = new JSONObject();
                // Each condition is sent as a type 1 timer.
                obj.put("type", 1);
                obj.put("startTime", conditionBean.getStartTime());
                // endTime is added only when it is non-empty. A start time alone is still sent.
                if (!TextUtils.isEmpty(conditionBean.getEndTime())) {
                    obj.put("endTime", conditionBean.getEndTime());
                }
                obj.put("mode", conditionBean.getIncludeFlag());
                // cycle must be a decimal number string. Null or text throws
                // NumberFormatException, and nothing is sent for the whole linkage.
                obj.put("cycle", Integer.parseInt(conditionBean.getCycle()));
                timer.add(obj);
            }
        }

        JSONArray ctrl = new JSONArray();
        List<LinkageTaskBean> linkageTaskBeans = bean.getLinkageTaskList();
        if (linkageTaskBeans != null) {
            for (LinkageTaskBean taskBean : linkageTaskBeans) {
                // Tasks of type 1 are left out of the ctrl list.
                if (taskBean.getTaskType() == 1) {
                    continue;
                }
                JSONObject obj = new JSONObject();
                // delayTime is cast to int, which drops any fraction or bits above int range.
                int timer2 = (int) taskBean.getDelayTime();
                String devType2 = taskBean.getDeviceType();
                // Tasks without a device type are skipped, so the hex parse below never sees an
                // empty string.
                if (TextUtils.isEmpty(devType2)) {
                    continue;
                }
                int devNo2 = taskBean.getDeviceNum();
                // This local hides the instance channel inside the loop. It only fills devCh, and
                // the request itself still goes out on the instance channel.
                int channel = taskBean.getDeviceChannel();
                taskBean.getDeviceStatus();
                String cmdStr = taskBean.getCmd();
                String oper = taskBean.getOper();
                obj.put("action", "ctrlDev");
                // deviceType is hex text, so "0101" becomes 257. A non-hex value throws and aborts
                // the send.
                obj.put("devType", Integer.parseInt(devType2, 16));
                obj.put("devNo", devNo2);
                obj.put("devCh", channel);
                obj.put("timer", timer2);
                obj.put("cmd", cmdStr);
                // Unlike deviceType, param is parsed as decimal. A null or non-numeric param
                // throws and aborts the whole send.
                obj.put("param", Integer.parseInt(taskBean.getParam()));
                obj.put("code", taskBean.getCode());
                obj.put("oper", oper);
                ctrl.add(obj);
            }
        }

        String requestId = newRequestId();
        JSONObject object = CommandJson.setDevLinkage(requestId, bean.getLinkageNum(), deviceSubType, devType, timer, ctrl);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendQuery(Object owner, int devNo, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceList(requestId, devNo);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendLinkageRule(Object owner, int devType, int devNo, int oper,
                                List<LinkageConditionCommandBean> timer, List<LinkageTaskCommandBean> ctrl, JsonCallback jsonCallback) {
        // Null lists become empty arrays, so a rule with no conditions or no actions is still
        // sent.
        JSONArray timer1 = toJsonArray(timer);
        JSONArray ctrl1 = toJsonArray(ctrl);

        // Condition values made only of digits are sent as integers, and other strings are left as
        // they are. This runs after toJsonArray, so empty values are already gone.
        for (int i = 0; i < timer1.size(); i++) {
            JSONObject obj = timer1.getJSONObject(i);
            if (obj.containsKey("value")) {
                String value = obj.getString("value");
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    obj.put("value", Integer.valueOf(value));
                }
            }
        }
        // Each action gets the per-device-type param conversion from normalizeParams.
        for (int i = 0; i < ctrl1.size(); i++) {
            JSONObject obj = ctrl1.getJSONObject(i);
            normalizeParams(obj);
        }
        String requestId = newRequestId();
        JSONObject reqMsg = CommandJson.setDevLinkage(requestId, devType, devNo, oper, timer1, ctrl1);
        sendJson(owner, requestId, reqMsg, jsonCallback);
    }

    public void sendExtraAttr(Object owner, int uk, ExtraAttrAcPartnerBean bean, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setAcSleepLinkage(requestId, uk, bean);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendTimestamp(Object owner, long entityId, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.triggerScene(requestId, entityId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendRequestAll(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readAllDefence(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSettingQuery(Object owner, int devNo, int channel, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getDeviceTypeList(requestId, devNo, channel);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendPowerReport(Object owner, int channel, int onoff, String userId, String serverUrl, long txTimeMs, String revision, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.notifyIrLibUpgrade(requestId, channel, onoff, userId, serverUrl, txTimeMs, revision);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendUpgradeNotice(Object owner, int channel, int onoff, String userId, String serverUrl, long txTimeMs, String revision, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.notifyIrUpgradeLog(requestId, channel, onoff, userId, serverUrl, txTimeMs, revision);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDefaultCmd(Object owner, int devNo, int channel, int attrId, int reserved, int state, int value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.writeAttribute(requestId, devNo, channel, attrId, reserved, state, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendWriteAttr33(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Only channel, arg1 and arg2 vary. The other writeAttribute slots are fixed values.
        JSONObject object = CommandJson.writeAttribute(requestId, channel, arg1, 0, 20482, 33, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendWriteAttr32(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Like sendWriteAttr33, but with a different set of fixed values in the other slots.
        JSONObject object = CommandJson.writeAttribute(requestId, channel, arg1, 5, 20481, 32, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendBrightness(Object owner, int channel, int arg1, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.cancelIrCommand(requestId, channel, arg1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendRange(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getLockUser(requestId, channel, arg1, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendTiming(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDevice(requestId, channel, arg1, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendTimeRange(Object owner, int channel, int arg1, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getDeviceTypeList(requestId, channel, arg1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendFixedMode(Object owner, int channel, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The last two RS-485 slots (code, addr) are fixed at -1, while sendSixteenParam lets the caller set
        // them.
        JSONObject object = CommandJson.setRs485Config(requestId, channel, arg1, arg2, arg3, arg4, arg5, arg6, -1, -1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendByStatus(Object owner, int channel, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteDevLinkage(requestId, channel);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendVolCurrentParam(Object owner, int channel, int arg1, int arg2, int arg3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Shares readDeviceOperation with sendCircuitParam. Only the operation name differs.
        JSONObject object = CommandJson.readDeviceOperation(requestId, channel, arg1, arg2, arg3, "getNominalVolCurrent");
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendQueryByName(Object owner, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlAllDefence(requestId, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendNamedCommand(Object owner, int channel, int arg1, int arg2, int cmd, String value, int param1, int param2, int param3, int param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setCircuitBreaker(requestId, channel, arg1, arg2, cmd, value, param1, param2, param3, param4);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendHeatCmd(Object owner, int channel, int arg1, int arg2, int arg3, int arg4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setLockUserStatus(requestId, channel, arg1, arg2, arg3, arg4);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendName(Object owner, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.startSend(requestId, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendRequestExtended(Object owner, int arg1, int arg2, int arg3, int param1, int param2, int param3, int param4, int param5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.unbindDevices(requestId, arg1, arg2, arg3, param1, param2, param3, param4, param5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendFanCmd(Object owner, int arg1, int arg2, int arg3, int param1, int param2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // 0 and 255 are fixed between the caller's values.
        JSONObject object = CommandJson.setYearDaySchedule(requestId, arg1, arg2, arg3, 0, 255, param1, param2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSixteenParam(Object owner, int arg1, int arg2, int arg3, int param1, int param2, int param3, int param4, int param5, int param6, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setRs485Config(requestId, arg1, arg2, arg3, param1, param2, param3, param4, param5, param6);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendJsonParams(Object owner, int arg1, int arg2, int arg3, int cmd, String value, String value2, JSONObject json, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceParam(requestId, arg1, arg2, arg3, cmd, value, value2, json);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendQueryWithIndex(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrDevice(requestId, channel, arg1, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendNamedInts(Object owner, int param1, int param2, int param3, int param4, String param5, int param6, int param7, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlElecMotor(requestId, param1, param2, param3, param4, param5, param6, param7);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCodeParams(Object owner, int channel, int arg1, String value, String value2, int param1, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrAirCommand(requestId, channel, arg1, value, value2, param1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendElecMotorCommand(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getBind(requestId, channel, arg1, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCommandMap(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrDevice(requestId, channel, arg1, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDeviceCommand(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestAttribute(requestId, channel, arg1, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDeviceQuery(Object owner, int channel, int arg1, int arg2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDefence(requestId, channel, arg1, arg2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendFloorCmd(Object owner, int channel, int arg1, int arg2, int param1, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.saveIrDeviceCode(requestId, channel, arg1, arg2, param1, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCodeCommand(Object owner, int channel, int arg1, int arg2, int param1, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceCommand(requestId, channel, arg1, arg2, param1, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendFloorList(Object owner, String value, List<Floor485Bean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONArray json = toJsonArray(list);
        JSONObject object = CommandJson.setFloorList(requestId, value, json);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendRoomAttrs(Object owner, int channel, int arg1, int arg2, List<AttrIdBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readAttributes(requestId, channel, arg1, arg2, list);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCurveList(Object owner, int channel, int arg1, int arg2, List<CurveBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setOutputCurve(requestId, channel, arg1, arg2, list);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendRoomList(Object owner, String value, List<Room485Bean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONArray json = toJsonArray(list);
        JSONObject object = CommandJson.setRoomList(requestId, value, json);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendAttrList(Object owner, int channel, int arg1, int arg2, List<AttrBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.writeAttributeList(requestId, channel, arg1, arg2, list);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSceneList(Object owner, int param1, int param2, String param3, int param4, int num, int single, String reserved, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setIrCommand(requestId, param1, param2, param3, param4, num, single, reserved);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSceneList485(Object owner, String value, List<Scene485Bean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONArray json = toJsonArray(list);
        JSONObject object = CommandJson.setScList(requestId, value, json);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendTimedQuery(Object owner, int channel, int arg1, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrRemote(requestId, channel, arg1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendAlarm(Object owner, int channel, int arg1, int arg2, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDefence(requestId, channel, arg1, arg2, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendFlaggedParam(Object owner, int channel, int arg1, int arg2, int param1, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceWithCode(requestId, channel, arg1, arg2, param1, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendAdvancedParam(Object owner, int channel, int arg1, int arg2, int param1, String param2, int param3, JSONArray array, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setAirConditionMode(requestId, channel, arg1, arg2, param1, param2, param3, array);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendLongCommand(Object owner, int channel, int arg1, int arg2, int param1, int param2, int param3, int param4, int param5, int param6, int param7, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSchedule(requestId, channel, arg1, arg2, param1, param2, param3, param4, param5, param6, param7);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSceneCmd(Object owner, int channel, int arg1, int arg2, int param1, int param2, int param3, int param4, int param5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.bindDevices(requestId, channel, arg1, arg2, param1, param2, param3, param4, param5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSceneCmdDefault(Object owner, int param1, int param2, int param3, int param4, int param5, int param6, int param7, JsonCallback jsonCallback) {
        // The first argument of sendSceneCmd is fixed at 2, so the caller's seven values fill the
        // remaining slots in order.
        sendSceneCmd(owner, 2, param1, param2, param3, param4, param5, param6, param7, jsonCallback);
    }

    public void sendQueryType(Object owner, int channel, int arg1, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.startIrLearn(requestId, channel, arg1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCurtainParam(Object owner, int channel, int arg1, int arg2, int eventId, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.openPermitJoin(requestId, channel, arg1, arg2, eventId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCircuitQuery(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getSdkInfo(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendColorTemp(Object owner, int channel, int arg1, float arg2, float arg3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setColorXy(requestId, channel, arg1, arg2, arg3);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendTransmit(Object owner, int channel, int arg1, int arg2, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceCommand(requestId, channel, arg1, arg2, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCurtainState(Object owner, int channel, int arg1, int arg2, int value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setLevel(requestId, channel, arg1, arg2, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendParamQuery(Object owner, int channel, int arg1, int arg2, int value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.configIrDevice(requestId, channel, arg1, arg2, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendStateQuery(Object owner, int channel, int arg1, int arg2, int value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrKey(requestId, channel, arg1, arg2, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendStateReport(Object owner, int channel, int arg1, int arg2, int value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setDeviceCode(requestId, channel, arg1, arg2, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendLightLevel(Object owner, int channel, int arg1, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.closePermitJoin(requestId, channel, arg1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSceneTask(Object owner, long arg1, int arg2, List<SceneCommandBean> list, JsonCallback jsonCallback) {
        JSONArray timers = toJsonArray(list);
        // Scene commands get the same param conversion as linkage actions before they are sent.
        for (int i = 0; i < timers.size(); i++) {
            JSONObject obj = timers.getJSONObject(i);
            normalizeParams(obj);
        }
        String requestId = newRequestId();
        // The operation argument is fixed at 1 here.
        JSONObject object = CommandJson.setSceneLinkage(requestId, arg1, arg2, 1, timers);
        // The whole request body is logged at info level before sending.
        Logger.logInfo(object.toString());
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSwitchState(Object owner, int channel, int arg1, int arg2, int value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setMulAttribute(requestId, channel, arg1, arg2, value);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendKeyValues(Object owner, int channel, int arg1, int param1, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // value is passed before param1 in this call.
        JSONObject object = CommandJson.sendIrData(requestId, channel, arg1, value, param1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendNoDisturb(Object owner, int param1, int param2, int param3, List<NoDisturbExtraBean> param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setNoDisturbing(requestId, param1, param2, param3, toJsonArray(param4));
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendEnergyCmdList(Object owner, int param1, int param2, int param3, List<EnergyAllInOneCmdBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setDeviceList(requestId, param1, param2, param3, toJsonArray(list));
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendEnergyCmd(Object owner, int param1, int param2, int param3, EnergyAllInOneCmdBean energyAllInOneCmdBean, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The bean is dereferenced, so a null bean throws NullPointerException before any request
        // is built.
        JSONObject object = CommandJson.setAirConditioner(requestId, param1, param2, param3, energyAllInOneCmdBean.getCode(), energyAllInOneCmdBean.getCmd(),
                energyAllInOneCmdBean.getPowerOn(), energyAllInOneCmdBean.getSpeed(), energyAllInOneCmdBean.getMode(), energyAllInOneCmdBean.getTempDesire());
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendEnergyHeatCmd(Object owner, int param1, int param2, int param3, EnergyAllInOneCmdBean energyAllInOneCmdBean, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Same as sendEnergyCmd, except that getHeat takes the place of getTempDesire.
        JSONObject object = CommandJson.setAirConditionHeat(requestId, param1, param2, param3, energyAllInOneCmdBean.getCode(), energyAllInOneCmdBean.getCmd(),
                energyAllInOneCmdBean.getPowerOn(), energyAllInOneCmdBean.getSpeed(), energyAllInOneCmdBean.getMode(), energyAllInOneCmdBean.getHeat());
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendAcDeviceState(Object owner, int param1, int param2, int param3, String status, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.upgradeIrLib(requestId, param1, param2, param3, status);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSimpleQuery(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestState(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendLinkageConfig(Object owner, int devType, int devNo, int devCh, int status, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceCode(requestId, devType, devNo, devCh, status);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCircuitParam(Object owner, int param1, int param2, int param3, int param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Same call as sendVolCurrentParam, with a different operation name.
        JSONObject object = CommandJson.readDeviceOperation(requestId, param1, param2, param3, param4, "getCirtBreakerParam");
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendModeConfig(Object owner, int param1, int param2, int param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDevice(requestId, param1, param2, param3);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendPermitJoinResult(Object owner, int param1, int param2, List<PermitJoinResultBean.ChannelBean> param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setDeviceTypeChannels(requestId, param1, param2, param3);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendExtended(Object owner, int param1, int param2, int param3, int param4, String param5, int param6, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.saveIrRemoteKey(requestId, param1, param2, param3, param4, param5, param6);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendModeAdjust(Object owner, int param1, int param2, int param3, int param4, int param5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteSchedule(requestId, param1, param2, param3, param4, param5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendStatusParams(Object owner, int param1, int param2, int param3, int param4, String param5, String param6, int param7, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceOper(requestId, param1, param2, param3, param4, param5, param6, param7);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDeleteIrDevice(Object owner, int param1, int num, int irRemoteId, int irDataType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteIrDevice(requestId, param1, num, irRemoteId, irDataType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrKey(Object owner, int channel, int arg1, String value, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // value goes first in sendIrRaw. This differs from sendIrKeyAlt only in using readListCmd.
        JSONObject object = CommandJson.sendIrRaw(requestId, value, channel, arg1, IrCommands.readListCmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendExtendedParams(Object owner, int param1, int param2, int param3, int param4, String param5, String param6, int param7, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceWithParam(requestId, param1, param2, param3, param4, param5, param6, param7);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendExtendedDefault(Object owner, int param1, int param2, int param3, int param4, int param5, int param6, int param7, JsonCallback jsonCallback) {
        // The first argument of sendRequestExtended is fixed at 2, so the caller's seven values
        // fill the remaining slots in order.
        sendRequestExtended(owner, 2, param1, param2, param3, param4, param5, param6, param7, jsonCallback);
    }

    public void sendTimeCmd(Object owner, int param1, int param2, String param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendDeviceCommand(requestId, param1, param2, param3);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendModeState(Object owner, int param1, int param2, int param3, String param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrDataWithType(requestId, param1, param2, param3, param4);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendTextCommand(Object owner, int param1, int param2, int param3, String param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceCommand(requestId, param1, param2, param3, param4);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendPowerMode(Object owner, int param1, int param2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Only param1 and param2 vary. The remaining attribute slots are fixed values.
        JSONObject object = CommandJson.writeAttribute(requestId, param1, param2, 258, 23, 24, 2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDimmer(Object owner, int param1, int param2, int param3, int param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setColorTemperature(requestId, param1, param2, param3, param4);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendStatusByString(Object owner, int param1, int param2, int param3, String param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The two trailing slots are fixed at 0 and an empty string.
        JSONObject object = CommandJson.setLockConfig(requestId, param1, param2, param3, param4, 0, "");
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendStringPair(Object owner, int param1, int param2, String param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The string argument moves to the front of the call.
        JSONObject object = CommandJson.getIrKeyList(requestId, param3, param1, param2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSceneRequest(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceStates(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendStatesRequest(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceStates(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendChannelQuery(Object owner, int param1, int param2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.enableDevLinkage(requestId, param1, param2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrSetting(Object owner, int param1, String param2, int param3, int param4, int param5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The IR type string is fixed for this request.
        JSONObject object = CommandJson.upgradeFirmware(requestId, "irfeibit", param1, param2, param3, param4, param5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrKeyAlt(Object owner, int param1, int param2, String param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Same as sendIrKey, but with readCmd.
        JSONObject object = CommandJson.sendIrRaw(requestId, param3, param1, param2, IrCommands.readCmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendEnergyReport(Object owner, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSiren(requestId, param1, param2, param3, param4, param5, param6, param7, param8, param9);
        sendJson(owner, requestId, object, jsonCallback);
    }

    // IR remote commands whose builders had no sender (callers in ui/device/ir, ui/device/acpartner/ir)
    public void sendIrKey(Object owner, int devNo, int devCh, int irDevType, int irKeyValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrKey(requestId, devNo, devCh, irDevType, irKeyValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void cancelIrUpgrade(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.cancelUpgrade(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void queryIrUpgrade(Object owner, int devNo, int devCh, int irDevType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.saveIrDevice(requestId, devNo, devCh, irDevType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendQueryLink(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrRemote(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void queryIrState(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.cancelIrCommand(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendWithName(Object owner, int devNo, int devCh, int irDataType, String irData, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrDataWithType(requestId, devNo, devCh, irDataType, irData);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDimState(Object owner, int param1, int param2, int param3, int param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.configIrDevice(requestId, param1, param2, param3, param4);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrConfig(Object owner, int param1, int param2, int param3, int param4, String param5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The fixed values 255, 1 and 1 fill the slots between and after the caller's values.
        JSONObject object = CommandJson.setLockUser(requestId, param1, param2, param3, 255, 1, param4, param5, 1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendCtrlMode(Object owner, int param1, int param2, int param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSaturation(requestId, param1, param2, param3);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendPlanConfig(Object owner, int param1, int param2, int param3, String param4, String param5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // A fixed 1 is inserted as the third argument.
        JSONObject object = CommandJson.saveIrRemote(requestId, param1, param2, 1, param3, param4, param5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrRemote(Object owner, long param1, String param2, int param3, int param4, int param5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The IR type string is fixed. param1 stays a long.
        JSONObject object = CommandJson.notifyUpgrade(requestId, param1, "irfeibit", param2, param3, param4, param5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendKeyValueMap(Object owner, int param1, int param2, String param3, String param4, List<KeyValueBean> param5, JsonCallback jsonCallback) {
        // LinkedHashMap keeps the list order. For a duplicate key, the later value wins but stays
        // at the first key's position. A null list throws NullPointerException before any request
        // is built.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (KeyValueBean bean : param5) {
            map.put(bean.getKey(), bean.getValue());
        }
        String requestId = newRequestId();
        // The arguments are reordered for the call: param3 goes first, then param1, param2 and
        // param4.
        JSONObject object = CommandJson.setIrKeyList(requestId, param3, param1, param2, param4, map);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDevStateList(Object owner, int param1, int param2, List<DevState> param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.bindDeviceList(requestId, param1, param2, param3);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDevStates(Object owner, List<DevState> param1, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDevices(requestId, param1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendDevQuery(Object owner, int param1, int param2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrDeviceEx(requestId, param1, param2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSpeDev(Object owner, String param1, int param2, SpeDev485Bean param3, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // A null bean gives an empty object, and that empty object is still sent.
        JSONObject object = toJsonObject(param3);
        // A ty made only of digits is sent as a number, but not for "485" or "pass" modes, where
        // it stays a string. An empty ty was already removed by the filter.
        if (!"485".equals(param1) && !"pass".equals(param1) && object != null && param3 != null) {
            String value2 = param3.getTy();
            if (!TextUtils.isEmpty(value2) && TextUtils.isDigitsOnly(value2)) {
                object.remove("ty");
                object.put("ty", Integer.parseInt(value2));
            }
        }
        object = CommandJson.setSpecialDevice(requestId, param1, param2, object);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendAcMode(Object owner, int devNo, int devCh, int saturation, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSaturation(requestId, devNo, devCh, saturation);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void queryLockUsers(Object owner, int devType, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getLockUser(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setLockUserStatus(Object owner, int devType, int devNo, int devCh, int userId, int userStatus, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setLockUserStatus(requestId, devType, devNo, devCh, userId, userStatus);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void deleteLockUserSchedule(Object owner, int devType, int devNo, int devCh, int schdId, int userId, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteSchedule(requestId, devType, devNo, devCh, schdId, userId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /** Clears the lock's PIN codes. */
    public void sendCommandN(Object owner, int devNo, int devType, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.clearLockPinCodes(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendAttrRequest(Object owner, int devNo, int devCh, int devType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestAttribute(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendSceneBind(Object owner, int devNo, int devCh, int devType, int sceneNo, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSceneGroupAttribute(requestId, devNo, devCh, devType, sceneNo);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendPeriodQuery(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.updateEndpoint(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendQueryJ(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteDevice(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

}

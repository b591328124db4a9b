/*
 * Turns gateway and device operations into JSON requests and sends them through the IotManager
 * hub. Most public command methods make a fresh request id and have CommandJson build a payload
 * that embeds it. They then pass the payload to sendJson or sendJsonWithFlag, which wrap it in a
 * data/fromDev/toDev envelope and call hub.sendRequest with this instance's fixed timeout. Bean
 * and list inputs are first serialized through propertyFilter, and the linkage and scene commands
 * then turn number-like strings into integers according to each entry's device type. The owner
 * object given to every call is the key under which listeners are registered with
 * MessageDispatcher, and under which unregister drops those listeners and cancels that owner's
 * pending requests.
 */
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

        // Fastjson calls apply once per property while serializing, and a false result leaves that
        // property out of the text. Numbers are judged by value, strings by content and key, and
        // everything else only by being non-null. So a Boolean false, a Short of -5 or a nested
        // bean is always written.
        @Override
        public boolean apply(Object object, String key, Object value) {
            // Each numeric wrapper is kept only when its value is greater than -1. An Integer
            // field left at -1 therefore disappears from the JSON, while 0 is written as usual; -7
            // is dropped too.
            if (value instanceof Integer) {
                return ((int) value) > -1;
            }

            if (value instanceof Long) {
                return ((long) value) > -1;
            }

            // For Float and Double the test is still greater than -1, so a fractional value such
            // as -0.5 is kept, while -1.0 and -2.5 are dropped.
            if (value instanceof Float) {
                return ((float) value) > -1;
            }

            if (value instanceof Double) {
                return ((double) value) > -1;
            }

            if (value instanceof String) {
                String tmp = (String) value;
                // The value is already known to be a String here, so this only catches "": an
                // empty string field is omitted rather than written as an empty value.
                if (TextUtils.isEmpty(tmp)) {
                    return false;
                }

                // The key test runs after the empty test, so a String-valued tmp_uid is dropped
                // whatever its text. A tmp_uid holding a number is judged by the numeric branches
                // above instead.
                if ("tmp_uid".equals(key)) {
                    return false;
                }

                return true;
            }

            // Reached by every type not tested above, such as Boolean, Short, Byte, lists and
            // nested objects. These are dropped only when null.
            return value != null;
        }
    };

    /**
     * These fields are set once in the constructor. Every request from one instance goes between
     * the same two addresses with the same timeout.
     */
    private IotManager hub;
    private String fromDev;
    private String toDev;
    /**
     * Passed unchanged as the timeout argument of each hub.sendRequest call. Nothing in this class
     * checks it for zero or negative values.
     */
    private int timeoutSeconds;

    /**
     * The constructor is private, so instances come only from the four static factories. The hub
     * reference is fetched once here and reused by every send from this instance.
     */
    private DeviceMessage(String devId, String toDev, int timeoutSeconds) {
        this.hub = IotManager.getInstance();
        this.fromDev = devId;
        this.toDev = toDev;
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Yields a 32-character lowercase hex string: the 36-character UUID text with its four dashes
     * removed. Each command calls this once and passes the same id both into the CommandJson
     * payload and to hub.sendRequest, so the two always carry one id.
     */
    private String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Serializes the entity with propertyFilter and parses the text back. The result holds only
     * the kept properties, as plain JSON values that can be edited, like the ty rewrite in
     * sendSpeDev. A null entity yields an empty object rather than null.
     */
    private JSONObject toJsonObject(Object entity) {
        if (null == entity) {
            return new JSONObject();
        }
        return JSON.parseObject(JSON.toJSONString(entity, propertyFilter));
    }

    /**
     * Does the same filtered round trip for lists. A null list gives an empty array, so the index
     * loops in setDevLinkage and setSceneLinkage run zero times and the request is still sent with
     * no entries.
     */
    private JSONArray toJsonArray(Object entity) {
        if (null == entity) {
            return new JSONArray();
        }
        return JSON.parseArray(JSON.toJSONString(entity, propertyFilter));
    }

    /**
     * Default path with isLocal false.
     */
    private void sendJson(Object owner, String requestId, JSONObject object, JsonCallback callback) {
        sendJsonWithFlag(owner, requestId, object, false, callback);
    }

    /**
     * Every payload is wrapped by buildEnvelope. isLocal is handed to the hub unchanged, and the
     * timeout is always the one this instance was built with.
     */
    private void sendJsonWithFlag(Object owner, String requestId, JSONObject object, boolean isLocal, JsonCallback callback) {
        // The envelope is turned into a string before the hub sees it. Edits to object or reqMsg
        // after this call therefore cannot change what was sent.
        JSONObject reqMsg = buildEnvelope(object);
        hub.sendRequest(owner, requestId, timeoutSeconds, isLocal, reqMsg.toJSONString(), callback);
    }

    /** 按设备类型把数字字符串形式的 param / param2 转为整数 */
    private void normalizeParams(JSONObject obj) {
        // Nothing changes when devType is absent. The value is read with getIntValue and turned
        // into a four-digit hex form, which picks the branch. The isPrefix42Also, isPrefix41 and
        // isCode0501 groups convert only param, the isCode4B00 group converts param and param2,
        // and any other type is left untouched.
        if (obj.containsKey("devType")) {
            int devType = obj.getIntValue("devType");
            boolean is42 = DeviceTypeUtils.isPrefix42Also(DeviceTypeUtils.toFourDigitHex(devType));
            if (is42 || DeviceTypeUtils.isPrefix41(DeviceTypeUtils.toFourDigitHex(devType))
                    || DeviceTypeUtils.isCode0501(DeviceTypeUtils.toFourDigitHex(devType))) {
                // param defaults to "0", so a matching entry without param gains "param":0.
                // Because propertyFilter already removed empty strings and values at -1 or below,
                // a bean whose param was "" or -1 also ends up with 0 here.
                String param = "0";
                if (obj.containsKey("param")) {
                    param = obj.getString("param");
                }
                // Only pure digit strings are converted: "25" becomes 25, while "-3", "1.5" or
                // "abc" stay strings. A digit string beyond the int range, such as "3000000000",
                // makes Integer.valueOf throw NumberFormatException, which reaches the caller
                // before any request is sent.
                if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
                    obj.put("param", Integer.valueOf(param));
                }
            } else if (DeviceTypeUtils.isCode4B00(DeviceTypeUtils.toFourDigitHex(devType))) {
                // The two parameters default to "0" independently, so an entry that has only param
                // also gains "param2":0.
                String param1 = "0";
                String param2 = "0";
                if (obj.containsKey("param")) {
                    param1 = obj.getString("param");
                }
                if (obj.containsKey("param2")) {
                    param2 = obj.getString("param2");
                }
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
     * Being public, this also serves callers that need the wrapper without a send. The payload is
     * nested under data, beside this instance's fromDev and toDev, which the constructor fixed.
     */
    public JSONObject buildEnvelope(JSONObject object) {
        JSONObject tempObj = new JSONObject();
        tempObj.put("data", object);
        tempObj.put("fromDev", fromDev);
        tempObj.put("toDev", toDev);
        return tempObj;
    }

    /**
     * Default timeout is 12 seconds. Device name and gateway address are read here once, so an instance
     * created earlier keeps the old values if they change.
     */
    public static DeviceMessage create() {
        return new DeviceMessage(IotManager.getInstance().getDeviceName(), IotManager.getInstance().getGatewayAddr(), 12);
    }

    /** 使用默认设备地址，并指定超时秒数。 */
    public static DeviceMessage createWithTimeout(int timeoutSeconds) {
        // Like create, this reads the device name and gateway address from the hub at call time;
        // only the timeout comes from the caller.
        return new DeviceMessage(IotManager.getInstance().getDeviceName(), IotManager.getInstance().getGatewayAddr(), timeoutSeconds);
    }

    /** 指定收发设备地址的便捷方法。 */
    public static DeviceMessage createWithDevices(String devId, String toDev) {
        // Also uses a 12-second timeout.
        return new DeviceMessage(devId, toDev, 12);
    }

    /**
     * Both addresses and the timeout come from the caller.
     */
    public static DeviceMessage createWithDevicesAndTimeout(String devId, String toDev, int timeoutSeconds) {
        return new DeviceMessage(devId, toDev, timeoutSeconds);
    }

    /**
     * Drops every listener this owner registered, then cancels the owner's outstanding requests on
     * the hub. Both calls go to the shared singletons, not to this instance's hub field or
     * addresses. So an owner used with one DeviceMessage can be cleared through any other.
     */
    public void unregister(Object owner) {
        MessageDispatcher.getInstance().unregister(owner);
        IotManager.getInstance().cancelRequests(owner);
    }

    /**
     * Goes straight to the MessageDispatcher singleton. unregister clears listeners by this same
     * owner object, so callers need to keep the owner they registered with.
     */
    public void register(Object owner, MessageType type, MessageListener listener) {
        MessageDispatcher.getInstance().register(owner, type, listener);
    }

    public void matchGateway(Object owner, String iotUrl, String iotPort, String iotDeviceName,
                             String gwIotProductkey, String gwIotName, String gwIotSecret, String udid, JsonCallback jsonCallback) {
        // The id is created before the payload because CommandJson embeds it, and the same value
        // is then handed to the hub. The same two steps open nearly every command method below.
        String requestId = newRequestId();
        // All eight connection values are passed as text in this order, including the port.
        // matchIotGateway takes its port as an int instead.
        JSONObject object = CommandJson.matchGateway(requestId, iotUrl, iotPort, iotDeviceName, gwIotProductkey,
                gwIotName, gwIotSecret, udid);
        // This request and the other gateway matching and pairing requests pass isLocal true, while
        // the rest go through sendJson with false.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    public void discoverGateway(Object owner, String gwIotName, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.discoverGateway(requestId, gwIotName);
        // Sent with isLocal true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    /**
     * Unlike softApConfig and voiceSoftApConfig, this Wi-Fi step goes through sendJson, so it is
     * sent with isLocal false.
     */
    public void setWifiConfig(Object owner, String essid, String psk, int en, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setWifiConfig(requestId, essid, psk, en);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void softApConfig(Object owner, String ssid, String password, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.softApConfig(requestId, ssid, password);
        // Sent with isLocal true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    public void voiceSoftApConfig(Object owner, String ssid, String password, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.voiceSoftApConfig(requestId, ssid, password);
        // Sent with isLocal true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    /**
     * The gateway list is handed to CommandJson as a typed list. It does not take the
     * propertyFilter round trip that setFloorList and the other list setters use.
     */
    public void addAccountList(Object owner, List<XbUserBean.GatewayBean> gateways, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.addAccountList(requestId, gateways);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void requestDevice(Object owner, int devNo, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestDevice(requestId, devNo);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the same getSdkInfo payload as getSdkInfo; the two methods differ only in name.
     */
    public void sendRequestDefault(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getSdkInfo(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The port is an int here, and the product key comes before the device name in both the
     * signature and the CommandJson call.
     */
    public void matchIotGateway(Object owner, String iotUrl, int iotPort, String iotProductkey, String iotDeviceName, String gwIotName,
                                String gwIotSecret, String udid, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIotGateway(requestId, iotUrl, iotPort, iotProductkey, iotDeviceName, gwIotName, gwIotSecret, udid);
        // Sent with isLocal true.
        sendJsonWithFlag(owner, requestId, object, true, jsonCallback);
    }

    /**
     * The scene number is a long here and in triggerScene, while setSceneLinkage takes it the same
     * way.
     */
    public void deleteScene(Object owner, long sceneNo, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteScene(requestId, sceneNo);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the timer and ctrl arrays by hand from the bean's lists, instead of serializing
     * command beans like the other overload. A null bean returns at once: no request is sent and
     * the callback is never called.
     */
    public void setDevLinkage(Object owner, int enable, int sn, LinkageItemBean bean, JsonCallback jsonCallback) {
        if (bean == null) {
            return;
        }
        JSONArray timer = new JSONArray();
        List<LinkageConditionBean> linkageConditionBeans = bean.getLinkageConditionList();
        // A null condition list leaves timer empty. Otherwise each condition becomes one entry
        // whose type is fixed at 1.
        if (linkageConditionBeans != null) {
            for (LinkageConditionBean conditionBean : linkageConditionBeans) {
                JSONObject obj = new JSONObject();
                obj.put("type", 1);
                obj.put("startTime", conditionBean.getStartTime());
                // endTime is added only when non-empty, while startTime is put on every entry
                // whatever its value.
                if (!TextUtils.isEmpty(conditionBean.getEndTime())) {
                    obj.put("endTime", conditionBean.getEndTime());
                }
                obj.put("mode", conditionBean.getIncludeFlag());
                // cycle must be a decimal number string. A null or non-numeric cycle makes
                // Integer.parseInt throw NumberFormatException, which aborts the whole call before
                // a request id is even made.
                obj.put("cycle", Integer.parseInt(conditionBean.getCycle()));
                timer.add(obj);
            }
        }

        JSONArray ctrl = new JSONArray();
        List<LinkageTaskBean> linkageTaskBeans = bean.getLinkageTaskList();
        if (linkageTaskBeans != null) {
            for (LinkageTaskBean taskBean : linkageTaskBeans) {
                // Tasks of type 1 are left out of ctrl entirely, and so are tasks with no device
                // type. Every remaining task becomes one ctrlDev action.
                if (taskBean.getTaskType() == 1) {
                    continue;
                }
                JSONObject obj = new JSONObject();
                // The delay is narrowed with an int cast and sent under the timer key of the ctrl
                // entry.
                int delayTime = (int) taskBean.getDelayTime();
                String devType = taskBean.getDeviceType();
                if (TextUtils.isEmpty(devType)) {
                    continue;
                }
                int devNo = taskBean.getDeviceNum();
                int devCh = taskBean.getDeviceChannel();
                taskBean.getDeviceStatus();
                String cmdStr = taskBean.getCmd();
                String oper = taskBean.getOper();
                obj.put("action", "ctrlDev");
                // The device type text is read as hexadecimal, so "0102" becomes 258 and "4B00"
                // becomes 19200, while param is read as decimal. If either text fails to parse,
                // NumberFormatException ends the call with nothing sent.
                obj.put("devType", Integer.parseInt(devType, 16));
                obj.put("devNo", devNo);
                obj.put("devCh", devCh);
                obj.put("timer", delayTime);
                obj.put("cmd", cmdStr);
                obj.put("param", Integer.parseInt(taskBean.getParam()));
                obj.put("code", taskBean.getCode());
                obj.put("oper", oper);
                ctrl.add(obj);
            }
        }

        String requestId = newRequestId();
        // The linkage number comes from the bean, while enable and sn come from the caller. Either
        // array may be empty.
        JSONObject object = CommandJson.setDevLinkage(requestId, bean.getLinkageNum(), enable, sn, timer, ctrl);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readDeviceList(Object owner, int index, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceList(requestId, index);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setDevLinkage(Object owner, int devLinkageNo, int enable, int sn,
                              List<LinkageConditionCommandBean> timer, List<LinkageTaskCommandBean> ctrl, JsonCallback jsonCallback) {
        // The command beans go through propertyFilter first, so fields at -1 or holding "" are
        // absent before the conversions below. A null list gives an empty array.
        JSONArray timerArray = toJsonArray(timer);
        JSONArray ctrlArray = toJsonArray(ctrl);

        // In each timer entry a digit-only value string becomes an int, so "30" becomes 30. An
        // entry whose value the filter dropped has no value key and is skipped.
        for (int i = 0; i < timerArray.size(); i++) {
            JSONObject obj = timerArray.getJSONObject(i);
            if (obj.containsKey("value")) {
                String value = obj.getString("value");
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    obj.put("value", Integer.valueOf(value));
                }
            }
        }
        // Each ctrl entry is converted by its own devType, so one linkage can mix entries whose
        // param ends up an int with others that keep a string.
        for (int i = 0; i < ctrlArray.size(); i++) {
            JSONObject obj = ctrlArray.getJSONObject(i);
            normalizeParams(obj);
        }
        String requestId = newRequestId();
        JSONObject reqMsg = CommandJson.setDevLinkage(requestId, devLinkageNo, enable, sn, timerArray, ctrlArray);
        sendJson(owner, requestId, reqMsg, jsonCallback);
    }

    /**
     * The bean is handed to CommandJson as it is, without the propertyFilter round trip.
     */
    public void setAcSleepLinkage(Object owner, int sn, ExtraAttrAcPartnerBean bean, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setAcSleepLinkage(requestId, sn, bean);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void triggerScene(Object owner, long sceneNo, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.triggerScene(requestId, sceneNo);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readAllDefence(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readAllDefence(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the same request as sendTimeRange.
     */
    public void getDeviceTypeList(Object owner, int devNo, int startIndex, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getDeviceTypeList(requestId, devNo, startIndex);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same arguments as notifyIrUpgradeLog; only the CommandJson builder differs.
     */
    public void notifyIrLibUpgrade(Object owner, int devNo, int devCh, String fileName, String suffix, long fwSize, String md5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.notifyIrLibUpgrade(requestId, devNo, devCh, fileName, suffix, fwSize, md5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void notifyIrUpgradeLog(Object owner, int devNo, int devCh, String fileName, String suffix, long fwSize, String md5, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.notifyIrUpgradeLog(requestId, devNo, devCh, fileName, suffix, fwSize, md5);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Every attribute slot comes from the caller here. writeDeviceTypeAttribute, sendWriteAttr32
     * and writeCurtainCalibrationMode call the same builder with most slots fixed.
     */
    public void writeAttribute(Object owner, int devNo, int devCh, int clusterId, int attrId, int attrDType, int attrValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.writeAttribute(requestId, devNo, devCh, clusterId, attrId, attrDType, attrValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void writeDeviceTypeAttribute(Object owner, int devNo, int devCh, int attrValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Only devNo, devCh and attrValue vary. The other writeAttribute slots are fixed values.
        JSONObject object = CommandJson.writeAttribute(requestId, devNo, devCh, 0, 20482, 33, attrValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendWriteAttr32(Object owner, int devNo, int devCh, int attrValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Like writeDeviceTypeAttribute, but with a different set of fixed values in the other slots.
        JSONObject object = CommandJson.writeAttribute(requestId, devNo, devCh, 5, 20481, 32, attrValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the same cancelIrCommand payload as cancelIrCommand. No brightness value is taken or
     * sent.
     */
    public void sendBrightness(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.cancelIrCommand(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the getLockUser request, the same one queryLockUsers sends.
     */
    public void sendRange(Object owner, int devType, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getLockUser(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the readDevice request, the same one readDevice sends.
     */
    public void sendTiming(Object owner, int devType, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDevice(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the getDeviceTypeList request, the same one getDeviceTypeList sends.
     */
    public void sendTimeRange(Object owner, int devNo, int startIndex, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getDeviceTypeList(requestId, devNo, startIndex);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setRs485Config(Object owner, int devType, int devNo, int devCh, int baudrate, int databits, int parity, int stopbits, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The last two RS-485 slots (code, addr) are fixed at -1, while the nine-value
        // setRs485Config lets the caller set them.
        JSONObject object = CommandJson.setRs485Config(requestId, devType, devNo, devCh, baudrate, databits, parity, stopbits, -1, -1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void deleteDevLinkage(Object owner, int devLinkageNo, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteDevLinkage(requestId, devLinkageNo);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readNominalVolCurrent(Object owner, int devType, int devNo, int devCh, int code, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Shares readDeviceOperation with readCircuitBreakerParam. Only the operation name differs.
        JSONObject object = CommandJson.readDeviceOperation(requestId, devType, devNo, devCh, code, "getNominalVolCurrent");
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The cmd text is passed to CommandJson unchanged, with no device address.
     */
    public void controlAllDefence(Object owner, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlAllDefence(requestId, cmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The four int parameters go straight to CommandJson. propertyFilter is only used for bean
     * serialization, so this method does not drop a -1 here.
     */
    public void setCircuitBreaker(Object owner, int devType, int devNo, int devCh, int code, String oper, int param, int param2, int param3, int param4, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setCircuitBreaker(requestId, devType, devNo, devCh, code, oper, param, param2, param3, param4);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the setLockUserStatus request, the same one setLockUserStatus sends.
     */
    public void sendHeatCmd(Object owner, int devType, int devNo, int devCh, int userID, int userStatus, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setLockUserStatus(requestId, devType, devNo, devCh, userID, userStatus);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void startSend(Object owner, String type, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.startSend(requestId, type);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Takes the bind type from the caller, while the seven-value overload fixes it at 2.
     */
    public void unbindDevices(Object owner, int bindType, int sdevType, int sdevNo, int sdevCh, int ddevType, int ddevNo, int ddevCh, int attrType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.unbindDevices(requestId, bindType, sdevType, sdevNo, sdevCh, ddevType, ddevNo, ddevCh, attrType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Two slots between devCh and the times are fixed at 0 and 255. Only startTime and endTime
     * come from the caller.
     */
    public void setYearDaySchedule(Object owner, int devType, int devNo, int devCh, int startTime, int endTime, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setYearDaySchedule(requestId, devType, devNo, devCh, 0, 255, startTime, endTime);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setRs485Config(Object owner, int devType, int devNo, int devCh, int baudrate, int databits, int parity, int stopbits, int code, int addr, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setRs485Config(requestId, devType, devNo, devCh, baudrate, databits, parity, stopbits, code, addr);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * code comes before devCh in both this signature and the CommandJson call. The param object is
     * passed as it is, without normalizeParams.
     */
    public void controlDeviceParam(Object owner, int devType, int devNo, int code, int devCh, String cmd, String oper, JSONObject param, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceParam(requestId, devType, devNo, code, devCh, cmd, oper, param);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the same request as sendCommandMap.
     */
    public void matchIrDevice(Object owner, int devNo, int devCh, int irDevType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrDevice(requestId, devNo, devCh, irDevType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void controlElecMotor(Object owner, int devType, int devNo, int devCh, int code, String oper, int param, int param2, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlElecMotor(requestId, devType, devNo, devCh, code, oper, param, param2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * devType is a String here, unlike the int devType of the device control methods.
     */
    public void sendIrAirCommand(Object owner, int devNo, int devCh, String devType, String irCode, int irKeyValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrAirCommand(requestId, devNo, devCh, devType, irCode, irKeyValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void getBind(Object owner, int devNo, int devCh, int devType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getBind(requestId, devNo, devCh, devType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the matchIrDevice request, the same one matchIrDevice sends.
     */
    public void sendCommandMap(Object owner, int devNo, int devCh, int irDevType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrDevice(requestId, devNo, devCh, irDevType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the requestAttribute request. This method takes devType first, while requestAttribute
     * takes it last; both hand CommandJson devType, devNo, devCh.
     */
    public void sendDeviceCommand(Object owner, int devType, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestAttribute(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readDefence(Object owner, int devType, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDefence(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void saveIrDeviceCode(Object owner, int devNo, int devCh, int irDevType, int code, String kfid, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.saveIrDeviceCode(requestId, devNo, devCh, irDevType, code, kfid);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readDeviceCommand(Object owner, int devType, int devNo, int devCh, int code, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceCommand(requestId, devType, devNo, devCh, code, cmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The floor beans go through propertyFilter, so fields at -1 or holding "" are absent from
     * each entry. A null list becomes an empty array and the request is still sent.
     */
    public void setFloorList(Object owner, String type, List<Floor485Bean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONArray json = toJsonArray(list);
        JSONObject object = CommandJson.setFloorList(requestId, type, json);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The attribute id list is passed to CommandJson as it is, not filtered.
     */
    public void readAttributes(Object owner, int devNo, int devCh, int clusterId, List<AttrIdBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readAttributes(requestId, devNo, devCh, clusterId, list);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setOutputCurve(Object owner, int devType, int devNo, int devCh, List<CurveBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setOutputCurve(requestId, devType, devNo, devCh, list);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same filtered list path as setFloorList, for room beans.
     */
    public void setRoomList(Object owner, String type, List<Room485Bean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONArray json = toJsonArray(list);
        JSONObject object = CommandJson.setRoomList(requestId, type, json);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void writeAttributeList(Object owner, int devNo, int devCh, int clusterId, List<AttrBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.writeAttributeList(requestId, devNo, devCh, clusterId, list);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setIrCommand(Object owner, int devNo, int devCh, String cmd, int irDataType, int irKeyValue, int irRemoteId, String irParams, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setIrCommand(requestId, devNo, devCh, cmd, irDataType, irKeyValue, irRemoteId, irParams);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same filtered list path as setFloorList, for scene beans.
     */
    public void setScList(Object owner, String type, List<Scene485Bean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONArray json = toJsonArray(list);
        JSONObject object = CommandJson.setScList(requestId, type, json);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the matchIrRemote request, the same one matchIrRemote sends.
     */
    public void sendTimedQuery(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrRemote(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void controlDefence(Object owner, int devType, int devNo, int devCh, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDefence(requestId, devType, devNo, devCh, cmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void controlDeviceWithCode(Object owner, int devType, int devNo, int devCh, int code, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceWithCode(requestId, devType, devNo, devCh, code, cmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * oper is an int here, unlike the String oper of the other control methods. The param array is
     * passed unchanged.
     */
    public void setAirConditionMode(Object owner, int devType, int devNo, int devCh, int code, String cmd, int oper, JSONArray param, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setAirConditionMode(requestId, devType, devNo, devCh, code, cmd, oper, param);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setSchedule(Object owner, int devType, int devNo, int devCh, int schdID, int userID, int daysMask, int stHour, int stMin, int endHour, int endMin, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSchedule(requestId, devType, devNo, devCh, schdID, userID, daysMask, stHour, stMin, endHour, endMin);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void bindDevices(Object owner, int bindType, int sdevType, int sdevNo, int sdevCh, int ddevType, int ddevNo, int ddevCh, int attrType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.bindDevices(requestId, bindType, sdevType, sdevNo, sdevCh, ddevType, ddevNo, ddevCh, attrType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * This overload has no bindType parameter and hands all its values to the ten-argument
     * bindDevices.
     */
    public void bindDevices(Object owner, int sdevType, int sdevNo, int sdevCh, int ddevType, int ddevNo, int ddevCh, int attrType, JsonCallback jsonCallback) {
        // The bind type of bindDevices is fixed at 2, so the caller's seven values fill the
        // remaining slots in order.
        bindDevices(owner, 2, sdevType, sdevNo, sdevCh, ddevType, ddevNo, ddevCh, attrType, jsonCallback);
    }

    public void startIrLearn(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.startIrLearn(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * devNo comes before devType here, unlike most methods, and both bus values are passed after
     * them.
     */
    public void openPermitJoin(Object owner, int devNo, int devType, int busNo, int busCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.openPermitJoin(requestId, devNo, devType, busNo, busCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void getSdkInfo(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getSdkInfo(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * x and y stay floats all the way to CommandJson.
     */
    public void setColorXy(Object owner, int devNo, int devCh, float x, float y, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setColorXy(requestId, devNo, devCh, x, y);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the same request as sendTextCommand.
     */
    public void controlDeviceCommand(Object owner, int devType, int devNo, int devCh, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceCommand(requestId, devType, devNo, devCh, cmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setLevel(Object owner, int devType, int devNo, int devCh, int level, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setLevel(requestId, devType, devNo, devCh, level);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the configIrDevice request, the same one configIrDevice sends.
     */
    public void sendParamQuery(Object owner, int devNo, int devCh, int irDevType, int irKeyValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.configIrDevice(requestId, devNo, devCh, irDevType, irKeyValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the sendIrKey request, the same one sendIrKey sends.
     */
    public void sendStateQuery(Object owner, int devNo, int devCh, int irDevType, int irKeyValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrKey(requestId, devNo, devCh, irDevType, irKeyValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the setDeviceCode request for the given code.
     */
    public void sendStateReport(Object owner, int devType, int devNo, int devCh, int code, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setDeviceCode(requestId, devType, devNo, devCh, code);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void closePermitJoin(Object owner, int devNo, int devType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.closePermitJoin(requestId, devNo, devType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Each scene command is serialized through the filter and converted by its devType before
     * CommandJson wraps the array, with the fourth argument fixed at 1. The payload is logged
     * before the envelope is added, so the log shows it without fromDev and toDev.
     */
    public void setSceneLinkage(Object owner, long sceneNo, int sn, List<SceneCommandBean> list, JsonCallback jsonCallback) {
        JSONArray timers = toJsonArray(list);
        for (int i = 0; i < timers.size(); i++) {
            JSONObject obj = timers.getJSONObject(i);
            normalizeParams(obj);
        }
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSceneLinkage(requestId, sceneNo, sn, 1, timers);
        Logger.logInfo(object.toString());
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setMulAttribute(Object owner, int devNo, int devCh, int colorh, int colors, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setMulAttribute(requestId, devNo, devCh, colorh, colors);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrData(Object owner, int devNo, int devCh, int irDataType, String irData, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // irData is passed before irDataType in this call.
        JSONObject object = CommandJson.sendIrData(requestId, devNo, devCh, irData, irDataType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The records go through propertyFilter first, and a null list becomes an empty array.
     */
    public void setNoDisturbing(Object owner, int devType, int devNo, int devCh, List<NoDisturbExtraBean> recordList, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setNoDisturbing(requestId, devType, devNo, devCh, toJsonArray(recordList));
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same filtered list path as setNoDisturbing, for energy command beans.
     */
    public void setDeviceList(Object owner, int devType, int devNo, int devCh, List<EnergyAllInOneCmdBean> list, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setDeviceList(requestId, devType, devNo, devCh, toJsonArray(list));
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setAirConditioner(Object owner, int devType, int devNo, int devCh, EnergyAllInOneCmdBean energyAllInOneCmdBean, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The bean's values are read one by one and are not filtered. A null bean throws
        // NullPointerException at the first getter, before anything is sent.
        JSONObject object = CommandJson.setAirConditioner(requestId, devType, devNo, devCh, energyAllInOneCmdBean.getCode(), energyAllInOneCmdBean.getCmd(),
                energyAllInOneCmdBean.getPowerOn(), energyAllInOneCmdBean.getSpeed(), energyAllInOneCmdBean.getMode(), energyAllInOneCmdBean.getTempDesire());
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setAirConditionHeat(Object owner, int devType, int devNo, int devCh, EnergyAllInOneCmdBean energyAllInOneCmdBean, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Same as setAirConditioner, except that getHeat takes the place of getTempDesire.
        JSONObject object = CommandJson.setAirConditionHeat(requestId, devType, devNo, devCh, energyAllInOneCmdBean.getCode(), energyAllInOneCmdBean.getCmd(),
                energyAllInOneCmdBean.getPowerOn(), energyAllInOneCmdBean.getSpeed(), energyAllInOneCmdBean.getMode(), energyAllInOneCmdBean.getHeat());
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Each call carries one package number and its data. Ordering and counting the packages is
     * left to the caller.
     */
    public void upgradeIrLib(Object owner, int devNo, int devCh, int pkgNo, String data, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.upgradeIrLib(requestId, devNo, devCh, pkgNo, data);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void requestState(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestState(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readDeviceCode(Object owner, int devType, int devNo, int devCh, int code, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceCode(requestId, devType, devNo, devCh, code);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readCircuitBreakerParam(Object owner, int devType, int devNo, int devCh, int code, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Same call as readNominalVolCurrent, with a different operation name.
        JSONObject object = CommandJson.readDeviceOperation(requestId, devType, devNo, devCh, code, "getCirtBreakerParam");
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readDevice(Object owner, int devType, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDevice(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setDeviceTypeChannels(Object owner, int devNo, int startIndex, List<PermitJoinResultBean.ChannelBean> channels, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setDeviceTypeChannels(requestId, devNo, startIndex, channels);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void saveIrRemoteKey(Object owner, int devNo, int devCh, int irDataType, int irRemoteId, String irParams, int irKeyValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.saveIrRemoteKey(requestId, devNo, devCh, irDataType, irRemoteId, irParams, irKeyValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the deleteSchedule request, the same one deleteLockUserSchedule sends.
     */
    public void sendModeAdjust(Object owner, int devType, int devNo, int devCh, int schdId, int userId, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteSchedule(requestId, devType, devNo, devCh, schdId, userId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same arguments as controlDeviceWithParam; only the CommandJson builder differs.
     */
    public void controlDeviceOper(Object owner, int devType, int devNo, int devCh, int code, String cmd, String oper, int param, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceOper(requestId, devType, devNo, devCh, code, cmd, oper, param);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * irRemoteId comes before irDataType in both the signature and the CommandJson call.
     */
    public void sendDeleteIrDevice(Object owner, int devNo, int devCh, int irRemoteId, int irDataType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteIrDevice(requestId, devNo, devCh, irRemoteId, irDataType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrReadList(Object owner, int devNo, int devCh, String devType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // devType goes first in sendIrRaw. This differs from sendIrRead only in using readListCmd.
        JSONObject object = CommandJson.sendIrRaw(requestId, devType, devNo, devCh, IrCommands.readListCmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same arguments as controlDeviceOper, built by controlDeviceWithParam instead.
     */
    public void controlDeviceWithParam(Object owner, int devType, int devNo, int devCh, int code, String cmd, String oper, int param, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceWithParam(requestId, devType, devNo, devCh, code, cmd, oper, param);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void unbindDevices(Object owner, int sdevType, int sdevNo, int sdevCh, int ddevType, int ddevNo, int ddevCh, int attrType, JsonCallback jsonCallback) {
        // The bind type of unbindDevices is fixed at 2, so the caller's seven values
        // fill the remaining slots in order.
        unbindDevices(owner, 2, sdevType, sdevNo, sdevCh, ddevType, ddevNo, ddevCh, attrType, jsonCallback);
    }

    /**
     * Uses CommandJson.sendDeviceCommand with a cmd and no device type. This is not the same as
     * this class's sendDeviceCommand, which builds a requestAttribute request.
     */
    public void controlDevice(Object owner, int devNo, int devCh, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendDeviceCommand(requestId, devNo, devCh, cmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the sendIrDataWithType request, the same one sendIrDataWithType sends.
     */
    public void sendModeState(Object owner, int devNo, int devCh, int irDataType, String irData, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrDataWithType(requestId, devNo, devCh, irDataType, irData);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the controlDeviceCommand request, the same one controlDeviceCommand sends.
     */
    public void sendTextCommand(Object owner, int devType, int devNo, int devCh, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.controlDeviceCommand(requestId, devType, devNo, devCh, cmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void writeCurtainCalibrationMode(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Only devNo and devCh vary. The remaining attribute slots are fixed values.
        JSONObject object = CommandJson.writeAttribute(requestId, devNo, devCh, 258, 23, 24, 2);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setColorTemperature(Object owner, int devType, int devNo, int devCh, int temp, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setColorTemperature(requestId, devType, devNo, devCh, temp);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The two slots after cmd are fixed at 0 and an empty string, so only cmd and the device
     * address vary.
     */
    public void setLockConfig(Object owner, int devType, int devNo, int devCh, String cmd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setLockConfig(requestId, devType, devNo, devCh, cmd, 0, "");
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void getIrKeyList(Object owner, int devNo, int devCh, String devType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.getIrKeyList(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same request as sendStatesRequest.
     */
    public void readDeviceStates(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceStates(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the readDeviceStates request, the same one readDeviceStates sends.
     */
    public void sendStatesRequest(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDeviceStates(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void enableDevLinkage(Object owner, int devLinkageNo, int enable, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.enableDevLinkage(requestId, devLinkageNo, enable);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The type string is fixed, as in notifyUpgrade. pkgNo and data come before the device address
     * here, unlike upgradeIrLib.
     */
    public void upgradeFirmware(Object owner, int pkgNo, String data, int devNo, int devCh, int irDevType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.upgradeFirmware(requestId, "irfeibit", pkgNo, data, devNo, devCh, irDevType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrRead(Object owner, int devNo, int devCh, String devType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // Same as sendIrReadList, but with readCmd.
        JSONObject object = CommandJson.sendIrRaw(requestId, devType, devNo, devCh, IrCommands.readCmd);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * All seven siren values are passed straight through, and none of them is filtered.
     */
    public void setSiren(Object owner, int devNo, int devCh, int state, int warningMode, int sirenLevel, int strobe, int strobeLevel, int strobeDutyCycle, int warningDuration, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSiren(requestId, devNo, devCh, state, warningMode, sirenLevel, strobe, strobeLevel, strobeDutyCycle, warningDuration);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrKey(Object owner, int devNo, int devCh, int irDevType, int irKeyValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrKey(requestId, devNo, devCh, irDevType, irKeyValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Takes no device address, so only the envelope's toDev says where the cancel goes.
     */
    public void cancelIrUpgrade(Object owner, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.cancelUpgrade(requestId);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void saveIrDevice(Object owner, int devNo, int devCh, int irDevType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.saveIrDevice(requestId, devNo, devCh, irDevType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void matchIrRemote(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrRemote(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void cancelIrCommand(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.cancelIrCommand(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendIrDataWithType(Object owner, int devNo, int devCh, int irDataType, String irData, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.sendIrDataWithType(requestId, devNo, devCh, irDataType, irData);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void configIrDevice(Object owner, int devNo, int devCh, int irDevType, int irKeyValue, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.configIrDevice(requestId, devNo, devCh, irDevType, irKeyValue);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Three slots are fixed: 255 and 1 before userType, and 1 after pswd. Only userType and pswd
     * come from the caller.
     */
    public void setLockUser(Object owner, int devType, int devNo, int devCh, int userType, String pswd, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setLockUser(requestId, devType, devNo, devCh, 255, 1, userType, pswd, 1);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds the setSaturation request, the same one setSaturation sends.
     */
    public void sendCtrlMode(Object owner, int devNo, int devCh, int saturation, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSaturation(requestId, devNo, devCh, saturation);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The slot before irDataType is fixed at 1.
     */
    public void saveIrRemote(Object owner, int devNo, int devCh, int irDataType, String kfid, String rType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.saveIrRemote(requestId, devNo, devCh, 1, irDataType, kfid, rType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void notifyUpgrade(Object owner, long fwSize, String md5, int devNo, int devCh, int irDevType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        // The IR type string is fixed. fwSize stays a long.
        JSONObject object = CommandJson.notifyUpgrade(requestId, fwSize, "irfeibit", md5, devNo, devCh, irDevType);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void sendKeyValueMap(Object owner, int devNo, int devCh, String devType, String rType, List<KeyValueBean> keyValues, JsonCallback jsonCallback) {
        // LinkedHashMap keeps the list's order. A repeated key keeps its first position but takes
        // the value of its last occurrence. A null keyValues list throws NullPointerException
        // before a request id is made.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (KeyValueBean bean : keyValues) {
            map.put(bean.getKey(), bean.getValue());
        }
        String requestId = newRequestId();
        // The arguments are reordered for the call: devType goes first, then devNo, devCh and
        // rType.
        JSONObject object = CommandJson.setIrKeyList(requestId, devType, devNo, devCh, rType, map);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * The state list goes to CommandJson as it is, together with the bind and attribute types.
     */
    public void bindDeviceList(Object owner, int bindType, int attrType, List<DevState> stateList, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.bindDeviceList(requestId, bindType, attrType, stateList);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void readDevices(Object owner, List<DevState> states, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.readDevices(requestId, states);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void matchIrDeviceEx(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.matchIrDeviceEx(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * A null bean gives an empty object, and that empty object is still sent.
     */
    public void sendSpeDev(Object owner, String type, int ind, SpeDev485Bean bean, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = toJsonObject(bean);
        // For types other than "485" and "pass", a digit-only ty string is replaced by its int
        // value, so "7" becomes 7. For those two types ty stays a string, and an empty ty was
        // already dropped by the filter.
        if (!"485".equals(type) && !"pass".equals(type) && object != null && bean != null) {
            String ty = bean.getTy();
            if (!TextUtils.isEmpty(ty) && TextUtils.isDigitsOnly(ty)) {
                object.remove("ty");
                object.put("ty", Integer.parseInt(ty));
            }
        }
        // object now holds the whole CommandJson payload, with the bean's fields inside it.
        object = CommandJson.setSpecialDevice(requestId, type, ind, object);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void setSaturation(Object owner, int devNo, int devCh, int saturation, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSaturation(requestId, devNo, devCh, saturation);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Same getLockUser request as sendRange.
     */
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
    public void clearLockPinCodes(Object owner, int devNo, int devType, int devCh, JsonCallback jsonCallback) {
        // The parameters arrive as devNo, devType, devCh but are passed to CommandJson as devType,
        // devNo, devCh.
        String requestId = newRequestId();
        JSONObject object = CommandJson.clearLockPinCodes(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * devType comes last in this signature and first in the CommandJson call. sendDeviceCommand
     * builds the same request.
     */
    public void requestAttribute(Object owner, int devNo, int devCh, int devType, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.requestAttribute(requestId, devType, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    /**
     * Builds a setSceneGroupAttribute request that ties the device channel to sceneNo. sceneNo is
     * an int here, while the scene methods take a long.
     */
    public void sendSceneBind(Object owner, int devNo, int devCh, int devType, int sceneNo, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.setSceneGroupAttribute(requestId, devNo, devCh, devType, sceneNo);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void updateEndpoint(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.updateEndpoint(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

    public void deleteDevice(Object owner, int devNo, int devCh, JsonCallback jsonCallback) {
        String requestId = newRequestId();
        JSONObject object = CommandJson.deleteDevice(requestId, devNo, devCh);
        sendJson(owner, requestId, object, jsonCallback);
    }

}

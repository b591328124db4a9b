/*
 * Builds the JSON command messages a client sends to a gateway, one static factory per request,
 * each returning a new fastjson JSONObject that always carries "uuid" and usually "action" plus
 * the fields that request needs. None of the methods keeps state of its own or reuses another
 * call's object, so they can be called in any order and a caller may change a returned message
 * without affecting later ones. Device-control requests share the action "ctrlDev" and name their
 * target by devType, devNo and devCh; they differ in "cmd" and extra fields, and most of them add
 * "timeOut" 6000. A few builders reuse others: setDeviceTypeChannels turns beans into the list
 * setDeviceType expects, and the lock, schedule and attribute builders start from
 * buildDeviceHeader. Bean lists are either round-tripped through JSON text into a JSONArray or
 * stored as the given list.
 */
package com.ixdavo.lib.sdk.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.CurveBean;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.XbUserBean;
import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;

import app.util.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Holds only static factories with no fields, so nothing here needs an instance or any setup
 * before a call.
 */
public class CommandJson {

    /**
     * The device type is not a parameter: it comes from DeviceTypeUtils.parseHexCode on a fixed
     * code, so callers give only number and channel. The value goes out unchanged under "value"
     * with cmd "sat"; no range check is made here.
     */
    public static JSONObject setSaturation(String uuid, int devNo, int devCh, int value) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0103"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "sat");
        object.put("value", value);
        // The 6000 timeout is only written into the message as a field; this method neither waits
        // nor starts a timer.
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Puts ssid and password under their keys exactly as given; empty or null strings are not
     * checked here and pass through to the message.
     */
    public static JSONObject softApConfig(String uuid, String ssid, String password) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "softap");
        object.put("ssid", ssid);
        object.put("password", password);
        return object;
    }

    /**
     * Forwards all seven siren and strobe settings unchanged under keys matching the parameter
     * names, with the device type fixed by a parseHexCode call; no field is checked or clamped.
     */
    public static JSONObject setSiren(String uuid, int devNo, int devCh, int state, int warningMode, int sirenLevel, int strobe, int strobeLevel, int strobeDutyCycle, int warningDuration) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("1000"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "sirenSet");
        object.put("state", state);
        object.put("warningMode", warningMode);
        object.put("sirenLevel", sirenLevel);
        object.put("strobe", strobe);
        object.put("strobeLevel", strobeLevel);
        object.put("strobeDutyCycle", strobeDutyCycle);
        object.put("warningDuration", warningDuration);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * The int argument named oper is not sent under "oper": it goes to a nested "airCondition"
     * object as its "param", while that object's "oper" is always the text "setMode". For example
     * oper=2 gives "airCondition":{"oper":"setMode","param":2}, and the param array is sent
     * separately under "airFresh".
     */
    public static JSONObject setAirConditionMode(String uuid, int devType, int devNo, int devCh, int code, String cmd, int oper, JSONArray param) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("cmd", cmd);
        JSONObject operObj = new JSONObject();
        operObj.put("oper", "setMode");
        operObj.put("param", oper);
        object.put("airCondition", operObj);
        object.put("airFresh", param);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * The list goes out under the capitalised key "RecordList", which differs in case from the
     * other list keys in this class such as "devList".
     */
    public static JSONObject setNoDisturbing(String uuid, int devType, int devNo, int devCh, JSONArray RecordList) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("RecordList", RecordList);
        object.put("cmd", "SetNodisturbing");
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Describes one binding from a source endpoint (the s-prefixed triple) to a destination
     * endpoint (the d-prefixed triple). The attribute type uses the lower-case key "attrtype";
     * unbindDevices builds the same layout with action "setUnBind", so a change to one layout
     * should be made in both.
     */
    public static JSONObject bindDevices(String uuid, int bindType, int sdevType, int sdevNo, int sdevCh
            , int ddevType, int ddevNo, int ddevCh, int attrType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setBind");
        object.put("bindType", bindType);
        object.put("sdevType", sdevType);
        object.put("sdevNo", sdevNo);
        object.put("sdevCh", sdevCh);
        object.put("ddevType", ddevType);
        object.put("ddevNo", ddevNo);
        object.put("ddevCh", ddevCh);
        object.put("attrtype", attrType);
        return object;
    }

    /**
     * Fixes devType through parseHexCode while cmd is caller-chosen, so one builder serves several
     * IR commands that need the data type, key value, remote id and parameter string together.
     */
    public static JSONObject setIrCommand(String uuid, int devNo, int devCh, String cmd, int irDataType, int irKeyValue, int irRemoteId, String irParams) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", cmd);
        object.put("irDataType", irDataType);
        object.put("irKeyValue", irKeyValue);
        object.put("irRemoteId", irRemoteId);
        object.put("irParams", irParams);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Binds several devices at once: the list of DevState beans becomes "devList" next to the
     * shared bindType and attrtype, instead of the single source and destination fields used by
     * bindDevices.
     */
    public static JSONObject bindDeviceList(String uuid, int bindType, int attrType, List<DevState> stateList) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setBind");
        object.put("bindType", bindType);
        object.put("attrtype", attrType);
        // Serialising to text and parsing back turns each DevState into a plain JSONObject, so the
        // message holds a snapshot of the beans' properties at this moment, not the beans
        // themselves.
        JSONArray devListArray = JSON.parseArray(JSON.toJSONString(stateList));
        object.put("devList", devListArray);
        return object;
    }

    /**
     * Unlike bindDeviceList, the CurveBean list is put as the given list object, so it is turned
     * into JSON only when the whole message is serialised.
     */
    public static JSONObject setOutputCurve(String uuid, int devType, int devNo, int devCh, List<CurveBean> curve) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "setOutputCurve");
        object.put("curve", curve);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * The linkage number goes out under "linkageNo", the same key deleteDevLinkage and
     * enableDevLinkage use; setAcSleepLinkage instead sends "devLinkageNo". Trigger and linkage
     * arrays are passed through unchanged.
     */
    public static JSONObject setDevLinkage(String uuid, int devLinkageNo, int enable, int sn, JSONArray trigger, JSONArray linkage) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setDevLinkage");
        object.put("linkageNo", devLinkageNo);
        object.put("enable", enable);
        object.put("sn", sn);
        object.put("trigger", trigger);
        object.put("linkage", linkage);
        return object;
    }

    /**
     * The action is a constant from DeviceCommands, and sceneNo is sent as a long, as in
     * deleteScene and setSceneLinkage.
     */
    public static JSONObject triggerScene(String uuid, long sceneNo) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.ctrlSceneCmd);
        object.put("sceneNo", sceneNo);
        return object;
    }

    /**
     * Writes a block of device type entries for one device starting at startIndex;
     * getDeviceTypeList uses the same devNo and startIndex pair to read them back.
     */
    public static JSONObject setDeviceType(String uuid, int devNo, int startIndex, JSONArray devList) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setDeviceType");
        object.put("devNo", devNo);
        object.put("startIndex", startIndex);
        object.put("devList", devList);
        return object;
    }

    /**
     * Carries only uuid, the find action constant from DeviceCommands and devNo, with no channel
     * or type.
     */
    public static JSONObject requestDevice(String uuid, int devNo) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.findDevCmd);
        object.put("devNo", devNo);
        return object;
    }

    /**
     * Adapts PermitJoinResultBean channels into the devList shape setDeviceType sends, then
     * delegates to it for the envelope. Entries keep the input list's order: channels for devCh 1
     * and 2 give a two-element devList in that order. An empty list gives an empty devList; a null
     * list fails in the for-each before any message is built.
     */
    public static JSONObject setDeviceTypeChannels(String uuid, int devNo, int startIndex, List<PermitJoinResultBean.ChannelBean> channels) {
        JSONArray devList = new JSONArray();
        for (PermitJoinResultBean.ChannelBean channel : channels) {
            JSONObject temp = new JSONObject();
            temp.put("devCh", channel.getDevCh());
            // The channel's device type is written under "deviceId", not "devType", in each list
            // entry.
            temp.put("deviceId", channel.getDevType());
            temp.put("cmd", channel.getCmd());
            temp.put("input", channel.getInput());
            temp.put("output", channel.getOutput());
            devList.add(temp);
        }
        return setDeviceType(uuid, devNo, startIndex, devList);
    }

    /**
     * Removes a device linkage by number; enableDevLinkage uses the same "linkageNo" key with an
     * extra "enable" flag.
     */
    public static JSONObject deleteDevLinkage(String uuid, int devLinkageNo) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "delDevLinkage");
        object.put("linkageNo", devLinkageNo);
        return object;
    }

    /**
     * Only uuid and an action constant from DeviceCommands are sent; requestState differs only in
     * which constant it uses.
     */
    public static JSONObject requestInfo(String uuid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readInfoCmd);
        return object;
    }

    public static JSONObject requestState(String uuid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readStateCmd);
        return object;
    }

    /**
     * Same envelope as setRoomList, setScList, setSpecialDevice and startSend, with short keys
     * "vs" for a version and "tp" for the type; this one sends version "2" where the others send
     * "1", and puts the floors under "fl".
     */
    public static JSONObject setFloorList(String uuid, String type, JSONArray floorList) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setFloor");
        object.put("vs", "2");
        object.put("tp", type);
        object.put("fl", floorList);
        return object;
    }

    /**
     * Apart from number and channel every field is fixed: irDevType and code are 65535, and
     * vendorId and productId use the same constants as the other IR builders, so the caller cannot
     * choose which remote type is affected.
     */
    public static JSONObject deleteIrRemote(String uuid, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irDel");
        object.put("irDevType", 65535);
        object.put("code", 65535);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * devType arrives as hex text and is parsed base 16, so "1F" becomes 31, while rType is parsed
     * base 10, so "12" becomes 12. A null or unparsable string throws NumberFormatException before
     * anything is returned.
     */
    public static JSONObject setIrKeyList(String uuid, String devType, int devNo, int devCh, String rType, HashMap<String, String> irKey) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", Integer.parseInt(devType, 16));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irSetKeyList");
        object.put("rType", Integer.parseInt(rType));
        // JSON.toJSON turns the HashMap into a JSONObject with the same string keys and values, so
        // the key list is sent as an object, not an array.
        object.put("keyList", JSON.toJSON(irKey));
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Removes an IR remote by its id and data type, unlike deleteIrRemote, which takes no id and
     * sends fixed values.
     */
    public static JSONObject deleteIrDevice(String uuid, int devNo, int devCh, int irRemoteId, int irDataType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irDelDev");
        object.put("irDataType", irDataType);
        object.put("irRemoteId", irRemoteId);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Builds its own device fields rather than using buildDeviceHeader, and puts the password
     * string as given under "pswd" with no check for null or empty.
     */
    public static JSONObject setLockUser(String uuid, int devType, int devNo, int devCh, int userID, int userStatus, int userType, String pswd, int idNumber) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setLkUser");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("userID", userID);
        object.put("userStatus", userStatus);
        object.put("userType", userType);
        object.put("pswd", pswd);
        return object;
    }

    /**
     * Deletes by scene number alone; nothing about the scene's contents is needed.
     */
    public static JSONObject deleteScene(String uuid, long sceneNo) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "delScene");
        object.put("sceneNo", sceneNo);
        return object;
    }

    /**
     * Starts from buildDeviceHeader, which has no "action" key, so the put that follows adds the
     * action instead of overwriting one.
     */
    public static JSONObject setLockUserStatus(String uuid, int devType, int devNo, int devCh, int userID, int userStatus) {
        JSONObject object = buildDeviceHeader(uuid, devType, devNo, devCh);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.setLkUserStCmd);
        object.put("userID", userID);
        object.put("userStatus", userStatus);
        return object;
    }

    /**
     * clientType is always 0 here; only the gateway name varies between calls.
     */
    public static JSONObject discoverGateway(String uuid, String gwIotName) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "discover");
        object.put("clientType", 0);
        object.put("gwIotName", gwIotName);
        return object;
    }

    /**
     * Room list counterpart of setFloorList, with version "1" and the list under "rl".
     */
    public static JSONObject setRoomList(String uuid, String type, JSONArray roomList) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setRoom");
        object.put("vs", "1");
        object.put("tp", type);
        object.put("rl", roomList);
        return object;
    }

    /**
     * Writes one attribute through ctrlDev with the attribute named by fixed text and the group
     * number as its value, unlike writeAttribute, which uses the "writeAttr" action and numeric
     * cluster and attribute ids.
     */
    public static JSONObject setSceneGroupAttribute(String uuid, int devNo, int devCh, int devType
            , int group) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("attrId", "senceGroudId");
        object.put("cmd", "setAttribute");
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("devType", devType);
        object.put("attrValue", group);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Defines or replaces the steps of a scene: the linkage array, a sequence number sn and an
     * enable flag go out unchanged.
     */
    public static JSONObject setSceneLinkage(String uuid, long scene, int sn, int enable, JSONArray linkage) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setScene");
        object.put("sceneNo", scene);
        object.put("sn", sn);
        object.put("enable", enable);
        object.put("linkage", linkage);
        return object;
    }

    /**
     * Toggles a linkage without resending its trigger and linkage arrays, using the same
     * "linkageNo" key as setDevLinkage.
     */
    public static JSONObject enableDevLinkage(String uuid, int devLinkageNo, int enable) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "enDevLinkage");
        object.put("linkageNo", devLinkageNo);
        object.put("enable", enable);
        return object;
    }

    /**
     * Same envelope as setRoomList with action "setSc" and the list under "sl".
     */
    public static JSONObject setScList(String uuid, String type, JSONArray scList) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setSc");
        object.put("vs", "1");
        object.put("tp", type);
        object.put("sl", scList);
        return object;
    }

    /**
     * Shared starting object for the seven lock, schedule and attribute builders that call it. It
     * sets no "action" and no "timeOut", so each caller must add its own action, and a caller that
     * put "uuid" or a device key again would replace the header's value.
     */
    private static JSONObject buildDeviceHeader(String uuid, int devType, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        return object;
    }

    /**
     * Unlike the other list-style setters, "dl" here is a single JSONObject, with "ind" giving the
     * index it applies to.
     */
    public static JSONObject setSpecialDevice(String uuid, String type, int ind, JSONObject dl) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setSpeDev");
        object.put("vs", "1");
        object.put("tp", type);
        object.put("ind", ind);
        object.put("dl", dl);
        return object;
    }

    /**
     * A read request, not a control one: it uses the read constant from DeviceCommands, sends both
     * code and cmd, and carries no timeOut.
     */
    public static JSONObject readDeviceCommand(String uuid, int devType, int devNo, int devCh, int code, String cmd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDevCmd);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("cmd", cmd);
        return object;
    }

    /**
     * Mirror of bindDevices with action "setUnBind"; keys and argument order are the same, so one
     * call's arguments can be reused to undo a binding.
     */
    public static JSONObject unbindDevices(String uuid, int bindType, int sdevType, int sdevNo, int sdevCh
            , int ddevType, int ddevNo, int ddevCh, int attrType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setUnBind");
        object.put("bindType", bindType);
        object.put("sdevType", sdevType);
        object.put("sdevNo", sdevNo);
        object.put("sdevCh", sdevCh);
        object.put("ddevType", ddevType);
        object.put("ddevNo", ddevNo);
        object.put("ddevCh", ddevCh);
        object.put("attrtype", attrType);
        return object;
    }

    /**
     * Asks for the bindings of one endpoint; unlike the bind setters it uses plain devNo, devCh
     * and devType keys instead of the s- and d-prefixed ones.
     */
    public static JSONObject getBind(String uuid, int devNo, int devCh, int devType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "getBind");
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("devType", devType);
        return object;
    }

    /**
     * Identical to softApConfig except for the action "voiceSoftAp".
     */
    public static JSONObject voiceSoftApConfig(String uuid, String ssid, String password) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "voiceSoftAp");
        object.put("ssid", ssid);
        object.put("password", password);
        return object;
    }

    /**
     * Read counterpart of setDeviceType: the same devNo and startIndex choose the block of entries
     * to return.
     */
    public static JSONObject getDeviceTypeList(String uuid, int devNo, int startIndex) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "getDeviceType");
        object.put("devNo", devNo);
        object.put("startIndex", startIndex);
        return object;
    }

    /**
     * Weekly schedule for a user, added to buildDeviceHeader with the action from DeviceCommands.
     * daysMask and the start and end hours and minutes are forwarded unchecked, so a range check
     * must happen before this call.
     */
    public static JSONObject setSchedule(String uuid, int devType, int devNo, int devCh
            , int schdID, int userID, int daysMask, int stHour, int stMin, int endHour, int endMin) {
        JSONObject object = buildDeviceHeader(uuid, devType, devNo, devCh);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.setWeekDayCmd);
        object.put("schdID", schdID);
        object.put("userID", userID);
        object.put("daysMask", daysMask);
        object.put("stHour", stHour);
        object.put("stMin", stMin);
        object.put("endHour", endHour);
        object.put("endMin", endMin);
        return object;
    }

    /**
     * Parses devType as hex like setIrKeyList and fails the same way on bad text; there is no key
     * list, only the fixed vendor and product ids.
     */
    public static JSONObject getIrKeyList(String uuid, String devType, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", Integer.parseInt(devType, 16));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irGetKeyList");
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Sends the network name and key under "essid" and "psk" with the flag "en", all as given.
     */
    public static JSONObject setWifiConfig(String uuid, String essid, String psk, int en) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "setWifi");
        object.put("essid", essid);
        object.put("psk", psk);
        object.put("en", en);
        return object;
    }

    /**
     * The shortest header-based request: buildDeviceHeader plus the action "getLkUser", with
     * nothing else to fill in.
     */
    public static JSONObject getLockUser(String uuid, int devType, int devNo, int devCh) {
        JSONObject object;
        object = buildDeviceHeader(uuid, devType, devNo, devCh);
        object.put("action", "getLkUser");
        return object;
    }

    /**
     * Year-day schedule built on buildDeviceHeader; userType is always sent as 0, and startTime
     * and endTime are ints forwarded unchanged.
     */
    public static JSONObject setYearDaySchedule(String uuid, int devType, int devNo, int devCh
            , int schdID, int userID, int startTime, int endTime) {
        JSONObject object = buildDeviceHeader(uuid, devType, devNo, devCh);
        object.put("action", "setYearDay");
        object.put("schdID", schdID);
        object.put("userID", userID);
        object.put("userType", 0);
        object.put("startTime", startTime);
        object.put("endTime", endTime);
        return object;
    }

    /**
     * Carries only uuid and action, no device target.
     */
    public static JSONObject getSdkInfo(String uuid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "getSdkInfo");
        return object;
    }

    /**
     * Uses the same version and type pair as the list setters, without any list.
     */
    public static JSONObject startSend(String uuid, String type) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "startsend");
        object.put("vs", "1");
        object.put("tp", type);
        return object;
    }

    /**
     * Header-based request for an endpoint's attribute list; the action comes from DeviceCommands.
     */
    public static JSONObject requestAttribute(String uuid, int devType, int devNo, int devCh) {
        JSONObject object = buildDeviceHeader(uuid, devType, devNo, devCh);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.getAttrListCmd);
        return object;
    }

    /**
     * Uses action "ctrlZC" with cmd "updateEP" and no devType, so only number and channel identify
     * the endpoint.
     */
    public static JSONObject updateEndpoint(String uuid, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlZC");
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "updateEP");
        return object;
    }

    /**
     * Sends one key value for the given IR device type, with fixed device type, vendor and product
     * ids.
     */
    public static JSONObject sendIrKey(String uuid, int devNo, int devCh, int irDevType, int irKeyValue) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irSend");
        object.put("irDevType", irDevType);
        object.put("irKeyValue", irKeyValue);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Carries only uuid and the action; nothing names which upgrade is cancelled.
     */
    public static JSONObject cancelUpgrade(String uuid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "upgradeCancel");
        return object;
    }

    /**
     * Same field set as sendIrKey, sent with cmd "irCfg" instead of "irSend".
     */
    public static JSONObject configIrDevice(String uuid, int devNo, int devCh, int irDevType, int irKeyValue) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irCfg");
        object.put("irDevType", irDevType);
        object.put("irKeyValue", irKeyValue);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * One chunk of a firmware transfer: pkgNo numbers the chunk and data carries it as a string,
     * while the target device sits in a nested "attrs" object instead of at the top level. It
     * shares fwName and the attrs layout with notifyUpgrade.
     */
    public static JSONObject upgradeFirmware(String uuid, String fwName, int pkgNo, String data, int devNo, int devCh, int irDevType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "upgradeFw");
        object.put("fwName", fwName);
        object.put("pkgNo", pkgNo);
        object.put("data", data);
        JSONObject attrs = new JSONObject();
        attrs.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        attrs.put("devNo", devNo);
        attrs.put("devCh", devCh);
        attrs.put("irDevType", irDevType);
        attrs.put("vendorId", 65535);
        attrs.put("productId", 255);
        object.put("attrs", attrs);
        return object;
    }

    /**
     * Starts matching for one IR device type; matchIrRemote sends the same fields without
     * "irDevType".
     */
    public static JSONObject matchIrDevice(String uuid, int devNo, int devCh, int irDevType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irMatch");
        object.put("irDevType", irDevType);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Announces a firmware file by name, size and md5 before any upgradeFw chunks; "url" is always
     * the text "0", and attrs repeats the layout used in upgradeFirmware.
     */
    public static JSONObject notifyUpgrade(String uuid, long fwSize, String fwName, String md5, int devNo, int devCh, int irDevType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "upgradeNotif");
        object.put("fwName", fwName);
        object.put("fwSize", fwSize);
        object.put("md5", md5);
        object.put("url", "0");
        JSONObject attrs = new JSONObject();
        attrs.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        attrs.put("devNo", devNo);
        attrs.put("devCh", devCh);
        attrs.put("irDevType", irDevType);
        attrs.put("vendorId", 65535);
        attrs.put("productId", 255);
        object.put("attrs", attrs);
        return object;
    }

    /**
     * Gateway match with the port as a string and the product key under "gwIotProductkey";
     * matchIotGateway sends the port as an int and the key under "iotProductkey", so the two are
     * not interchangeable for the receiver.
     */
    public static JSONObject matchGateway(String uuid, String iotUrl, String iotPort, String iotDeviceName
            , String gwIotProductkey, String gwIotName, String gwIotSecret, String udid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "match");
        object.put("iotUrl", iotUrl);
        object.put("iotPort", iotPort);
        object.put("iotDeviceName", iotDeviceName);
        object.put("gwIotProductkey", gwIotProductkey);
        object.put("gwIotName", gwIotName);
        object.put("gwIotSecret", gwIotSecret);
        object.put("udid", udid);
        return object;
    }

    /**
     * Carries only the target and cmd "irCancel"; no IR type or vendor ids are sent.
     */
    public static JSONObject cancelIrCommand(String uuid, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irCancel");
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Writes a single attribute by cluster id, attribute id and data type; writeAttributeList
     * sends several as a bean list without a top-level attrDType.
     */
    public static JSONObject writeAttribute(String uuid, int devNo, int devCh, int clusterId
            , int attrId, int attrDType, int attrValue) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "writeAttr");
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("clusterId", clusterId);
        object.put("attrId", attrId);
        object.put("attrDType", attrDType);
        object.put("attrValue", attrValue);
        return object;
    }

    /**
     * Unlike setIrKeyList, rType stays a string here, and no timeOut, vendorId or productId is
     * added.
     */
    public static JSONObject saveIrRemote(String uuid, int devNo, int devCh, int irDevType
            , int irDataType, String kfid, String rType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("irDevType", irDevType);
        object.put("cmd", "irSave");
        object.put("kfid", kfid);
        object.put("rType", rType);
        object.put("irDataType", irDataType);
        object.put("action", "ctrlDev");
        return object;
    }

    /**
     * Generic IR-device command: devType is fixed, cmd is caller-chosen, and no vendor or product
     * ids are added.
     */
    public static JSONObject sendDeviceCommand(String uuid, int devNo, int devCh, String cmd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", cmd);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * The AttrBean list is stored as given under "attrList", so each bean's own fields decide what
     * is sent per attribute.
     */
    public static JSONObject writeAttributeList(String uuid, int devNo, int devCh, int clusterId, List<AttrBean> attribute) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "writeAttr");
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("clusterId", clusterId);
        object.put("attrList", attribute);
        return object;
    }

    /**
     * Sends no devType key at all, sets irDevType to a fixed 1 and takes its cmd from IrCommands.
     */
    public static JSONObject startIrLearn(String uuid, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", com.ixdavo.lib.sdk.net.command.IrCommands.readCmd);
        object.put("irDevType", 1);
        object.put("action", "ctrlDev");
        return object;
    }

    /**
     * devType goes out as the given string, not parsed like in getIrKeyList, and vendorId is 255
     * here where the other IR builders use 65535.
     */
    public static JSONObject sendIrAirCommand(String uuid, int devNo, int devCh, String devType, String IRCode, int irKeyValue) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", com.ixdavo.lib.sdk.net.command.IrCommands.ctrlCmd);
        // Only one of the two values is sent. With irKeyValue 5 the message has "irKeyValue":5 and
        // IRCode is ignored; with 0 or a negative key value it has "irAirValue" set to IRCode
        // instead.
        if (irKeyValue > 0) {
            object.put("irKeyValue", irKeyValue);
        } else {
            object.put("irAirValue", IRCode);
        }
        object.put("vendorId", 255);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Wraps a single sleep step in the "linkage" array; the step carries its own ctrlDev action
     * and a fixed devNo and devCh of 1. A null beans argument throws before the message is built,
     * since its getters are called directly.
     */
    public static JSONObject setAcSleepLinkage(String uuid, int sn, ExtraAttrAcPartnerBean beans) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("sn", sn);
        object.put("devLinkageNo", beans.getDevLinkageNo());
        object.put("enable", beans.getEnable());
        object.put("action", "setDevLinkage");
        JSONArray jsonArray = new JSONArray();
        JSONObject sleepStep = new JSONObject();
        sleepStep.put("devType", DeviceTypeUtils.parseHexCode("3100"));
        sleepStep.put("sleepEnd", beans.getSleepEnd());
        sleepStep.put("devNo", 1);
        sleepStep.put("devCh", 1);
        sleepStep.put("action", "ctrlDev");
        sleepStep.put("cmd", "irSleep");
        sleepStep.put("cycle", beans.getCycle());
        sleepStep.put("sleepList", beans.getSleepList());
        jsonArray.add(sleepStep);
        object.put("linkage", jsonArray);
        return object;
    }

    /**
     * Same chunk shape as upgradeFirmware with the firmware name fixed to "irLib", and only type,
     * number and channel in attrs.
     */
    public static JSONObject upgradeIrLib(String uuid, int devNo, int devCh, int pkgNo, String data) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "upgradeFw");
        object.put("fwName", "irLib");
        JSONObject attrs = new JSONObject();
        attrs.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        attrs.put("devNo", devNo);
        attrs.put("devCh", devCh);
        object.put("attrs", attrs);
        object.put("pkgNo", pkgNo);
        object.put("data", data);
        // Logs the full serialised message at error level, including the data chunk, so every
        // chunk sent adds a log line of its size.
        Logger.error("升级link，发送--", JSON.toJSONString(object));
        return object;
    }

    /**
     * Round-trips the gateway beans into a JSONArray under "accountList", the same way
     * bindDeviceList does; the product key is a fixed value and not taken from the arguments.
     */
    public static JSONObject addAccountList(String uuid, List<XbUserBean.GatewayBean> gateways) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "addAcntLst");
        object.put("iotProductkey", "YOUR_IOT_PRODUCT_KEY");
        JSONArray devList = JSON.parseArray(JSON.toJSONString(gateways));
        object.put("accountList", devList);
        return object;
    }

    /**
     * Announces an "irLib" file with fileName and suffix in attrs; it differs from
     * notifyIrUpgradeLog only in the code passed to parseHexCode for devType and in not logging.
     */
    public static JSONObject notifyIrLibUpgrade(String uuid, int devNo, int devCh, String fileName, String suffix, long fwSize, String md5) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "upgradeNotif");
        object.put("fwName", "irLib");
        object.put("url", "0");
        JSONObject attrs = new JSONObject();
        attrs.put("devType", DeviceTypeUtils.parseHexCode("3100"));
        attrs.put("devNo", devNo);
        attrs.put("devCh", devCh);
        attrs.put("fileName", fileName);
        attrs.put("suffix", suffix);
        object.put("attrs", attrs);
        object.put("fwSize", fwSize);
        object.put("md5", md5);
        return object;
    }

    /**
     * Removes a weekly schedule identified by schdID and userID, on top of buildDeviceHeader.
     */
    public static JSONObject deleteSchedule(String uuid, int devType, int devNo, int devCh
            , int schdID, int userID) {
        JSONObject object = buildDeviceHeader(uuid, devType, devNo, devCh);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.delWeekDayCmd);
        object.put("schdID", schdID);
        object.put("userID", userID);
        return object;
    }

    /**
     * Same message as notifyIrLibUpgrade except for the devType code in attrs, and it also logs
     * the serialised message at error level.
     */
    public static JSONObject notifyIrUpgradeLog(String uuid, int devNo, int devCh, String fileName, String suffix, long fwSize, String md5) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "upgradeNotif");
        object.put("fwName", "irLib");
        object.put("url", "0");
        JSONObject attrs = new JSONObject();
        attrs.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        attrs.put("devNo", devNo);
        attrs.put("devCh", devCh);
        attrs.put("fileName", fileName);
        attrs.put("suffix", suffix);
        object.put("attrs", attrs);
        object.put("fwSize", fwSize);
        object.put("md5", md5);
        Logger.error("升级link，发送--", JSON.toJSONString(object));
        return object;
    }

    /**
     * Header-based request whose only extra field is the action constant from DeviceCommands; no
     * user id is sent, so it covers the whole lock endpoint.
     */
    public static JSONObject clearLockPinCodes(String uuid, int devType, int devNo, int devCh) {
        JSONObject object = buildDeviceHeader(uuid, devType, devNo, devCh);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.clrLkPinCodeCmd);
        return object;
    }

    /**
     * Port goes out as an int and the product key under "iotProductkey"; compare matchGateway.
     */
    public static JSONObject matchIotGateway(String uuid, String iotUrl, int iotPort, String iotProductkey, String iotDeviceName, String gwIotName, String gwIotSecret, String udid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "match");
        object.put("iotUrl", iotUrl);
        object.put("iotPort", iotPort);
        object.put("iotProductkey", iotProductkey);
        object.put("iotDeviceName", iotDeviceName);
        object.put("gwIotName", gwIotName);
        object.put("gwIotSecret", gwIotSecret);
        object.put("udid", udid);
        return object;
    }

    /**
     * Four numeric parameters follow the text "oper" unchanged under "param" to "param4"; their
     * meaning depends on oper and is not checked here.
     */
    public static JSONObject setCircuitBreaker(String uuid, int devType, int devNo, int devCh, int code, String oper, int param, int param2, int param3, int param4) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("cmd", "cirtBreaker");
        object.put("oper", oper);
        object.put("param", param);
        object.put("param2", param2);
        object.put("param3", param3);
        object.put("param4", param4);
        object.put("timeOut", 6000);
        return object;
    }

    public static JSONObject matchIrDeviceEx(String uuid, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("3100"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irMatch");
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Same fields as controlDeviceWithParam, except that code is always sent, even when it is -1.
     */
    public static JSONObject controlDeviceOper(String uuid, int devType, int devNo, int devCh, int code, String cmd, String oper, int param) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("cmd", cmd);
        object.put("oper", oper);
        object.put("param", param);
        object.put("timeOut", 6000);
        return object;
    }

    public static JSONObject matchIrRemote(String uuid, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irMatch");
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * The argument order here is devNo, code, devCh, unlike the neighbouring builders, so
     * positional calls must follow it; param is a JSONObject, not an int.
     */
    public static JSONObject controlDeviceParam(String uuid, int devType, int devNo, int code, int devCh, String cmd, String oper, JSONObject param) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("code", code);
        object.put("devCh", devCh);
        object.put("cmd", cmd);
        object.put("oper", oper);
        object.put("param", param);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * devType is only sent when it is above zero, so passing 0 or a negative value closes joining
     * without naming a type.
     */
    public static JSONObject closePermitJoin(String uuid, int devNo, int devType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "permitJoin");
        object.put("devNo", devNo);
        object.put("cmd", "off");
        if (devType > 0) {
            object.put("devType", devType);
        }
        return object;
    }

    /**
     * Sends a device list through ctrlDev with no "cmd" key.
     */
    public static JSONObject setDeviceList(String uuid, int devType, int devNo, int devCh, JSONArray devList) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("devList", devList);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Both bus fields use -1 as "absent": busNo 0 with busCh -1 sends "busNo":0 and no "busCh".
     * devType, unlike them, is left out for 0 as well as negatives.
     */
    public static JSONObject openPermitJoin(String uuid, int devNo, int devType, int busNo, int busCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "permitJoin");
        object.put("devNo", devNo);
        object.put("cmd", "on");
        if (devType > 0) {
            object.put("devType", devType);
        }
        if (busCh > -1) {
            object.put("busCh", busCh);
        }
        if (busNo > -1) {
            object.put("busNo", busNo);
        }
        return object;
    }

    /**
     * All four climate settings go out as separate ints next to the caller's cmd;
     * setAirConditionHeat differs only in sending "heat" instead of "tempDesire".
     */
    public static JSONObject setAirConditioner(String uuid, int devType, int devNo, int devCh, int code, String cmd, int powerOn, int speed, int mode, int tempDesire) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("cmd", cmd);
        object.put("powerOn", powerOn);
        object.put("speed", speed);
        object.put("mode", mode);
        object.put("tempDesire", tempDesire);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Sends the read action constant and reduces code to two values: -1 becomes 65535 and any
     * other input, such as 5, becomes 0, so the caller's code is never sent itself.
     */
    public static JSONObject setDeviceCode(String uuid, int devType, int devNo, int devCh, int code) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDevCmd);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        if (code == -1) {
            object.put("code", 65535);
        } else {
            object.put("code", 0);
        }
        return object;
    }

    /**
     * Heat variant of setAirConditioner: the last argument goes out under "heat".
     */
    public static JSONObject setAirConditionHeat(String uuid, int devType, int devNo, int devCh, int code, String cmd, int powerOn, int speed, int mode, int heat) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("cmd", cmd);
        object.put("powerOn", powerOn);
        object.put("speed", speed);
        object.put("mode", mode);
        object.put("heat", heat);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * With index -1 only uuid and action are sent; any other index, such as 0, adds "index":0 and
     * "version":1 together.
     */
    public static JSONObject readDeviceList(String uuid, int index) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "readAllDevList");
        if (-1 != index) {
            object.put("index", index);
            object.put("version", 1);
        }
        return object;
    }

    /**
     * Motor control with an operation text and two numeric parameters passed through unchanged
     * under cmd "elecMotor".
     */
    public static JSONObject controlElecMotor(String uuid, int devType, int devNo, int devCh, int code, String oper, int param, int param2) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("cmd", "elecMotor");
        object.put("oper", oper);
        object.put("param", param);
        object.put("param2", param2);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Carries only uuid and action, with no device filter.
     */
    public static JSONObject readDeviceStates(String uuid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "readAllDevState");
        return object;
    }

    /**
     * code is left out for any value below 0, while 0 is still sent; controlDeviceWithParam
     * applies the same rule.
     */
    public static JSONObject controlDeviceWithCode(String uuid, int devType, int devNo, int devCh, int code, String cmd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        if (code > -1) {
            object.put("code", code);
        }
        object.put("cmd", cmd);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * The AttrIdBean list is stored as given under "attrIdList" alongside the cluster id.
     */
    public static JSONObject readAttributes(String uuid, int devNo, int devCh, int clusterId, List<AttrIdBean> attrId) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "readAttr");
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("clusterId", clusterId);
        object.put("attrIdList", attrId);
        return object;
    }

    /**
     * Uses the control-defence constant from DeviceCommands with a full device target, unlike
     * controlAllDefence, which sends only a fixed devType.
     */
    public static JSONObject controlDefence(String uuid, int devType, int devNo, int devCh, String cmd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.ctrlDefCmd);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", cmd);
        return object;
    }

    /**
     * Reads defence state for a devType from a fixed code, without devNo or devCh, so it is not
     * limited to one endpoint.
     */
    public static JSONObject readAllDefence(String uuid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDefCmd);
        object.put("devType", DeviceTypeUtils.parseHexCode("0D00"));
        return object;
    }

    /**
     * Like readAllDefence, this carries devType but no devNo or devCh.
     */
    public static JSONObject controlAllDefence(String uuid, String cmd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.ctrlDefCmd);
        object.put("devType", DeviceTypeUtils.parseHexCode("0D00"));
        object.put("cmd", cmd);
        return object;
    }

    /**
     * Per-endpoint counterpart of readAllDefence, using the same read-defence constant.
     */
    public static JSONObject readDefence(String uuid, int devType, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDefCmd);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        return object;
    }

    /**
     * Serial-line settings go out as separate ints next to code and addr, with cmd "set485"; none
     * is checked against a set of allowed values here.
     */
    public static JSONObject setRs485Config(String uuid, int devType, int devNo, int devCh, int baudrate
            , int databits, int parity, int stopbits, int code, int addr) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "set485");
        object.put("baudrate", baudrate);
        object.put("databits", databits);
        object.put("parity", parity);
        object.put("stopbits", stopbits);
        object.put("code", code);
        object.put("addr", addr);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Plain read of one endpoint using the read constant from DeviceCommands, without code or
     * timeOut.
     */
    public static JSONObject readDevice(String uuid, int devType, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDevCmd);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        return object;
    }

    /**
     * Like controlDeviceOper, but code is omitted when below 0, so -1 can mean "no code".
     */
    public static JSONObject controlDeviceWithParam(String uuid, int devType, int devNo, int devCh, int code, String cmd, String oper, int param) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        if (code > -1) {
            object.put("code", code);
        }
        object.put("cmd", cmd);
        object.put("oper", oper);
        object.put("param", param);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Read request that always sends the given code, with no conversion.
     */
    public static JSONObject readDeviceCode(String uuid, int devType, int devNo, int devCh, int code) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDevCmd);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        return object;
    }

    /**
     * Minimal control message: target, cmd and timeOut, with no code or parameters.
     */
    public static JSONObject controlDeviceCommand(String uuid, int devType, int devNo, int devCh, String cmd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", cmd);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Bulk read: the DevState list is round-tripped into plain JSON objects under "devList", as in
     * bindDeviceList, with no shared device fields.
     */
    public static JSONObject readDevices(String uuid, List<DevState> states) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDevCmd);
        JSONArray devListArray = JSON.parseArray(JSON.toJSONString(states));
        object.put("devList", devListArray);
        return object;
    }

    /**
     * Both extras are optional: autoLockTime is only sent when above 0, and pswd only when
     * TextUtils.isEmpty finds it neither null nor empty.
     */
    public static JSONObject setLockConfig(String uuid, int devType, int devNo, int devCh, String cmd, int autoLockTime, String pswd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", cmd);
        object.put("timeOut", 6000);
        if (autoLockTime > 0) {
            object.put("autoLockTime", autoLockTime);
        }
        if (!TextUtils.isEmpty(pswd)) {
            object.put("pswd", pswd);
        }

        return object;
    }

    /**
     * Read request that adds an operation text to code, using the same read action constant.
     */
    public static JSONObject readDeviceOperation(String uuid, int devType, int devNo, int devCh, int code, String oper) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.readDevCmd);
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("code", code);
        object.put("oper", oper);
        return object;
    }

    /**
     * Sends both colour values in one message with cmd "mulAttribute", with the same fixed devType
     * as setSaturation.
     */
    public static JSONObject setMulAttribute(String uuid, int devNo, int devCh, int colorh
            , int colors) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0103"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "mulAttribute");
        object.put("colorh", colorh);
        object.put("colors", colors);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * devType is hex text parsed base 16, so a bad value throws NumberFormatException; cmd is sent
     * as given with the fixed vendor and product ids.
     */
    public static JSONObject sendIrRaw(String uuid, String devType, int devNo, int devCh, String cmd) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", Integer.parseInt(devType, 16));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", cmd);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * transTime is always 10; only the temperature value comes from the caller.
     */
    public static JSONObject setColorTemperature(String uuid, int devType, int devNo, int devCh
            , int temp) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "colorTemp");
        object.put("value", temp);
        object.put("transTime", 10);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Saves one key value for a remote identified by data type and id, with no vendor or product
     * ids.
     */
    public static JSONObject saveIrRemoteKey(String uuid, int devNo, int devCh, int irDataType, int irRemoteId, String irParams, int irKeyValue) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irSave");
        object.put("irDataType", irDataType);
        object.put("irKeyValue", irKeyValue);
        object.put("irRemoteId", irRemoteId);
        object.put("irParams", irParams);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * x and y are sent as floats under "colorx" and "colory" with no range check.
     */
    public static JSONObject setColorXy(String uuid, int devNo, int devCh, float x, float y) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0103"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "colorxy");
        object.put("colorx", x);
        object.put("colory", y);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Saves with an IR device type, code and kfid; saveIrDevice sends the same message without
     * code and kfid.
     */
    public static JSONObject saveIrDeviceCode(String uuid, int devNo, int devCh, int irDevType, int code, String kfid) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irSave");
        object.put("irDevType", irDevType);
        object.put("code", code);
        object.put("kfid", kfid);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * The smallest irSave form: type plus the fixed vendor and product ids.
     */
    public static JSONObject saveIrDevice(String uuid, int devNo, int devCh, int irDevType) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irSave");
        object.put("irDevType", irDevType);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Sends raw IR data without timeOut, vendorId or productId, unlike sendIrDataWithType.
     */
    public static JSONObject sendIrData(String uuid, int devNo, int devCh, String irData, int irDataType) {
        JSONObject object = new JSONObject();
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("cmd", "irSend");
        object.put("irData", irData);
        object.put("irDataType", irDataType);
        object.put("action", "ctrlDev");
        object.put("uuid", uuid);
        return object;
    }

    /**
     * Sends the level under "value" with cmd "level"; the range is left to the receiver.
     */
    public static JSONObject setLevel(String uuid, int devType, int devNo, int devCh, int level) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", devType);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "level");
        object.put("value", level);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Takes irDataType before irData, the reverse of sendIrData, and adds timeOut plus the fixed
     * vendor and product ids.
     */
    public static JSONObject sendIrDataWithType(String uuid, int devNo, int devCh, int irDataType, String irData) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", "ctrlDev");
        object.put("devType", DeviceTypeUtils.parseHexCode("0500"));
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        object.put("cmd", "irSend");
        object.put("irData", irData);
        object.put("irDataType", irDataType);
        object.put("vendorId", 65535);
        object.put("productId", 255);
        object.put("timeOut", 6000);
        return object;
    }

    /**
     * Deletes by number and channel only, with no devType, using the delete constant from
     * DeviceCommands.
     */
    public static JSONObject deleteDevice(String uuid, int devNo, int devCh) {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("action", com.ixdavo.lib.sdk.net.command.DeviceCommands.delDevCmd);
        object.put("devNo", devNo);
        object.put("devCh", devCh);
        return object;
    }
}

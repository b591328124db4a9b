/*
 * Plain stand-in for the gateway device (not rebuilt: it is a device): the in-memory state of the
 * gateway and the handling of each JSON action that the app's CommandJson builds, as the code sends
 * it. It keeps devices (type code, number, channels, state and attributes), floors, rooms, scenes,
 * linkages, bindings, lock users, IR remotes and keys, panel sync data, accounts, Wi-Fi settings
 * and firmware uploads, computes each reply from that state, and hands state reports (cmtDevInfo,
 * cmtSceneNo, cmtAlarm, cmtPercent, ctrlDef) to its Listener. Transports live in GatewayStandIn.
 * The errno values are this stand-in's own: 101 bad request, 102 unknown action, 103 upgrade check
 * failed, 104 no such device or record (the app takes 104 as success for deletes), 105 no IR
 * signal received.
 */
package standin.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class GatewayModel {
    public static final int ERR_BAD_REQUEST = 101;
    public static final int ERR_UNKNOWN_ACTION = 102;
    public static final int ERR_UPGRADE_CHECK = 103;
    public static final int ERR_NOT_FOUND = 104;
    public static final int ERR_NO_IR_SIGNAL = 105;

    /** Where the model sends what happens outside a reply. */
    public interface Listener {
        /** An unsolicited report (its data object); the transport wraps and sends it. */
        void report(JSONObject data);

        /** A reply that was held back (permitJoin waits for a device to join). */
        void deferredReply(String uuid, JSONObject data);
    }

    /** One endpoint of a device. */
    public static class Channel {
        public int devCh;
        public int devType;
        public String name = "noname";
        /** Room id, or 0 for the device's room. */
        public int roomId;
        public int code;
        public int cmd;
        public int input;
        public int output;
        /** State and attributes as the gateway reports them (state, level, colorTemp, powerOn ...). */
        public final JSONObject state = new JSONObject(true);
        /** Parameter objects set per command (the energy machine's setRpm: airCondition, airFresh). */
        public final Map<String, JSONObject> params = new TreeMap<>();
        /** Cluster attributes, keyed "clusterId:attrId". */
        public final Map<String, Integer> attrs = new TreeMap<>();
        /** Bound targets "devNo_devCh". */
        public final List<String> binds = new ArrayList<>();
        public final Map<Integer, JSONObject> lockUsers = new TreeMap<>();
        /** IR remotes saved on a blaster, keyed by irRemoteId (or irDevType). */
        public final Map<Integer, JSONObject> irRemotes = new TreeMap<>();
        public JSONObject irKeyList;
        public int irKeyListType = -1;
        public JSONObject irConfig;
        /** IR codes the blaster has learnt (irCfg), by key value. */
        public final Map<Integer, String> irLearnt = new TreeMap<>();
        /** An IR code the blaster has captured and not yet handed out. */
        public String capturedIrCode;
        /**
         * The state of the air conditioner that an AC partner last sent (irCtrl's irAirValue), as
         * irRead answers it: power (0 on), mode, temperature - 16, fan, swing. Off at 24 degrees
         * until the first send.
         */
        public String irAirValue = "1-0-8-0-0";
    }

    public static class Device {
        public int devNo;
        public String modelId = "";
        public String hwVer = "1.0";
        public String swVer = "1.0";
        public String ieeeAddr = "";
        public boolean rs485;
        public int roomId;
        public final Map<Integer, Channel> channels = new TreeMap<>();
    }

    public static class Room {
        public int id;
        public String name;
        public String floorId;
        public int img;
    }

    private final Listener listener;
    public final Map<Integer, Device> devices = new TreeMap<>();
    public final Map<String, String> floors = new LinkedHashMap<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** Scene bodies as setScene sent them, with the name under "sceneName". */
    public final Map<Long, JSONObject> scenes = new TreeMap<>();
    /** Linkage bodies as setDevLinkage sent them, with the name under "linkageName". */
    public final Map<Integer, JSONObject> linkages = new TreeMap<>();
    /** Panel sync data per type tp: fl, rl, sl and the special devices dl by ind. */
    public final Map<String, JSONObject> panelData = new TreeMap<>();
    /** Defence state set by ctrlDef, keyed "devType_devNo_devCh". */
    public final Map<String, String> defence = new TreeMap<>();
    public final List<JSONObject> accounts = new ArrayList<>();
    public final JSONObject wifi = new JSONObject(true);
    public final JSONObject softAp = new JSONObject(true);
    public final JSONObject matchInfo = new JSONObject(true);
    /** Every IR send, IR save and upgrade package received, in order (the request data). */
    public final List<JSONObject> received = new ArrayList<>();
    private final List<Device> joinQueue = new ArrayList<>();
    private final Map<String, Upgrade> upgrades = new LinkedHashMap<>();
    private String permitUuid;
    private int permitDevType;
    public String udid = "GW0001";
    /** As the app parses it (VersionUtils): a name, "_", a letter, then major.minor.patch. */
    public String sdkVersion = "gw_v2.1.0";
    public String coorVersion = "1.0.6";
    public String remoteUrl = "";
    public String localIp = "127.0.0.1";
    private int nextDevNo = 1;
    private int nextRoomId = 1;
    private int nextFloorId = 1;
    private int nextUuid = 1;

    private static class Upgrade {
        long size;
        String md5;
        int nextPkg;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        JSONObject attrs;
    }

    public GatewayModel(Listener listener) {
        this.listener = listener;
    }

    public synchronized void reset() {
        devices.clear();
        floors.clear();
        rooms.clear();
        scenes.clear();
        linkages.clear();
        panelData.clear();
        defence.clear();
        accounts.clear();
        wifi.clear();
        softAp.clear();
        matchInfo.clear();
        received.clear();
        joinQueue.clear();
        upgrades.clear();
        permitUuid = null;
        nextDevNo = 1;
        nextRoomId = 1;
        nextFloorId = 1;
    }

    // ---- building the state (public API of the stand-in) ----

    public synchronized String addFloor(String name) {
        String id = String.valueOf(nextFloorId++);
        floors.put(id, name);
        return id;
    }

    public synchronized int addRoom(String floorId, String name, int img) {
        Room r = new Room();
        r.id = nextRoomId++;
        r.name = name;
        r.floorId = floorId;
        r.img = img;
        rooms.put(r.id, r);
        return r.id;
    }

    /** A device with one channel per type code (hex, e.g. "0102"), in the given room (0 = first room). */
    public synchronized Device addDevice(String modelId, int roomId, String... typeCodes) {
        Device d = newDevice(modelId, typeCodes);
        d.roomId = roomId != 0 || rooms.isEmpty() ? roomId : rooms.keySet().iterator().next();
        devices.put(d.devNo, d);
        return d;
    }

    private Device newDevice(String modelId, String... typeCodes) {
        Device d = new Device();
        d.devNo = nextDevNo++;
        d.modelId = modelId == null ? "" : modelId;
        d.ieeeAddr = String.format(Locale.ROOT, "00124B00%08X", d.devNo);
        for (int i = 0; i < typeCodes.length; i++) {
            Channel c = new Channel();
            c.devCh = i + 1;
            c.devType = Integer.parseInt(typeCodes[i], 16);
            c.input = c.devCh;
            c.output = c.devCh;
            c.state.put("state", 0);
            d.channels.put(c.devCh, c);
        }
        return d;
    }

    /** An RS-485 bus device (it goes to device_rs485.info), with serial settings 9600 8N1. */
    public synchronized Device addBusDevice(String modelId, int roomId, String... typeCodes) {
        Device d = addDevice(modelId, roomId, typeCodes);
        d.rs485 = true;
        for (Channel c : d.channels.values()) {
            serialDefaults(c);
        }
        return d;
    }

    private static void serialDefaults(Channel c) {
        c.state.put("baudrate", 9600);
        c.state.put("databit", 8);
        c.state.put("parity", "none");
        c.state.put("stopbit", 1);
        c.state.put("mode", "RTU");
    }

    /** Puts a device in pairing mode: it joins at the next (or the open) permitJoin. */
    public synchronized void addJoiningDevice(String modelId, String... typeCodes) {
        Device d = new Device();
        d.modelId = modelId == null ? "" : modelId;
        for (int i = 0; i < typeCodes.length; i++) {
            Channel c = new Channel();
            c.devCh = i + 1;
            c.devType = Integer.parseInt(typeCodes[i], 16);
            d.channels.put(c.devCh, c);
        }
        joinQueue.add(d);
    }

    /** True while a permitJoin "on" waits for a device. */
    public synchronized boolean isPermitOpen() {
        return permitUuid != null;
    }

    /** Lets a waiting permitJoin take the next device (the RS-485 join names its own type). */
    public synchronized void joinPending() {
        if (permitUuid == null) {
            return;
        }
        Device d;
        if (!joinQueue.isEmpty()) {
            d = joinQueue.remove(0);
            Device numbered = newDevice(d.modelId);
            d.devNo = numbered.devNo;
            d.ieeeAddr = numbered.ieeeAddr;
            for (Channel c : d.channels.values()) {
                c.input = c.devCh;
                c.output = c.devCh;
                c.state.put("state", 0);
            }
        } else if (permitDevType > 0) {
            d = newDevice("RS485-" + String.format(Locale.ROOT, "%04X", permitDevType), String.format(Locale.ROOT, "%04X", permitDevType));
            d.rs485 = true;
            serialDefaults(d.channels.get(1));
        } else {
            return;
        }
        d.roomId = rooms.isEmpty() ? 0 : rooms.keySet().iterator().next();
        devices.put(d.devNo, d);
        String uuid = permitUuid;
        permitUuid = null;
        JSONObject reply = ok(uuid);
        reply.put("devNo", d.devNo);
        reply.put("devChNum", d.channels.size());
        reply.put("devModleId", d.modelId);
        reply.put("devModleHw", d.hwVer);
        reply.put("devModleSw", d.swVer);
        reply.put("devIeeeAddr", d.ieeeAddr);
        JSONArray chList = new JSONArray();
        for (Channel c : d.channels.values()) {
            JSONObject ch = new JSONObject(true);
            ch.put("devType", c.devType);
            ch.put("devCh", c.devCh);
            ch.put("devCode", c.code);
            ch.put("cmd", c.cmd);
            ch.put("input", c.input);
            ch.put("output", c.output);
            chList.add(ch);
        }
        reply.put("chList", chList);
        listener.deferredReply(uuid, reply);
    }

    /** An IR code pointed at a blaster channel; the next irMatch hands it out, or irCfg learns it. */
    public synchronized void captureIrCode(int devNo, int devCh, String code) {
        Channel c = channel(devNo, devCh);
        if (c != null) {
            c.capturedIrCode = code;
        }
    }

    /** Sends a cmtAlarm report for a device channel with the given alarm value. */
    public synchronized void fireAlarm(int devNo, int devCh, int value, int alarmType) {
        Channel c = channel(devNo, devCh);
        JSONObject r = report("cmtAlarm", devNo, devCh, c == null ? 0 : c.devType);
        r.put("value", value);
        r.put("alarmType", alarmType);
        r.put("enable", 1);
        listener.report(r);
    }

    /** Sends a lock report, cmtLockEvt or cmtLockAlarm, with the event or alarm code. */
    public synchronized void fireLockReport(String action, int devNo, int devCh, int code, int userId) {
        Channel c = channel(devNo, devCh);
        JSONObject r = report(action, devNo, devCh, c == null ? 0 : c.devType);
        r.put("evtCode", code);
        r.put("alarmCode", code);
        r.put("userID", String.valueOf(userId));
        r.put("enable", 1);
        listener.report(r);
    }

    public synchronized Channel channel(int devNo, int devCh) {
        Device d = devices.get(devNo);
        return d == null ? null : d.channels.get(devCh);
    }

    // ---- requests ----

    /**
     * Handles one request's data object. Returns the reply data, or null when the reply comes
     * later through Listener.deferredReply.
     */
    public synchronized JSONObject handle(JSONObject q) {
        String uuid = q.getString("uuid");
        String action = q.getString("action");
        if (action == null) {
            return error(uuid, ERR_BAD_REQUEST);
        }
        switch (action) {
            case "discover": {
                JSONObject r = ok(uuid);
                r.put("localIP", localIp);
                r.put("udid", udid);
                return r;
            }
            case "match":
                matchInfo.clear();
                matchInfo.putAll(q);
                matchInfo.remove("uuid");
                return ok(uuid);
            case "softap":
            case "voiceSoftAp":
                softAp.put("ssid", q.getString("ssid"));
                softAp.put("password", q.getString("password"));
                softAp.put("action", action);
                // On port 12345 a Wi-Fi device (AC partner, voice panel) answers with its own udid.
                return "voiceSoftAp".equals(action) ? ok(uuid).fluentPut("udid", "wifi-" + udid) : ok(uuid);
            case "setWifi":
                wifi.put("essid", q.getString("essid"));
                wifi.put("psk", q.getString("psk"));
                wifi.put("en", q.getIntValue("en"));
                return ok(uuid);
            case "addAcntLst": {
                JSONArray list = q.getJSONArray("accountList");
                accounts.clear();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        accounts.add(list.getJSONObject(i));
                    }
                }
                return ok(uuid);
            }
            case "getSdkInfo":
            case "readInfo": {
                JSONObject r = ok(uuid);
                r.put("sdkVersion", sdkVersion);
                r.put("coorVersion", coorVersion);
                r.put("udid", udid);
                r.put("remoteUrl", remoteUrl);
                return r;
            }
            case "readAllDevList":
                return deviceList(uuid, q);
            case "readAllDevState":
                return states(uuid, null);
            case "readState":
                // The app sends this action (DeviceCommands.readStateCmd) only from "clear the
                // gateway's devices" (SettingViewModel.clearGatewayDevices), so it clears them.
                devices.clear();
                return ok(uuid);
            case "readDev":
                return readDev(uuid, q);
            case "ctrlDev":
                return ctrlDev(uuid, q);
            case "ctrlZC":
                return channel(q.getIntValue("devNo"), q.getIntValue("devCh")) == null ? error(uuid, ERR_NOT_FOUND) : ok(uuid);
            case "readAttr":
            case "getAttrList":
                return readAttr(uuid, q);
            case "writeAttr":
                return writeAttr(uuid, q);
            case "permitJoin":
                return permitJoin(uuid, q);
            case "findDev":
                return devices.remove(q.getIntValue("devNo")) == null ? error(uuid, ERR_NOT_FOUND) : ok(uuid);
            case "delDev":
                return deleteChannel(uuid, q);
            case "setDeviceType":
                return setDeviceType(uuid, q);
            case "getDeviceType":
                return getDeviceType(uuid, q);
            case "setBind":
            case "setUnBind":
                return bind(uuid, q, "setBind".equals(action));
            case "getBind":
                return getBind(uuid, q);
            case "setScene":
                return setScene(uuid, q);
            case "delScene":
                return scenes.remove(q.getLongValue("sceneNo")) == null ? error(uuid, ERR_NOT_FOUND) : ok(uuid);
            case "ctrlScene":
                return ctrlScene(uuid, q.getLongValue("sceneNo"));
            case "setDevLinkage":
                return setLinkage(uuid, q);
            case "enDevLinkage": {
                JSONObject l = linkages.get(q.getIntValue("linkageNo"));
                if (l == null) {
                    return error(uuid, ERR_NOT_FOUND);
                }
                l.put("enable", q.getIntValue("enable"));
                return ok(uuid);
            }
            case "delDevLinkage":
                return linkages.remove(q.getIntValue("linkageNo")) == null ? error(uuid, ERR_NOT_FOUND) : ok(uuid);
            case "startsend":
            case "setFloor":
            case "setRoom":
            case "setSc":
            case "setSpeDev":
                return panelSync(uuid, action, q);
            case "setLkUser":
            case "getLkUser":
            case "setLkUserSt":
            case "clrLkPinCode":
            case "setYearDay":
            case "setWeekDay":
            case "delWeekDay":
                return lock(uuid, action, q);
            case "ctrlDef":
                return ctrlDef(uuid, q);
            case "readDef":
                return readDef(uuid, q);
            case "upgradeNotif":
                return upgradeNotif(uuid, q);
            case "upgradeFw":
                return upgradeFw(uuid, q);
            case "upgradeCancel":
                upgrades.clear();
                return ok(uuid);
            default:
                return error(uuid, ERR_UNKNOWN_ACTION);
        }
    }

    private JSONObject deviceList(String uuid, JSONObject q) {
        List<JSONObject> all = new ArrayList<>();
        for (Device d : devices.values()) {
            for (Channel c : d.channels.values()) {
                JSONObject e = new JSONObject(true);
                e.put("devNo", d.devNo);
                e.put("devCh", c.devCh);
                e.put("devType", c.devType);
                e.put("devModleId", d.modelId);
                e.put("devModleHw", d.hwVer);
                e.put("devModleSw", d.swVer);
                e.put("devIeeeAddr", d.ieeeAddr);
                e.put("state", c.state.getIntValue("state"));
                all.add(e);
            }
        }
        JSONObject r = ok(uuid);
        int pageSize = 20;
        int lastPage = all.isEmpty() ? 0 : (all.size() - 1) / pageSize;
        JSONArray list = new JSONArray();
        if (q.containsKey("index")) {
            int page = q.getIntValue("index");
            for (int i = page * pageSize; i >= 0 && i < Math.min(all.size(), (page + 1) * pageSize); i++) {
                list.add(all.get(i));
            }
            r.put("index", page);
            r.put("version", q.getIntValue("version"));
        } else {
            list.addAll(all);
            lastPage = 0;
        }
        r.put("devList", list);
        r.put("totalDevices", all.size());
        // The app keeps asking while totalPage > the page it read, so this is the last page index.
        r.put("totalPage", lastPage);
        return r;
    }

    private JSONObject stateOf(int devNo, Channel c) {
        JSONObject e = new JSONObject(true);
        e.put("devNo", devNo);
        e.put("devCh", c.devCh);
        e.put("devType", c.devType);
        e.put("code", c.code);
        e.putAll(c.state);
        return e;
    }

    /** All channel states, or those of the listed {devNo, devCh} entries. */
    private JSONObject states(String uuid, JSONArray wanted) {
        JSONArray list = new JSONArray();
        if (wanted == null) {
            for (Device d : devices.values()) {
                for (Channel c : d.channels.values()) {
                    list.add(stateOf(d.devNo, c));
                }
            }
        } else {
            for (int i = 0; i < wanted.size(); i++) {
                JSONObject w = wanted.getJSONObject(i);
                Channel c = channel(w.getIntValue("devNo"), w.getIntValue("devCh"));
                if (c != null) {
                    list.add(stateOf(w.getIntValue("devNo"), c));
                }
            }
        }
        JSONObject r = ok(uuid);
        r.put("devList", list);
        return r;
    }

    private JSONObject readDev(String uuid, JSONObject q) {
        if (q.containsKey("devList")) {
            return states(uuid, q.getJSONArray("devList"));
        }
        Channel c = channel(q.getIntValue("devNo"), q.getIntValue("devCh"));
        if (c == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        JSONObject r = ok(uuid);
        r.putAll(stateOf(q.getIntValue("devNo"), c));
        if (q.containsKey("cmd")) {
            // A read by cmd (the energy machine's airRpm, FreshRpm ...) answers in devList from the
            // parameters last set per command (airCondition, airFresh); the machine runs at the rpm
            // set, and a fresh-air speed never set reads the middle of the range the app accepts
            // (550..2550).
            JSONObject air = c.params.get("airCondition");
            JSONObject fresh = c.params.get("airFresh");
            JSONObject values = new JSONObject(true);
            values.put("cmd", q.getString("cmd"));
            if (fresh != null) {
                values.putAll(fresh);
            }
            if (air != null) {
                values.put("rpmDesire", air.getIntValue("rpm"));
                values.put("rpmActual", air.getIntValue("rpm"));
                values.put("crpm", air.getIntValue("rpm"));
                values.put("rrpm", air.getIntValue("rpm"));
                values.put("state1", air.getIntValue("state"));
            }
            for (String field : READINGS.getOrDefault(q.getString("cmd"), "").split(" ")) {
                values.putIfAbsent(field, field.matches("(in|loop)_\\d") ? 1550 : 0);
            }
            JSONArray list = new JSONArray();
            list.add(values);
            r.put("devList", list);
        }
        return r;
    }

    /** What the energy machine reports per read cmd. */
    private static final Map<String, String> READINGS = Map.of(
            "airRpm", "rpmDesire rpmActual freqCtrl freqDesire current busVol ACPower OETemp OCTemp EXTemp ESValve ICTemp ILTemp state1 state2",
            "FreshRpm", "in_1 in_2 in_3 in_4 in_5 in_6 in_7 loop_1 loop_2 loop_3 loop_4 loop_5 loop_6 loop_7",
            "FreshCRpm", "crpm rrpm",
            "airFault", "in_1_2 out_1_2 out_3_4");

    private static final String[] ADDRESS_KEYS = {"uuid", "action", "devType", "devNo", "devCh", "cmd", "timeOut", "code"};

    private JSONObject ctrlDev(String uuid, JSONObject q) {
        int devNo = q.getIntValue("devNo");
        int devCh = q.getIntValue("devCh");
        Channel c = channel(devNo, devCh);
        if (c == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        String cmd = q.getString("cmd");
        if (cmd != null && cmd.startsWith("ir")) {
            return ir(uuid, q, c, cmd);
        }
        JSONObject r = ok(uuid);
        applyCommand(devNo, c, q);
        return r;
    }

    /** Changes the channel's state by one ctrlDev command and reports each change (cmtDevInfo). */
    private void applyCommand(int devNo, Channel c, JSONObject q) {
        String cmd = String.valueOf(q.getString("cmd"));
        int before = c.state.getIntValue("state");
        switch (cmd) {
            case "on":
            case "off":
                c.state.put("state", "on".equals(cmd) ? 1 : 0);
                break;
            case "stop":
                c.state.put("state", 3);
                break;
            case "level": {
                int level = q.getIntValue("value");
                c.state.put("level", level);
                c.state.put("state", level > 0 ? 1 : 0);
                devInfo(devNo, c, 1, level);
                break;
            }
            case "colorTemp":
                c.state.put("colorTemp", q.getIntValue("value"));
                devInfo(devNo, c, 6, q.getIntValue("value"));
                break;
            case "colorxy": {
                int x = Math.round(q.getFloatValue("colorx"));
                int y = Math.round(q.getFloatValue("colory"));
                c.state.put("colorx", x);
                c.state.put("colory", y);
                devInfo(devNo, c, 2, x);
                devInfo(devNo, c, 3, y);
                break;
            }
            case "sat":
                c.state.put("colors", q.getIntValue("value"));
                devInfo(devNo, c, 4, q.getIntValue("value"));
                break;
            case "mulAttribute":
                // A scene step carries level (and colorTemp), the colour picker colors and colorh.
                if (q.getIntValue("level") > 0) {
                    c.state.put("level", q.getIntValue("level"));
                    c.state.put("state", 1);
                    devInfo(devNo, c, 1, q.getIntValue("level"));
                }
                if (q.getIntValue("colorTemp") > 0) {
                    c.state.put("colorTemp", q.getIntValue("colorTemp"));
                    devInfo(devNo, c, 6, q.getIntValue("colorTemp"));
                }
                if (q.containsKey("colors") || q.containsKey("colorh")) {
                    c.state.put("colors", q.getIntValue("colors"));
                    c.state.put("colorh", q.getIntValue("colorh"));
                    devInfo(devNo, c, 4, q.getIntValue("colors"));
                    devInfo(devNo, c, 5, q.getIntValue("colorh"));
                }
                break;
            case "set485": {
                // The app sends option indexes and reads values back (BaseRtu485ViewModel).
                int[] baud = {2400, 4800, 9600, 14400, 19200, 38400, 57600, 115200};
                String[] parity = {"none", "even", "odd"};
                c.state.put("baudrate", baud[Math.max(0, Math.min(baud.length - 1, q.getIntValue("baudrate")))]);
                c.state.put("databit", q.getIntValue("databits") == 0 ? 8 : 9);
                c.state.put("parity", parity[Math.max(0, Math.min(2, q.getIntValue("parity")))]);
                c.state.put("stopbit", q.getIntValue("stopbits") == 0 ? 1 : 2);
                c.state.put("mode", "RTU");
                break;
            }
            case "setAttribute":
                c.state.put(String.valueOf(q.get("attrId")), q.get("attrValue"));
                break;
            default:
                // Other commands (elecMotor, cirtBreaker, sirenSet, set485, air conditioner and
                // energy commands ...) set the fields they carry.
                for (Map.Entry<String, Object> e : q.entrySet()) {
                    if (!isAddressKey(e.getKey())) {
                        c.state.put(e.getKey(), e.getValue());
                    }
                }
                // A parameter object (the energy machine's setRpm) is kept per command, merged into
                // the one set before, apart from the fields commands carry (the self-defined mode's
                // airCondition and airFresh list).
                if (q.get("param") instanceof JSONObject) {
                    c.params.computeIfAbsent(cmd, k -> new JSONObject(true)).putAll(q.getJSONObject("param"));
                }
                // Air conditioner opers (BaseAirControllerViewModel): power and target temperature
                // land in the fields that its status read (AirDeviceResponse) takes back.
                String oper = q.getString("oper");
                if ("powerOn".equals(oper) || "powerOff".equals(oper)) {
                    c.state.put("powerOn", "powerOn".equals(oper) ? 1 : 0);
                } else if ("setTemp".equals(oper)) {
                    c.state.put("tempDesire", q.getIntValue("param"));
                } else if ("setMode".equals(oper) || "setLoop".equals(oper)) {
                    c.state.put(oper.substring(3).toLowerCase(Locale.ROOT), q.getIntValue("param"));
                } else if ("setFlow".equals(oper)) {
                    c.state.put("speed", q.getIntValue("param"));
                }
                if (c.state.containsKey("powerOn")) {
                    c.state.put("state", c.state.getIntValue("powerOn"));
                }
                if ("elecMotor".equals(cmd) && "level".equals(q.getString("oper"))) {
                    c.state.put("level", q.getIntValue("param"));
                    devInfo(devNo, c, 1, q.getIntValue("param"));
                }
                break;
        }
        if (q.containsKey("code")) {
            c.code = q.getIntValue("code");
        }
        int after = c.state.getIntValue("state");
        if (after != before || "on".equals(cmd) || "off".equals(cmd) || "stop".equals(cmd)) {
            devInfo(devNo, c, 0, after);
        }
    }

    private static boolean isAddressKey(String key) {
        for (String k : ADDRESS_KEYS) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private void devInfo(int devNo, Channel c, int msgType, int msg) {
        JSONObject r = report("cmtDevInfo", devNo, c.devCh, c.devType);
        r.put("msgType", msgType);
        r.put("msg", msg);
        r.put("value", msg);
        listener.report(r);
    }

    private JSONObject report(String action, int devNo, int devCh, int devType) {
        JSONObject r = new JSONObject(true);
        r.put("uuid", String.format(Locale.ROOT, "%08x%024x", System.nanoTime() & 0xffffffffL, nextUuid++));
        r.put("action", action);
        r.put("devType", devType);
        r.put("devNo", devNo);
        r.put("devCh", devCh);
        return r;
    }

    private JSONObject ir(String uuid, JSONObject q, Channel c, String cmd) {
        switch (cmd) {
            case "irSend":
            case "irCtrl":
            case "irCfg":
            case "irSleep":
                received.add(q);
                if (q.containsKey("irAirValue")) {
                    String[] fields = q.getString("irAirValue").split("-");
                    c.irAirValue = String.join("-", Arrays.copyOf(fields, Math.min(5, fields.length)));
                }
                if ("irCfg".equals(cmd)) {
                    c.irConfig = q;
                    if (c.capturedIrCode != null) {
                        // The blaster learnt the key pointed at it and keeps it under a key value.
                        int key = q.containsKey("irKeyValue") ? q.getIntValue("irKeyValue") : c.irLearnt.size() + 1;
                        c.irLearnt.put(key, c.capturedIrCode);
                        c.capturedIrCode = null;
                        JSONObject r = ok(uuid);
                        r.put("irKeyValue", key);
                        return r;
                    }
                }
                return ok(uuid);
            case "irSave": {
                received.add(q);
                if (q.containsKey("kfid")) {
                    // A remote linked from the IR library becomes a device of its own (050x).
                    Device linked = newDevice("IR-LINK", String.format(Locale.ROOT, "05%02X", q.getIntValue("irDevType")));
                    devices.put(linked.devNo, linked);
                    JSONObject remote = new JSONObject(true);
                    remote.put("id", linked.devNo);
                    remote.put("code", q.getIntValue("code"));
                    remote.put("devCh", q.getIntValue("devCh"));
                    remote.put("irDevType", q.getIntValue("irDevType"));
                    remote.put("kfid", q.getString("kfid"));
                    c.irRemotes.put(linked.devNo, remote);
                    JSONObject r = ok(uuid);
                    r.put("id", String.valueOf(linked.devNo));
                    return r;
                }
                int key = q.containsKey("irRemoteId") ? q.getIntValue("irRemoteId") : q.getIntValue("irDevType");
                c.irRemotes.put(key, q);
                return ok(uuid);
            }
            case "irDel":
                if (c.irRemotes.isEmpty() && c.irKeyList == null) {
                    return error(uuid, ERR_NOT_FOUND);
                }
                c.irRemotes.clear();
                c.irKeyList = null;
                return ok(uuid);
            case "irDelDev":
                return c.irRemotes.remove(q.getIntValue("irRemoteId")) == null ? error(uuid, ERR_NOT_FOUND) : ok(uuid);
            case "irRead": {
                // The AC partner's state read (irDevType 1).
                JSONObject r = ok(uuid);
                r.put("irAirValue", c.irAirValue);
                return r;
            }
            case "irMatch": {
                if (c.capturedIrCode == null) {
                    return error(uuid, ERR_NO_IR_SIGNAL);
                }
                JSONObject r = ok(uuid);
                r.put("irCode", c.capturedIrCode);
                c.capturedIrCode = null;
                return r;
            }
            case "irCancel":
                c.capturedIrCode = null;
                return ok(uuid);
            case "irSetKeyList":
                c.irKeyList = q.getJSONObject("keyList");
                c.irKeyListType = q.getIntValue("rType");
                return ok(uuid);
            case "irReadList": {
                // The remotes linked to the blaster (IrDetailViewModel.loadLinkedDevices).
                JSONObject r = ok(uuid);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject remote : c.irRemotes.values()) {
                    if (remote.containsKey("kfid") && devices.containsKey(remote.getIntValue("id"))) {
                        list.add(remote);
                    }
                }
                r.put("devList", list);
                return r;
            }
            case "irGetKeyList": {
                if (c.irKeyList == null) {
                    return error(uuid, ERR_NOT_FOUND);
                }
                JSONObject r = ok(uuid);
                r.put("rType", c.irKeyListType);
                r.put("keyList", c.irKeyList);
                return r;
            }
            default:
                return error(uuid, ERR_UNKNOWN_ACTION);
        }
    }

    private JSONObject readAttr(String uuid, JSONObject q) {
        Channel c = channel(q.getIntValue("devNo"), q.getIntValue("devCh"));
        if (c == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        JSONArray out = new JSONArray();
        JSONArray ids = q.getJSONArray("attrIdList");
        String cluster = q.getIntValue("clusterId") + ":";
        if (ids == null) {
            for (Map.Entry<String, Integer> e : c.attrs.entrySet()) {
                String[] key = e.getKey().split(":");
                out.add(attr(Integer.parseInt(key[1]), e.getValue(), Integer.parseInt(key[0])));
            }
        } else {
            for (int i = 0; i < ids.size(); i++) {
                int id = ids.getJSONObject(i).getIntValue("attrId");
                Integer v = c.attrs.get(cluster + id);
                JSONObject a = attr(id, v == null ? 0 : v, q.getIntValue("clusterId"));
                a.put("status", v == null ? 1 : 0);
                out.add(a);
            }
        }
        JSONObject r = ok(uuid);
        r.put("devNo", q.getIntValue("devNo"));
        r.put("devCh", q.getIntValue("devCh"));
        // The app reads the cluster of the answer at its top level (AttrListBean.clusterId).
        r.put("clusterId", q.getIntValue("clusterId"));
        r.put("attrRecordList", out);
        return r;
    }

    private static JSONObject attr(int id, int value, int cluster) {
        JSONObject a = new JSONObject(true);
        a.put("clusterId", cluster);
        a.put("attrId", id);
        a.put("attrValue", value);
        a.put("status", 0);
        return a;
    }

    private JSONObject writeAttr(String uuid, JSONObject q) {
        Channel c = channel(q.getIntValue("devNo"), q.getIntValue("devCh"));
        if (c == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        String cluster = q.getIntValue("clusterId") + ":";
        JSONArray list = q.getJSONArray("attrList");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject a = list.getJSONObject(i);
                c.attrs.put(cluster + a.getIntValue("attrId"), a.getIntValue("attrValue"));
            }
        } else {
            c.attrs.put(cluster + q.getIntValue("attrId"), q.getIntValue("attrValue"));
        }
        return ok(uuid);
    }

    private JSONObject permitJoin(String uuid, JSONObject q) {
        if ("off".equals(q.getString("cmd"))) {
            permitUuid = null;
            return ok(uuid);
        }
        permitUuid = uuid;
        permitDevType = q.getIntValue("devType");
        return null;
    }

    private JSONObject deleteChannel(String uuid, JSONObject q) {
        Device d = devices.get(q.getIntValue("devNo"));
        if (d == null || (q.containsKey("devCh") && d.channels.remove(q.getIntValue("devCh")) == null)) {
            return error(uuid, ERR_NOT_FOUND);
        }
        if (!q.containsKey("devCh") || d.channels.isEmpty()) {
            devices.remove(d.devNo);
        }
        return ok(uuid);
    }

    private JSONObject setDeviceType(String uuid, JSONObject q) {
        Device d = devices.get(q.getIntValue("devNo"));
        JSONArray list = q.getJSONArray("devList");
        if (d == null || list == null) {
            return d == null ? error(uuid, ERR_NOT_FOUND) : error(uuid, ERR_BAD_REQUEST);
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject e = list.getJSONObject(i);
            Channel c = d.channels.get(e.getIntValue("devCh"));
            if (c == null) {
                c = new Channel();
                c.devCh = e.getIntValue("devCh");
                c.state.put("state", 0);
                d.channels.put(c.devCh, c);
            }
            c.devType = e.getIntValue("deviceId");
            c.cmd = e.getIntValue("cmd");
            c.input = e.getIntValue("input");
            c.output = e.getIntValue("output");
        }
        return ok(uuid);
    }

    private JSONObject getDeviceType(String uuid, JSONObject q) {
        Device d = devices.get(q.getIntValue("devNo"));
        if (d == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        int start = q.getIntValue("startIndex");
        JSONArray list = new JSONArray();
        int i = 0;
        for (Channel c : d.channels.values()) {
            if (i++ < start) {
                continue;
            }
            JSONObject e = new JSONObject(true);
            e.put("devCh", c.devCh);
            e.put("deviceId", c.devType);
            e.put("cmd", c.cmd);
            e.put("input", c.input);
            e.put("output", c.output);
            list.add(e);
        }
        JSONObject r = ok(uuid);
        r.put("devList", list);
        r.put("startIndex", start);
        r.put("total", d.channels.size());
        return r;
    }

    private JSONObject bind(String uuid, JSONObject q, boolean add) {
        Channel source;
        List<String> targets = new ArrayList<>();
        JSONArray list = q.getJSONArray("devList");
        if (list != null && !list.isEmpty()) {
            // The app lists the devices first and the key they are bound to last.
            JSONObject last = list.getJSONObject(list.size() - 1);
            source = channel(last.getIntValue("devNo"), last.getIntValue("devCh"));
            for (int i = 0; i < list.size() - 1; i++) {
                JSONObject e = list.getJSONObject(i);
                targets.add(e.getIntValue("devNo") + "_" + e.getIntValue("devCh"));
            }
        } else {
            source = channel(q.getIntValue("sdevNo"), q.getIntValue("sdevCh"));
            targets.add(q.getIntValue("ddevNo") + "_" + q.getIntValue("ddevCh"));
        }
        if (source == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        for (String t : targets) {
            String[] a = t.split("_");
            if (channel(Integer.parseInt(a[0]), Integer.parseInt(a[1])) == null) {
                return error(uuid, ERR_NOT_FOUND);
            }
        }
        if (add) {
            if (list != null) {
                source.binds.clear();
            }
            for (String t : targets) {
                if (!source.binds.contains(t)) {
                    source.binds.add(t);
                }
            }
        } else if (!source.binds.removeAll(targets)) {
            return error(uuid, ERR_NOT_FOUND);
        }
        return ok(uuid);
    }

    private JSONObject getBind(String uuid, JSONObject q) {
        Channel c = channel(q.getIntValue("devNo"), q.getIntValue("devCh"));
        if (c == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        JSONArray list = new JSONArray();
        for (String t : c.binds) {
            String[] a = t.split("_");
            JSONObject e = new JSONObject(true);
            e.put("devNo", Integer.parseInt(a[0]));
            e.put("devCh", Integer.parseInt(a[1]));
            Channel target = channel(Integer.parseInt(a[0]), Integer.parseInt(a[1]));
            e.put("devType", target == null ? 0 : target.devType);
            list.add(e);
        }
        JSONObject r = ok(uuid);
        r.put("bindList", list);
        return r;
    }

    private JSONObject setScene(String uuid, JSONObject q) {
        long no = q.getLongValue("sceneNo");
        JSONObject old = scenes.get(no);
        JSONObject s = (JSONObject) q.clone();
        s.put("sceneName", old != null ? old.getString("sceneName") : "none");
        if (s.getJSONArray("linkage") == null) {
            s.put("linkage", new JSONArray());
        }
        scenes.put(no, s);
        return ok(uuid);
    }

    /** Adds or renames a scene without commands (the gateway's web page does this). */
    public synchronized void nameScene(long sceneNo, String name) {
        JSONObject s = scenes.get(sceneNo);
        if (s == null) {
            s = new JSONObject(true);
            s.put("sceneNo", sceneNo);
            s.put("enable", 1);
            s.put("sn", 0);
            s.put("linkage", new JSONArray());
            scenes.put(sceneNo, s);
        }
        s.put("sceneName", name);
    }

    private JSONObject ctrlScene(String uuid, long sceneNo) {
        JSONObject s = scenes.get(sceneNo);
        if (s == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        JSONArray cmds = s.getJSONArray("linkage");
        for (int i = 0; cmds != null && i < cmds.size(); i++) {
            JSONObject cmd = cmds.getJSONObject(i);
            Channel c = channel(cmd.getIntValue("devNo"), cmd.getIntValue("devCh"));
            if ("ctrlDef".equals(cmd.getString("action"))) {
                // A defence step (a security mode's arm or disarm) works as ctrlDef does.
                ctrlDef(uuid, cmd);
            } else if (c != null && cmd.getString("cmd") != null && !cmd.getString("cmd").startsWith("ir")) {
                applyCommand(cmd.getIntValue("devNo"), c, cmd);
            } else if (c != null) {
                received.add(cmd);
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("uuid", report("cmtSceneNo", 0, 0, 0).getString("uuid"));
        r.put("action", "cmtSceneNo");
        r.put("sceneNo", sceneNo);
        listener.report(r);
        return ok(uuid);
    }

    private JSONObject setLinkage(String uuid, JSONObject q) {
        int no = q.containsKey("linkageNo") ? q.getIntValue("linkageNo") : q.getIntValue("devLinkageNo");
        JSONObject old = linkages.get(no);
        JSONObject l = (JSONObject) q.clone();
        l.put("linkageName", old != null ? old.getString("linkageName") : "none");
        linkages.put(no, l);
        return ok(uuid);
    }

    private JSONObject panelSync(String uuid, String action, JSONObject q) {
        String tp = String.valueOf(q.getString("tp"));
        JSONObject p = panelData.computeIfAbsent(tp, k -> new JSONObject(true));
        switch (action) {
            case "startsend":
                p.clear();
                p.put("started", true);
                break;
            case "setFloor":
                // A push's floors and rooms (and its devices' rid) are that panel's data; the
                // gateway's own floors and rooms stay as they were.
                p.put("fl", q.getJSONArray("fl"));
                break;
            case "setRoom":
                p.put("rl", q.getJSONArray("rl"));
                break;
            case "setSc": {
                JSONArray sl = q.getJSONArray("sl");
                p.put("sl", sl);
                for (int i = 0; sl != null && i < sl.size(); i++) {
                    JSONObject e = sl.getJSONObject(i);
                    String nm = e.getString("nm");
                    if (nm != null && nm.matches("\\d+")) {
                        nameScene(Long.parseLong(nm), e.getString("na"));
                    }
                }
                break;
            }
            default: {
                JSONObject dl = q.getJSONObject("dl");
                JSONObject byIndex = p.getJSONObject("dl");
                if (byIndex == null) {
                    byIndex = new JSONObject(true);
                    p.put("dl", byIndex);
                }
                byIndex.put(String.valueOf(q.getIntValue("ind")), dl);
                Channel c = dl == null ? null : channel(dl.getIntValue("nm"), dl.getIntValue("ch"));
                if (c != null && dl.getString("na") != null) {
                    c.name = dl.getString("na");
                }
                break;
            }
        }
        return ok(uuid);
    }

    private JSONObject lock(String uuid, String action, JSONObject q) {
        Channel c = channel(q.getIntValue("devNo"), q.getIntValue("devCh"));
        if (c == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        int userId = q.getIntValue("userID");
        JSONObject user = c.lockUsers.get(userId);
        switch (action) {
            case "setLkUser":
                if (user == null) {
                    user = new JSONObject(true);
                    user.put("userID", userId);
                    user.put("userName", "");
                    user.put("userLimit", new JSONArray());
                    c.lockUsers.put(userId, user);
                }
                user.put("userStatus", q.getIntValue("userStatus"));
                user.put("userOp", q.getIntValue("userType"));
                user.put("pswd", q.getString("pswd"));
                return ok(uuid);
            case "getLkUser": {
                JSONObject r = ok(uuid);
                JSONArray list = new JSONArray();
                for (JSONObject u : c.lockUsers.values()) {
                    JSONObject copy = (JSONObject) u.clone();
                    copy.remove("pswd");
                    list.add(copy);
                }
                r.put("userNum", String.valueOf(list.size()));
                r.put("userInfo", list);
                return r;
            }
            case "clrLkPinCode":
                for (JSONObject u : c.lockUsers.values()) {
                    u.remove("pswd");
                }
                return ok(uuid);
            default:
                break;
        }
        if (user == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        JSONArray limits = user.getJSONArray("userLimit");
        switch (action) {
            case "setLkUserSt":
                user.put("userStatus", q.getIntValue("userStatus"));
                break;
            case "delWeekDay":
                for (int i = limits.size() - 1; i >= 0; i--) {
                    if (limits.getJSONObject(i).getIntValue("schdID") == q.getIntValue("schdID")) {
                        limits.remove(i);
                    }
                }
                break;
            default: {
                JSONObject limit = new JSONObject(true);
                for (Map.Entry<String, Object> e : q.entrySet()) {
                    if (!isAddressKey(e.getKey()) && !"userID".equals(e.getKey())) {
                        limit.put(e.getKey(), e.getValue());
                    }
                }
                limit.put("type", action);
                limits.add(limit);
                break;
            }
        }
        return ok(uuid);
    }

    private JSONObject ctrlDef(String uuid, JSONObject q) {
        if (q.containsKey("devNo") && channel(q.getIntValue("devNo"), q.getIntValue("devCh")) == null) {
            return error(uuid, ERR_NOT_FOUND);
        }
        // A command with no devNo goes to every device of the type (0D00: every 0D device).
        for (Device d : devices.values()) {
            for (Channel c : d.channels.values()) {
                boolean addressed = q.containsKey("devNo") ? d.devNo == q.getIntValue("devNo") && c.devCh == q.getIntValue("devCh")
                        : ofType(c.devType, q.getIntValue("devType"));
                if (addressed) {
                    defence.put(c.devType + "_" + d.devNo + "_" + c.devCh, q.getString("cmd"));
                }
            }
        }
        JSONObject r = report("ctrlDef", q.getIntValue("devNo"), q.getIntValue("devCh"), q.getIntValue("devType"));
        r.put("cmd", q.getString("cmd"));
        listener.report(r);
        return ok(uuid);
    }

    private JSONObject readDef(String uuid, JSONObject q) {
        JSONArray list = new JSONArray();
        for (Device dev : devices.values()) {
            for (Channel c : dev.channels.values()) {
                // By devNo that channel; else every defence device (0D, 4D and the 1000 siren).
                if (q.containsKey("devNo") ? dev.devNo != q.getIntValue("devNo") || c.devCh != q.getIntValue("devCh")
                        : !ofType(c.devType, 0x0D00) && !ofType(c.devType, 0x4D00) && c.devType != 0x1000) {
                    continue;
                }
                String cmd = defence.getOrDefault(c.devType + "_" + dev.devNo + "_" + c.devCh, "off");
                JSONObject d = new JSONObject(true);
                d.put("devType", String.format(Locale.ROOT, "%04X", c.devType));
                d.put("devNo", dev.devNo);
                d.put("devCh", c.devCh);
                d.put("state", "on".equals(cmd) ? 1 : 0);
                d.put("zoneState", "on".equals(cmd) ? 1 : 0);
                d.put("cmd", cmd);
                list.add(d);
            }
        }
        JSONObject r = ok(uuid);
        r.put("devList", list);
        return r;
    }

    /** The type itself, or for a group type (low byte 00) every type of its class. */
    private static boolean ofType(int devType, int type) {
        return devType == type || (type & 0xFF) == 0 && (devType & 0xFF00) == type;
    }

    private JSONObject upgradeNotif(String uuid, JSONObject q) {
        String md5 = q.getString("md5");
        if (md5 == null || q.getLongValue("fwSize") <= 0) {
            return error(uuid, ERR_BAD_REQUEST);
        }
        Upgrade u = new Upgrade();
        u.size = q.getLongValue("fwSize");
        u.md5 = md5.toLowerCase(Locale.ROOT);
        u.attrs = q.getJSONObject("attrs");
        upgrades.put(String.valueOf(q.getString("fwName")), u);
        received.add(q);
        return ok(uuid);
    }

    private JSONObject upgradeFw(String uuid, JSONObject q) {
        Upgrade u = upgrades.get(String.valueOf(q.getString("fwName")));
        if (u == null || q.getIntValue("pkgNo") != u.nextPkg) {
            return error(uuid, u == null ? ERR_NOT_FOUND : ERR_BAD_REQUEST);
        }
        byte[] chunk;
        try {
            // The IR library file comes as hex text (LinkNoStatusViewModel), firmware as Base64.
            chunk = "irLib".equals(q.getString("fwName")) ? hex(String.valueOf(q.getString("data")))
                    : Base64.getMimeDecoder().decode(String.valueOf(q.getString("data")));
        } catch (IllegalArgumentException e) {
            return error(uuid, ERR_BAD_REQUEST);
        }
        received.add(q);
        u.nextPkg++;
        u.data.write(chunk, 0, chunk.length);
        int percent = (int) Math.min(100, u.data.size() * 100L / u.size);
        JSONObject r = ok(uuid);
        if (u.data.size() >= u.size) {
            upgrades.remove(String.valueOf(q.getString("fwName")));
            if (!u.md5.equals(md5(u.data.toByteArray()))) {
                return error(uuid, ERR_UPGRADE_CHECK);
            }
            r.put("percent", 100);
        }
        JSONObject p = report("cmtPercent", u.attrs == null ? 0 : u.attrs.getIntValue("devNo"),
                u.attrs == null ? 0 : u.attrs.getIntValue("devCh"), u.attrs == null ? 0 : u.attrs.getIntValue("devType"));
        p.put("fwName", q.getString("fwName"));
        p.put("percent", percent);
        listener.report(p);
        return r;
    }

    private static byte[] hex(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IR sends, saves and upgrade packages received whose cmd or action is the given one. */
    public synchronized List<JSONObject> received(String cmdOrAction) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : received) {
            if (cmdOrAction.equals(q.getString("cmd")) || cmdOrAction.equals(q.getString("action"))) {
                out.add(q);
            }
        }
        return Collections.unmodifiableList(out);
    }

    static JSONObject ok(String uuid) {
        JSONObject r = new JSONObject(true);
        r.put("uuid", uuid);
        r.put("result", "ok");
        return r;
    }

    static JSONObject error(String uuid, int errno) {
        JSONObject r = new JSONObject(true);
        r.put("uuid", uuid);
        r.put("result", "error");
        r.put("errno", errno);
        return r;
    }

    /** A copy of the state as JSON text, for logs and checks. */
    public synchronized String dump() {
        JSONObject o = new JSONObject(true);
        JSONArray devs = new JSONArray();
        for (Device d : devices.values()) {
            for (Channel c : d.channels.values()) {
                devs.add(stateOf(d.devNo, c));
            }
        }
        o.put("devices", devs);
        o.put("floors", floors);
        o.put("scenes", scenes.keySet());
        o.put("linkages", linkages.keySet());
        return JSON.toJSONString(o);
    }
}

/*
 * Plain stand-in for the gateway device (not rebuilt: it is a device): builds the configuration
 * archive smart.zip that the gateway's web server hands out, from the stand-in's current state, in
 * the form the app's import reads: smart/smart_zone.conf (floors -> rooms -> members),
 * dbus_devices.conf (Zigbee devices with endpoints and binds), device_rs485.info (bus devices),
 * ir/device_ir.info and ir/<devNo>-<devCh>-<code>-key.json (IR remotes), smart_scene.conf with
 * scene/<sceneNo>.json, smart_linkage.conf with scene/<1000 + linkageNo>.json, and objects/.
 */
package standin.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ConfigArchive {

    private ConfigArchive() {
    }

    static byte[] build(GatewayModel m) throws IOException {
        synchronized (m) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (String dir : new String[]{"smart/", "smart/ir/", "smart/scene/", "smart/objects/"}) {
                    zip.putNextEntry(new ZipEntry(dir));
                    zip.closeEntry();
                }
                put(zip, "smart/smart_zone.conf", zones(m));
                JSONArray dbus = new JSONArray();
                JSONArray rs485 = new JSONArray();
                JSONArray ir = new JSONArray();
                for (GatewayModel.Device d : m.devices.values()) {
                    (d.rs485 ? rs485 : dbus).add(device(d));
                    for (GatewayModel.Channel c : d.channels.values()) {
                        if (!c.irRemotes.isEmpty() || c.irKeyList != null) {
                            ir.add(irEntry(zip, d, c));
                        }
                        if (d.rs485) {
                            JSONObject object = new JSONObject(true);
                            object.put("code", c.code);
                            object.put("addr485", d.devNo);
                            object.put("state", c.state.getIntValue("state"));
                            if (!c.binds.isEmpty()) {
                                String[] t = c.binds.get(0).split("_");
                                object.put("bindDevNo", Long.parseLong(t[0]));
                                object.put("bindDevChn", Long.parseLong(t[1]));
                            }
                            put(zip, String.format("smart/objects/%04X-%d-%d.json", c.devType, d.devNo, c.devCh), object);
                        }
                    }
                }
                put(zip, "smart/dbus_devices.conf", dbus);
                put(zip, "smart/device_rs485.info", wrap(rs485));
                put(zip, "smart/ir/device_ir.info", wrap(ir));
                JSONArray sceneList = new JSONArray();
                for (Map.Entry<Long, JSONObject> e : m.scenes.entrySet()) {
                    JSONObject s = e.getValue();
                    JSONObject summary = new JSONObject(true);
                    summary.put("sceneNo", e.getKey());
                    summary.put("sceneName", s.getString("sceneName"));
                    summary.put("enable", s.getIntValue("enable"));
                    JSONArray sceneDev = new JSONArray();
                    for (Object o : commands(s, "linkage")) {
                        JSONObject cmd = (JSONObject) o;
                        JSONObject sd = new JSONObject(true);
                        sd.put("devId", cmd.getIntValue("devNo") + "_" + cmd.getIntValue("devCh"));
                        sd.put("devType", cmd.getIntValue("devType"));
                        sd.put("state", "off".equals(cmd.getString("cmd")) ? 0 : 1);
                        sd.put("timer", Math.max(0, cmd.getIntValue("timer")));
                        sceneDev.add(sd);
                    }
                    summary.put("scenedev", sceneDev);
                    sceneList.add(summary);
                    put(zip, "smart/scene/" + e.getKey() + ".json", s);
                }
                JSONObject scenes = new JSONObject(true);
                scenes.put("scencelist", sceneList);
                put(zip, "smart/smart_scene.conf", scenes);
                JSONArray linkageList = new JSONArray();
                for (Map.Entry<Integer, JSONObject> e : m.linkages.entrySet()) {
                    linkageList.add(linkage(zip, m, e.getKey(), e.getValue()));
                }
                JSONObject linkages = new JSONObject(true);
                linkages.put("linkagelist", linkageList);
                put(zip, "smart/smart_linkage.conf", linkages);
            }
            return bytes.toByteArray();
        }
    }

    private static JSONObject zones(GatewayModel m) {
        JSONArray floorList = new JSONArray();
        for (Map.Entry<String, String> f : m.floors.entrySet()) {
            JSONArray roomList = new JSONArray();
            for (GatewayModel.Room r : m.rooms.values()) {
                if (!f.getKey().equals(r.floorId)) {
                    continue;
                }
                JSONArray members = new JSONArray();
                for (GatewayModel.Device d : m.devices.values()) {
                    for (GatewayModel.Channel c : d.channels.values()) {
                        if ((c.roomId != 0 ? c.roomId : d.roomId) != r.id) {
                            continue;
                        }
                        JSONObject member = new JSONObject(true);
                        member.put("devNo", d.devNo);
                        member.put("devCh", c.devCh);
                        member.put("devId", d.devNo);
                        member.put("devType", c.devType);
                        member.put("name", c.name);
                        member.put("roomid", String.valueOf(r.id));
                        members.add(member);
                    }
                }
                JSONObject room = new JSONObject(true);
                room.put("name", r.name);
                room.put("imgtype", r.img);
                room.put("member", members);
                roomList.add(room);
            }
            JSONObject floor = new JSONObject(true);
            floor.put("name", f.getValue());
            floor.put("property", roomList);
            floorList.add(floor);
        }
        JSONObject root = new JSONObject(true);
        root.put("name", "smart");
        root.put("property", floorList);
        return root;
    }

    private static JSONObject device(GatewayModel.Device d) {
        JSONObject o = new JSONObject(true);
        o.put("id", d.devNo);
        o.put("modeId", d.modelId);
        o.put("hwVer", d.hwVer);
        o.put("swVer", d.swVer);
        JSONArray eps = new JSONArray();
        for (GatewayModel.Channel c : d.channels.values()) {
            JSONObject ep = new JSONObject(true);
            ep.put("devid", d.devNo);
            ep.put("ep", c.devCh);
            JSONArray binds = new JSONArray();
            for (String t : c.binds) {
                String[] a = t.split("_");
                JSONObject b = new JSONObject(true);
                b.put("dstId", Integer.parseInt(a[0]));
                b.put("dstEp", Integer.parseInt(a[1]));
                binds.add(b);
            }
            ep.put("binds", binds);
            eps.add(ep);
        }
        o.put("eps", eps);
        return o;
    }

    /** One device_ir.info entry; the remote's key list goes to its key file. */
    private static JSONObject irEntry(ZipOutputStream zip, GatewayModel.Device d, GatewayModel.Channel c) throws IOException {
        JSONObject remote = c.irRemotes.isEmpty() ? new JSONObject() : c.irRemotes.values().iterator().next();
        JSONObject o = new JSONObject(true);
        o.put("id", d.devNo);
        o.put("devNo", d.devNo);
        o.put("devCh", c.devCh);
        o.put("devType", c.devType);
        o.put("code", c.code);
        o.put("irDataType", remote.getIntValue("irDataType"));
        o.put("irDevType", remote.getIntValue("irDevType"));
        o.put("kfid", remote.getString("kfid"));
        if (c.irKeyList != null) {
            JSONObject keys = new JSONObject(true);
            keys.put("rType", c.irKeyListType);
            keys.put("keyList", c.irKeyList);
            put(zip, "smart/ir/" + d.devNo + "-" + c.devCh + "-" + c.code + "-key.json", keys);
        }
        return o;
    }

    /**
     * The linkage summary, and its file: the file's commands hold a scene task as the scene's own
     * commands, so the app's import can skip them by the scene's size.
     */
    private static JSONObject linkage(ZipOutputStream zip, GatewayModel m, int no, JSONObject l) throws IOException {
        JSONObject summary = new JSONObject(true);
        summary.put("devLinkageNo", no);
        summary.put("linkageName", l.getString("linkageName"));
        summary.put("enable", l.getIntValue("enable"));
        JSONArray triggers = new JSONArray();
        for (Object o : commands(l, "trigger")) {
            JSONObject t = (JSONObject) o;
            JSONObject s = new JSONObject(true);
            s.put("type", t.getIntValue("type"));
            s.put("devId", t.getIntValue("devNo") + "_" + t.getIntValue("devCh"));
            GatewayModel.Channel c = m.channel(t.getIntValue("devNo"), t.getIntValue("devCh"));
            s.put("devType", c == null ? 0 : c.devType);
            s.put("mode", t.getIntValue("mode"));
            Object value = t.get("value");
            s.put("state", value instanceof Number ? ((Number) value).intValue() : Math.max(0, t.getIntValue("evtCode")));
            triggers.add(s);
        }
        summary.put("trigger", triggers);
        JSONArray tasks = new JSONArray();
        JSONArray fileTasks = new JSONArray();
        for (Object o : commands(l, "linkage")) {
            JSONObject t = (JSONObject) o;
            JSONObject s = new JSONObject(true);
            if ("ctrlScene".equals(t.getString("action")) || t.containsKey("sceneNo")) {
                JSONObject scene = m.scenes.get(t.getLongValue("sceneNo"));
                s.put("type", 1);
                s.put("sceneNo", t.getIntValue("sceneNo"));
                s.put("sceneName", scene == null ? "none" : scene.getString("sceneName"));
                if (scene != null) {
                    fileTasks.addAll(commands(scene, "linkage"));
                }
            } else {
                s.put("type", 0);
                s.put("devId", t.getIntValue("devNo") + "_" + t.getIntValue("devCh"));
                s.put("devType", t.getIntValue("devType"));
                s.put("state", "off".equals(t.getString("cmd")) || "powerOff".equals(t.getString("oper")) ? 0 : 1);
                fileTasks.add(t);
            }
            tasks.add(s);
        }
        summary.put("linkage", tasks);
        JSONObject file = (JSONObject) l.clone();
        file.put("linkage", fileTasks);
        put(zip, "smart/scene/" + (no + 1000) + ".json", file);
        return summary;
    }

    private static JSONArray commands(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject wrap(JSONArray devList) {
        JSONObject o = new JSONObject(true);
        o.put("devList", devList);
        return o;
    }

    private static void put(ZipOutputStream zip, String name, Object json) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}

/*
 * Plain stand-in for the smart-home IR code library host (IrApi.smartHomeBaseUrl, the HL cloud),
 * a server of the product's maker that can't be had. Loopback HTTP (IrCloudServer), answering
 * api2/InfraredRemoteService's library calls from a small data set of its own: brands of each
 * device type (Chinese and English names), code files (models) of a type and brand with their key
 * lists, each key's IR code (an NEC frame as 38 kHz pulse text), air-conditioner state codes, the
 * match of a model name or captured code (match, and the map call's "getrid"), and the code file
 * itself. A captured code that no file sends is answered "not found" (HTTP 404), which the app's
 * error path shows. Multi-key matching (the map call's "getridtv") is not served.
 */
package standin.ir;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HlIrCloud extends IrCloudServer {
    private static final String[] AC_KEYS = {"Power", "Mode", "Temp+", "Temp-", "Fan", "Swing"};
    private static final String[] TV_KEYS = {"Power", "Vol+", "Vol-", "CH+", "CH-", "Mute"};
    private static final String[] BOX_KEYS = {"Power", "OK", "Up", "Down", "Back", "Menu"};

    /** A brand of a device type (1 AC, 2 TV, 3 set-top box, 4 DVD). */
    private static final class Brand {
        final int type, id;
        final String zh, en;

        Brand(int type, int id, String zh, String en) {
            this.type = type;
            this.id = id;
            this.zh = zh;
            this.en = en;
        }
    }

    /**
     * A code file: its keys are numbered from 1 in list order. Its record type (Rtype): "2" for an
     * air conditioner's state codes (the code call computes each whole state), "0" for key codes.
     */
    private static final class CodeFile {
        final String kfid, model, rType;
        final int type, brandId;
        final String[] keys;

        CodeFile(String kfid, int type, int brandId, String model, String[] keys) {
            this.kfid = kfid;
            this.type = type;
            this.brandId = brandId;
            this.model = model;
            this.keys = keys;
            this.rType = type == 1 ? "2" : "0";
        }

        int address() {
            return Integer.parseInt(kfid) & 0xff;
        }

        String key(int index) {
            return necPulses(address(), index);
        }
    }

    private final List<Brand> brands = new ArrayList<>();
    private final List<CodeFile> files = new ArrayList<>();

    public HlIrCloud() {
        super("/smartHome/hl/");
        brands.add(new Brand(1, 1, "格力", "Gree"));
        brands.add(new Brand(1, 2, "美的", "Midea"));
        brands.add(new Brand(2, 11, "索尼", "Sony"));
        brands.add(new Brand(2, 12, "海信", "Hisense"));
        brands.add(new Brand(3, 21, "华为", "Huawei"));
        brands.add(new Brand(4, 31, "先锋", "Pioneer"));
        files.add(new CodeFile("1001", 1, 1, "KFR-35GW", AC_KEYS));
        files.add(new CodeFile("1002", 1, 2, "KFR-26GW", AC_KEYS));
        files.add(new CodeFile("2001", 2, 11, "KDL-40", TV_KEYS));
        files.add(new CodeFile("2002", 2, 11, "KD-55", TV_KEYS));
        files.add(new CodeFile("2003", 2, 12, "LED32", TV_KEYS));
        files.add(new CodeFile("3001", 3, 21, "EC6108", BOX_KEYS));
        files.add(new CodeFile("4001", 4, 31, "DV-610", TV_KEYS));
    }

    /** The IR code that the library gives for the named key of a code file. */
    public String keyCode(String kfid, String keyName) {
        CodeFile f = file(kfid);
        return f.key(java.util.Arrays.asList(f.keys).indexOf(keyName) + 1);
    }

    /** The code file's bytes, as the file call serves them. */
    public byte[] codeFile(String kfid) {
        CodeFile f = file(kfid);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 1; i <= f.keys.length; i++) {
            byte[] line = (i + "," + f.keys[i - 1] + "," + f.key(i) + "\n").getBytes(StandardCharsets.UTF_8);
            out.write(line, 0, line.length);
        }
        return out.toByteArray();
    }

    /**
     * The IR code of an air-conditioner state, params "power-mode-temp-fan-swing-" then a key code
     * or X (LinkAirViewModel): two NEC frames, power/mode/temperature, then fan/swing.
     */
    public String acCode(String kfid, String params) {
        CodeFile f = file(kfid);
        String[] p = params.split("-");
        if (f == null || p.length < 5) {
            return null;
        }
        int state = Integer.parseInt(p[0]) << 7 | Integer.parseInt(p[1]) << 4 | Integer.parseInt(p[2]);
        int wind = Integer.parseInt(p[3]) << 2 | Integer.parseInt(p[4]);
        return necPulses(f.address(), state) + "," + necPulses(f.address(), wind).substring(6);
    }

    /** Whether one of the file's keys or air-conditioner states has this IR code. */
    private boolean sends(CodeFile f, String code) {
        for (int i = 1; i <= f.keys.length; i++) {
            if (f.key(i).equals(code)) {
                return true;
            }
        }
        if (f.type == 1) {
            for (int state = 0; state < 2 * 5 * 15 * 4 * 5; state++) {
                String params = state / 1500 + "-" + state / 300 % 5 + "-" + state / 20 % 15 + "-" + state / 5 % 4 + "-" + state % 5 + "-X";
                if (acCode(f.kfid, params).equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    private CodeFile file(String kfid) {
        for (CodeFile f : files) {
            if (f.kfid.equals(kfid)) {
                return f;
            }
        }
        return null;
    }

    @Override
    Object answer(String call, Map<String, String> q) {
        switch (call) {
            case "brands": {
                JSONArray list = new JSONArray();
                for (Brand b : brands) {
                    if (b.type == intOf(q, "type")) {
                        list.add(link(String.valueOf(b.id), "en".equals(q.get("lang")) ? b.en : b.zh));
                    }
                }
                return list;
            }
            case "models": {
                JSONArray list = new JSONArray();
                for (CodeFile f : files) {
                    if (f.type == intOf(q, "type") && f.brandId == intOf(q, "brand")) {
                        list.add(link(f.kfid, f.model));
                    }
                }
                return list;
            }
            case "keys": {
                CodeFile f = file(q.get("id"));
                if (f == null) {
                    return null;
                }
                JSONObject r = new JSONObject(true);
                r.put("kfid", f.kfid);
                r.put("Rtype", f.rType);
                r.put("keylist", f.keys);
                return r;
            }
            case "key": {
                // The key lookup is zero-based (LinkAirViewModel, AcLinkAirViewModel).
                CodeFile f = file(q.get("id"));
                int index = intOf(q, "key");
                if (f == null || index < 0 || index >= f.keys.length) {
                    return null;
                }
                return irData(f.key(index + 1));
            }
            case "code": {
                String code = acCode(q.get("id"), String.valueOf(q.get("params")));
                return code == null ? null : irData(code);
            }
            case "match": {
                String code = String.valueOf(q.get("code"));
                JSONObject r = new JSONObject();
                r.put("kfid", "");
                for (CodeFile f : files) {
                    if (f.type != intOf(q, "cate")) {
                        continue;
                    }
                    boolean match = f.model.equalsIgnoreCase(code.trim());
                    for (int i = 1; i <= f.keys.length && !match; i++) {
                        match = f.key(i).equals(code);
                    }
                    if (match) {
                        r.put("kfid", f.kfid);
                        break;
                    }
                }
                return r;
            }
            case "map": {
                // "getrid": the code files of a type (page) that send the captured code (rn), as
                // "kfid=model||...". Multi-key matching ("getridtv") is not served.
                if (!"getrid".equals(q.get("type"))) {
                    return null;
                }
                StringBuilder result = new StringBuilder();
                for (CodeFile f : files) {
                    if (f.type == intOf(q, "page") && sends(f, String.valueOf(q.get("rn")))) {
                        result.append(result.length() == 0 ? "" : "||").append(f.kfid).append('=').append(f.model);
                    }
                }
                if (result.length() == 0) {
                    return null;
                }
                Map<String, String> r = new java.util.HashMap<>();
                r.put("result", result.toString());
                return r;
            }
            case "file":
                return file(q.get("id")) == null ? null : codeFile(q.get("id"));
            default:
                return null;
        }
    }

    private static JSONObject link(String id, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("bn", name);
        return o;
    }

    private static JSONObject irData(String pulses) {
        JSONObject r = new JSONObject();
        r.put("irdata", pulses);
        return r;
    }
}

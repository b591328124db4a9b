/*
 * Plain stand-in for the Feibi IR data host (IrApi.irDataBaseUrl), a vendor server that can't be
 * had. Loopback HTTP (IrCloudServer), answering api2/InfraredRemoteService's Feibi calls from a
 * small data set of its own: the brands of a remote kind ("air" or "TV", each with its root
 * folder), the models of a brand grouped by series (model name, library version, library file
 * name), and the IR library file of a model for the blaster (its bytes: a header, then the
 * model's key codes as NEC frames in 38 kHz pulse text).
 */
package standin.ir;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FeibiIrCloud extends IrCloudServer {
    /** kind, root, Chinese name, English name, then model, version, file triples. */
    private static final String[][] DATA = {
            {"air", "GL", "格力", "Gree", "KFR-35GW", "1.2", "gl_kfr35.bin", "KFR-72LW", "1.0", "gl_kfr72.bin"},
            {"air", "MD", "美的", "Midea", "KFR-26GW", "2.0", "md_kfr26.bin"},
            {"TV", "SN", "索尼", "Sony", "KDL-40", "1.1", "sn_kdl40.bin"},
            {"TV", "HX", "海信", "Hisense", "LED32", "1.0", "hx_led32.bin"},
    };

    public FeibiIrCloud() {
        super("/c2/IRdata/");
    }

    /** The library file of a model, as the blaster is to receive it. */
    public byte[] libraryFile(String bin) {
        for (String[] brand : DATA) {
            for (int i = 4; i < brand.length; i += 3) {
                if (brand[i + 2].equals(bin)) {
                    StringBuilder sb = new StringBuilder("FBIR " + brand[i] + " " + brand[i + 1] + "\n");
                    for (int key = 1; key <= 40; key++) {
                        sb.append(key).append(',').append(necPulses(i * 16 + brand[1].charAt(0), key)).append('\n');
                    }
                    return sb.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    @Override
    Object answer(String call, Map<String, String> q) {
        switch (call) {
            case "brands": {
                JSONArray list = new JSONArray();
                for (String[] brand : DATA) {
                    if (brand[0].equals(q.get("mode"))) {
                        JSONObject b = new JSONObject(true);
                        b.put("name-ch", brand[2]);
                        b.put("name-en", brand[3]);
                        b.put("root", brand[1]);
                        list.add(b);
                    }
                }
                return list;
            }
            case "models": {
                JSONObject series = new JSONObject(true);
                for (String[] brand : DATA) {
                    if (brand[0].equals(q.get("mode")) && brand[1].equals(q.get("root"))) {
                        for (int i = 4; i < brand.length; i += 3) {
                            JSONObject m = new JSONObject(true);
                            m.put("model", brand[i]);
                            m.put("version", brand[i + 1]);
                            m.put("bin", brand[i + 2]);
                            int dash = brand[i].indexOf('-');
                            String name = dash > 0 ? brand[i].substring(0, dash) : brand[i];
                            if (!series.containsKey(name)) {
                                series.put(name, new JSONArray());
                            }
                            series.getJSONArray(name).add(m);
                        }
                    }
                }
                return series;
            }
            case "firmware":
                return libraryFile(String.valueOf(q.get("version")));
            default:
                return null;
        }
    }
}

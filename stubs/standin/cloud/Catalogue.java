/*
 * The small device-type catalogue that the cloud stand-in (CloudStandInServer) serves: a seed for
 * the start command and the tests, not the real catalogue. Groups hold their types in subType.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Catalogue {

    /** Group name, then pairs of type code and type name. */
    private static final String[][] GROUPS = {
            {"Lighting", "0100", "Light", "0101", "Dimmable light"},
            {"Curtains", "0202", "Curtain motor"},
            {"Infrared", "0501", "IR remote"},
            {"Cameras", "YS_CAMERA", "Camera"},
            {"Speakers", "XB_SPEAKER", "Smart speaker"},
    };

    private Catalogue() {
    }

    static JsonArray tree() {
        JsonArray groups = new JsonArray();
        int id = 1;
        for (String[] g : GROUPS) {
            int groupId = id++;
            JsonObject group = type(groupId, 0, "", g[0]);
            JsonArray sub = new JsonArray();
            for (int i = 1; i < g.length; i += 2) {
                sub.add(type(id++, groupId, g[i], g[i + 1]));
            }
            group.add("subType", sub);
            groups.add(group);
        }
        return groups;
    }

    /** Every type without its group. */
    static JsonArray flat() {
        JsonArray all = new JsonArray();
        for (JsonElement group : tree()) {
            all.addAll(group.getAsJsonObject().getAsJsonArray("subType"));
        }
        return all;
    }

    private static JsonObject type(int id, int parentId, String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("parentId", parentId);
        o.addProperty("value", id);
        o.addProperty("name", name);
        o.addProperty("deviceType", code);
        o.addProperty("deviceTypeName", name);
        o.addProperty("deviceTypeDesc", name);
        o.addProperty("deviceGroupCode", 1);
        o.addProperty("deviceMatchType", 0);
        o.addProperty("canMatch", 1);
        o.addProperty("isShow", 1);
        return o;
    }
}

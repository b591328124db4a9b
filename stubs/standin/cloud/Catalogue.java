/*
 * The small device-type catalogue that the cloud stand-in (CloudStandInServer) serves: a seed for
 * the start command and the tests, not the real catalogue. It is a tree of three levels, as the
 * type chooser reads it: categories hold groups, groups hold the types (in subType). One type for
 * each way the add screens route a type, with the flags they read.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Catalogue {

    /**
     * A row {"category", name} opens a category, {"group", name} a group in it; a type row is
     * code, name, group code (DeviceTypeBean.DeviceGroup), match type (0 Zigbee, 1 RS-485),
     * canMatch (pairs as binding channels under a panel), isCanTest, isSecurity, parent (panel)
     * type, model id, the types its keys bind to.
     */
    private static final String[][] ROWS = {
            {"category", "Lighting"},
            {"group", "Lights"},
            {"0100", "Light switch", "1", "0", "0", "1", "0", "", "", ""},
            {"0101", "Dimmer light", "1", "0", "0", "1", "0", "", "", ""},
            {"0102", "Dimmable light", "1", "0", "0", "1", "0", "", "", ""},
            {"group", "Key panels"},
            {"0104", "Light panel (3 keys)", "6", "0", "0", "0", "0", "7102", "", "0100,0101,0102"},
            {"1100", "Scene panel (4 keys)", "3", "0", "0", "0", "0", "1100", "", ""},
            {"0104", "Light linkage panel", "9", "0", "1", "0", "0", "7104", "LINK", "0100,0101,0102"},
            {"category", "Curtains"},
            {"group", "Curtains"},
            {"0202", "Curtain motor", "1", "0", "0", "1", "0", "", "", ""},
            {"category", "Climate"},
            {"group", "Air conditioning"},
            {"3100", "AC partner (Wi-Fi)", "1", "0", "0", "0", "0", "", "", ""},
            {"4101", "Central AC (RS-485)", "11", "1", "0", "0", "0", "", "", ""},
            {"group", "Three-in-one"},
            {"4600", "Three-in-one controller (RS-485)", "12", "1", "0", "0", "0", "", "", "4101"},
            {"category", "Security"},
            {"group", "Alarms"},
            {"1000", "Siren", "1", "0", "0", "1", "1", "", "", ""},
            {"group", "Sensors"},
            {"0D02", "Motion sensor", "1", "0", "0", "1", "1", "", "", ""},
            {"4D03", "Door sensor", "1", "0", "0", "1", "1", "", "", ""},
            {"category", "Power"},
            {"group", "Energy"},
            {"4A00", "All-in-one HVAC unit", "1", "0", "0", "0", "0", "", "", ""},
            {"group", "Plugs"},
            {"0F01", "Plug", "1", "0", "0", "1", "0", "", "", ""},
            {"category", "Infrared"},
            {"group", "Remotes"},
            {"0501", "IR remote", "1", "0", "0", "0", "0", "", "", ""},
            {"category", "Cameras"},
            {"group", "Cameras"},
            {"YS_CAMERA", "Camera", "1", "0", "0", "0", "0", "", "", ""},
            {"category", "Speakers"},
            {"group", "Speakers"},
            {"XB_SPEAKER", "Smart speaker", "1", "0", "0", "0", "0", "", "", ""},
    };

    private Catalogue() {
    }

    /** The whole tree: categories, their groups, the groups' types (listDeviceTypes). */
    static JsonArray tree() {
        JsonArray categories = new JsonArray();
        JsonObject category = null;
        JsonObject group = null;
        int id = 1;
        for (String[] row : ROWS) {
            if ("category".equals(row[0])) {
                category = node(id++, 0, row[1]);
                categories.add(category);
            } else if ("group".equals(row[0])) {
                group = node(id++, category.get("id").getAsInt(), row[1]);
                category.getAsJsonArray("subType").add(group);
            } else {
                group.getAsJsonArray("subType").add(type(id++, group.get("id").getAsInt(), row));
            }
        }
        return categories;
    }

    /** The groups with their types, without their categories (getDeviceTypes). */
    static JsonArray groups() {
        JsonArray groups = new JsonArray();
        for (JsonElement category : tree()) {
            groups.addAll(category.getAsJsonObject().getAsJsonArray("subType"));
        }
        return groups;
    }

    /** Every type without its group. */
    static JsonArray flat() {
        JsonArray all = new JsonArray();
        for (JsonElement group : groups()) {
            all.addAll(group.getAsJsonObject().getAsJsonArray("subType"));
        }
        return all;
    }

    private static JsonObject node(int id, int parentId, String name) {
        JsonObject o = type(id, parentId, new String[]{"", name, "0", "0", "0", "0", "0", "", "", ""});
        o.add("subType", new JsonArray());
        return o;
    }

    private static JsonObject type(int id, int parentId, String[] row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("parentId", parentId);
        o.addProperty("value", id);
        o.addProperty("name", row[1]);
        o.addProperty("deviceType", row[0]);
        o.addProperty("deviceTypeName", row[1]);
        o.addProperty("deviceTypeDesc", row[1]);
        o.addProperty("deviceGroupCode", Integer.parseInt(row[2]));
        o.addProperty("deviceMatchType", Integer.parseInt(row[3]));
        o.addProperty("canMatch", Integer.parseInt(row[4]));
        o.addProperty("isCanTest", Integer.parseInt(row[5]));
        o.addProperty("isSecurity", Integer.parseInt(row[6]));
        o.addProperty("parentDeviceType", row[7]);
        o.addProperty("modelId", row[8]);
        JsonArray matchTypes = new JsonArray();
        for (String code : row[9].isEmpty() ? new String[0] : row[9].split(",")) {
            matchTypes.add(code);
        }
        o.add("matchTypeList", matchTypes);
        o.addProperty("isShow", 1);
        return o;
    }
}

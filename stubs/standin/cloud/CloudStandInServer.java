/*
 * Plain stand-in for the cloud API host, for the start command and the tests. The real host
 * commands gateways and other machines, so it is not rebuilt: this loopback HTTP server answers
 * every call of SmartHomeCloudService (POST <ApiClient.baseUrl><callName>, form fields, the body
 * gzipped when Content-Encoding says so, the session in the Authorization header) with the
 * envelope the app reads (isSuccess "1", errorCode, msg, data). Each answer is computed from what
 * earlier requests left in memory: accounts, verify codes, sessions, houses, floors, rooms,
 * devices, scenes, linkages, members, shares, alarms, plug energy, feedback and settings. No SMS
 * or e-mail is sent: a verify code is printed and kept for lastVerifyCode. It talks to no gateway,
 * IoT broker or third party (what a gateway would report comes in through addAlarm, reportEnergy
 * and the like), and grants no licence: the IR licence counter only counts.
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class CloudStandInServer {

    /** Session missing or unknown: the app sends the user to the login screen. */
    public static final String CODE_TOKEN_INVALID = "6";
    /** Session replaced by a later login of the same account elsewhere. */
    public static final String CODE_LOGGED_IN_ELSEWHERE = "29";
    /** Any other refusal; msg says why and the app shows it. */
    public static final String CODE_FAILED = "2";
    /** The gateway is bound to a house of another account. */
    public static final String CODE_GATEWAY_BOUND = "12";

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private HttpServer server;
    private String baseUrl;

    private long nextId;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Set<String> replacedTokens = new HashSet<>();
    private final Map<Long, House> houses = new LinkedHashMap<>();
    private final Map<String, Gateway> gateways = new HashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final Map<String, JsonObject> wifiDevices = new HashMap<>();
    private final Map<String, List<JsonObject>> cameraAlarms = new HashMap<>();
    private JsonObject weather;
    private String agreement;

    public CloudStandInServer() {
        reset();
    }

    /** Starts on a free loopback port and returns the base URL to put in ApiClient.baseUrl. */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on the given loopback port (0 = a free one) and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/smartHome/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/smartHome/";
        return baseUrl;
    }

    public void stop() {
        // server.stop waits for the dispatcher, which may wait for this lock inside handle().
        HttpServer stopping;
        synchronized (this) {
            stopping = server;
            server = null;
        }
        if (stopping != null) {
            stopping.stop(0);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Forgets every account, session and house and puts back the small seed. */
    public synchronized void reset() {
        nextId = 10001;
        accounts.clear();
        verifyCodes.clear();
        sessions.clear();
        replacedTokens.clear();
        houses.clear();
        gateways.clear();
        shares.clear();
        wifiDevices.clear();
        cameraAlarms.clear();
        weather = new JsonObject();
        String[][] seed = {{"temNow", "22"}, {"c3", "22"}, {"humidity", "45"}, {"pm25", "18"}, {"pm10", "30"},
                {"aqi", "32"}, {"quality", "good"}, {"windDirection", "NE"}, {"windPower", "2"},
                {"stateDetailed", "sunny"}, {"sunBeginEnd", "06:30|18:30"}, {"msg", "ok"}};
        for (String[] pair : seed) {
            weather.addProperty(pair[0], pair[1]);
        }
        agreement = "<h3>User agreement and privacy policy</h3><p>This test cloud keeps your account, houses and"
                + " devices in memory only, to run the app.</p>";
    }

    /** The last verify code handed out for a phone number or e-mail address, or null. */
    public synchronized String lastVerifyCode(String account) {
        return verifyCodes.get(key(account));
    }

    /** A copy of an account's state for the tests (the stand-in keeps passwords plain), or null. */
    public synchronized JsonObject account(String account) {
        Account a = find(account);
        if (a == null) {
            return null;
        }
        JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
        o.addProperty("loggedIn", a.token != null);
        return o;
    }

    /** A copy of a house's state, or null. */
    public synchronized JsonObject house(long houseId) {
        House h = houses.get(houseId);
        if (h == null) {
            return null;
        }
        JsonObject o = houseItem(h, h.ownerId);
        o.addProperty("ownerId", h.ownerId);
        o.addProperty("shareCode", h.shareCode);
        o.add("members", GSON.toJsonTree(h.members));
        o.add("devices", h.devices.deepCopy());
        o.add("scenes", h.scenes.deepCopy());
        o.add("linkages", h.linkages.deepCopy());
        o.add("thirdDevices", h.thirdDevices.deepCopy());
        o.add("alarms", GSON.toJsonTree(h.alarms));
        return o;
    }

    /**
     * Another phone's user asks to join the house whose share code (the app's QR "shareHome:code")
     * was scanned: a waiting application that the owner agrees to or refuses. Returns its id.
     */
    public synchronized long applyToShare(String account, String shareCode) {
        Account a = find(account);
        for (House h : houses.values()) {
            if (shareCode.equals(h.shareCode)) {
                Share s = new Share();
                s.id = nextId++;
                s.houseId = h.id;
                s.fromId = h.ownerId;
                s.toId = a.id;
                // The application is news for the owner, who has to agree or refuse it.
                s.read = true;
                s.ownerRead = false;
                shares.add(s);
                return s.id;
            }
        }
        throw new IllegalArgumentException("no house has the share code " + shareCode);
    }

    /** A central screen of a house pairs with the account to find its phone, as the device would. */
    public synchronized long addFindPhoneDevice(String account, String deviceName, String houseName, String phoneModel) {
        Account a = find(account);
        JsonObject o = new JsonObject();
        long id = nextId++;
        o.addProperty("relationId", id);
        o.addProperty("appAccountId", a.id);
        o.addProperty("deviceAccountId", nextId++);
        o.addProperty("houseName", houseName);
        o.addProperty("phoneModel", phoneModel);
        o.addProperty("deviceName", deviceName);
        o.addProperty("position", "");
        a.findPhones.add(o);
        return o.get("deviceAccountId").getAsLong();
    }

    /** An alarm that a gateway of the house reports, as the gateway would. Returns its id. */
    public synchronized int addAlarm(long houseId, String deviceName, String deviceType, int alarmType, String alarmValue) {
        JsonObject o = new JsonObject();
        int id = (int) nextId++;
        o.addProperty("alarmId", id);
        o.addProperty("deviceName", deviceName);
        o.addProperty("deviceType", deviceType);
        o.addProperty("alarmType", alarmType);
        o.addProperty("alarmValue", alarmValue);
        o.addProperty("alarmTime", now());
        o.addProperty("isRead", 0);
        houses.get(houseId).alarms.add(0, o);
        return id;
    }

    /** An alarm that a camera of the house reports through the camera cloud, newest first. */
    public synchronized void addCameraAlarm(long houseId, String serial, String cameraName, String alarmType, String alarmTypeDesc) {
        JsonObject o = new JsonObject();
        o.addProperty("createTime", now());
        o.addProperty("houseName", houses.get(houseId).name);
        o.addProperty("thirdAlarmType", alarmType);
        o.addProperty("thirdAlarmTypeDesc", alarmTypeDesc);
        o.addProperty("thirdDeviceId", serial);
        o.addProperty("thirdDeviceName", cameraName);
        cameraAlarms.computeIfAbsent(serial, k -> new ArrayList<>()).add(0, o);
    }

    /** A door-lock unlock the gateway reports to the cloud, newest first. */
    public synchronized void addUnlockRecord(long houseId, String deviceType, int devNo, int devCh, String deviceName, String userName) {
        addUnlockRecord(houseId, deviceType, devNo, devCh, deviceName, userName, 0, 0, "");
    }

    /** A lock event with its type, initial value and value (an unlock by a user: type 7, the user's number, the way). */
    public synchronized void addUnlockRecord(long houseId, String deviceType, int devNo, int devCh, String deviceName, String userName,
                                             int alarmType, int alarmInitValue, String alarmValue) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.addProperty("deviceType", deviceType);
        o.addProperty("deviceId", devNo + "_" + devCh);
        o.addProperty("deviceName", deviceName);
        o.addProperty("userName", userName);
        o.addProperty("alarmTime", now());
        o.addProperty("alarmType", alarmType);
        o.addProperty("alarmInitValue", alarmInitValue);
        o.addProperty("alarmTypeDesc", "");
        o.addProperty("alarmValue", alarmValue);
        houses.get(houseId).unlockRecords.add(0, o);
    }

    /** Energy (kWh) that a plug of the house reports through its gateway, added to today's total. */
    public synchronized void reportEnergy(long houseId, int devNo, int devCh, double kWh) {
        houses.get(houseId).energy.computeIfAbsent(devNo + "_" + devCh, k -> new java.util.TreeMap<>())
                .merge(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), kWh, Double::sum);
    }

    /** A value of a sensor history curve of the house (listName as in AlarmHistoryDetailBean), added oldest first. */
    public synchronized void addHistory(long houseId, String listName, String statisticalTime, float statisticalValue) {
        JsonObject o = new JsonObject();
        o.addProperty("statisticalTime", statisticalTime);
        o.addProperty("statisticalValue", statisticalValue);
        houses.get(houseId).history.computeIfAbsent(listName, k -> new JsonArray()).add(o);
    }

    // ------------------------------------------------------------------------------- transport

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] out;
        int status = 200;
        try {
            Map<String, String> form = readForm(exchange);
            String token = token(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonElement answer;
            synchronized (this) {
                answer = answer(name, form, token);
            }
            out = answer == null ? "{\"error\":\"unknown call\"}".getBytes(StandardCharsets.UTF_8)
                    : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            if (answer == null) {
                status = 404;
            }
        } catch (RuntimeException e) {
            status = 500;
            out = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        // A fixed length, never chunked: the app refuses a 200 without Content-Length.
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String text : new String[]{query, body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                form.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Authorization is Base64 of "token:timestamp"; the token is empty before login. */
    private static String token(String authorization) {
        if (authorization == null) {
            return "";
        }
        try {
            String raw = new String(Base64.getDecoder().decode(authorization.trim()), StandardCharsets.UTF_8);
            int colon = raw.lastIndexOf(':');
            return colon < 0 ? raw : raw.substring(0, colon);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Refusal refuse(String msg) {
        return new Refusal(CODE_FAILED, msg);
    }

    private static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", "1");
        o.addProperty("errorCode", "0");
        o.addProperty("msg", "success");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    private JsonElement answer(String name, Map<String, String> f, String token) {
        try {
            return call(name, new Form(f), token);
        } catch (Refusal r) {
            JsonObject o = new JsonObject();
            o.addProperty("isSuccess", "0");
            o.addProperty("errorCode", r.code);
            o.addProperty("msg", r.getMessage());
            return o;
        }
    }

    private static final class Form {
        final Map<String, String> map;

        Form(Map<String, String> map) {
            this.map = map;
        }

        String s(String k) {
            String v = map.get(k);
            return v == null ? "" : v;
        }

        long l(String k) {
            try {
                return Long.parseLong(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        JsonArray array(String k) {
            try {
                JsonElement e = JsonParser.parseString(s(k));
                return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            } catch (RuntimeException e) {
                return new JsonArray();
            }
        }
    }

    // ------------------------------------------------------------------------------- the calls

    private JsonElement call(String name, Form f, String token) {
        switch (name) {
            // Calls made before a session exists.
            case "checkAccountExists":
                return ok(find(f.s("account")) != null);
            case "sendVerifyCode": {
                if (key(f.s("account")).isEmpty()) {
                    throw refuse("Please enter a phone number or e-mail address");
                }
                String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
                verifyCodes.put(key(f.s("account")), code);
                System.out.println("[cloud stand-in] verify code for " + f.s("account") + ": " + code);
                // The code goes to the phone or mailbox, not into the answer.
                return ok(new JsonObject());
            }
            case "checkVerifyCode":
                return ok(codeMatches(f.s("account"), f.s("verifyCode")));
            case "resetPassword":
                return register(f);
            case "registerByMobile": {
                Account a = find(f.s("account"));
                if (a == null || !a.password.equals(f.s("password"))) {
                    throw refuse("Account or password is wrong");
                }
                return login(a, f);
            }
            case "registerUser": {
                Account a = find(f.s("account"));
                if (a == null) {
                    throw refuse("Account does not exist");
                }
                useCode(f.s("account"), f.s("verifyCode"));
                return login(a, f);
            }
            case "registerWithVerifyCode": {
                Account a = find(f.s("account"));
                if (a == null) {
                    throw refuse("Account does not exist");
                }
                checkPassword(f.s("password"));
                useCode(f.s("account"), f.s("verifyCode"));
                a.password = f.s("password");
                endSession(a);
                return ok(null);
            }
            case "fetchCloudToken":
                return ok(agreement);
            case "getWeather":
            case "getWeatherByLocation":
                return weather.deepCopy();
            case "getDeviceTypes":
                return ok(Catalogue.groups());
            case "listDeviceTypes": {
                JsonObject o = new JsonObject();
                o.add("deviceTypeList", Catalogue.tree());
                return ok(o);
            }
            case "searchDeviceTypes": {
                JsonArray hits = new JsonArray();
                for (JsonElement e : Catalogue.flat()) {
                    if (e.getAsJsonObject().get("deviceTypeName").getAsString().toLowerCase(Locale.ROOT)
                            .contains(f.s("name").toLowerCase(Locale.ROOT))) {
                        hits.add(e);
                    }
                }
                return ok(hits);
            }
            default:
                break;
        }
        if (!KNOWN.contains(name)) {
            return null;
        }
        Account me = session(token);
        switch (name) {
            case "logout":
                // The session check: reaching here means the token is valid.
                return ok(null);
            case "checkUpdate":
                endSession(me);
                return ok(null);
            case "fetchDefaultConfig":
                deleteAccount(me);
                return ok(null);
            case "updateNickName":
                me.nickname = f.s("nickname");
                return ok(null);
            case "verifyEmail":
                return bindContact(me, f.s("email"), f.s("verifyCode"), true);
            case "verifyMobile":
                return bindContact(me, f.s("mobile"), f.s("verifyCode"), false);
            case "getNotifyConfig": {
                JsonObject o = new JsonObject();
                o.addProperty("notifyStatus", me.notifyStatus);
                o.addProperty("voiceStatus", me.voiceStatus);
                o.addProperty("shockStatus", me.shockStatus);
                o.addProperty("smsPush", me.smsPush);
                return ok(o);
            }
            case "updateNotifyConfig":
                me.notifyStatus = f.i("notify");
                me.voiceStatus = f.i("voice");
                me.shockStatus = f.i("shock");
                me.smsPush = f.i("sms");
                return ok(null);
            case "submitFeedback": {
                JsonObject o = new JsonObject();
                o.addProperty("accountId", String.valueOf(me.id));
                o.addProperty("content", f.s("content"));
                o.addProperty("version", f.s("version"));
                o.addProperty("systemTypefrom", f.s("platform"));
                o.addProperty("createtime", now());
                me.feedback.add(0, o);
                return ok(null);
            }
            case "listFeedback":
                return ok(page(me.feedback, f.i("page"), f.i("size")));
            case "findPhones":
                return ok(GSON.toJsonTree(me.findPhones));
            case "bindDevice":
                findPhone(me, f.s("dvcCode")).addProperty("position", f.s("fkey"));
                return ok(null);
            case "unbindDeviceAccount":
                me.findPhones.remove(findPhone(me, f.s("id")));
                return ok(null);
            case "getIrLicense":
            case "getIrLicenseByType": {
                if (name.equals("getIrLicenseByType")) {
                    me.irRemotes.add(f.i("type") + ":" + f.i("remoteId"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("count", me.irRemotes.size());
                o.addProperty("gatewayCount", (int) houses.values().stream()
                        .filter(h -> h.ownerId == me.id && h.gatewayUdid != null).count());
                return ok(o);
            }
            case "listHouses": {
                JsonObject o = new JsonObject();
                o.addProperty("version", me.houseVersion);
                JsonArray list = new JsonArray();
                for (House h : housesOf(me)) {
                    list.add(houseItem(h, me.id));
                }
                o.add("houseList", list);
                return ok(o);
            }
            case "queryBindStatus": {
                Gateway g = gateways.get(f.s("udid"));
                House h = g == null ? null : houses.get(g.houseId);
                if (h != null && !h.members.containsKey(me.id)) {
                    throw new Refusal(CODE_GATEWAY_BOUND, "The gateway is bound by another account");
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", h == null ? 0 : 1);
                return ok(o);
            }
            case "fetchGatewayInfo":
                return ok(registerGateway(me, f.s("udid"), f.s("iccId")));
            case "createHouse":
                return ok(createHouse(me, f.s("houseName")));
            case "getWifiDevice":
                return ok(wifiDevices.computeIfAbsent(f.s("udid"), udid -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("deviceName", "wifi_" + udid);
                    o.addProperty("domain", "127.0.0.1");
                    o.addProperty("port", "1883");
                    o.addProperty("productKey", "standin");
                    o.addProperty("deviceSecret", secret());
                    return o;
                }).deepCopy());
            case "listShares": {
                List<JsonObject> list = new ArrayList<>();
                for (Share s : shares) {
                    if (s.fromId == me.id || s.toId == me.id) {
                        list.add(shareBean(s, me.id));
                        markRead(s, me);
                    }
                }
                return ok(page(list, f.i("page"), f.i("size")));
            }
            case "listShareRecords": {
                List<JsonObject> groups = new ArrayList<>();
                for (int flag = 1; flag >= 0; flag--) {
                    JsonArray list = new JsonArray();
                    for (Share s : shares) {
                        if ((flag == 1 ? s.fromId : s.toId) == me.id) {
                            list.add(shareBean(s, me.id));
                            markRead(s, me);
                        }
                    }
                    if (list.size() > 0) {
                        JsonObject g = new JsonObject();
                        g.add("share", list);
                        g.addProperty("message", flag == 1 ? "shared by me" : "shared with me");
                        g.addProperty("master_slave_flag", flag);
                        groups.add(g);
                    }
                }
                return ok(page(groups, f.i("page"), f.i("size")));
            }
            case "getHouseDetail": {
                long id = f.l("id");
                boolean removed = false;
                for (Share s : new ArrayList<>(shares)) {
                    boolean mine = s.fromId == me.id || s.toId == me.id;
                    // ShareFamilyViewModel.deleteShare sends the house id: the applicant withdraws from it.
                    if (mine && (s.id == id || (s.fromId == me.id && s.toId == id) || (s.toId == me.id && s.houseId == id))) {
                        shares.remove(s);
                        House h = houses.get(s.houseId);
                        if (h != null && h.ownerId != s.toId) {
                            h.members.remove(s.toId);
                            bumpHouses(h);
                        }
                        removed = true;
                    }
                }
                if (!removed) {
                    throw refuse("Share record does not exist");
                }
                return ok(null);
            }
            case "listThirdAlarms":
                return ok(page(cameraAlarms.getOrDefault(f.s("serial"), new ArrayList<>()), f.i("page"), f.i("size")));
            default:
                break;
        }
        // loginXbUser names no house (handled after the house calls).
        House h = "loginXbUser".equals(name) ? null : member(me, f.l("houseId"));
        switch (name) {
            case "addLinkageRule": {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"floorId", "userId", "week", "time", "area", "content", "enabled"}) {
                    o.addProperty(k, f.s(k));
                }
                h.rules.add(o);
                return ok(null);
            }
            case "addSubAccount": {
                owner(me, h);
                Account other = find(f.s("account"));
                if (other == null) {
                    throw refuse("Account does not exist");
                }
                if (h.members.containsKey(other.id)) {
                    throw refuse("Already a member of this house");
                }
                h.members.put(other.id, f.s("name"));
                bumpHouses(h);
                JsonObject o = new JsonObject();
                o.addProperty("id", other.id);
                return ok(o);
            }
            case "removeSubAccount": {
                long id = f.l("accountId");
                if (id != me.id) {
                    owner(me, h);
                }
                if (id == h.ownerId) {
                    deleteHouse(h);
                } else if (h.members.remove(id) == null) {
                    throw refuse("Not a member of this house");
                } else {
                    shares.removeIf(s -> s.houseId == h.id && s.toId == id);
                    bumpHouses(h);
                    bumpAccount(id);
                }
                return ok(null);
            }
            case "updateSubAccount": {
                if (!f.s("extraAttributes").isEmpty()) {
                    h.extraAttributes = f.s("extraAttributes");
                    h.houseVersion++;
                } else {
                    owner(me, h);
                    if (!h.members.containsKey(f.l("accountId"))) {
                        throw refuse("Not a member of this house");
                    }
                    h.members.put(f.l("accountId"), f.s("authAccount"));
                }
                bumpHouses(h);
                return ok(null);
            }
            case "transferOwnership": {
                owner(me, h);
                Account other = accounts.get(parseLong(f.s("authAccount")));
                if (other == null) {
                    other = find(f.s("authAccount"));
                }
                if (other == null || !h.members.containsKey(other.id)) {
                    throw refuse("Not a member of this house");
                }
                h.ownerId = other.id;
                bumpHouses(h);
                return ok(null);
            }
            case "renameGateway":
                owner(me, h);
                h.name = f.s("name");
                bumpHouses(h);
                return ok(null);
            case "deleteGateway":
                owner(me, h);
                deleteHouse(h);
                return ok(null);
            case "updateWeatherConfig": {
                JsonObject c = new JsonObject();
                c.addProperty("houseId", h.id);
                for (String k : new String[]{"province", "city", "area", "spring", "summer", "autumn", "winter", "sunBeginEnd"}) {
                    c.addProperty(k, f.s(k));
                }
                h.condition = c;
                bumpHouses(h);
                return ok(null);
            }
            case "getGatewayDetail":
                // The app asks for a house's gateway when it makes that house the current one.
                me.defaultHouseId = h.id;
                bumpAccount(me.id);
                return ok(gatewayBean(h, me));
            case "getGatewayStatus":
                if (h.gatewayUdid == null) {
                    throw refuse("The house has no gateway");
                }
                return ok(new JsonObject());
            case "fetchHouseCode":
                owner(me, h);
                if (h.shareCode == null) {
                    h.shareCode = String.format(Locale.ROOT, "%08d", RANDOM.nextInt(100_000_000));
                }
                return ok(h.shareCode);
            case "updateShareStatus": {
                owner(me, h);
                for (Share s : shares) {
                    // An application to this house ("type" = its share id) is agreed ("2") or refused ("3").
                    if (s.houseId == h.id && s.id == f.l("type") && "1".equals(s.status)) {
                        s.status = f.s("name");
                        s.ownerRead = true;
                        s.read = false;
                        if ("2".equals(s.status)) {
                            h.members.put(s.toId, "");
                            bumpHouses(h);
                        }
                        return ok(null);
                    }
                }
                Account other = accounts.get(f.l("type"));
                if (other == null) {
                    throw refuse("Account does not exist");
                }
                if (h.members.containsKey(other.id)) {
                    throw refuse("Already a member of this house");
                }
                Share s = new Share();
                s.id = nextId++;
                s.houseId = h.id;
                s.fromId = me.id;
                s.toId = other.id;
                s.name = f.s("name");
                shares.add(s);
                h.members.put(other.id, f.s("name"));
                bumpHouses(h);
                return ok(null);
            }
            case "revokeShare":
                if (!shares.removeIf(s -> s.houseId == h.id && String.valueOf(s.id).equals(f.s("no")))) {
                    throw refuse("Share record does not exist");
                }
                return ok(null);
            case "createFloor": {
                Floor fl = new Floor(nextId++, f.s("floorName"));
                h.floors.add(fl);
                bumpHouses(h);
                JsonObject o = new JsonObject();
                o.addProperty("floorId", fl.id);
                return ok(o);
            }
            case "renameFloor":
                floor(h, f.l("floorId")).name = f.s("name");
                bumpHouses(h);
                return ok(null);
            case "deleteFloor":
                h.floors.remove(floor(h, f.l("floorId")));
                bumpHouses(h);
                return ok(null);
            case "addZone": {
                Zone z = new Zone(nextId++);
                fillZone(z, f);
                floor(h, f.l("floorId")).zones.add(z);
                bumpHouses(h);
                JsonObject o = new JsonObject();
                o.addProperty("zoneId", z.id);
                return ok(o);
            }
            case "updateZone": {
                Zone z = null;
                for (Floor fl : h.floors) {
                    for (Zone each : new ArrayList<>(fl.zones)) {
                        if (each.id == f.l("zoneId")) {
                            z = each;
                            fl.zones.remove(each);
                        }
                    }
                }
                if (z == null) {
                    throw refuse("Room does not exist");
                }
                fillZone(z, f);
                floor(h, f.l("floorId")).zones.add(z);
                bumpHouses(h);
                return ok(null);
            }
            case "listFloors": {
                List<Floor> floors = new ArrayList<>();
                JsonArray out = new JsonArray();
                for (JsonElement e : f.array("floors")) {
                    String floorName = e.getAsString();
                    Floor fl = h.floors.stream().filter(x -> x.name.equals(floorName)).findFirst()
                            .orElseGet(() -> new Floor(nextId++, floorName));
                    floors.add(fl);
                    out.add(floorItem(h, fl));
                }
                h.floors = floors;
                bumpHouses(h);
                return ok(out);
            }
            case "listZones": {
                JsonArray out = new JsonArray();
                for (JsonElement e : f.array("zones")) {
                    JsonObject batch = e.getAsJsonObject();
                    Floor fl = floor(h, batch.get("floorId").getAsLong());
                    fl.zones.clear();
                    if (batch.has("zone")) {
                        for (JsonElement ze : batch.getAsJsonArray("zone")) {
                            JsonObject zo = ze.getAsJsonObject();
                            Zone z = new Zone(nextId++);
                            z.name = str(zo, "zoneName");
                            z.imgType = str(zo, "imgType");
                            z.isPublic = zo.has("isPublic") ? zo.get("isPublic").getAsInt() : 1;
                            fl.zones.add(z);
                            out.add(zoneItem(h, fl, z));
                        }
                    }
                }
                bumpHouses(h);
                return ok(out);
            }
            case "syncDevices":
                h.devices = stamped(f.i("version") == 0 ? new JsonArray() : f.array("devices"), h.id);
                h.deviceVersion = f.i("version");
                bumpHouses(h);
                return ok(null);
            case "syncScenes":
                h.scenes = stamped(f.i("version") == 0 ? new JsonArray() : f.array("scenes"), h.id);
                h.sceneVersion = f.i("version");
                bumpHouses(h);
                return ok(null);
            case "syncLinkages":
                h.linkages = stamped(f.i("version") == 0 ? new JsonArray() : f.array("linkages"), h.id);
                h.linkageVersion = f.i("version");
                bumpHouses(h);
                return ok(null);
            case "syncThirdDevices":
                h.thirdDevices = f.array("thirdDevices");
                return ok(null);
            case "listDevices": {
                JsonObject o = listHead(me, h, token, h.deviceVersion);
                o.addProperty("houseName", h.name);
                o.add("deviceList", h.devices.deepCopy());
                return ok(o);
            }
            case "listScenes": {
                JsonObject o = listHead(me, h, token, h.sceneVersion);
                o.add("sceneList", h.scenes.deepCopy());
                return ok(o);
            }
            case "listLinkages": {
                JsonObject o = listHead(me, h, token, h.linkageVersion);
                o.add("linkageList", h.linkages.deepCopy());
                return ok(o);
            }
            case "listAlarms":
                return ok(page(h.alarms, f.i("pageNo"), f.i("pageSize")));
            case "clearAlarms":
            case "deleteDevices": {
                Set<String> ids = ids(f.s("ids"));
                if (name.equals("deleteDevices")) {
                    h.alarms.removeIf(a -> ids.contains(a.get("alarmId").getAsString()));
                } else {
                    // No ids (MessageFragment's "read all") means every alarm of the house.
                    h.alarms.stream().filter(a -> ids.isEmpty() || ids.contains(a.get("alarmId").getAsString()))
                            .forEach(a -> a.addProperty("isRead", 1));
                }
                return ok(null);
            }
            case "getSysCount": {
                JsonObject o = new JsonObject();
                o.addProperty("alarmUnreadCount", h.alarms.stream().filter(a -> a.get("isRead").getAsInt() == 0).count());
                o.addProperty("shareHouseUnreadCount", shares.stream()
                        .filter(s -> (s.toId == me.id && !s.read) || (s.fromId == me.id && !s.ownerRead)).count());
                return ok(o);
            }
            case "listSubAccounts": {
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, String> m : h.members.entrySet()) {
                    Account a = accounts.get(m.getKey());
                    if (a.id == h.ownerId) {
                        continue; // the app lists the owner itself, from the house's master flag
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("subAccountId", String.valueOf(a.id));
                    o.addProperty("masterSlaveFlag", a.id == h.ownerId ? 1 : 0);
                    o.addProperty("mobile", a.mobile != null ? a.mobile : a.email);
                    o.addProperty("nickname", a.nickname);
                    o.addProperty("remark", m.getValue());
                    o.addProperty("smsPush", a.smsPush);
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("subAccountList", list);
                // Reading the members marks the shares of this house to me as read.
                shares.stream().filter(s -> s.houseId == h.id && s.toId == me.id).forEach(s -> s.read = true);
                return ok(o);
            }
            case "getYsConfig":
                if (h.ysConfig == null) {
                    h.ysConfig = new JsonObject();
                    h.ysConfig.addProperty("newAccessToken", secret());
                    h.ysConfig.addProperty("subAccountId", "ys_" + h.id);
                    h.ysConfig.addProperty("subAccessToken", secret());
                }
                return ok(h.ysConfig.deepCopy());
            case "getXbAccount":
                if (h.xbAccount == null) {
                    h.xbAccount = new JsonObject();
                    h.xbAccount.addProperty("loginName", "xb_" + h.id);
                    h.xbAccount.addProperty("password", secret().substring(0, 12));
                }
                return ok(h.xbAccount.deepCopy());
            case "getDeviceAccountPassword": {
                JsonObject o = new JsonObject();
                o.addProperty("accountIotName", h.iotAccounts.computeIfAbsent(f.s("iot"), k -> "iot_" + h.id + "_" + k));
                return ok(o);
            }
            case "getPowerInfo": {
                // This month's energy of the plug channel, per day as reported, and its sum.
                String month = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
                JsonArray days = new JsonArray();
                double sum = 0;
                for (Map.Entry<String, Double> e : h.energy.getOrDefault(f.i("devNo") + "_" + f.i("devCh"), new java.util.TreeMap<>()).entrySet()) {
                    if (e.getKey().startsWith(month)) {
                        JsonObject day = new JsonObject();
                        day.addProperty("dates", String.valueOf(Integer.parseInt(e.getKey().substring(8))));
                        day.addProperty("power", String.format(Locale.ROOT, "%.2f", e.getValue()));
                        days.add(day);
                        sum += e.getValue();
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("month", sum);
                o.add("day", days);
                o.addProperty("dates", month);
                o.addProperty("power", String.format(Locale.ROOT, "%.2f", sum));
                return ok(o);
            }
            case "listAlarmHistory": {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"temperatureHistoryList", "humidityHistoryList", "co2HistoryList", "pm25HistoryList",
                        "pm10HistoryList", "hchoHistoryList", "pm1_0HistoryList", "luxHistoryList"}) {
                    o.add(k, new JsonArray());
                }
                for (Map.Entry<String, JsonArray> e : h.history.entrySet()) {
                    JsonArray last = new JsonArray();
                    int size = f.i("size");
                    int n = e.getValue().size();
                    int from = Math.max(0, size > 0 ? n - size : 0);
                    // The last values, in the order their chart reads them: the temperature/humidity
                    // sensor's chart (ThSensorChartFragment) turns its two lists round, so they come
                    // newest first; the air box and lux charts read theirs oldest first.
                    boolean newestFirst = "temperatureHistoryList".equals(e.getKey()) || "humidityHistoryList".equals(e.getKey());
                    for (int i = from; i < n; i++) {
                        last.add(e.getValue().get(newestFirst ? n - 1 - (i - from) : i).deepCopy());
                    }
                    o.add(e.getKey(), last);
                }
                return ok(o);
            }
            case "listUnlockRecords": {
                // A device given in the form narrows the records to that lock.
                List<JsonObject> records = new ArrayList<>();
                for (JsonObject r : h.unlockRecords) {
                    if ((f.s("devType").isEmpty() || f.s("devType").equals(r.get("deviceType").getAsString()))
                            && (f.s("devNo").isEmpty() || r.get("deviceId").getAsString().startsWith(f.s("devNo") + "_" + f.s("devCh")))) {
                        records.add(r);
                    }
                }
                return ok(page(records, f.i("page"), f.i("size")));
            }
            default:
                break;
        }
        // The remaining calls name no house.
        switch (name) {
            case "loginXbUser":
                for (House x : houses.values()) {
                    if (x.xbAccount != null && x.xbAccount.get("loginName").getAsString().equals(f.s("loginName"))
                            && x.xbAccount.get("password").getAsString().equals(f.s("loginPassword"))) {
                        JsonObject o = new JsonObject();
                        o.add("gatewayInfo", gatewayBean(x, me));
                        o.addProperty("iotDeviceName", "xb_" + x.id);
                        return ok(o);
                    }
                }
                throw refuse("Account or password is wrong");
            case "unbindDevice": {
                Gateway g = gateways.get(f.s("udid"));
                House x = g == null ? null : houses.get(g.houseId);
                if (g == null || (x == null ? g.registeredBy != me.id : x.ownerId != me.id)) {
                    throw refuse("The gateway is not bound to this account");
                }
                if (x != null) {
                    x.gatewayUdid = null;
                    bumpHouses(x);
                }
                gateways.remove(g.udid);
                return ok(null);
            }
            default:
                throw refuse("Unknown call " + name);
        }
    }

    /** The calls that need a session; the public ones are answered before the check. */
    private static final Set<String> KNOWN = new HashSet<>(List.of(
            "addLinkageRule", "addSubAccount", "addZone", "bindDevice", "checkUpdate", "clearAlarms", "createFloor",
            "createHouse", "deleteDevices", "deleteFloor", "deleteGateway", "fetchDefaultConfig", "fetchGatewayInfo",
            "fetchHouseCode", "findPhones", "getDeviceAccountPassword", "getGatewayDetail", "getGatewayStatus",
            "getHouseDetail", "getIrLicense", "getIrLicenseByType", "getNotifyConfig", "getPowerInfo", "getSysCount",
            "getWifiDevice", "getXbAccount", "getYsConfig", "listAlarmHistory", "listAlarms", "listDevices",
            "listFeedback", "listFloors", "listHouses", "listLinkages", "listScenes", "listShareRecords", "listShares",
            "listSubAccounts", "listThirdAlarms", "listUnlockRecords", "listZones", "loginXbUser", "logout",
            "queryBindStatus", "removeSubAccount", "renameFloor", "renameGateway", "revokeShare", "submitFeedback",
            "syncDevices", "syncLinkages", "syncScenes", "syncThirdDevices", "transferOwnership", "unbindDevice",
            "unbindDeviceAccount", "updateNickName", "updateNotifyConfig", "updateShareStatus", "updateSubAccount",
            "updateWeatherConfig", "updateZone", "verifyEmail", "verifyMobile"));

    // ------------------------------------------------------------------------------- accounts

    private static final class Account {
        long id;
        String mobile;
        String email;
        String password;
        String nickname;
        String pushId;
        String pushChannel;
        transient String token;
        /** The house the account made current last (getGatewayDetail, or a gateway bound); 0 = its first. */
        long defaultHouseId;
        int houseVersion;
        int notifyStatus;
        int voiceStatus;
        int shockStatus;
        int smsPush;
        String iotDeviceName;
        String iotDeviceSecret;
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> findPhones = new ArrayList<>();
        final Set<String> irRemotes = new HashSet<>();
    }

    /** Phone numbers are kept without the national 0 the login screen hides; e-mail in lower case. */
    private static String key(String account) {
        String a = account == null ? "" : account.trim();
        if (a.contains("@")) {
            return a.toLowerCase(Locale.ROOT);
        }
        return a.startsWith("0") ? a.substring(1) : a;
    }

    private Account find(String account) {
        String k = key(account);
        if (k.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (k.equals(a.mobile) || k.equals(a.email)) {
                return a;
            }
        }
        return null;
    }

    private boolean codeMatches(String account, String code) {
        String sent = verifyCodes.get(key(account));
        return sent != null && sent.equals(code);
    }

    private void useCode(String account, String code) {
        if (!codeMatches(account, code)) {
            throw refuse("Verification code is wrong or expired");
        }
        verifyCodes.remove(key(account));
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw refuse("Password must have at least 6 characters");
        }
    }

    private JsonElement register(Form f) {
        String k = key(f.s("account"));
        if (k.isEmpty()) {
            throw refuse("Please enter a phone number or e-mail address");
        }
        if (find(k) != null) {
            throw refuse("Account already exists");
        }
        checkPassword(f.s("password"));
        useCode(k, f.s("verifyCode"));
        Account a = new Account();
        a.id = nextId++;
        if (k.contains("@")) {
            a.email = k;
        } else {
            a.mobile = k;
        }
        a.password = f.s("password");
        a.nickname = "";
        a.notifyStatus = 1;
        a.iotDeviceName = "app_" + a.id;
        a.iotDeviceSecret = secret();
        accounts.put(a.id, a);
        return ok(null);
    }

    private JsonElement login(Account a, Form f) {
        if (a.token != null) {
            replacedTokens.add(a.token);
            sessions.remove(a.token);
        }
        a.token = secret();
        sessions.put(a.token, a.id);
        a.pushId = f.s("pushId");
        a.pushChannel = f.s("pushChannel");
        return ok(userInfo(a, f.i("type")));
    }

    private Account session(String token) {
        Long id = sessions.get(token);
        if (id == null) {
            if (replacedTokens.contains(token)) {
                throw new Refusal(CODE_LOGGED_IN_ELSEWHERE, "Your account has logged in on another device");
            }
            throw new Refusal(CODE_TOKEN_INVALID, "Login has expired, please log in again");
        }
        return accounts.get(id);
    }

    private void endSession(Account a) {
        if (a.token != null) {
            sessions.remove(a.token);
            a.token = null;
        }
    }

    private void deleteAccount(Account a) {
        endSession(a);
        for (House h : new ArrayList<>(houses.values())) {
            if (h.ownerId == a.id) {
                deleteHouse(h);
            } else if (h.members.remove(a.id) != null) {
                bumpHouses(h);
            }
        }
        shares.removeIf(s -> s.fromId == a.id || s.toId == a.id);
        gateways.values().removeIf(g -> g.registeredBy == a.id && !houses.containsKey(g.houseId));
        verifyCodes.remove(a.mobile);
        verifyCodes.remove(a.email);
        accounts.remove(a.id);
    }

    private JsonElement bindContact(Account me, String value, String code, boolean email) {
        String k = key(value);
        if (k.isEmpty()) {
            // Unbinding: the code went to the address being removed.
            String current = email ? me.email : me.mobile;
            if (current == null || (email ? me.mobile : me.email) == null) {
                throw refuse("The account needs another phone number or e-mail address to log in");
            }
            useCode(current, code);
        } else {
            Account other = find(k);
            if (other != null && other != me) {
                throw refuse("Already bound to another account");
            }
            useCode(k, code);
        }
        if (email) {
            me.email = k.isEmpty() ? null : k;
        } else {
            me.mobile = k.isEmpty() ? null : k;
        }
        return ok(null);
    }

    private JsonObject userInfo(Account a, int loginType) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", String.valueOf(a.id));
        o.addProperty("token", a.token);
        o.addProperty("password", a.password);
        o.addProperty("nickname", a.nickname);
        o.addProperty("mobile", a.mobile);
        o.addProperty("email", a.email);
        o.addProperty("notifyStatus", a.notifyStatus);
        o.addProperty("voiceStatus", a.voiceStatus);
        o.addProperty("shockStatus", a.shockStatus);
        o.addProperty("houseVersion", a.houseVersion);
        o.addProperty("iotDeviceName", a.iotDeviceName);
        o.addProperty("iotDeviceSecret", a.iotDeviceSecret);
        o.addProperty("iotProductKey", "standin");
        o.addProperty("iotDeviceDomain", "127.0.0.1");
        o.addProperty("iotPort", 1883);
        List<House> own = housesOf(a);
        House first = defaultHouse(a);
        boolean owner = own.stream().anyMatch(h -> h.ownerId == a.id);
        o.addProperty("isMasterAccount", own.isEmpty() || owner ? 1 : 0);
        // The role as the app reads it: 1 for a log-in of type 1 (the phone number typed with its hidden 0), whose
        // stored name SplashViewModel, SettingViewModel and the lock strip of that 0 before logging in again with
        // type 1; otherwise the role in the current house: 2 (isAdminRole) the owner, whom the Smart tab lets edit
        // scenes and linkages; 0 a member, whom it tells "sub account".
        o.addProperty("roleType", loginType == 1 ? 1 : first == null || first.ownerId == a.id ? 2 : 0);
        o.addProperty("isAddGateway", own.stream().anyMatch(h -> h.gatewayUdid != null) ? 1 : 0);
        if (first != null) {
            o.addProperty("subAccountId", String.valueOf(a.id));
            o.addProperty("gatewayDeviceVersion", first.deviceVersion);
            o.addProperty("sceneVersion", first.sceneVersion);
            o.addProperty("linkageVersion", first.linkageVersion);
            o.addProperty("wifiDeviceVersion", first.wifiDeviceVersion);
            if (first.gatewayUdid != null) {
                o.add("gatewayInfo", gatewayInfo(gateways.get(first.gatewayUdid)));
            }
        }
        return o;
    }

    private JsonObject findPhone(Account me, String deviceAccountId) {
        for (JsonObject o : me.findPhones) {
            if (o.get("deviceAccountId").getAsString().equals(deviceAccountId)) {
                return o;
            }
        }
        throw refuse("Device does not exist");
    }

    // ------------------------------------------------------------------------------- houses

    private static final class House {
        long id;
        String name;
        long ownerId;
        /** Member account id to remark, the owner included. */
        final Map<Long, String> members = new LinkedHashMap<>();
        String gatewayUdid;
        int houseVersion = 1;
        int deviceVersion;
        int sceneVersion;
        int linkageVersion;
        int wifiDeviceVersion;
        List<Floor> floors = new ArrayList<>();
        JsonArray devices = new JsonArray();
        JsonArray scenes = new JsonArray();
        JsonArray linkages = new JsonArray();
        JsonArray thirdDevices = new JsonArray();
        final JsonArray rules = new JsonArray();
        final List<JsonObject> alarms = new ArrayList<>();
        final List<JsonObject> unlockRecords = new ArrayList<>();
        final Map<String, JsonArray> history = new HashMap<>();
        final Map<String, String> iotAccounts = new HashMap<>();
        /** Energy (kWh) that each plug channel "devNo_devCh" reported, by day (yyyy-MM-dd). */
        final Map<String, java.util.TreeMap<String, Double>> energy = new HashMap<>();
        JsonObject condition;
        String extraAttributes;
        String shareCode;
        JsonObject ysConfig;
        JsonObject xbAccount;
    }

    private static final class Floor {
        final long id;
        String name;
        final List<Zone> zones = new ArrayList<>();

        Floor(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final class Zone {
        final long id;
        String name;
        String zoneType;
        String imgType;
        int isPublic;

        Zone(long id) {
            this.id = id;
        }
    }

    private static final class Gateway {
        String udid;
        String iccId;
        long id;
        String sn;
        String iotDeviceName;
        String iotDeviceSecret;
        long registeredBy;
        long houseId;
    }

    private static final class Share {
        long id;
        long houseId;
        long fromId;
        long toId;
        String name;
        String status = "1";
        /** Whether the member (toId) and the owner (fromId) have seen the record's last change. */
        boolean read;
        boolean ownerRead = true;
    }

    private List<House> housesOf(Account a) {
        List<House> list = new ArrayList<>();
        for (House h : houses.values()) {
            if (h.members.containsKey(a.id)) {
                list.add(h);
            }
        }
        return list;
    }

    /** The account's current house: the one it chose last while it still belongs to it, else its first. */
    private House defaultHouse(Account a) {
        List<House> own = housesOf(a);
        for (House h : own) {
            if (h.id == a.defaultHouseId) {
                return h;
            }
        }
        return own.isEmpty() ? null : own.get(0);
    }

    private House member(Account me, long houseId) {
        House h = houses.get(houseId);
        if (h == null) {
            throw refuse("House does not exist");
        }
        if (!h.members.containsKey(me.id)) {
            throw refuse("No permission for this house");
        }
        return h;
    }

    private static void owner(Account me, House h) {
        if (h.ownerId != me.id) {
            throw refuse("Only the house owner may do this");
        }
    }

    /** Any change of a house shows in its version and in the house list version of its members. */
    private void bumpHouses(House h) {
        h.houseVersion++;
        for (long id : h.members.keySet()) {
            bumpAccount(id);
        }
    }

    private void bumpAccount(long id) {
        Account a = accounts.get(id);
        if (a != null) {
            a.houseVersion++;
        }
    }

    private JsonObject registerGateway(Account me, String udid, String iccId) {
        if (udid.isEmpty()) {
            throw refuse("Gateway id is empty");
        }
        Gateway g = gateways.get(udid);
        House bound = g == null ? null : houses.get(g.houseId);
        if (bound != null && !bound.members.containsKey(me.id)) {
            throw new Refusal(CODE_GATEWAY_BOUND, "The gateway is bound by another account");
        }
        if (g == null) {
            g = new Gateway();
            g.udid = udid;
            g.id = nextId++;
            g.sn = "SN" + udid;
            g.iotDeviceName = "gw_" + udid;
            g.iotDeviceSecret = secret();
            gateways.put(udid, g);
        }
        g.iccId = iccId;
        if (bound == null) {
            g.registeredBy = me.id;
        }
        return gatewayInfo(g);
    }

    private JsonObject gatewayInfo(Gateway g) {
        JsonObject o = new JsonObject();
        o.addProperty("udid", g.udid);
        o.addProperty("gatewaySn", g.sn);
        o.addProperty("gatewayId", g.id);
        o.addProperty("houseId", g.houseId);
        o.addProperty("iotDeviceName", g.iotDeviceName);
        o.addProperty("iotDeviceSecret", g.iotDeviceSecret);
        o.addProperty("iotProductKey", "standin");
        o.addProperty("iotDeviceDomain", "127.0.0.1");
        o.addProperty("iotPort", 1883);
        return o;
    }

    /**
     * A new house takes the gateway this account registered last and not yet bound, if any, and
     * with it becomes the account's current house.
     */
    private JsonObject createHouse(Account me, String houseName) {
        if (houseName.trim().isEmpty()) {
            throw refuse("Please enter a house name");
        }
        Gateway g = null;
        for (Gateway each : gateways.values()) {
            if (each.registeredBy == me.id && !houses.containsKey(each.houseId) && (g == null || each.id > g.id)) {
                g = each;
            }
        }
        House h = new House();
        h.id = nextId++;
        h.name = houseName;
        h.ownerId = me.id;
        h.members.put(me.id, "");
        Floor floor = new Floor(nextId++, "1F");
        h.floors.add(floor);
        if (g != null) {
            g.houseId = h.id;
            h.gatewayUdid = g.udid;
            me.defaultHouseId = h.id;
        }
        houses.put(h.id, h);
        bumpHouses(h);
        JsonObject o = new JsonObject();
        o.addProperty("houseId", h.id);
        o.addProperty("floorId", floor.id);
        o.addProperty("floorName", floor.name);
        o.addProperty("gatewayId", g == null ? 0 : g.id);
        o.addProperty("gatewaySn", g == null ? null : g.sn);
        o.addProperty("udid", g == null ? null : g.udid);
        o.addProperty("iotDeviceName", g == null ? null : g.iotDeviceName);
        o.addProperty("iotDeviceSecret", g == null ? null : g.iotDeviceSecret);
        o.addProperty("iotProductKey", "standin");
        o.addProperty("houseVersion", h.houseVersion);
        o.addProperty("getewayDeviceVersion", h.deviceVersion);
        o.addProperty("sceneVersion", h.sceneVersion);
        o.addProperty("linkageVersion", h.linkageVersion);
        o.addProperty("wifiDeviceVersion", h.wifiDeviceVersion);
        o.addProperty("isNewAddFlag", 1);
        o.add("sceneList", new JsonArray());
        return o;
    }

    private void deleteHouse(House h) {
        houses.remove(h.id);
        for (long id : h.members.keySet()) {
            bumpAccount(id);
        }
        shares.removeIf(s -> s.houseId == h.id);
        if (h.gatewayUdid != null) {
            gateways.remove(h.gatewayUdid);
        }
    }

    private JsonObject gatewayBean(House h, Account me) {
        Gateway g = h.gatewayUdid == null ? null : gateways.get(h.gatewayUdid);
        JsonObject o = new JsonObject();
        o.addProperty("houseId", h.id);
        o.addProperty("gatewayId", g == null ? 0 : g.id);
        o.addProperty("gatewaySn", g == null ? null : g.sn);
        o.addProperty("udid", g == null ? null : g.udid);
        o.addProperty("iotDeviceName", g == null ? null : g.iotDeviceName);
        o.addProperty("iotDeviceSecret", g == null ? null : g.iotDeviceSecret);
        o.addProperty("iotProductKey", "standin");
        o.addProperty("isMasterAccount", h.ownerId == me.id ? "1" : "0");
        o.addProperty("houseVersion", h.houseVersion);
        o.addProperty("gatewayDeviceVersion", h.deviceVersion);
        o.addProperty("sceneVersion", h.sceneVersion);
        o.addProperty("linkageVersion", h.linkageVersion);
        o.addProperty("wifiDeviceVersion", h.wifiDeviceVersion);
        return o;
    }

    private JsonObject houseItem(House h, long viewer) {
        Gateway g = h.gatewayUdid == null ? null : gateways.get(h.gatewayUdid);
        JsonObject o = new JsonObject();
        o.addProperty("houseId", h.id);
        o.addProperty("houseName", h.name);
        o.addProperty("remark", h.members.get(viewer));
        o.addProperty("masterSlaveFlag", h.ownerId == viewer ? 1 : 0);
        Account a = accounts.get(viewer);
        o.addProperty("defaultFlag", a != null && defaultHouse(a) == h ? 1 : 0);
        o.addProperty("gatewayId", g == null ? 0 : g.id);
        o.addProperty("gatewayUdid", g == null ? null : g.udid);
        o.addProperty("gatewayStatus", g == null ? 0 : 1);
        o.addProperty("iotDeviceName", g == null ? null : g.iotDeviceName);
        o.addProperty("houseVersion", h.houseVersion);
        o.addProperty("gatewayDeviceVersion", h.deviceVersion);
        o.addProperty("sceneVersion", h.sceneVersion);
        o.addProperty("linkageVersion", h.linkageVersion);
        o.addProperty("extraAttributesJson", h.extraAttributes);
        if (h.condition != null) {
            o.add("houseCondition", h.condition.deepCopy());
        }
        JsonArray floors = new JsonArray();
        for (Floor fl : h.floors) {
            floors.add(floorItem(h, fl));
        }
        o.add("floorList", floors);
        return o;
    }

    private static JsonObject floorItem(House h, Floor fl) {
        JsonObject o = new JsonObject();
        o.addProperty("floorId", fl.id);
        o.addProperty("floorName", fl.name);
        o.addProperty("houseId", h.id);
        JsonArray zones = new JsonArray();
        for (Zone z : fl.zones) {
            zones.add(zoneItem(h, fl, z));
        }
        o.add("zoneList", zones);
        return o;
    }

    private static JsonObject zoneItem(House h, Floor fl, Zone z) {
        JsonObject o = new JsonObject();
        o.addProperty("zoneId", z.id);
        o.addProperty("zoneName", z.name);
        o.addProperty("imgType", z.imgType);
        o.addProperty("isPublic", z.isPublic);
        o.addProperty("description", z.zoneType);
        o.addProperty("houseId", h.id);
        o.addProperty("floorId", fl.id);
        o.addProperty("floorName", fl.name);
        return o;
    }

    private static void fillZone(Zone z, Form f) {
        z.name = f.s("zoneName");
        z.zoneType = f.s("zoneType");
        z.imgType = f.s("imgType");
        z.isPublic = f.i("isPublic");
    }

    private static Floor floor(House h, long floorId) {
        for (Floor fl : h.floors) {
            if (fl.id == floorId) {
                return fl;
            }
        }
        throw refuse("Floor does not exist");
    }

    private static JsonObject listHead(Account me, House h, String token, int version) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", String.valueOf(me.id));
        o.addProperty("houseId", h.id);
        o.addProperty("token", token);
        o.addProperty("version", String.valueOf(version));
        return o;
    }

    /** Uploaded items belong to the house they were uploaded to. */
    private static JsonArray stamped(JsonArray items, long houseId) {
        for (JsonElement e : items) {
            if (e.isJsonObject()) {
                e.getAsJsonObject().addProperty("houseId", houseId);
            }
        }
        return items;
    }

    /** Listing its share records shows the account what changed in them. */
    private static void markRead(Share s, Account me) {
        if (s.toId == me.id) {
            s.read = true;
        }
        if (s.fromId == me.id) {
            s.ownerRead = true;
        }
    }

    private JsonObject shareBean(Share s, long viewer) {
        House h = houses.get(s.houseId);
        Account from = accounts.get(s.fromId);
        Account to = accounts.get(s.toId);
        JsonObject o = new JsonObject();
        o.addProperty("shareId", String.valueOf(s.id));
        o.addProperty("houseId", s.houseId);
        o.addProperty("houseName", h == null ? "" : h.name);
        o.addProperty("appAccountIdFrom", s.fromId);
        o.addProperty("appAccountIdTo", s.toId);
        o.addProperty("formName", from == null ? "" : display(from));
        o.addProperty("toName", s.name == null || s.name.isEmpty() ? (to == null ? "" : display(to)) : s.name);
        o.addProperty("shareStatus", s.status);
        o.addProperty("shareType", s.fromId == viewer ? "1" : "2");
        o.addProperty("masterSlaveFlag", s.fromId == viewer ? 1 : 0);
        o.addProperty("itemType", s.fromId == viewer ? 1 : 0);
        o.addProperty("message", (from == null ? "" : display(from)) + " shared " + (h == null ? "" : h.name));
        return o;
    }

    private static String display(Account a) {
        if (a.nickname != null && !a.nickname.isEmpty()) {
            return a.nickname;
        }
        return a.mobile != null ? a.mobile : a.email;
    }

    // ------------------------------------------------------------------------------- helpers

    /** Pages start at 1; a size of 0 or less means everything. */
    private static JsonArray page(List<? extends JsonElement> list, int page, int size) {
        JsonArray out = new JsonArray();
        int from = size <= 0 ? 0 : Math.max(0, page - 1) * size;
        int to = size <= 0 ? list.size() : Math.min(list.size(), from + size);
        for (int i = from; i < to; i++) {
            out.add(list.get(i).deepCopy());
        }
        return out;
    }

    /** Ids as a JSON array or separated by commas. */
    private static Set<String> ids(String text) {
        Set<String> ids = new HashSet<>();
        try {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String secret() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The start command's way in: [port]; runs until killed and prints the base URL and verify codes. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("[cloud stand-in] " + new CloudStandInServer().start(port));
    }
}

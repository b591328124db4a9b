/*
 * Stand-in for the EZVIZ open API web service (a cloud that can't be had). Plain, in-process,
 * on loopback only: an HTTP server on 127.0.0.1 that answers the six form POSTs the app makes
 * (net.request.YsApi) from the cameras kept by StandInDevices and the grants it keeps in memory.
 * A run starts it and points the app's YsApi.host at baseUrl().
 *
 *   userdevice/v3/devices/op/permission, .../permission, .../realtimestatus
 *       {"meta":{"code":200}} when the camera is online; 2009 offline; 2000 unknown; 1001 no token
 *   lapp/device/ptz/mirror       flips the camera's picture; {"code":"200"}
 *   lapp/device/status/get       {"code":"200","data":{battryStatus,diskNum,diskState,...}}
 *   lapp/ram/statement/add       grants an account rights on "dev:SERIAL" resources; {"code":"200"}
 */
package com.videogo.openapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads the whole body of each POST, decodes it as a URL-encoded form and routes on the path after
 * /api/ to one handler; each reply it sends carries HTTP 200, with the outcome in its JSON code,
 * and a policy that is not valid JSON or lacks its Resource list becomes code 10001. Handlers that
 * read or change cameras lock StandInDevices.class, the same monitor its synchronized static
 * methods hold, so one request sees one consistent camera, while grants are changed under this
 * class's own lock. start must have run before baseUrl, which reads the bound port.
 */
public final class StandInOpenApiServer {
    private static HttpServer server;
    /** Serials each account was granted rights on, by account id. */
    private static final Map<String, Set<String>> grants = new HashMap<>();

    private StandInOpenApiServer() {
    }

    /**
     * Starts the server on a free loopback port, once.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", StandInOpenApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The address every call starts with, for YsApi.host.
     */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * The serials the account was granted rights on.
     */
    public static synchronized Set<String> grantsOf(String accountId) {
        Set<String> serials = grants.get(accountId);
        return serials == null ? new HashSet<String>() : new HashSet<>(serials);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        String body;
        try {
            body = answer(path, form).toString();
        } catch (JSONException e) {
            body = "{\"code\":\"10001\",\"msg\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A fixed length, so the reply carries Content-Length.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(String path, Map<String, String> form) throws JSONException {
        String token = form.get("accessToken");
        String serial = form.get("deviceSerial");
        switch (path) {
            case "userdevice/v3/devices/op/permission":
            case "userdevice/v3/devices/permission":
            case "userdevice/v3/devices/realtimestatus":
                return permission(token, serial);
            case "lapp/device/ptz/mirror":
                return mirror(token, serial, form.get("channelNo"));
            case "lapp/device/status/get":
                return status(token, serial);
            case "lapp/ram/statement/add":
                return statement(token, form.get("accountId"), form.get("policy"));
            default:
                return result("10002", "no such API: " + path);
        }
    }

    private static JSONObject permission(String token, String serial) throws JSONException {
        int code;
        synchronized (StandInDevices.class) {
            if (isEmpty(token)) {
                code = 1001;
            } else if (isEmpty(serial)) {
                code = 2000;
            } else {
                code = StandInDevices.device(serial).online ? 200 : 2009;
            }
        }
        JSONObject meta = new JSONObject();
        meta.put("code", code);
        meta.put("message", code == 200 ? "ok" : "refused");
        return new JSONObject().put("meta", meta);
    }

    private static JSONObject mirror(String token, String serial, String channelNo) throws JSONException {
        if (isEmpty(token)) {
            return result("10002", "no access token");
        }
        synchronized (StandInDevices.class) {
            StandInDevices.Device device;
            try {
                device = StandInDevices.reachable(serial);
            } catch (com.videogo.exception.BaseException e) {
                return result("20007", e.getMessage());
            }
            if (!"1".equals(channelNo)) {
                return result("20008", "no such channel: " + channelNo);
            }
            device.mirrored = !device.mirrored;
        }
        return result("200", "ok");
    }

    private static JSONObject status(String token, String serial) throws JSONException {
        if (isEmpty(token)) {
            return result("10002", "no access token");
        }
        JSONObject data = new JSONObject();
        synchronized (StandInDevices.class) {
            StandInDevices.Device device;
            try {
                device = StandInDevices.reachable(serial);
            } catch (com.videogo.exception.BaseException e) {
                return result("20007", e.getMessage());
            }
            // Stand-in cameras run on mains power: -1 tells that there is no battery.
            data.put("battryStatus", -1);
            data.put("diskNum", 1);
            data.put("diskState", String.valueOf(device.storageStatus));
            data.put("privacyStatus", 0);
            data.put("cloudStatus", 0);
        }
        return result("200", "ok").put("data", data);
    }

    /**
     * The policy is {"Permission":"...","Resource":["dev:SERIAL",...]}; each serial must be a
     * camera the service knows.
     */
    private static JSONObject statement(String token, String accountId, String policy) throws JSONException {
        if (isEmpty(token)) {
            return result("10002", "no access token");
        }
        if (isEmpty(accountId) || isEmpty(policy)) {
            return result("10001", "account and policy needed");
        }
        JSONArray resources = new JSONObject(policy).getJSONArray("Resource");
        Set<String> serials = new HashSet<>();
        for (int i = 0; i < resources.length(); i++) {
            String resource = resources.getString(i);
            if (!resource.startsWith("dev:")) {
                return result("10001", "bad resource: " + resource);
            }
            serials.add(resource.substring(4));
        }
        synchronized (StandInDevices.class) {
            for (String serial : serials) {
                if (!StandInDevices.device(serial).added) {
                    return result("20002", "device not added: " + serial);
                }
            }
        }
        synchronized (StandInOpenApiServer.class) {
            Set<String> granted = grants.get(accountId);
            if (granted == null) {
                granted = new HashSet<>();
                grants.put(accountId, granted);
            }
            granted.addAll(serials);
        }
        return result("200", "ok");
    }

    private static JSONObject result(String code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

/*
 * Formats the request and response messages that LoggingInterceptor logs, adding headers and body
 * as far as the configured Level allows. Each message then goes to a printer under a tag chosen
 * for requests or for responses.
 */
package com.ixdavo.lib.http.interceptor.logging;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Writes the request and response lines of LoggingInterceptor at the Builder's level: BASIC the
 * first line, HEADERS also the headers, BODY also the body (cut at bodyLimit KB). Lines go to the
 * Builder's LogPrinter, else to LogUtil, at INFO priority.
 */
class HttpLogs {
    /**
     * Same value as android.util.Log.INFO; passed as the priority to whichever printer is used.
     */
    private static final int INFO = 4;

    static void logRequest(LoggingInterceptor.Builder config, Request request) {
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (atLeast(config, Level.HEADERS)) {
            sb.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (atLeast(config, Level.BODY) && body != null) {
            try {
                Buffer buffer = new Buffer();
                // The body is copied into a separate Buffer and read as UTF-8, then indented if it
                // parses as JSON and cut to the limit.
                body.writeTo(buffer);
                sb.append('\n').append(limit(config, formatBody(buffer.readUtf8())));
            } catch (IOException e) {
                // A body that cannot be written still yields the request line with a note, rather
                // than failing the log call.
                sb.append("\n(body not readable: ").append(e.getMessage()).append(')');
            }
        }
        print(config, true, sb.toString());
    }

    static void logResponse(LoggingInterceptor.Builder config, long duration, boolean isSuccessful, int code,
                            String header, List<String> segments) {
        print(config, false, responseText(config, duration, isSuccessful, code, header, segments).toString());
    }

    static void logResponseWithBody(LoggingInterceptor.Builder config, long duration, boolean isSuccessful, int code,
                                    String header, String body, List<String> segments) {
        StringBuilder sb = responseText(config, duration, isSuccessful, code, header, segments);
        if (atLeast(config, Level.BODY)) {
            sb.append('\n').append(limit(config, body));
        }
        print(config, false, sb.toString());
    }

    /**
     * JSON text indented for reading; any other text unchanged.
     */
    static String formatBody(String body) {
        try {
            // fastjson reports parse errors as RuntimeException subclasses, so non-JSON text falls
            // through and is returned unchanged.
            return JSON.toJSONString(JSON.parse(body), true);
        } catch (RuntimeException e) {
            return body;
        }
    }

    private static StringBuilder responseText(LoggingInterceptor.Builder config, long duration, boolean isSuccessful,
                                              int code, String header, List<String> segments) {
        // Example: code 404, not successful, segments [api, user] and 120 ms give "<-- 404 FAILED
        // /api/user (120ms)".
        StringBuilder sb = new StringBuilder("<-- ").append(code).append(isSuccessful ? " OK " : " FAILED ")
                .append('/').append(String.join("/", segments)).append(" (").append(duration).append("ms)");
        if (atLeast(config, Level.HEADERS)) {
            sb.append('\n').append(header);
        }
        return sb;
    }

    private static boolean atLeast(LoggingInterceptor.Builder config, Level level) {
        // Compares declaration order, so Level must list its constants from least to most detail.
        return config.getLevel().ordinal() >= level.ordinal();
    }

    private static String limit(LoggingInterceptor.Builder config, String text) {
        // bodyLimit counts kilobytes of characters: with 4, text longer than 4096 chars is cut
        // there and gets "..."; null text passes through.
        int max = config.getBodyLimit() * 1024;
        return text == null || text.length() <= max ? text : text.substring(0, max) + "...";
    }

    private static void print(LoggingInterceptor.Builder config, boolean isRequest, String msg) {
        String tag = config.getTag(isRequest);
        // The Builder's own printer takes precedence; LogUtil is only the fallback.
        if (config.getLogger() != null) {
            config.getLogger().log(INFO, tag, msg);
        } else {
            LogUtil.write(INFO, tag, msg);
        }
    }
}

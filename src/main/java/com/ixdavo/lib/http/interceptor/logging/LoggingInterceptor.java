/*
 * Intercepts OkHttp calls to add configured extra headers to each request. Unless the level is
 * NONE, it also times the call and passes request and response details to HttpLogs. The nested
 * Builder holds all settings and is itself kept as the interceptor's live configuration, read on
 * every call through its package-private getters. Textual responses are read in full for logging
 * and then rebuilt with a fresh body, so the caller can still read it. Other responses pass
 * through untouched.
 */
package com.ixdavo.lib.http.interceptor.logging;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 日志拦截器
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * config is the Builder object itself, so setters called on it after build still change this
     * interceptor's level and headers.
     */
    private Builder config;
    /**
     * Copied once at construction, so calling setLogHeaders after build has no effect here.
     */
    private boolean logEnabled;

    /**
     * The steps run in a fixed order: the header merge comes first, so both the logged request and
     * the sent request carry the extra headers, then the NONE check, then timing around proceed.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        long t1;
        long t2;

        //是否在Header中添加新的头信息
        if (config.getHeaders().size() > 0) {
            Headers headers = request.headers();
            Iterator<String> iterator = headers.names().iterator();

            // The new builder's headers are replaced by the configured ones, and each original
            // header name is then added back after them, so a name present in both ends up with
            // both values.
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.headers(config.getHeaders());
            String name;

            while (iterator.hasNext()) {
                name = iterator.next();
                requestBuilder.addHeader(name, headers.get(name));
            }
            request = requestBuilder.build();
        }

        //是否需要打印日志
        if (config.getLevel() == Level.NONE) {
            // With NONE nothing is timed or logged, and the response is returned exactly as the
            // chain produced it.
            return chain.proceed(request);
        }
        // logEnabled gates every log call below, but when it is false, textual bodies are still
        // read and rebuilt.
        if (logEnabled) {
            HttpLogs.logRequest(config, request);
        }

        //获得请求使用的时间
        t1 = System.nanoTime();
        // Only chain.proceed is timed, because t1 is taken after request logging has finished.
        Response response = chain.proceed(request);

        List<String> segmentList = request.url().encodedPathSegments();
        t2 = System.nanoTime();
        // For example, a call lasting a quarter second gives t2 - t1 = 250,000,000 ns, which
        // toMillis truncates to 250 ms.
        long duration = TimeUnit.NANOSECONDS.toMillis((t2 - t1));
        String header = response.headers().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        String subtype = null;
        if (mediaType != null) {
            subtype = mediaType.subtype();
        }

        // Matching is by substring of the subtype, so application/json, text/plain, text/html and
        // application/vnd.api+json all count as textual. A missing Content-Type leaves subtype
        // null and takes the else branch.
        if (subtype != null && (subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("plain")
                || subtype.contains("html"))) {

            // string() reads the whole body and closes it, which is why a new ResponseBody with
            // the same media type is built from the buffered text and returned in place of the
            // exhausted original.
            String respBody = responseBody.string();
            String message = HttpLogs.formatBody(respBody);

            if (logEnabled) {
                HttpLogs.logResponseWithBody(config, duration, isSuccessful, code, header, message, segmentList);
            }
            responseBody = ResponseBody.create(mediaType, respBody);
            return response.newBuilder().body(responseBody).build();
        } else {
            if (logEnabled) {
                // Non-textual bodies are never read, so they are logged without body text and the
                // original response is returned unchanged.
                HttpLogs.logResponse(config, duration, isSuccessful, code, header, segmentList);
            }
        }
        return response;
    }

    private LoggingInterceptor(Builder builder) {
        config = builder;
        logEnabled = builder.logHeaders;
    }

    public static class Builder {
        private String responseTag;
        private String requestTag;
        private static String DEFAULT_TAG = "Http";

        /**
         * Defaults to 4; intercept never reads it directly and only hands the whole config to
         * HttpLogs.
         */
        private int bodyLimit = 4;
        private Level level = Level.BASIC;
        /**
         * headers starts empty, so by default intercept skips the header merge.
         */
        private Headers.Builder headers = new Headers.Builder();
        private LogPrinter logger;
        private boolean logHeaders;

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

        /**
         * Builds a fresh Headers snapshot from the mutable builder on each call, so intercept
         * builds it twice when any extra headers are set.
         */
        Headers getHeaders() {
            return headers.build();
        }

        Level getLevel() {
            return level;
        }

        LogPrinter getLogger() {
            return logger;
        }

        /**
         * Null or empty tags fall back to DEFAULT_TAG, for example an unset requestTag yields
         * "Http".
         */
        String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? DEFAULT_TAG : requestTag;
            } else {
                return TextUtils.isEmpty(responseTag) ? DEFAULT_TAG : responseTag;
            }
        }

        int getBodyLimit() {
            return bodyLimit;
        }

        public Builder setBodyLimit(int bodyLimit) {
            this.bodyLimit = bodyLimit;
            return this;
        }

        /**
         * 设置是否打印日志
         */
        public Builder setLogHeaders(boolean logHeaders) {
            this.logHeaders = logHeaders;
            return this;
        }

        /**
         * 设置拦截器打印的级别
         */
        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

    }

}

/*
 * Builds Retrofit instances that turn service interfaces into callable APIs. Every factory goes
 * through one constructor. It makes a new OkHttpClient with a connection pool, 60-second timeouts,
 * header and compression interceptors, TLS settings from SslUtil and basic logging. It then wraps
 * that client in a Retrofit with Gson conversion and RxJava2 call adapters. Each factory call
 * creates a new client and pool. The static header helpers produce maps that callers pass to
 * withHeaders.
 */
package com.ixdavo.smarthome.network.client;

import android.text.TextUtils;
import android.util.Base64;

import com.ixdavo.lib.http.interceptor.logging.LoggingInterceptor;
import com.ixdavo.smarthome.network.http.interceptor.CompressInterceptor;
import com.ixdavo.smarthome.network.interceptor.HeaderInterceptor;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 定制Retrofit API服务
 * 具体地说：客户的主要目的在于生产Retrofit服务体，类似于：
 * Service service = client.create(Service.class);
 * <p>
 * 使用示例：
 * ApiClient client = ApiClient.forBaseUrl(baseUrl);
 * Service service = client.createService(Service.class);
 */
public class ApiClient {
    /**
     * 全局访问服务url
     */
    public static String baseUrl = "https://cloud.service.example/smartHome/";

    /**
     * 用于构建服务体的Retrofit
     */
    private final Retrofit retrofit;

    /**
     * Reads baseUrl when the instance is built, so a later change to baseUrl does not affect
     * existing clients.
     */
    private ApiClient() {
        this(baseUrl, null);
    }

    private ApiClient(String host, Map<String, String> headers) {
        // An empty or null host falls back to baseUrl. Retrofit rejects a base URL that does not
        // end in '/', so a host passed here needs the trailing slash.
        String baseService = TextUtils.isEmpty(host) ? ApiClient.baseUrl : host;

        SslUtil.SslConfig sslConfig = SslUtil.getSslConfig();
        // The pool keeps up to 8 idle connections, each for up to 15 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(headers))
                .addInterceptor(new CompressInterceptor())
                .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                .addInterceptor(new LoggingInterceptor.Builder()
                        .setLogHeaders(false)
                        .setLevel(com.ixdavo.lib.http.interceptor.logging.Level.BASIC)
                        .setBodyLimit(4)
                        .build())
                .build();

        this.retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseService)
                .build();
    }

    /**
     * Differs from baseHeaders only by the extra "compress" entry. The timestamp is read once so
     * that Authorization and sign are computed from the same value.
     */
    public static Map<String, String> defaultHeaders() {
        Map<String, String> map = new HashMap<>();
        String timestamp = CommonUtils.getCurrentTimestamp();
        map.put("Authorization", CommonUtils.encodeAuthToken(timestamp));    // 重要
        map.put("sign", CommonUtils.computeSignature(timestamp));
        map.put("accept-language", CommonUtils.getLanguageCode());
        map.put("compress", "true");
        return map;
    }

    /**
     * 服务请求的基本头部信息
     */
    public static Map<String, String> baseHeaders() {
        Map<String, String> map = new HashMap<>();
        String ts = CommonUtils.getCurrentTimestamp();
        map.put("Authorization", CommonUtils.encodeAuthToken(ts));    // 重要
        map.put("sign", CommonUtils.computeSignature(ts));
        map.put("accept-language", CommonUtils.getLanguageCode());
        return map;
    }

    /**
     * The trimmed user name and password are joined with a colon, and the result is Base64-encoded
     * from the platform default charset bytes.
     */
    public static Map<String, String> basicAuthHeaders(String userName, String password) {
        // An empty user name or password is replaced by a fixed default.
        userName = TextUtils.isEmpty(userName) ? "admin" : userName;
        password = TextUtils.isEmpty(password) ? "123456" : password;
        Map<String, String> headers = new HashMap<>();
        // Base64.NO_WRAP emits no line breaks, so the value stays on one line. For example,
        // "user" and "pw" give "Basic dXNlcjpwdw==".
        String auth = "Basic " + Base64.encodeToString((userName.trim() + ":" + password.trim()).getBytes(), Base64.NO_WRAP).trim();
        // The form Content-Type is sent on every request of a client built with these headers, not
        // only on form posts.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", auth);
        return headers;
    }

    /**
     * Returns a new client on every call, using baseUrl and no extra headers.
     */
    public static ApiClient defaultInstance() {
        return new ApiClient();
    }

    /**
     * @param host 服务基地址
     */
    public static ApiClient forBaseUrl(String host) {
        return new ApiClient(host, null);
    }

    /**
     * @param headers 服务请求Http头部
     */
    public static ApiClient withHeaders(Map<String, String> headers) {
        // Always uses baseUrl, so a client with custom headers cannot target another host through
        // this factory.
        return new ApiClient(baseUrl, headers);
    }

    /**
     * @param serviceClass the service class
     * @param <T>          T
     * @return T
     */
    public <T> T createService(Class<T> serviceClass) {
        // A null class fails here with a RuntimeException before Retrofit is reached.
        if (serviceClass == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(serviceClass);
    }
}

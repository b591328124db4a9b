/*
 * OkHttp interceptor that copies a fixed header map onto each outgoing request and logs each
 * header name. It also rejects empty success responses from the default cloud base. ApiClient
 * creates one instance per client with that client's header map, which may be null.
 */
package com.ixdavo.smarthome.network.interceptor;

import app.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: Http请求头
 * @Action: 添加传入的Http头部信息
 */
public class HeaderInterceptor implements Interceptor {
    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // A null or empty map leaves the request unchanged apart from the rebuild.
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                // addHeader appends rather than replaces, so a header already on the request ends
                // up with two values.
                builder.addHeader(key, headers.get(key)).build();
                // Only the header name is logged, not its value.
                Logger.info("http-header", key);
            }
        }
        Request request = builder.build();
        Response response = chain.proceed(request);

        /* 检查响应体是否正确 */
        String url = original.url().toString();
        // Only requests to the default cloud base are checked. An HTTP 200 whose contentLength is
        // 0 fails with IOException instead of reaching the parser.
        if (url.startsWith("https://cloud.service.example/smartHome/")) {
            ResponseBody body = response.body();
            // Only a known length of 0 triggers the error. An unknown length of -1, as with
            // chunked bodies, passes through.
            if (body != null && body.contentLength() == 0 && response.code() == HttpURLConnection.HTTP_OK) {
                // Closing the response before throwing releases its connection back to the pool.
                response.close();
                throw new IOException("error length=" + body.contentLength());
            }
        }
        return response;
    }
}

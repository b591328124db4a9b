/*
 * Unmarked requests pass through untouched; marked ones are rebuilt without the marker, and a body
 * of known positive length is read out, gzipped and swapped in before the request proceeds.
 */
package com.ixdavo.smarthome.network.http.interceptor;

import com.ixdavo.smarthome.util.GzipUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * A request that carries the header "compress: true" is sent with its body gzipped
 * (Content-Encoding: gzip); the marker header itself is not sent.
 */
public class CompressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the exact value "true" counts; any other value, or no header, sends the request on
        // unchanged, marker included.
        if (!"true".equals(request.header("compress"))) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader("compress");
        RequestBody body = request.body();
        // contentLength() is -1 when the length is unknown, so such bodies go out uncompressed.
        if (body != null && body.contentLength() > 0) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String gzipped = GzipUtil.compress(buffer.readString(StandardCharsets.UTF_8));
            // The new body keeps the original method and content type.
            builder.header("Content-Encoding", "gzip")
                    .method(request.method(), RequestBody.create(body.contentType(), gzipped.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return chain.proceed(builder.build());
    }
}

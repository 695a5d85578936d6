/*
 * Rebuilds each outgoing request as a POST with fixed Host, share-type, connection and user-agent
 * headers, then sends it. It buffers the whole response body and logs it through ModelLogUtil when
 * the body looks like text. The response is returned unchanged either way.
 */
package com.bravelin.client.model.util;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * okhttp拦截response数据，打印数据
 */
public class OkHttpInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the URL and body are carried over from the incoming request; its method and other
        // headers are not copied.
        Request originalRequest = new Request.Builder()
                .header("Host", "203.0.113.10")
                .removeHeader("User-Agent")
                .header("shareType", "sample_app|client|5.7.0")
                .header("Proxy-Connection", "Keep-Alive")
                .header("User-Agent", "sample_app|client|5.7.0")
                .url(request.url())
                .post(request.body())
                .build();
        Response response = chain.proceed(originalRequest);


        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Pull the entire body into the source.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;

        if (!isPlaintext(buffer)) {
            return response;
        }

        if(contentLength != 0){
            // clone() reads a copy, so the buffered body stays unconsumed for the caller.
            ModelLogUtil.d("拦截response["+buffer.clone().readString(charset)+"]");
        }

        return response;
    }

    /**
     * Inspects up to the first 16 code points of at most 64 bytes. Any control character other
     * than whitespace, or a UTF-8 sequence cut off at the end of that prefix, marks the body as
     * not text.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}

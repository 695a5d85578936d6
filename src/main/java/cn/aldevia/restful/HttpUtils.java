package cn.aldevia.restful;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class HttpUtils {

    /** URL-safe Base64 of the UTF-8 text, without padding or line breaks (query parameter values). */
    public static String UrlSafeBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}

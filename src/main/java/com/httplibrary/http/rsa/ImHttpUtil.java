package com.httplibrary.http.rsa;

/**
 * Request credentials of the IM HTTP layer: the IM token given to ImGhomeIMClient.connect, sent
 * with every request by ImHttpClient.
 */
public class ImHttpUtil {
    public static String TOKEN = "";
}

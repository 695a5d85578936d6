package cn.aldevia.restful;

import okhttp3.OkHttpClient;

/**
 * Lets the host app adjust each OkHttp client before the restful layer adds its own interceptors.
 */
public interface NetworkClientProcessor {
    void processorClient(OkHttpClient.Builder builder);
}

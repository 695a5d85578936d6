/*
 * Wraps OkHttp's HttpLoggingInterceptor so each log line reaches the given Logger with a fixed
 * tag, and passes every call straight to it.
 */
package cn.aldevia.restful.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp's logging interceptor with a tagged logger.
 */
public class XLinkHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "XLinkRestful";

    /**
     * Names must match HttpLoggingInterceptor.Level, since setLevel converts by valueOf on the
     * name.
     */
    public enum Level { NONE, BASIC, HEADERS, BODY }

    public interface Logger {
        void log(String tag, String message);

        Logger DEFAULT = (tag, message) -> Log.d(tag, message);
    }

    private final HttpLoggingInterceptor delegate;

    public XLinkHttpLoggingInterceptor(final Logger logger) {
        // The delegate logs nothing until setLevel is called, because the library's level starts
        // at NONE.
        delegate = new HttpLoggingInterceptor(message -> logger.log(TAG, message));
    }

    public XLinkHttpLoggingInterceptor setLevel(Level level) {
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}

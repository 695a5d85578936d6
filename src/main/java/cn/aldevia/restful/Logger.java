package cn.aldevia.restful;

/**
 * The log sink of the restful layer; the host app may set one, otherwise the HTTP log goes to
 * the default logger of XLinkHttpLoggingInterceptor.
 */
public class Logger {
    private static ILogger sLogger;

    public interface ILogger {
        void d(String tag, String message);
    }

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static ILogger getLogger() {
        return sLogger;
    }
}

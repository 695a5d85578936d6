/*
 * Stand-in for DSBridge-Android's DWebView (wendu.dsbridge, not served by a registry): a WebView
 * whose page calls native objects registered by namespace through window._dsbridge.call(method,
 * argJson) (method "namespace.name", argJson {"data": arg, "_dscbstub": callbackName}), answered
 * like DSBridge 3: a @JavascriptInterface method (Object) returns at once; one (Object,
 * CompletionHandler) answers later through window[callbackName](json). Native code calls the page's
 * handlers with callHandler, through window._handleMessageFromNative.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int callId;

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Registers the object's @JavascriptInterface methods under namespace ("" or null = none). */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /**
     * The handler is never called here, so the page's return value is not read back, while
     * DSBridge passes it to the handler's onValue.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("method", method);
            msg.put("callbackId", ++callId);
            msg.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        // The message is sent at once, even before the page has set up
        // window._handleMessageFromNative, so an early call can be lost, while DSBridge queues
        // calls until the page's bridge is ready.
        evaluate("window._handleMessageFromNative(" + msg + ")");
    }

    private void evaluate(final String script) {
        main.post(() -> evaluateJavascript(script, null));
    }

    /** What the page's window._dsbridge.call reaches. */
    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject reply = new JSONObject();
            try {
                reply.put("code", -1);
                int dot = methodName.lastIndexOf('.');
                Object target = objects.get(dot < 0 ? "" : methodName.substring(0, dot));
                String name = methodName.substring(dot + 1);
                JSONObject args = new JSONObject(argStr);
                Object arg = args.opt("data");
                final String cb = args.optString("_dscbstub", null);
                if (target == null) {
                    return reply.toString();
                }
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                        continue;
                    }
                    Class<?>[] types = m.getParameterTypes();
                    if (types.length == 2 && types[1] == CompletionHandler.class) {
                        m.invoke(target, arg, new Reply(cb));
                        reply.put("code", 0);
                        return reply.toString();
                    }
                    if (types.length == 1) {
                        reply.put("code", 0);
                        reply.put("data", m.invoke(target, arg));
                        return reply.toString();
                    }
                }
            } catch (Exception e) {
                // the reply stays code -1
            }
            return reply.toString();
        }
    }

    private class Reply implements CompletionHandler<Object> {
        private final String cb;

        Reply(String cb) {
            this.cb = cb;
        }

        private void send(Object value, boolean last) {
            if (cb == null) {
                return;
            }
            JSONObject r = new JSONObject();
            try {
                r.put("code", 0);
                r.put("data", value == null ? JSONObject.NULL : value);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            evaluate("try{" + cb + "(" + r + ".data);" + (last ? "delete window." + cb + ";" : "") + "}catch(e){}");
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}

/*
 * Collects extras for one path and then starts the target. Each value is converted to the type
 * that the route's declared parameters ask for, and the route is launched through ARouter. Before
 * ARouter resolves the target, every interceptor from BARouter runs in turn, and any one of them
 * can stop the navigation. A destination that an interceptor sets is started directly as an
 * activity. Otherwise the postcard goes through ARouter's green channel, and the caller's callback
 * receives this BARoute instead of the postcard.
 */
package cn.aldevia.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * One navigation by path: the extras given through withParam/withString go to the target as the
 * types its route declares (ARouter TypeKind ordinals: 0 boolean, 1 byte, 2 short, 3 int, 4 long,
 * 6 float, 7 double, 8 String, 9 Serializable, 11 object as JSON); without a declared type, whole
 * numbers go as int, maps as a HashMap, lists as an ArrayList and everything else as a String.
 */
public class BARoute {
    private final String path;
    /**
     * Null when BARouter knows no route for the path, so every extra then follows the untyped
     * rules.
     */
    private final RouteMeta meta;
    private final Bundle extras = new Bundle();

    BARoute(String path, RouteMeta meta) {
        this.path = path;
        this.meta = meta;
    }

    /** The path as it was built. */
    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public BARoute withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public BARoute withParam(String key, Object value) {
        // The type comes from the route's declared parameters for this key. A missing route, a
        // missing params map or an undeclared key all give null.
        Integer type = meta == null || meta.getParamsType() == null ? null : meta.getParamsType().get(key);
        if (value == null) {
            // A null value is always stored as a null String, whatever type is declared.
            extras.putString(key, null);
        } else if (type == null) {
            putUntyped(key, value);
        } else {
            putTyped(key, value, type);
        }
        return this;
    }

    private void putUntyped(String key, Object value) {
        if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())
                && Math.abs(((Number) value).doubleValue()) <= Integer.MAX_VALUE) {
            extras.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Map) {
            // The map is copied into a HashMap so that the Bundle holds a Serializable type. Lists
            // get the same treatment as an ArrayList.
            extras.putSerializable(key, new HashMap<>((Map<?, ?>) value));
        } else if (value instanceof Collection) {
            extras.putSerializable(key, new ArrayList<>((Collection<?>) value));
        } else if (value instanceof Serializable && !(value instanceof String) && !(value instanceof Number)) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            extras.putString(key, value.toString());
        }
    }

    private void putTyped(String key, Object value, int type) {
        String text = value.toString();
        switch (type) {
            case 0:
                extras.putBoolean(key, value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(text));
                break;
            case 1:
                // Numbers are narrowed as Java casts do, so 300 becomes 44 as a byte. Text is
                // parsed as a double and then cast, so "5.9" becomes 5.
                extras.putByte(key, value instanceof Number ? ((Number) value).byteValue() : (byte) Double.parseDouble(text));
                break;
            case 2:
                extras.putShort(key, value instanceof Number ? ((Number) value).shortValue() : (short) Double.parseDouble(text));
                break;
            case 3:
                extras.putInt(key, value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(text));
                break;
            case 4:
                extras.putLong(key, value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(text));
                break;
            case 6:
                extras.putFloat(key, value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text));
                break;
            case 7:
                extras.putDouble(key, value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text));
                break;
            case 9:
                // A value declared Serializable follows the same rules as an undeclared one.
                putUntyped(key, value);
                break;
            case 11:
                // An object parameter gets JSON unless it is already a String, which is passed
                // through as it stands.
                extras.putString(key, value instanceof String ? text : new Gson().toJson(value));
                break;
            // Covers the String ordinal 8 and any ordinal that has no case above.
            default:
                // Gson gives whole numbers as doubles: a String target gets "5", not "5.0".
                if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                    text = String.valueOf(((Double) value).longValue());
                }
                extras.putString(key, text);
        }
    }

    /** Starts the route from the application context (a new task). */
    public Object navigation() {
        // The null context falls back to BARouter.context(), which stays null until BARouter.init
        // has run.
        return navigation(null, null);
    }

    public Object navigation(Context context, final BANavigationCallback callback) {
        // A matched route is built with its registered path, so a path built in a different case
        // still reaches ARouter's own key.
        Postcard postcard = ARouter.getInstance().build(meta != null ? meta.getPath() : path).with(extras);
        for (IInterceptor interceptor : BARouter.getInstance().interceptors()) {
            // The flag is only set when onContinue is called before process returns. An
            // interceptor that continues later, or calls onInterrupt, counts as an interruption.
            final boolean[] go = {false};
            interceptor.process(postcard, new InterceptorCallback() {
                @Override
                public void onContinue(Postcard p) {
                    go[0] = true;
                }

                @Override
                public void onInterrupt(Throwable exception) {
                }
            });
            if (!go[0]) {
                if (callback != null) {
                    callback.onInterrupt(this);
                }
                // The first interceptor that does not continue stops navigation, and the
                // interceptors after it never run.
                return null;
            }
        }
        if (postcard.getDestination() != null) {
            // An interceptor resolved a path that no table holds: start its activity here.
            Context from = context != null ? context : BARouter.context();
            Intent intent = new Intent(from, postcard.getDestination()).putExtras(postcard.getExtras());
            intent.setFlags(postcard.getFlags());
            if (!(from instanceof Activity)) {
                // A context that is not an Activity, such as the application context, cannot start
                // an activity without FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (callback != null) {
                callback.onFound(this);
            }
            from.startActivity(intent);
            if (callback != null) {
                callback.onArrival(this);
            }
            return null;
        }
        final BARoute route = this;
        // The green channel skips ARouter's own interceptors, so only the ones run above apply. A
        // null callback is passed on as null rather than wrapped.
        return postcard.greenChannel().navigation(context != null ? context : BARouter.context(), callback == null ? null : new NavigationCallback() {
            @Override
            public void onFound(Postcard p) {
                callback.onFound(route);
            }

            @Override
            public void onLost(Postcard p) {
                callback.onLost(route);
            }

            @Override
            public void onArrival(Postcard p) {
                callback.onArrival(route);
            }

            @Override
            public void onInterrupt(Postcard p) {
                callback.onInterrupt(route);
            }
        });
    }
}

/*
 * Keeps one process-wide map from each event type to its listeners and hands every dispatched
 * event to the listeners of its type on the main thread. Adding and removing listeners lock the
 * instance. Dispatch copies the list under the same lock, then calls the listeners outside it. A
 * listener can therefore add or remove listeners during delivery without changing who gets the
 * current event.
 */
package cn.aldevia.h5container.common.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The container's in-process bus: listeners are added per event type; dispatchEvent hands an event
 * to the listeners of its type on the main thread.
 */
public class EventBusUtils {
    private static final EventBusUtils INSTANCE = new EventBusUtils();

    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBusUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addEventListener(String type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // A listener is kept only once per type, so adding it twice does not make it run twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Removes the listener from every type it was added under. */
    public synchronized void removeEventListener(EventListener listener) {
        for (List<EventListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void dispatchEvent(final Event event) {
        // Off the main thread, the event is posted and dispatched again from the main looper, so
        // listeners always run there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchEvent(event);
                }
            });
            return;
        }
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(event.getType());
            targets = list == null ? new ArrayList<EventListener>() : new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            listener.performed(event);
        }
    }
}

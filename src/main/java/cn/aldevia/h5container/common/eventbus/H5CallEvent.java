package cn.aldevia.h5container.common.eventbus;

/**
 * Asks the open H5 page to run its JS handler jsAPI with the event's data (channel
 * "com.aldevia.web.call.event", handled by DsBridgeManager).
 */
public class H5CallEvent extends Event<Object> {
    public final String jsAPI;

    private H5CallEvent(Object sender, String type, Object data, String jsAPI) {
        super(sender, type, data);
        this.jsAPI = jsAPI;
    }

    public static H5CallEvent newInstance(Object sender, String type, Object data, String jsAPI) {
        return new H5CallEvent(sender, type, data, jsAPI);
    }
}

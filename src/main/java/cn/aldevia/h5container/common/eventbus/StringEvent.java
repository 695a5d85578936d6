/*
 * A bus event whose payload is a string, such as the adapter state poweredOn or poweredOff.
 */
package cn.aldevia.h5container.common.eventbus;

public class StringEvent extends Event<String> {
    public StringEvent(Object sender, String type, String args) {
        super(sender, type, args);
    }
}

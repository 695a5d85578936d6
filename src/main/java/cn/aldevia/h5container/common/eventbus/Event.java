package cn.aldevia.h5container.common.eventbus;

/**
 * An event on the container's in-process bus: its type (the channel the listeners are added under),
 * who sent it and what it carries.
 */
public class Event<T> {
    private final Object sender;
    private final String type;
    private final T args;

    public Event(Object sender, String type, T args) {
        this.sender = sender;
        this.type = type;
        this.args = args;
    }

    public Object getSender() {
        return sender;
    }

    public String getType() {
        return type;
    }

    public T getArgs() {
        return args;
    }
}

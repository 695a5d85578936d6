package cn.aldevia.ipc.player.second.model;

/**
 * A video event type of the corporation.
 */
public class EventType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

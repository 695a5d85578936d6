/*
 * Receives, on the main thread, each event of the types it was added under.
 */
package cn.aldevia.h5container.common.eventbus;

public interface EventListener {
    void performed(Event event);
}

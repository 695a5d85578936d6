package cn.aldevia.router;

/**
 * What happened to a {@link BARoute} on navigation; callers override all four.
 */
public interface BANavigationCallback {
    void onFound(BARoute route);

    void onLost(BARoute route);

    void onArrival(BARoute route);

    void onInterrupt(BARoute route);
}

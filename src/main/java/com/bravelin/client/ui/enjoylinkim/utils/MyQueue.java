package com.bravelin.client.ui.enjoylinkim.utils;

import java.util.LinkedList;

/**
 * Hands items from the IM listener's thread to the main thread: messages are taken one at a
 * time in arrival order (deQueue); for conversation lists only the newest counts (QueueLastPeek).
 */
public class MyQueue {

    private final LinkedList<Object> list = new LinkedList<>();

    public synchronized void enQueue(Object o) {
        list.addLast(o);
    }

    /** The oldest item, removed; null when empty. */
    public synchronized Object deQueue() {
        return list.isEmpty() ? null : list.removeFirst();
    }

    /** The newest item; the older ones it supersedes are dropped. Null when empty. */
    public synchronized Object QueueLastPeek() {
        if (list.isEmpty()) {
            return null;
        }
        Object last = list.getLast();
        list.clear();
        list.add(last);
        return last;
    }
}

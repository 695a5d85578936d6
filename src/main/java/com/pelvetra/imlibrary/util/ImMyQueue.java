package com.pelvetra.imlibrary.util;

import java.util.LinkedList;

/**
 * First-in first-out queue shared by the threads that hand batches of messages to the client.
 */
public class ImMyQueue {
    private final LinkedList<Object> list = new LinkedList<>();

    public synchronized void enQueue(Object o) {
        list.addLast(o);
    }

    /** Returns null when the queue is empty. */
    public synchronized Object deQueue() {
        return list.isEmpty() ? null : list.removeFirst();
    }

    public synchronized int QueueLength() {
        return list.size();
    }
}

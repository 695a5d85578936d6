/*
 * Event that carries a Task and an int index pos; the no-arg constructor leaves them null and 0.
 */
package com.aldevia.device_manage.event;

import com.aldevia.device_manage.ui.task.model.Task;

public class InputValueNormalEvent {
    public int pos;
    public Task task;

    public InputValueNormalEvent(Task task, int pos) {
        this.task = task; this.pos = pos;
    }

    public InputValueNormalEvent() {
    }
}

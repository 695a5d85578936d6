/*
 * Event that carries a Task and an index pos; neither constructor sets the second int field,
 * position, so it stays 0 unless assigned.
 */
package com.aldevia.device_manage.event;

import com.aldevia.device_manage.ui.task.model.Task;

public class InputValueAbnormalEvent {
    public int pos;
    public int position;
    public Task task;

    public InputValueAbnormalEvent(Task task, int pos) {
        this.task = task; this.pos = pos;
    }

    public InputValueAbnormalEvent() {
    }
}

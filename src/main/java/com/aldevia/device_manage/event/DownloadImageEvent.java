/*
 * Event that pairs a Task with an id; no constructor sets imageId, so it stays null unless
 * assigned directly.
 */
package com.aldevia.device_manage.event;

import com.aldevia.device_manage.ui.task.model.Task;

public class DownloadImageEvent {
    public String id;
    public String imageId;
    public Task task;

    public DownloadImageEvent(Task task, String id) {
        this.task = task; this.id = id;
    }

    public DownloadImageEvent() {
    }
}

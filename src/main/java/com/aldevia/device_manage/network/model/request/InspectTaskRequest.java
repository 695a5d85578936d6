/*
 * Request body for inspecting a group of tasks: the ids, an int quality value, a comment, a time
 * string and file attachments given by id and name.
 */
package com.aldevia.device_manage.network.model.request;

import java.util.List;

public class InspectTaskRequest {
    public List<FileAppendix> appendices;
    public String comment;
    public List<String> idList;
    public int quality;
    public String time;

    /**
     * Arguments come in the order ids, quality, comment, time, appendices. Comment and time are
     * both strings, so swapping them still compiles.
     */
    public InspectTaskRequest(List<String> idList, int quality, String comment, String time, List<FileAppendix> appendices) {
        this.idList = idList; this.quality = quality; this.comment = comment; this.time = time; this.appendices = appendices;
    }

    public InspectTaskRequest() {
    }

    public static class FileAppendix {
        public String id;
        public String name;

        public FileAppendix(String id, String name) {
            this.id = id; this.name = name;
        }

        public FileAppendix() {
        }
    }
}

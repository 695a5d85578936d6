/*
 * Request body confirming a batch of tasks with text content and a signature attachment held in
 * arg2.
 */
package com.aldevia.device_manage.network.model.request;

import java.util.List;

public class EnsureTaskRequest {
    public SignAppendix arg2;
    public String content;
    public List<String> taskIds;

    public EnsureTaskRequest(List<String> taskIds, String content, SignAppendix arg2) {
        this.taskIds = taskIds; this.content = content; this.arg2 = arg2;
    }

    public EnsureTaskRequest() {
    }

    public static class SignAppendix {
        public String id;
        public String name;
        public String url;

        /**
         * Argument order is id, url, name, unlike the field order. Since url and name are both
         * strings, swapping them still compiles.
         */
        public SignAppendix(String id, String url, String name) {
            this.id = id; this.url = url; this.name = name;
        }

        public SignAppendix() {
        }
    }
}

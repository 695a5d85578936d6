/*
 * Data for one past work order on a device: its numbers, fault part and reason, material, times,
 * status and deal type. Attached files are each given by name and url.
 */
package com.aldevia.device_manage.network.model;

import java.util.List;

public class HistoryOrderInfo {
    public String commitTime;
    public String dealPerson;
    public int dealType;
    public String deviceNo;
    public String faultPart;
    public String faultReason;
    public List<FileAppendix> files;
    public String finishTime;
    public String id;
    public String material;
    public String orderNo;
    public int status;
    public String title;

    public static class FileAppendix {
        public String name;
        public String url;
    }
}

/*
 * Carries one progress update of the offline configuration download: which item, its status and
 * its position, and is Serializable so it can be put in an Intent extra.
 */
package com.aldevia.device_manage.ui.ledger.model;

import java.io.Serializable;

/**
 * 离线配置下载进度：哪一项（name）、状态、第几项
 */
public class OfflineDownloadBroadcast implements Serializable {
    public String name;
    public int status;
    public int position;

    public OfflineDownloadBroadcast(String name, int status, int position) {
        this.name = name;
        this.status = status;
        this.position = position;
    }
}

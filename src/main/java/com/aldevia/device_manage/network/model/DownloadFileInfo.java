/*
 * Holds a file id with its download url and an expire value.
 */
package com.aldevia.device_manage.network.model;

public class DownloadFileInfo {
    public long expire;
    public String id;
    public String url;
}

/*
 * Describes an uploaded file: id, name, url and a separate download url.
 */
package com.aldevia.device_manage.network.model;

public class UploadFileInfo {
    public String downloadUrl;
    public String id;
    public String name;
    public String url;
}

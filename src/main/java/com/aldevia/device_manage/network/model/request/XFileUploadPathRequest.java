/*
 * Asks for an upload path for a given file type; the one-argument constructor leaves publicRead
 * false.
 */
package com.aldevia.device_manage.network.model.request;

public class XFileUploadPathRequest {
    public String fileType;
    public boolean publicRead;

    public XFileUploadPathRequest(String fileType) {
        this.fileType = fileType;
    }

    public XFileUploadPathRequest() {
    }
}

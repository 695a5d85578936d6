package cn.aldevia.ipc.player.second.model;

import com.google.gson.annotations.SerializedName;

/**
 * The upload's description, sent url-safe Base64 encoded in the "content" query parameter.
 */
public class RequestXFileUploadPathParam {
    public String type;
    @SerializedName("public_read")
    public boolean publicRead;

    public RequestXFileUploadPathParam(String type) {
        this.type = type;
    }
}

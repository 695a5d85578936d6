package cn.aldevia.ipc.player.second.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /v2/xfile/upload: the stored file's id and where it can be downloaded.
 */
public class ResponseXFileUpload {
    @SerializedName("file_id")
    public String fileId;
    @SerializedName("download_url")
    public String downloadUrl;
}

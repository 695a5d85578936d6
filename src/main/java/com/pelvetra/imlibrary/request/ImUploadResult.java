package com.pelvetra.imlibrary.request;

import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.unit.ImCommonLibConfig;

import java.util.List;

/**
 * Reply of the IM server's file upload (/v1/file/upload): the stored paths, in the order the
 * files were sent. Used by the image, audio and video upload requests.
 */
public class ImUploadResult extends ImBaseResultModel {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    static String url() {
        return ImCommonLibConfig.IM_SERVER_URL + "/v1/file/upload";
    }
}

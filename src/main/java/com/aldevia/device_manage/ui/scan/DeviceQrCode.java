/*
 * Models a scanned device QR code as a URL plus a JSON parameter string, read and written by Gson
 * under the keys URL and PARAM. parseDeviceQrCode turns Base64 text into an instance. getParam
 * parses paramStr into a Param the first time it is called. reparseDeviceQrCode goes the other
 * way, serializing the whole object back to JSON and then to Base64. Both this class and Param
 * implement Serializable and print themselves as JSON through JSONUtil.
 */
package com.aldevia.device_manage.ui.scan;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.aldevia.device_manage.utils.FormatUtil;
import com.aldevia.device_manage.utils.JSONUtil;

import java.io.Serializable;

/**
 * 扫码对象
 */
public class DeviceQrCode implements Serializable {
    /**
     * web链接
     */
    @SerializedName(value = "URL")
    private String url;

    /**
     * 参数
     */
    @SerializedName(value = "PARAM")
    private String paramStr;

    /**
     * Filled lazily from paramStr by getParam, or directly by setParam. reparseDeviceQrCode writes
     * it as "param", which is how QrCodeInputActivity hands a typed code back.
     */
    private Param param;

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Keeps the first parsed Param, so a later setParamStr does not change what this returns. If
     * parsing yields null, an empty Param is stored instead, so the result is never null.
     */
    public Param getParam() {
        // 懒加载
        if (param == null) {
            param = JSONUtil.fromJson(paramStr, Param.class);
        }
        if (param == null) {
            param = new Param();
        }
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * Returns null when FormatUtil does not accept the text as Base64. Otherwise the text is
     * decoded with the DEFAULT flags and the bytes become a String in the platform charset before
     * JSON parsing.
     */
    public static DeviceQrCode parseDeviceQrCode(String content) {
        if (FormatUtil.isBase64(content)) {
            byte[] jsonBytes = Base64.decode(content, Base64.DEFAULT);
            return JSONUtil.fromJson(new String(jsonBytes), DeviceQrCode.class);
        }
        return null;
    }

    public static class Param implements Serializable {

        /**
         * 项目编号
         */
        @SerializedName(value = "project_id")
        private String projectId;

        /**
         * 二维码 id
         */
        @SerializedName(value = "qrcode_id")
        private String qrcodeId;

        /**
         * 二维码编号
         */
        @SerializedName(value = "qrcode_no")
        private String qrCodeNo;

        /**
         * 类型
         */
        private String type;

        public String getQrcodeId() {
            return qrcodeId;
        }

        public void setQrcodeId(String qrcodeId) {
            this.qrcodeId = qrcodeId;
        }

        public String getQrCodeNo() {
            return qrCodeNo;
        }

        public void setQrCodeNo(String qrCodeNo) {
            this.qrCodeNo = qrCodeNo;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * JSON form of the four fields, used for logging or display.
         */
        @Override
        public String toString() {
            return JSONUtil.toJson(this);
        }
    }

    /**
     * 重新编码二维码数据
     */
    public String reparseDeviceQrCode() {
        // The whole object is serialized, so the output carries paramStr and, when it is set,
        // param as well. NO_WRAP keeps the Base64 on a single line with no line breaks.
        return Base64.encodeToString(JSONUtil.toJson(this).getBytes(), Base64.NO_WRAP).trim();
    }

    @Override
    public String toString() {
        return JSONUtil.toJson(this);
    }
}

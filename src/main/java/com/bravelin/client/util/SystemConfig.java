/*
 * Holds fixed local file paths under a bravelin folder at the root of external storage, the folder
 * names used in upload keys, and an image URL fixer. Every path is built once, when the class is
 * first loaded, from the storage root returned at that moment.
 */
package com.bravelin.client.util;

import android.os.Environment;

import com.bravelin.client.model.config.ServerConfig;

/**
 * Local file paths and the OSS upload folders (the type segment of an image key).
 */
public class SystemConfig {
    public static final String BASE_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bravelin";
    public static final String FILE_IMG_UPLOAD_PATH = BASE_CACHE_DIR + "/upload/";
    public static final String FILE_PTM_TASKS_PATH = BASE_CACHE_DIR + "/ptm/";
    public static final String SDCARD_HEADICON_PATH = BASE_CACHE_DIR + "/headicon.jpg";
    public static final String GROUP_HEADICON_PATH = BASE_CACHE_DIR + "/groupicon.jpg";
    /**
     * Unlike their neighbours these two are not final, so other code can point them elsewhere.
     */
    public static String SDCARD_ID_CARD_POSITIVE_PATH = BASE_CACHE_DIR + "/idcard_positive.jpg";
    public static String SDCARD_ID_CARD_COUNTER_PATH = BASE_CACHE_DIR + "/idcard_counter.jpg";
    public static final String SDCARD_QRCODE_PATH = BASE_CACHE_DIR + "/qrcode.jpg";
    public static final String VISITORS_QRCODE_PATH = BASE_CACHE_DIR + "/visitor_qrcode.jpg";
    public static final String SDCARD_PARKING_PATH = BASE_CACHE_DIR + "/parking.jpg";

    public static final String USER = "user";
    public static final String WORKORDER = "workorder";
    public static final String STEELPIC = "steelpic";
    public static final String CAR = "car";
    public static final String BRAVELIN = "bravelin";
    public static final String PTM = "ptm";
    public static final String OA = "oa";
    public static final String LANDED = "landed";
    public static final String COMPLAIN = "complain";

    /**
     * A relative image path gets the image server in front; a full URL stays as it is.
     */
    public static String fixImgUrl(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        // Unlike StringUtil.checkUrlProfix, "file" URLs and paths starting with "/" get the server
        // prefix here, and blank or "null" text isn't treated as empty.
        if (url.startsWith("http") || url.startsWith("ftp")) {
            return url;
        }
        return ServerConfig.IMG_SERVER_GEKEEPER + url;
    }
}

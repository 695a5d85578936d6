package com.bravelin.client.model.image;

/**
 * 时间工具
 */
public class TimeUtil {

    /** 当前时间戳（毫秒），用于生成上传文件名 */
    public static String getTimeStame() {
        return String.valueOf(System.currentTimeMillis());
    }
}

/*
 * Reads a whole file into a byte array through FileUtil.readAll, closing the stream and passing
 * IOException to the caller.
 */
package com.aldevia.device_manage.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片文件读取
 */
public class BitmapUtil {

    public static byte[] file2Bytes(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return FileUtil.readAll(in);
        }
    }
}

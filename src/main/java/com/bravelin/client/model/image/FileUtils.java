/*
 * File helpers that accept null: a null path gives false, and delete returns File.delete's own
 * result.
 */
package com.bravelin.client.model.image;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /** 目录是否存在 */
    public static boolean isExistDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** 删除文件 */
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}

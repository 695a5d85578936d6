/*
 * Both fields are final and set once in the constructor. Neither is checked for null, and the file
 * is not checked for existence.
 */
package com.bravelin.client.model.compressimage;

import java.io.File;

/**
 * 压缩结果：源图片路径和压缩后的文件
 */
public class FileBean {
    private final String path;
    private final File file;

    public FileBean(String path, File file) {
        this.path = path;
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public File getFile() {
        return file;
    }
}

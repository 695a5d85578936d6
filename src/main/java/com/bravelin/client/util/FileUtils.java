package com.bravelin.client.util;

import java.io.File;

/**
 * 文件工具: whether a photo file was written, and removing it after upload.
 */
public class FileUtils {

	public static boolean isFileExist(String path) {
		return path != null && new File(path).isFile();
	}

	public static boolean deleteFile(String path) {
		return path != null && new File(path).delete();
	}
}

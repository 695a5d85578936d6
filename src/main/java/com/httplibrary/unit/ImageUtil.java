package com.httplibrary.unit;

import java.io.File;

/**
 * Cache folder for files the IM library makes (video covers); set by ImHttpClient.init to the
 * app's cache directory.
 */
public class ImageUtil {
    public static File BASE_CACHE_DIR = new File(System.getProperty("java.io.tmpdir"), "ghome_im");
}

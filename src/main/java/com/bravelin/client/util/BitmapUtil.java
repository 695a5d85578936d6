/*
 * Decodes an image file at a path into a full-size bitmap, with no downsampling.
 */
package com.bravelin.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtil {

    /** 读取本地图片，读不到时返回 null */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}

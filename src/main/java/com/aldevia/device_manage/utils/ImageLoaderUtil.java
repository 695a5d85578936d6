package com.aldevia.device_manage.utils;

import android.widget.ImageView;

public class ImageLoaderUtil {

    public static void loadCenterCropCornerImage(String a, Object b, ImageView c) {
        
    }

    public static void loadImage(String a, ImageView b) {
        
    }
}

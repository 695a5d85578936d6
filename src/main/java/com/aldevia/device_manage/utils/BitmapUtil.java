package com.aldevia.device_manage.utils;

import java.io.File;

public class BitmapUtil {

    public static void file2Bytes(File a) {
        
    }
}

package com.aldevia.device_manage.utils;

import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;
import java.io.File;

public class FileUtil {

    public static void delete(File a) {
        
    }

    public static void getAppCacheDir(TaskHandleActivity a) {
        
    }

    public static void getZipJsonFile(String a) {
        
    }
}

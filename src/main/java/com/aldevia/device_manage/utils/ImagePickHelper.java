package com.aldevia.device_manage.utils;

import android.net.Uri;
import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;

public class ImagePickHelper {

    public static void startCapture(TaskHandleActivity a, Uri b) {
        
    }
}

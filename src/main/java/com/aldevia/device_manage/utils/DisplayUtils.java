package com.aldevia.device_manage.utils;

import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;

public class DisplayUtils {

    public static void dip2px(int a) {
        
    }

    public static void getScreenHeight(TaskHandleActivity a) {
        
    }
}

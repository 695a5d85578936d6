package com.aldevia.device_manage.db;

import android.app.Application;

public class AppDataBaseHelper {

    public static String getInstance() {
        return null;
    }

    public static void initDataBase(Application a) {
        
    }
}

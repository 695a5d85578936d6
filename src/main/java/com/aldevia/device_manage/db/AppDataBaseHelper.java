/*
 * Holds the single AppDataBase behind an eagerly created singleton. initDataBase must run before
 * getAppDataBase, which returns null until it has.
 */
package com.aldevia.device_manage.db;

import android.app.Application;

import androidx.room.Room;

/**
 * 持有模块数据库的单例，由 DeviceManagerConfig 在模块初始化时创建
 */
public class AppDataBaseHelper {

    private static final AppDataBaseHelper INSTANCE = new AppDataBaseHelper();

    private AppDataBase mAppDataBase;

    private AppDataBaseHelper() {
    }

    public static AppDataBaseHelper getInstance() {
        return INSTANCE;
    }

    public static void initDataBase(Application application) {
        // Later calls leave the existing database in place, so only the first Application passed
        // in is used.
        if (INSTANCE.mAppDataBase == null) {
            INSTANCE.mAppDataBase = Room.databaseBuilder(application, AppDataBase.class, AppDataBase.DB_NAME)
                    .fallbackToDestructiveMigration()
                    // the repositories' loadFromDb queries run on the main thread
                    .allowMainThreadQueries()
                    .build();
        }
    }

    /**
     * Returns null if initDataBase has not yet run.
     */
    public AppDataBase getAppDataBase() {
        return mAppDataBase;
    }
}

/*
 * Process-wide holder of the single AppDataBase. initDataBase builds it from the Application on
 * the first call, and later calls keep that first instance. getAppDataBase returns null until
 * initDataBase has run.
 */
package cn.aldevia.ipc.player.second.db;

import android.app.Application;

import androidx.room.Room;

/**
 * Holds the module's database, created by IPCPlayConfig when the module starts.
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
        if (INSTANCE.mAppDataBase == null) {
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when no
            // migration path exists to the declared version, discarding the stored rows.
            INSTANCE.mAppDataBase = Room.databaseBuilder(application, AppDataBase.class, AppDataBase.DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    public AppDataBase getAppDataBase() {
        return mAppDataBase;
    }
}

/*
 * Room database declaration for the module. It lists the five entity tables and exposes one DAO
 * accessor per entity, with Room supplying the implementations. The schema is version 1 and is not
 * exported.
 */
package cn.aldevia.ipc.player.second.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.NewDevice;
import cn.aldevia.ipc.player.second.db.model.Organization;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;
import cn.aldevia.ipc.player.second.db.model.Project;

/**
 * The video module's local database.
 */
@Database(entities = {Collect.class, NewDevice.class, Organization.class, PlayerDevice.class, Project.class},
        version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    // File name that AppDataBaseHelper passes to Room.databaseBuilder; changing it makes the app
    // open a different, empty database file.
    public static final String DB_NAME = "xlink_ipc.db";

    public abstract CollectionDao collectionDao();

    public abstract NewDeviceDao newDeviceDao();

    public abstract OrganizationsDao organizationsDao();

    public abstract PlayerDeviceDao playerDeviceDao();

    public abstract ProjectDao projectDao();
}

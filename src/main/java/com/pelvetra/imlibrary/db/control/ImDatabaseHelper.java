/*
 * Opens a separate SQLite database for each account through OrmLite and hands out one shared
 * helper for it. The file name is the configured base name with the client's current rongId
 * appended. getHelper compares the rongId the helper was built with against the client's current
 * one, and on a change closes the old helper and builds a new one. As a result, callers get a
 * helper for the active account's file. onCreate builds the conversation, message and user tables,
 * and getDao caches DAOs by simple class name so repeated requests reuse one instance.
 */
package com.pelvetra.imlibrary.db.control;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImConversationTable;
import com.pelvetra.imlibrary.db.ImDbConfig;
import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.ImUserTable;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.httplibrary.unit.ImLogUtil;

import java.util.HashMap;
import java.util.Map;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class ImDatabaseHelper extends OrmLiteSqliteOpenHelper
{
    /**
     * The one shared helper; getHelper replaces it whenever the client's rongId differs from the
     * static rongId below.
     */
    private static ImDatabaseHelper instance;
    /**
     * rongId the current instance was built with; it starts empty, so an empty client rongId
     * matches it and only the null check triggers construction.
     */
    private static String rongId = "";

    private SQLiteDatabase sqLiteDatabase = null;
    private Map<String, Dao> daos = new HashMap<>();

    public ImDatabaseHelper(Context context)
    {
        // The database version is fixed at 1, and a null cursor factory means the default one is
        // used.
        super(context, ImDbConfig.DbName + ImGhomeIMClient.Instant().rongId, null, 1);
        // Records the account so later getHelper calls can tell when the client has switched to
        // another rongId.
        rongId = ImGhomeIMClient.Instant().rongId;
    }

    //单例获取该Helper，rongId 变化时重新实例化数据库
    public static ImDatabaseHelper getHelper(Context context)
    {
        synchronized (ImDatabaseHelper.class)
        {
            // The application context is stored instead of the caller's, so the long-lived
            // singleton does not hold an activity.
            context = context.getApplicationContext();
            //clear instance when rongId is not equal the rongId store   at other place
            if (!TextUtils.equals(rongId, ImGhomeIMClient.Instant().rongId)){
                // Closing and dropping the reference makes the check below build a helper for the
                // new rongId's file.
                if (instance != null)
                {
                    instance.close();
                }
                instance = null;
            }
            if (instance == null)
            {
                synchronized (ImDatabaseHelper.class)
                {
                    if (instance == null)
                    {
                        // The constructor reads the client's rongId again, both for the file name
                        // and for the static field.
                        instance = new ImDatabaseHelper(context);
                    }

                }
            }
            return instance;
        }

    }

    /**
     * Creates all three tables. A failure is thrown, so the helper does not open with tables
     * missing.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        try{
            TableUtils.createTable(connectionSource, ImConversationTable.class);
            TableUtils.createTable(connectionSource, ImMessageTable.class);
            TableUtils.createTable(connectionSource, ImUserTable.class);
            // Set only when tables are first created, so it stays null when an existing database
            // file is opened.
            sqLiteDatabase = database;
            ImLogUtil.e("数据库："+database.getPath()+"成功");

        }catch (SQLException | java.sql.SQLException e){
            e.printStackTrace();
            // Rethrown as Android's unchecked SQLException, which callers are not forced to catch.
            throw new SQLException(e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        try{
            // Upgrades rerun table creation; an Android SQLException from it is printed and not
            // passed on.
            onCreate(database,connectionSource);
        }catch (android.database.SQLException e){
            e.printStackTrace();
        }

    }


    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException{
        Dao dao = null;
        // The cache key is the simple class name, e.g. "ImConversationTable".
        String className = clazz.getSimpleName();

        if (daos.containsKey(className))
        {
            dao = daos.get(className);
        }
        if (dao == null)
        {
            try {
                dao = super.getDao(clazz);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
                throw new SQLException(e.getMessage(), e);
            }
            // Only a DAO that was created reaches the cache; a failure is thrown above.
            daos.put(className, dao);
        }
        return dao;
    }


    @Override
    public void close()
    {
        // getHelper calls this before dropping the helper when the account changes.
        super.close();
        for (String key : daos.keySet())
        {
            Dao dao = daos.get(key);
        }
    }
}

/*
 * Stores and reads chat user records in a local ORMLite table, matching rows on the sessionId
 * column. When a user is added, the code first looks for an existing row with that sessionId. If
 * one is found, only the new record's non-empty fields are written over it; otherwise the whole
 * record is created or updated. Reads return the first matching row copied into an ImUserInfo, or
 * null. The constructor gets the DAO handle once from the helper for the client's static context,
 * so the query and write methods rely on that context being set before construction.
 */
package com.pelvetra.imlibrary.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImUserTable;
import com.pelvetra.imlibrary.db.control.ImDatabaseHelper;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;

import java.sql.SQLException;
import java.util.List;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

public class ImUserDao extends ImBaseDao {

    private Dao<ImUserTable, Integer> userDaoOpe;
    private ImDatabaseHelper helper;
    private Context context;


    /**
     * If the client context is still null, the constructor returns early and leaves the helper and
     * DAO fields unset.
     */
    public ImUserDao() {
        if (ImGhomeIMClient.context == null) {
            return;
        }
        helper = ImDatabaseHelper.getHelper(ImGhomeIMClient.context);
        userDaoOpe = helper.getDao(ImUserTable.class);
    }

    /**
     * Returns -1 only when a SQLException reaches this method; exceptions caught and printed
     * inside the lookup or the partial update still give 1.
     */
    public int addToBaseData(ImUserTable imUserTable) {
        try {
            // Checking first means an existing row is patched rather than replaced, so blank
            // fields in the incoming record do not erase stored values.
            ImUserTable item = ItemBySessionId(imUserTable.getSessionId());
            if (item != null) {
                undateUser(imUserTable, item);
            } else {
                userDaoOpe.createOrUpdate(imUserTable);
            }
        } catch (SQLException e) {
            return -1;
        }
        return 1;
    }

    /**
     * Returns the first row whose sessionId equals the argument, or null when none match or a
     * database exception is caught and printed.
     */
    private ImUserTable ItemBySessionId(String sessionId) {
        ImUserTable model = null;
        QueryBuilder<ImUserTable, Integer> query = userDaoOpe
                .queryBuilder();
        /**
         * 输入查询条件
         */
        try {
            List<ImUserTable> models = query.where().eq("sessionId", sessionId).query();
            if (models != null && !models.isEmpty() && models.size() > 0) {
                model = models.get(0);
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Does the same lookup as ItemBySessionId, but converts the row so callers get an ImUserInfo
     * instead of the table entity; a miss gives null.
     */
    public ImUserInfo getItemBySessionId(String sessionId) {
        ImUserTable model = null;
        QueryBuilder<ImUserTable, Integer> query = userDaoOpe
                .queryBuilder();
        /**
         * 输入查询条件
         */
        try {
            List<ImUserTable> models = query.where().eq("sessionId", sessionId).query();
            if (models != null && !models.isEmpty() && models.size() > 0) {
                model = models.get(0);
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return makeOutUserInfo(model);
    }

    private ImUserInfo makeOutUserInfo(ImUserTable model) {
        if (model == null) {
            return null;
        } else {
            ImUserInfo imUserInfo = new ImUserInfo();
            imUserInfo.setSessionId(model.getSessionId());
            imUserInfo.setName(model.getName());
            imUserInfo.setHeadImg(model.getHeadImg());
            imUserInfo.setExtra(model.getExtra());
            imUserInfo.setPlatform(model.getPlatform());
            imUserInfo.setUserId(model.getUserId());

            return imUserInfo;
        }
    }

    /**
     * Updates only the columns whose new value is non-empty, matching rows by the stored
     * sessionId. For example, a record with name "A" and empty extra, headImg and platform sets
     * only name.
     */
    private void undateUser(ImUserTable updata, ImUserTable originInfo) {
        UpdateBuilder<ImUserTable, Integer> updateBuilder = userDaoOpe
                .updateBuilder();
        try {
            updateBuilder.setWhere(updateBuilder.where().eq("sessionId", originInfo.getSessionId()));

            boolean hasColumn = false;
            if (!TextUtils.isEmpty(updata.getName())) {
                updateBuilder.updateColumnValue("name", updata.getName());
                hasColumn = true;
            }
            if (!TextUtils.isEmpty(updata.getExtra())) {
                updateBuilder.updateColumnValue("extra", updata.getExtra());
                hasColumn = true;
            }
            if (!TextUtils.isEmpty(updata.getHeadImg())) {
                updateBuilder.updateColumnValue("headImg", updata.getHeadImg());
                hasColumn = true;
            }
            if (!TextUtils.isEmpty(updata.getPlatform())) {
                updateBuilder.updateColumnValue("platform", updata.getPlatform());
                hasColumn = true;
            }


            // Skipping the call when no column was set avoids issuing an update that has nothing
            // to assign.
            if (hasColumn) {
                updateBuilder.update();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

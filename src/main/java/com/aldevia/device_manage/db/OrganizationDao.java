/*
 * Room DAO for the organization table: insertAll replaces rows that clash on a key, deleteAll
 * empties the table, and getAllOrganizations returns LiveData that re-runs whenever the table
 * changes.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;

import java.util.List;

/**
 * 组织架构（项目树）表 organization
 */
@Dao
public interface OrganizationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OrganizationDbData> list);

    @Query("DELETE FROM organization")
    void deleteAll();

    @Query("SELECT * FROM organization")
    LiveData<List<OrganizationDbData>> getAllOrganizations();
}

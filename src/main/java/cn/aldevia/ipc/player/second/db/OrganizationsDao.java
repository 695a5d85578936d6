/*
 * Declares organization data operations: two LiveData reads (the full list and one by id), a batch
 * insert, and delete-all.
 */
package cn.aldevia.ipc.player.second.db;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.db.model.Organization;

import java.util.List;

public interface OrganizationsDao {
    LiveData<List<Organization>> getOrganizationList();

    LiveData<Organization> getOrganizationById(String id);

    void insertAll(List<Organization> organizations);

    void deleteAll();
}

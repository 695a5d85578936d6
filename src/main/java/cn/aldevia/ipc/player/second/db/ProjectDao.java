package cn.aldevia.ipc.player.second.db;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.db.model.Project;

import java.util.List;

/**
 * Data access for the projects the user may see (table project).
 */
public interface ProjectDao {

    void insertAll(List<Project> projects);

    void deleteAll();

    /**
     * The projects of one organisation.
     */
    LiveData<List<Project>> getProjectByRootId(String rootId);
}

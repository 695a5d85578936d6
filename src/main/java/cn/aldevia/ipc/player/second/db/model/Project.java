/*
 * Keeps the project rows of the Room table "project" and, next to them, remembers one chosen
 * project per task type as Gson JSON in shared preferences: saveCurrentProject writes that JSON
 * and getCurrentTaskProject reads it back into a new Project.
 */
package cn.aldevia.ipc.player.second.db.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.aldevia.ipc.player.second.utils.GsonHelper;
import cn.aldevia.ipc.player.second.utils.SharedPreferencesUtil;

/**
 * A project the user may see (table project); rootId is the organisation it belongs to.
 */
@Entity(tableName = "project")
public class Project {
    /**
     * The task type is appended to this prefix, so task type 3 is stored under "current_project_3"
     * and each task type keeps its own choice.
     */
    private static final String KEY_CURRENT_PROJECT = "current_project_";

    /**
     * Room needs a non-null primary key, so id starts as an empty string rather than null.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private String rootId;
    @Ignore
    private boolean selected;

    /**
     * The project last picked for the given task type, or null.
     */
    public static Project getCurrentTaskProject(int taskType) {
        String json = SharedPreferencesUtil.getInstance().getString(KEY_CURRENT_PROJECT + taskType);
        // A missing or empty preference means nothing was chosen for this task type.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonHelper.getInstance().getGson().fromJson(json, Project.class);
    }

    public static void saveCurrentProject(Project project, int taskType) {
        SharedPreferencesUtil.getInstance().put(KEY_CURRENT_PROJECT + taskType, GsonHelper.getInstance().getGson().toJson(project));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

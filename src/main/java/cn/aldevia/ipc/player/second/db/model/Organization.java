/*
 * Holds one row of the organization table; Room reads and writes the public fields directly, and
 * id defaults to an empty string so the primary key is never null.
 */
package cn.aldevia.ipc.player.second.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An organisation of the corporation (table organization).
 */
@Entity(tableName = "organization")
public class Organization {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String name;
    public String type;
    /**
     * Stored as 0 or 1; false until set.
     */
    public boolean enable;
    public String parentId;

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

    public void setType(String type) {
        this.type = type;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}

package com.bravelin.client.model.contact.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 群组表: the groups the user belongs to, cached from getGroupList. lastMsgTime is not stored: it
 * is the group's place in the conversation list (smaller = more recent), and groups sort by it.
 */
@DatabaseTable(tableName = "group_list")
public class GroupData implements Serializable, Comparable<GroupData> {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "groupId")
    private String groupId;

    @DatabaseField(columnName = "groupName")
    private String groupName;

    @DatabaseField(columnName = "image")
    private String image;

    private transient int lastMsgTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(int lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    @Override
    public int compareTo(GroupData other) {
        return Integer.compare(lastMsgTime, other.lastMsgTime);
    }
}

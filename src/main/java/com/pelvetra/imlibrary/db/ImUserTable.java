/*
 * Maps one user or public-account row of user_info_tab for ORMLite. The generated id is the row
 * key, and the other columns are text fields read and written through their getters and setters
 * because useGetSet is set.
 */
package com.pelvetra.imlibrary.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity of a user's (or public account's) display data, keyed by sessionId.
 */
@DatabaseTable(tableName = "user_info_tab")
public class ImUserTable {

    /**
     * Auto-increment key assigned on insert; it has no accessor and does not use useGetSet, so
     * ORMLite reaches the field directly.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Matches the sessionId stored on message rows, which links a message to the display data of
     * its user.
     */
    @DatabaseField(columnName = "sessionId", dataType = DataType.LONG_STRING, useGetSet = true)
    private String sessionId;
    @DatabaseField(columnName = "name", dataType = DataType.LONG_STRING, useGetSet = true)
    private String name;
    @DatabaseField(columnName = "headImg", dataType = DataType.LONG_STRING, useGetSet = true)
    private String headImg;
    @DatabaseField(columnName = "extra", dataType = DataType.LONG_STRING, useGetSet = true)
    private String extra;
    @DatabaseField(columnName = "platform", dataType = DataType.LONG_STRING, useGetSet = true)
    private String platform;
    @DatabaseField(columnName = "userId", dataType = DataType.LONG_STRING, useGetSet = true)
    private String userId;

    /**
     * ORMLite builds each loaded row through this no-argument constructor before it calls the
     * setters.
     */
    public ImUserTable() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

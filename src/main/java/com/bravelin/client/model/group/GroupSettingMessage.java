package com.bravelin.client.model.group;

/**
 * EventBus message about a group's settings: message names what happened (e.g.
 * "REFRESH_CONVERSATION_AND_GROUPLIST"), groupId the group, groupName its new name when renamed.
 */
public class GroupSettingMessage {

    private String message;
    private String groupId;
    private String groupName;

    public GroupSettingMessage(String message, String groupId) {
        this.message = message;
        this.groupId = groupId;
    }

    public GroupSettingMessage(String message, String groupId, String groupName) {
        this.message = message;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getMessage() {
        return message;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}

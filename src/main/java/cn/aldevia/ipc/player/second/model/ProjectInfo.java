/*
 * Gson-mapped project record; parent_id, space_root_id and organization_id fill the camel-case
 * fields, and id and name bind directly.
 */
package cn.aldevia.ipc.player.second.model;

import com.google.gson.annotations.SerializedName;

public class ProjectInfo {

    public String id;
    @SerializedName("parent_id")
    public String parentId;
    public String name;
    @SerializedName("space_root_id")
    public String spaceRootId;
    @SerializedName("organization_id")
    public String organizationId;

}

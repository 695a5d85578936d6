/*
 * Gson-mapped organization record whose JSON key parent_id fills parentId while other fields bind
 * by name.
 */
package cn.aldevia.ipc.player.second.model;

import com.google.gson.annotations.SerializedName;

public class OrganizationInfo {

    public String id;
    @SerializedName("parent_id")
    public String parentId;
    public String name;
    public String type;
    public boolean enable;

}

package cn.aldevia.ipc.player.second.model;

/**
 * A space node (project, area, building, unit ...) in the form the module keeps it: its type as a
 * decimal string, the root being the project (see E3Space.toSpace).
 */
public class Space {
    private String id;
    private String parentId;
    private String type;
    private String name;
    private String rootId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}

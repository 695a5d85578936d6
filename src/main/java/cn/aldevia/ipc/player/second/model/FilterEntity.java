package cn.aldevia.ipc.player.second.model;

import java.util.List;

/**
 * A node shown in the fold filter: a space level with its children and its place in the row.
 */
public class FilterEntity {
    public String id;
    public String name;
    public int type;
    public boolean isFirst;
    public boolean isLast;
    public boolean isSelected;
    public List<FilterEntity> subDepartment;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}

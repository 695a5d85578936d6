package cn.aldevia.ipc.player.second.model;

import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;

import java.util.List;

/**
 * A node shown in the fold filter: a space level with its children and its place in the row.
 */
public class FilterEntity extends BaseContactEntity {
    public String id;
    public String name;
    public int type;
    public boolean isFirst;
    public boolean isLast;
    public boolean isSelected;
    public List<FilterEntity> subDepartment = new java.util.ArrayList<>();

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

/*
 * Holds one classified space with its id, name, owning project and two independent counts. As a
 * selectable node it has no children, since getChildNode always returns null, so it renders as a
 * leaf.
 */
package com.aldevia.device_manage.ui.task.model;

import com.aldevia.device_manage.base.expand.BaseSelectNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

public class ClassifySpace extends BaseSelectNode {
    public String projectId;
    public String childNode;
    public String id;
    public String name;
    /**
     * Plain counters with no derived total; each changes only through its own setter or direct
     * field access.
     */
    public int toBeReceiveCount;
    public int todoCount;

    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getToBeReceiveCount() {
        return toBeReceiveCount;
    }

    public int getTodoCount() {
        return todoCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setToBeReceiveCount(int toBeReceiveCount) {
        this.toBeReceiveCount = toBeReceiveCount;
    }

    public void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
    }
}

package com.aldevia.device_manage.widgets.treeview;

/**
 * 树节点数据：自身 id 和上级 id
 */
public interface NodeId {

    String getCId();

    String getPId();
}

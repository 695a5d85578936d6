package com.aldevia.device_manage.widgets.foldview.entity;

/**
 * 空间筛选树上的一个节点：项目下的区域、楼栋、单元、楼层、房屋
 */
public interface IFilterEntity {

    String getId();

    String getRootId();

    String getParentId();

    String getName();

    /**
     * 空间层级：1 区域、2 楼栋、3 单元、4 楼层、5 房屋
     */
    int getType();
}

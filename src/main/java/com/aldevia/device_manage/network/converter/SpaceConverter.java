/*
 * Copies a platform space node into the local Space, keeping id, name, parent id and root id.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.E3Space;
import com.aldevia.device_manage.ui.task.model.Space;

/**
 * 平台空间（区域/楼栋/单元/楼层/房屋）转成本地空间
 */
public class SpaceConverter extends EntityConverter<E3Space, Space> {
    @Override
    public Space convert(E3Space source) {
        Space result = new Space();
        result.setId(source.getId());
        result.setName(source.getName());
        result.setParentId(source.getParentId());
        result.setRootId(source.getRootId());
        // The space type is kept as text: String.valueOf turns a numeric type such as 3 into "3".
        result.setType(String.valueOf(source.getType()));
        return result;
    }
}

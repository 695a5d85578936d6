/*
 * Copies any IFilterEntity implementation into a concrete FilterEntity. It reads five getters, id,
 * root id, parent id, name and type, and passes them in that order to the constructor.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.widgets.foldview.entity.IFilterEntity;
import com.aldevia.device_manage.widgets.foldview.entity.impl.FilterEntity;

public class FilterEntityConverter extends EntityConverter<IFilterEntity, FilterEntity> {

    @Override
    public FilterEntity convert(IFilterEntity filterItem) {
        return new FilterEntity(filterItem.getId(),
                filterItem.getRootId(),
                filterItem.getParentId(),
                filterItem.getName(),
                filterItem.getType());
    }
}

package cn.aldevia.ipc.player.second.network.converter;

import cn.aldevia.ipc.player.second.model.E3Space;
import cn.aldevia.ipc.player.second.model.FilterEntity;

/**
 * A space level of the platform as a node of the fold filter.
 */
public class SpaceConverter extends EntityConverter<E3Space, FilterEntity> {
    @Override
    public FilterEntity convert(E3Space space) {
        FilterEntity entity = new FilterEntity();
        entity.id = space.getId();
        entity.name = space.getName();
        entity.type = space.getType();
        return entity;
    }
}

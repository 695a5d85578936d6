/*
 * Turns a CollectInfo into the Collect database model by delegating entirely to CollectInfo's own
 * toCollect method.
 */
package cn.aldevia.ipc.player.second.network.converter;

import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.model.CollectInfo;

public class CollectionConverter extends EntityConverter<CollectInfo, Collect> {
    @Override
    public Collect convert(CollectInfo collectInfo) {
        return collectInfo.toCollect();
    }
}

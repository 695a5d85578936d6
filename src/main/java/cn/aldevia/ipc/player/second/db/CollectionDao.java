package cn.aldevia.ipc.player.second.db;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;

import java.util.List;

/**
 * Data access for the favourite cameras (table collect).
 */
public interface CollectionDao {

    void insertAll(List<Collect> persons);

    void insertCollect(Collect collect);

    void deleteCollection(List<Collect> persons);

    void deleteCollection(Collect person);

    void deleteAll();

    void deleteToCrop(String cropId);

    void deleteToId(String id);

    /**
     * The favourites of a corporation, each with the last capture of the played device.
     */
    LiveData<List<CollectItem>> getCollectList(String project);

    Collect getCollect(String id);
}

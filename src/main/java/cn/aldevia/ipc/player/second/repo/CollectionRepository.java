/*
 * Keeps the signed-in corporation's favourite devices both on the server and in a local Room
 * table. getCollect builds a BasicRestfulResource whose hooks fetch the whole favourite list,
 * replace the corporation's cached rows with it and expose the cached rows as LiveData.
 * addCollection and removeCollection send a change request for the list whose id is
 * IPCConstantInfo.favoriteId and report loading, error or success through a fresh MutableLiveData.
 * Only after the server reports success do they mirror the change into the table, on the disk
 * executor. All of them share the one database and DAO that the constructor sets up.
 */
package cn.aldevia.ipc.player.second.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.db.AppDataBase;
import cn.aldevia.ipc.player.second.db.AppDataBaseHelper;
import cn.aldevia.ipc.player.second.db.CollectionDao;
import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.BasicRestfulResource;
import cn.aldevia.ipc.player.second.model.CollectInfo;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.PageParam;
import cn.aldevia.ipc.player.second.model.XLinkCallback;
import cn.aldevia.ipc.player.second.model.XLinkRestfulError;
import cn.aldevia.ipc.player.second.network.converter.CollectionConverter;
import cn.aldevia.ipc.player.second.network.converter.EntityConverter;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class CollectionRepository {

    private final AppDataBase mDataBase;
    private static volatile CollectionRepository instance;

    /**
     * Public DAO for the favourites table; every read and write in this class goes through this
     * one instance.
     */
    public CollectionDao mCollectionDao;

    /**
     * Takes the shared database from AppDataBaseHelper; the constructor is private, so objects
     * come only from getInstance.
     */
    private CollectionRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mCollectionDao = mDataBase.collectionDao();
    }

    /**
     * Creates the object on the first call and returns that same object on later calls.
     */
    public static CollectionRepository getInstance() {
        if (instance == null) {
            instance = new CollectionRepository();
        }
        return instance;
    }

    public LiveData<ApiResponse<List<CollectItem>>> getCollect() {
        return new BasicRestfulResource<List<CollectItem>, BasicListResponse<CollectInfo>>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(@Nullable final BasicListResponse<CollectInfo> item) {
                // Delete and insert run in one transaction so they commit together. When the
                // response or its list is null the delete still runs, which leaves the corporation
                // with no cached favourites.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mCollectionDao.deleteToCrop(UserManager.getInstance().getCorpId());
                        if (item != null && item.list != null) {
                            // Converts the server's CollectInfo entries into Collect rows before
                            // they are inserted.
                            List<Collect> collects = EntityConverter.getConverter(CollectionConverter.class).convertList(item.list);
                            mCollectionDao.insertAll(collects);
                        }
                    }
                });
            }

            @NonNull
            @Override
            protected LiveData<List<CollectItem>> loadFromDb() {
                // Reads by the corporation id current at the time of the call, so rows of other
                // corporations in the same table are not returned.
                return mCollectionDao.getCollectList(UserManager.getInstance().getCorpId());
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<BasicListResponse<CollectInfo>>> createCall() {
                // Asks for a single page from offset 0 with up to 2000 entries, filtered to the
                // list whose id equals favoriteId; entries beyond the first 2000 are never
                // fetched.
                E3Query.Request request = new E3Query.Request();
                request.offset = 0;
                request.limit = 2000;
                request.query = new HashMap<>();
                request.query.put("id", new PageParam.Equal<>(IPCConstantInfo.favoriteId));
                return E3RetrofitFactory.getInstance().getHttpApi().getCollectList(request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Answers true, as DeviceRepository does; the event and playback resources in this
                // package answer false.
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CollectItem> data) {
                // Ignores the cached data passed in and answers true, so every new resource asks
                // the server.
                return true;
            }
        }.asLiveData();
    }

    public LiveData<ApiResponse<CollectInfo>> addCollection(final Collect collect) {
        // Each call returns its own LiveData, so observers see only the outcome of this one
        // request.
        final MutableLiveData<ApiResponse<CollectInfo>> liveData = new MutableLiveData<>();
        E3Query.CollectionRequest request = new E3Query.CollectionRequest();
        request.id = IPCConstantInfo.favoriteId;
        request.device_ids = new ArrayList<>();
        request.device_ids.add(collect.getDeviceId());
        // postValue can be called from any thread, so the same method serves the loading state
        // here and the callback results below.
        liveData.postValue(ApiResponse.loading(null));
        E3RetrofitFactory.getInstance().getHttpApi().addCollectList(request).enqueue(new XLinkCallback<BasicApiResponse<CollectInfo>>() {
            @Override
            public void onHttpError(Throwable throwable) {
                // Transport failures carry the fixed code 1001001 and the exception message;
                // server-reported errors below keep the server's own code and message.
                liveData.postValue(ApiResponse.error(1001001L, throwable.getMessage(), null));
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                liveData.postValue(ApiResponse.error(error.code, error.msg, null));
            }

            @Override
            public void onSuccess(BasicApiResponse<CollectInfo> item) {
                // The row insert is queued on the disk executor and not awaited, so the success
                // value may be posted before the row is in the table.
                addPlayerDeviceFavorite(collect);
                liveData.postValue(ApiResponse.success(item.data));
            }
        });
        return liveData;
    }

    /**
     * Maps rows to their device ids in list order; an empty list yields an empty id list.
     */
    private List<String> toCollectionIds(List<Collect> collections) {
        List<String> ids = new ArrayList<>();
        for (Collect collect : collections) {
            ids.add(collect.getDeviceId());
        }
        return ids;
    }

    private void addPlayerDeviceFavorite(final Collect collect) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mCollectionDao.insertCollect(collect);
            }
        });
    }

    /**
     * Removes the given rows through the DAO on the disk executor, off the calling thread.
     */
    private void deletePlayerDeviceFavorite(final List<Collect> collect) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mCollectionDao.deleteCollection(collect);
            }
        });
    }

    /**
     * Follows the same flow as addCollection but for several devices at once: the request carries
     * the device id of every row passed in, and the local rows are deleted only after the server
     * reports success.
     */
    public LiveData<ApiResponse<CollectInfo>> removeCollection(final List<Collect> collect) {
        final MutableLiveData<ApiResponse<CollectInfo>> liveData = new MutableLiveData<>();
        E3Query.CollectionRequest request = new E3Query.CollectionRequest();
        request.id = IPCConstantInfo.favoriteId;
        request.device_ids = toCollectionIds(collect);
        liveData.postValue(ApiResponse.loading(null));
        E3RetrofitFactory.getInstance().getHttpApi().removeCollectList(request).enqueue(new XLinkCallback<BasicApiResponse<CollectInfo>>() {
            @Override
            public void onHttpError(Throwable throwable) {
                liveData.postValue(ApiResponse.error(1001001L, throwable.getMessage(), null));
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                liveData.postValue(ApiResponse.error(error.code, error.msg, null));
            }

            @Override
            public void onSuccess(BasicApiResponse<CollectInfo> item) {
                deletePlayerDeviceFavorite(collect);
                liveData.postValue(ApiResponse.success(item.data));
            }
        });
        return liveData;
    }
}

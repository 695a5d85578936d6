/*
 * Loads the devices of one group for the signed-in corporation, optionally filtered by name and
 * online state, and caches them in a Room table. getDeviceList returns a BasicRestfulResource
 * whose createCall asks the server for one page of the group, whose saveNetworkResult replaces the
 * cached rows of the group, and whose loadFromDb reads those rows back with the same filters. The
 * corporation id is read once per call and shared by all three hooks.
 */
package cn.aldevia.ipc.player.second.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.db.AppDataBase;
import cn.aldevia.ipc.player.second.db.AppDataBaseHelper;
import cn.aldevia.ipc.player.second.db.NewDeviceDao;
import cn.aldevia.ipc.player.second.db.model.NewDevice;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.BasicRestfulResource;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.PageParam;
import cn.aldevia.ipc.player.second.model.device.DeviceInfo;
import cn.aldevia.ipc.player.second.model.device.DeviceRequece;
import cn.aldevia.ipc.player.second.network.converter.DeviceConverter;
import cn.aldevia.ipc.player.second.network.converter.EntityConverter;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class DeviceRepository {

    private final AppDataBase mDataBase;
    private static volatile DeviceRepository instance;
    /**
     * Public DAO for the device table, used by the save and load hooks of getDeviceList.
     */
    public NewDeviceDao newDeviceDao;

    private DeviceRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        newDeviceDao = mDataBase.newDeviceDao();
    }

    /**
     * Creates the object on the first call and returns that same object on later calls.
     */
    public static DeviceRepository getInstance() {
        if (instance == null) {
            instance = new DeviceRepository();
        }
        return instance;
    }

    public LiveData<ApiResponse<List<DeviceItem>>> getDeviceList(final DeviceRequece deviceRequece) {
        // Captured once, so a resource keeps using the corporation that was current when it was
        // built, even if the user's corporation changes later.
        final String cropId = UserManager.getInstance().getCorpId();
        return new BasicRestfulResource<List<DeviceItem>, BasicListResponse<DeviceInfo>>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(@Nullable final BasicListResponse<DeviceInfo> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // A null response leaves the cache untouched. Otherwise the group's rows
                        // for this corporation are deleted inside the transaction even when
                        // conversion yields null, and new rows are inserted only when it does not.
                        if (item != null) {
                            List<NewDevice> results = EntityConverter.getConverter(DeviceConverter.class).convertList(item.list);
                            newDeviceDao.deleteDevices(cropId, deviceRequece.groupId);
                            if (results != null) {
                                newDeviceDao.insertAll(results);
                            }
                        }
                    }
                });
            }

            @NonNull
            @Override
            protected LiveData<List<DeviceItem>> loadFromDb() {
                // Picks the DAO overload that matches the filters that are set: with isOnline true
                // and name null the second branch reads the group's online devices, and with
                // neither set the unfiltered overload runs.
                if (deviceRequece.isOnline != null && deviceRequece.name != null) {
                    return newDeviceDao.getDevicesList(cropId, deviceRequece.groupId, deviceRequece.isOnline.booleanValue(), deviceRequece.name);
                } else if (deviceRequece.isOnline != null) {
                    return newDeviceDao.getDevicesList(cropId, deviceRequece.groupId, deviceRequece.isOnline.booleanValue());
                } else if (deviceRequece.name != null) {
                    return newDeviceDao.getDevicesList(cropId, deviceRequece.groupId, deviceRequece.name);
                } else {
                    return newDeviceDao.getDevicesList(cropId, deviceRequece.groupId);
                }
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<BasicListResponse<DeviceInfo>>> createCall() {
                // Paging comes straight from the request object, so offset and limit pass through
                // unchanged.
                E3Query.Request request = new E3Query.Request();
                request.offset = deviceRequece.offset;
                request.limit = deviceRequece.limit;
                // The query map is created only when the first filter is added; with no name and
                // no isOnline the request keeps its query as constructed.
                if (deviceRequece.name != null) {
                    if (request.query == null) {
                        request.query = new HashMap<>();
                    }
                    // The name is sent as a Like match, while the online state below is sent as an
                    // In condition.
                    request.query.put("name", new PageParam.Like<>(deviceRequece.name));
                }
                if (deviceRequece.isOnline != null) {
                    if (request.query == null) {
                        request.query = new HashMap<>();
                    }
                    request.query.put("is_online", new PageParam.In(deviceRequece.isOnline));
                }
                // The project id and the group id go into the call as separate arguments next to
                // the request body.
                return E3RetrofitFactory.getInstance().getHttpApi().getGroupDevices(IPCConstantInfo.project.getId(), deviceRequece.groupId, request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Answers true, as CollectionRepository does.
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<DeviceItem> data) {
                // Answers true whatever is cached, so every new resource asks the server.
                return true;
            }
        }.asLiveData();
    }


}

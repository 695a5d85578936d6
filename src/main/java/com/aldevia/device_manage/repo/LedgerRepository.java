/*
 * Serves as the data layer for device-ledger screens: it wraps REST calls, Room tables and an
 * offline cache behind LiveData and Observable results, and converts between the ledger device
 * model and a flat list of labelled form rows. Each network method builds an anonymous
 * BasicRestfulResource and returns its asLiveData(). The resource's hooks supply the Retrofit call
 * (createCall), a save step (saveNetworkResult), a load step (loadFromDb) and two policy flags
 * (shouldFetch, isFetchFailedLoadDb). Methods that cache write Room tables inside transactions and
 * load from DAO LiveData. The rest pass the response from the save hook to the load hook through a
 * field. The form helpers convert a LedgerDevice to rows with convertToDeviceInfo and back with
 * convertToLedgerDevice, matching each row by its label text.
 */
package com.aldevia.device_manage.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.DeviceAttributeDao;
import com.aldevia.device_manage.db.DeviceDicDao;
import com.aldevia.device_manage.db.DeviceTypeDao;
import com.aldevia.device_manage.db.LedgerDeviceDao;
import com.aldevia.device_manage.http.model.AbsentLiveData;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.E3Query;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.network.converter.DeviceAttributeToDbConverter;
import com.aldevia.device_manage.network.converter.DeviceTypeConverter;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.LedgerDbDeviceToRequestParamConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceToDbConverter;
import com.aldevia.device_manage.network.model.DeviceType;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.OfflineInputParam;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.power.model.PowerTaskThreadLocal;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.utils.CommonUtil;
import com.aldevia.device_manage.utils.JSONUtil;
import com.aldevia.device_manage.utils.LedgerInputCheckUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

/**
 * Process-wide repository reached through getInstance(); it holds the DAOs of the app database and
 * two flags that limit how often the dictionary and device types are fetched.
 */
public class LedgerRepository {
    private final AppDataBase mDataBase;
    private DeviceTypeDao mDeviceTypeDao;
    private DeviceDicDao mDeviceDicDao;
    private LedgerDeviceDao mLedgerDevDao;
    private DeviceAttributeDao mDeviceAttributeDao;
    /**
     * Set once a non-empty dictionary or device-type response has been saved; after that,
     * shouldFetch in getDeviceDic and getDeviceTypeById returns false and those methods read only
     * from Room for the rest of the process.
     */
    private AtomicBoolean hasDicFetched = new AtomicBoolean(false);
    private AtomicBoolean hasDevTypeFetched = new AtomicBoolean(false);

    /**
     * Lazily created single instance; volatile so a value written by one thread is visible to
     * others reading the field.
     */
    private static volatile LedgerRepository instance;

    private LedgerRepository() {
        // Takes the shared database from AppDataBaseHelper and keeps one DAO per table, so every
        // method in this class works on the same database object.
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mDeviceTypeDao = mDataBase.deviceTypeDao();
        mDeviceDicDao = mDataBase.deviceDicDao();
        mLedgerDevDao = mDataBase.ledgerDeviceDao();
        mDeviceAttributeDao = mDataBase.deviceAttributeDao();
    }

    /**
     * The first call constructs the repository, which needs AppDataBaseHelper to already hold a
     * database; later calls return the stored instance.
     */
    public static LedgerRepository getInstance() {
        if (instance == null) {
            instance = new LedgerRepository();
        }
        return instance;
    }

    /**
     * Loads one device's details from the server on every call, since shouldFetch is always true;
     * nothing is written to Room. The response travels from saveNetworkResult to loadFromDb
     * through mResponse.
     */
    public LiveData<ApiResponse<LedgerDevice>> getDeviceInfo(QueryDevParam.QueryDevInfo map) {
        return new BasicRestfulResource<LedgerDevice, LedgerDevice>(AppExecutors.getInstance()) {

            LedgerDevice mResponse;

            @Override
            protected void saveNetworkResult(LedgerDevice item) {
                mResponse = item;
            }

            @Override
            protected LiveData<LedgerDevice> loadFromDb() {
                // The response is wrapped and the field is cleared, so a later load on the same
                // resource emits null instead of a stale device.
                LiveData<LedgerDevice> live = new ConvenientLiveData<>(mResponse);
                mResponse = null;
                return live;
            }

            @Override
            protected boolean shouldFetch(LedgerDevice data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<LedgerDevice>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getDeviceInfo(map);
            }

            // Returns false here, like the other methods that keep nothing in Room; only
            // getAllDevAttributes, getDeviceTypeById and getDeviceDic return true.
            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Fetches a project's ledger device page for display and also rebuilds that project's offline
     * rows in Room. Devices entered offline and kept in the cache replace their server copies in
     * the rows that are stored.
     */
    public LiveData<ApiResponse<BasicListResponse<LedgerDevice>>> getLedgerDevList(PageParam pageParam) {
        return new BasicRestfulResource<BasicListResponse<LedgerDevice>, BasicListResponse<LedgerDevice>>(AppExecutors.getInstance()) {

            BasicListResponse<LedgerDevice> mResponse;

            @Override
            protected void saveNetworkResult(BasicListResponse<LedgerDevice> item) {
                mResponse = item;

                // 缓存本地离线数据
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or missing page returns before any delete, so the project's
                        // existing offline rows stay as they were.
                        if (item.list == null || item.list.isEmpty()) {
                            return;
                        }
                        // The project filter is read from the page query; if the query has no
                        // "project_id" key, pid is null, no rows are deleted and no offline cache
                        // entries are merged. A value under that key that is not a PageParam.Equal
                        // would throw ClassCastException here.
                        final PageParam.Equal pid = (PageParam.Equal) pageParam.query.where.get("project_id");
                        if (pid != null) {
                            // Clears the project's stored rows before inserting the fresh page, so
                            // devices the server no longer returns do not stay in Room.
                            mLedgerDevDao.deleteTargetProjectDevices((String) pid.$eq);
                        }
                        LedgerDeviceToDbConverter converter = EntityConverter.getConverter(LedgerDeviceToDbConverter.class);
                        List<LedgerDbDevice> devs = converter.convertList(item.list);
                        Map<String, LedgerDbDevice> id2Device = new HashMap<>();
                        Map<String, LedgerDbDevice> localDqId2Device = new HashMap<>();

                        // The cache entry "offline_input_device" is JSON that maps a project id to
                        // its locally entered devices; an absent or empty entry skips the merge
                        // entirely.
                        String localCache = CacheHelper.getInstance().getCache().getAsString("offline_input_device");
                        if (!TextUtils.isEmpty(localCache)) {
                            Map<String, List<LedgerDbDevice>> projectId2Device = JSONUtil.fromJson(localCache, new TypeToken<Map<String, List<LedgerDbDevice>>>() {
                            }.getType());
                            if (pid != null && projectId2Device != null && projectId2Device.containsKey(pid.$eq) && projectId2Device.get(pid.$eq) != null && !projectId2Device.get(pid.$eq).isEmpty()) {
                                // Local devices without a server id are indexed by dqId; devices
                                // with an id are indexed by id.
                                for (LedgerDbDevice d : projectId2Device.get(pid.$eq)) {
                                    if (TextUtils.isEmpty(d.getId())) {
                                        localDqId2Device.put(d.getDqId(), d);
                                    } else {
                                        if (TextUtils.isEmpty(d.getDqId())) {
                                            id2Device.put(d.getId(), d);
                                        } else {
                                            id2Device.put(d.getId(), d);
                                        }
                                    }
                                }
                            }
                        }
                        // Builds the rows to store in the server's order. A local device with a
                        // matching dqId wins first, then one with a matching id; otherwise the
                        // converted server copy is kept. Example: server devices {id "7", dqId
                        // "q1"} and {id "8", dqId "q2"}, local {id "", dqId "q1"} and {id "8"}.
                        // The first row becomes the local q1 device and the second becomes the
                        // local id "8" device.
                        List<LedgerDbDevice> mLastDeviceList = new ArrayList<>(devs.size());
                        for (LedgerDbDevice d : devs) {
                            LedgerDbDevice dev = d;
                            if (localDqId2Device.containsKey(dev.getDqId())) {
                                dev = localDqId2Device.get(dev.getDqId());
                            } else {
                                if (id2Device.containsKey(dev.getId())) {
                                    dev = id2Device.get(dev.getId());
                                }
                            }
                            mLastDeviceList.add(dev);
                        }
                        mLedgerDevDao.insertAll(mLastDeviceList);
                    }
                });
            }

            @Override
            protected LiveData<BasicListResponse<LedgerDevice>> loadFromDb() {
                LiveData<BasicListResponse<LedgerDevice>> live = new ConvenientLiveData<>(mResponse);
                mResponse = null;
                return live;
            }

            @Override
            protected boolean shouldFetch(BasicListResponse<LedgerDevice> data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<LedgerDevice>>> createCall() {
                // Sets the limit on the caller's PageParam object itself, so the caller sees limit
                // 1000 after this call.
                pageParam.limit = 1000;
                return E3RetrofitFactory.getInstance().getHttpApi().getLedgerDevList(pageParam);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }


    /**
     * Sends the association request and produces no payload: saveNetworkResult keeps nothing and
     * loadFromDb gives AbsentLiveData.
     */
    public LiveData<ApiResponse<Object>> associateDev(HttpApi.AssociateDevice associateDevice) {
        return new BasicRestfulResource<Object, Object>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(Object item) {

            }

            @Override
            protected LiveData<Object> loadFromDb() {
                return AbsentLiveData.create();
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().associateDev(associateDevice);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Sends the edited device to the server under device.id, and the LiveData then carries the
     * deviceId from the response. Nothing is stored in Room.
     */
    public LiveData<ApiResponse<String>> updateDevInfo(LedgerDevice device) {
        return new BasicRestfulResource<String, QueryDevParam.NewDev>(AppExecutors.getInstance()) {

            String mDevId;

            @Override
            protected void saveNetworkResult(QueryDevParam.NewDev item) {
                mDevId = item.deviceId;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                // mDevId is not cleared after wrapping, so every load on this resource emits the
                // last id that was saved, or null before any save.
                return new ConvenientLiveData<>(mDevId);
            }

            @Override
            protected boolean shouldFetch(String data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<QueryDevParam.NewDev>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().updateDevInfo(device.id, device);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

        }.asLiveData();

    }

    /**
     * Creates a device on the server and produces the new deviceId in the same way as
     * updateDevInfo.
     */
    public LiveData<ApiResponse<String>> createNewDev(LedgerDevice device) {
        return new BasicRestfulResource<String, QueryDevParam.NewDev>(AppExecutors.getInstance()) {

            String mDevId;

            @Override
            protected void saveNetworkResult(QueryDevParam.NewDev item) {
                mDevId = item.deviceId;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                return new ConvenientLiveData<>(mDevId);
            }

            @Override
            protected boolean shouldFetch(String data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<QueryDevParam.NewDev>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().createNewDev(device);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();

    }

    /**
     * Fetches one page of device attributes for display only; nothing is stored in Room and the
     * field is cleared after each load.
     */
    public LiveData<ApiResponse<BasicListResponse<LedgerDevice.DeviceAttribute>>> getDeviceAttribute(PageParam pageParam) {
        return new BasicRestfulResource<BasicListResponse<LedgerDevice.DeviceAttribute>, BasicListResponse<LedgerDevice.DeviceAttribute>>(AppExecutors.getInstance()) {

            BasicListResponse<LedgerDevice.DeviceAttribute> mResponse;

            @Override
            protected void saveNetworkResult(BasicListResponse<LedgerDevice.DeviceAttribute> item) {
                mResponse = item;
            }

            @Override
            protected LiveData<BasicListResponse<LedgerDevice.DeviceAttribute>> loadFromDb() {
                LiveData<BasicListResponse<LedgerDevice.DeviceAttribute>> live = new ConvenientLiveData<>(mResponse);
                mResponse = null;
                return live;
            }

            @Override
            protected boolean shouldFetch(BasicListResponse<LedgerDevice.DeviceAttribute> data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<LedgerDevice.DeviceAttribute>>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getDeviceAttribute(pageParam);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Mirrors the server's full attribute list into Room and serves it from the DAO's LiveData.
     * Because isFetchFailedLoadDb returns true here, this method, unlike the pass-through ones,
     * has a path to the stored table when a fetch fails.
     */
    public LiveData<ApiResponse<List<DeviceDbAttribute>>> getAllDevAttributes() {
        return new BasicRestfulResource<List<DeviceDbAttribute>, List<LedgerDevice.DeviceAttribute>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(List<LedgerDevice.DeviceAttribute> item) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // Delete and insert share one transaction, so the table is replaced as a
                        // whole: readers never see it empty or half filled, and an insert that
                        // throws rolls back the delete.
                        mDeviceAttributeDao.deleteAll();
                        DeviceAttributeToDbConverter converter = EntityConverter.getConverter(DeviceAttributeToDbConverter.class);
                        List<DeviceDbAttribute> attributes = converter.convertList(item);
                        mDeviceAttributeDao.insertAll(attributes);
                    }
                });
            }

            @Override
            protected LiveData<List<DeviceDbAttribute>> loadFromDb() {
                return (mDeviceAttributeDao.getAllAttributes());
            }

            @Override
            protected boolean shouldFetch(List<DeviceDbAttribute> data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<List<LedgerDevice.DeviceAttribute>>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getAllAttribute();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Fetches one device type's detail by dtId. The load step gives AbsentLiveData until a
     * response has been saved; after that it keeps returning the same saved detail, because
     * mResponse is never cleared.
     */
    public LiveData<ApiResponse<LedgerDevice.TypeDetail>> getDevAttributeByDtId(String dtId) {
        return new BasicRestfulResource<LedgerDevice.TypeDetail, LedgerDevice.TypeDetail>(AppExecutors.getInstance()) {

            LedgerDevice.TypeDetail mResponse;

            @Override
            protected void saveNetworkResult(LedgerDevice.TypeDetail item) {
                mResponse = item;
            }

            @Override
            protected LiveData<LedgerDevice.TypeDetail> loadFromDb() {
                LiveData<LedgerDevice.TypeDetail> absentLiveData = AbsentLiveData.create();
                LiveData<LedgerDevice.TypeDetail> live = mResponse == null ? absentLiveData : new ConvenientLiveData<>(mResponse);
                return live;
            }

            @Override
            protected boolean shouldFetch(LedgerDevice.TypeDetail data) {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<LedgerDevice.TypeDetail>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getDeviceTypeById(dtId);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }


    /**
     * Downloads the whole device-type list, up to 1000 entries, into Room, and answers with the
     * rows matching id through a DAO query. The download happens only until a non-empty list has
     * been saved once in this process.
     */
    public LiveData<ApiResponse<List<DeviceTypeSer>>> getDeviceTypeById(String id) {
        return new BasicRestfulResource<List<DeviceTypeSer>, BasicListResponse<DeviceType>>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(BasicListResponse<DeviceType> item) {
                // An empty list leaves hasDevTypeFetched false, so the next call fetches again;
                // the transaction below still runs and empties the table. A null list would throw
                // here.
                if (!item.list.isEmpty()) {
                    hasDevTypeFetched.set(true);
                }

                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces all device types in one transaction, so the id query never
                        // reads a mix of old and new types.
                        mDeviceTypeDao.deleteAll();
                        DeviceTypeConverter converter = EntityConverter.getConverter(DeviceTypeConverter.class);
                        List<DeviceTypeSer> types = converter.convertList(item.list);
                        mDeviceTypeDao.insertAll(types);
                    }
                });
            }

            @Override
            protected boolean shouldFetch(List<DeviceTypeSer> data) {
                return !hasDevTypeFetched.get();
            }

            @Override
            protected LiveData<List<DeviceTypeSer>> loadFromDb() {
                return mDeviceTypeDao.getDeviceTypeById(id);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<DeviceType>>> createCall() {
                // An empty query with limit 1000 asks for all types in one page; types past the
                // first 1000 are not stored.
                PageParam pageParam = new PageParam();
                pageParam.limit = 1000;
                pageParam.query = new PageParam.Query();
                return E3RetrofitFactory.getInstance().getHttpApi().getDevTypeList(pageParam);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Fetches the whole dictionary map, stores one DeviceDic per map key, and serves the rows for
     * one title from Room. Like device types, it stops fetching after the first non-empty
     * response.
     */
    public LiveData<ApiResponse<List<DeviceDic>>> getDeviceDic(String title) {
        return new BasicRestfulResource<List<DeviceDic>, Map<String, List<DeviceDictionary>>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(Map<String, List<DeviceDictionary>> item) {
                // Only a non-empty map marks the dictionary as fetched and is handed to
                // PowerTaskThreadLocal, so the in-memory copy and the fetch flag change together.
                if (!item.isEmpty()) {
                    hasDicFetched.set(true);
                    PowerTaskThreadLocal.setLocalDicMap(item);
                }
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // Each map key becomes one row holding its list. No delete runs first, so
                        // keys missing from a new response keep their old rows; whether matching
                        // keys are replaced depends on the DAO's conflict rule.
                        List<DeviceDic> dics = new ArrayList<>();
                        for (Map.Entry<String, List<DeviceDictionary>> entry : item.entrySet()) {
                            dics.add(new DeviceDic(entry.getKey(), entry.getValue()));
                        }
                        mDeviceDicDao.insertAll(dics);
                    }
                });
            }

            @Override
            protected boolean shouldFetch(List<DeviceDic> data) {
                return !hasDicFetched.get();
            }

            @Override
            protected LiveData<List<DeviceDic>> loadFromDb() {
                // Rows are looked up by title, the key that was stored from the dictionary map.
                return mDeviceDicDao.getDeviceDicByTitle(title);
            }

            @Override
            protected Call<BasicApiResponse<Map<String, List<DeviceDictionary>>>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getDeviceDic();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Requests a device name for the given request and passes the response through without storing
     * it; the field is cleared after each load.
     */
    public LiveData<ApiResponse<LedgerDevice.DeviceNameResponse>> getDeviceName(LedgerDevice.DeviceNameRequest request) {
        return new BasicRestfulResource<LedgerDevice.DeviceNameResponse, LedgerDevice.DeviceNameResponse>(AppExecutors.getInstance()) {

            LedgerDevice.DeviceNameResponse mResponse;

            @Override
            protected boolean shouldFetch(LedgerDevice.DeviceNameResponse data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(LedgerDevice.DeviceNameResponse item) {
                mResponse = item;
            }

            @Override
            protected LiveData<LedgerDevice.DeviceNameResponse> loadFromDb() {
                LiveData<LedgerDevice.DeviceNameResponse> live = new ConvenientLiveData<>(mResponse);
                mResponse = null;
                return live;
            }

            @Override
            protected Call<BasicApiResponse<LedgerDevice.DeviceNameResponse>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getDeviceName(request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Uploads offline-entered devices in one batch request. It then deletes the ones the server
     * accepted from Room, and marks the rejected ones with status 3 and the server message. The
     * LiveData carries the success and failure counts.
     */
    public LiveData<ApiResponse<OfflineInputParam.BatchUploadStatus>> batchUploadOfflineDevices(List<LedgerDbDevice> dbDevices) {
        return new BasicRestfulResource<OfflineInputParam.BatchUploadStatus, List<OfflineInputParam.BatchUploadResponse>>(AppExecutors.getInstance()) {

            // Counts start at zero and are filled by saveNetworkResult, so loadFromDb shows zero
            // counts until a response has been processed.
            OfflineInputParam.BatchUploadStatus mStatus = new OfflineInputParam.BatchUploadStatus();

            @Override
            protected boolean shouldFetch(OfflineInputParam.BatchUploadStatus data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(List<OfflineInputParam.BatchUploadResponse> item) {

                final List<String> uploadSuccessIds = new ArrayList<>();
                final List<LedgerDbDevice> uploadFailedDevices = new ArrayList<>();

                // An empty result list leaves Room and both counts untouched.
                if (item.isEmpty()) {
                    return;
                }
                // Responses are indexed by dqId; a response with neither a deviceId nor a dqId is
                // skipped. A dqId whose success is 1 goes into the delete list, and a repeated
                // dqId keeps the last response in the map.
                Map<String, OfflineInputParam.BatchUploadResponse> tmpMap = new HashMap<>(item.size());
                for (OfflineInputParam.BatchUploadResponse resp : item) {
                    if (!TextUtils.isEmpty(resp.deviceId) || !TextUtils.isEmpty(resp.dqId)) {
                        tmpMap.put(resp.dqId, resp);
                        if (resp.success == 1) {
                            uploadSuccessIds.add(resp.dqId);
                        }
                    }
                }

                // Only submitted devices whose dqId has a response are counted and given a status:
                // 2 when success is 1, otherwise 3 with the result message. Example: devices q1,
                // q2 and q3 with responses q1 success and q2 failure give successCount 1 and
                // failedCount 1; q3 is left unchanged.
                for (LedgerDbDevice dev : dbDevices) {
                    if (tmpMap.containsKey(dev.getDqId())) {
                        OfflineInputParam.BatchUploadResponse resp = tmpMap.get(dev.getDqId());
                        if (resp == null) {
                            return;
                        }
                        dev.setStatus(resp.success == 1 ? 2 : 3);
                        if (resp.success != 1) {
                            uploadFailedDevices.add(dev);
                            mStatus.failedCount++;
                            dev.setErrorMsg(resp.resultMsg);
                        } else {
                            mStatus.successCount++;
                        }
                    }
                }

                // Failed rows are updated and accepted rows deleted in one transaction, so the
                // table never shows the updates without the deletes or the reverse.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        if (!uploadFailedDevices.isEmpty()) {
                            for (LedgerDbDevice d : uploadFailedDevices) {
                                mLedgerDevDao.updateOfflineDevice(d.getStatus(), d.getErrorMsg(), d.getDqId());
                            }
                        }
                        mLedgerDevDao.deleteDevices(uploadSuccessIds);
                    }
                });
            }

            @Override
            protected LiveData<OfflineInputParam.BatchUploadStatus> loadFromDb() {
                return new ConvenientLiveData<>(mStatus);
            }

            @Override
            protected Call<BasicApiResponse<List<OfflineInputParam.BatchUploadResponse>>> createCall() {
                // Each stored device is turned into a request parameter, and the list is sent
                // wrapped in the data field of a batch block.
                LedgerDbDeviceToRequestParamConverter converter = EntityConverter.getConverter(LedgerDbDeviceToRequestParamConverter.class);
                final List<LedgerDbDevice.LedgerDeviceRequestParam> params = converter.convertList(dbDevices);

                OfflineInputParam.BatchRequestOutBlock<LedgerDbDevice.LedgerDeviceRequestParam> outputParam =
                        new OfflineInputParam.BatchRequestOutBlock<>();
                outputParam.data = params;
                return E3RetrofitFactory.getInstance().getHttpApi().batchUpload(outputParam);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Returns the raw RxJava Observable for a type detail, with no LiveData wrapping or caching;
     * the subscriber picks the threads.
     */
    public Observable<BasicApiResponse<LedgerDevice.TypeDetail>> getTypeDetail(String dtId) {
        return E3RetrofitFactory.getInstance().getHttpApi().getDeviceTypeByIdObservable(dtId);
    }

    /**
     * Raw Observable form of the full attribute list; unlike getAllDevAttributes, nothing is
     * written to Room.
     */
    public Observable<BasicApiResponse<List<LedgerDevice.DeviceAttribute>>> getAllAttributes() {
        return E3RetrofitFactory.getInstance().getHttpApi().getAllAttributeObservable();
    }

    /**
     * Lists a project's IoT devices for binding; nothing is stored, and the load step gives
     * AbsentLiveData until a response has been saved.
     */
    public LiveData<ApiResponse<List<LedgerDevice.IOTDevice>>> getIotDevices(String projectId) {
        return new BasicRestfulResource<List<LedgerDevice.IOTDevice>, E3Query.Response<LedgerDevice.IOTDevice>>(AppExecutors.getInstance()) {

            List<LedgerDevice.IOTDevice> mResponse;

            @Override
            protected boolean shouldFetch(List<LedgerDevice.IOTDevice> data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(E3Query.Response<LedgerDevice.IOTDevice> item) {
                mResponse = item.list;
            }

            @Override
            protected LiveData<List<LedgerDevice.IOTDevice>> loadFromDb() {
                if (mResponse == null) {
                    return AbsentLiveData.create();
                }
                return new ConvenientLiveData<>(mResponse);
            }

            @Override
            protected Call<BasicApiResponse<E3Query.Response<LedgerDevice.IOTDevice>>> createCall() {
                // Filters by project id, asks for only five fields, and takes the first 1000
                // results from offset 0.
                E3Query.Request request = new E3Query.Request();
                request.query = new HashMap<>();
                request.query.put("project_id", new PageParam.Equal<>(projectId));
                request.filter = Arrays.asList("id", "name", "product_name", "is_online", "mac");
                request.limit = 1000;
                request.offset = 0;
                return E3RetrofitFactory.getInstance().getHttpApi().getIotDevices(request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Builds the form rows for a device. A device with a null baseInfo is treated as new: its
     * value cells are left blank, and the device-number and project rows are left out. Each row's
     * label is the key that convertToLedgerDevice uses to read it back.
     */
    public List<DeviceInfo> convertToDeviceInfo(LedgerDevice device) {

        boolean isNewDev = device.baseInfo == null;

        List<DeviceInfo> info = new ArrayList<>();
        // Rows are added in a fixed order, but reading back goes by label, so the order can change
        // without breaking conversion; a label can be renamed only if it is renamed in
        // convertToLedgerDevice as well.
        info.add(new DeviceInfo("", "基本信息", "", true, false, false, false));
        if (!isNewDev) {
            // The device-number and project rows exist only for existing devices, so their
            // positions differ between new and existing forms.
            info.add(new DeviceInfo(device.id, "设备编号", device.deviceNo, false, false, false, false));
        }
        info.add(new DeviceInfo(device.dtId, "设备分类", isNewDev ? "" : device.deviceTypeName, false, true, false, true));
        if (!isNewDev) {
            info.add(new DeviceInfo(device.projectId, "项目名称", device.projectName, false, false, false, false));
        }
        // spaceId is read only when baseInfo is present; the value cell is blank otherwise.
        info.add(new DeviceInfo(device.baseInfo == null ? "" : device.baseInfo.spaceId, "空间位置", isNewDev || device.baseInfo == null ? "" : device.baseInfo.spaceName, false, true, false, true));
        info.add(new DeviceInfo("", "设备名称", isNewDev ? "" : device.baseInfo.deviceName, false, true, true, false));
        // The IoT row keeps the bound id in attrId and shows a bound or unbound label from
        // getBindStatus; new devices always show unbound.
        info.add(new DeviceInfo(device.deviceIotId, "关联IoT设备", isNewDev ? "未绑定" : getBindStatus(device.deviceIotId), false, false, false, true));
        info.add(new DeviceInfo("", "位置补充描述", isNewDev ? "" : device.baseInfo.spaceDesc, false, false, true, false));

        info.add(new DeviceInfo("", "参数信息", "", true, false, false, false));
        info.add(new DeviceInfo("", "品牌", isNewDev ? "" : device.baseInfo.brand, false, false, true, false));
        info.add(new DeviceInfo("", "型号", isNewDev ? "" : device.baseInfo.model, false, false, true, false));
        // The coding-type row shows the one-per-device or one-per-class label from numType. Its
        // third flag is true for new devices and for class-coded ones, and false for device-coded
        // ones.
        DeviceInfo snType = new DeviceInfo("", "编码类型", isNewDev ? "" :
                (device.baseInfo.numType == RestfulEnum.NumType.ONE_BIT_FOR_CODE ? "一位一码" : "一类一码"), false, false, isNewDev ? isNewDev : (device.baseInfo.numType == RestfulEnum.NumType.ONE_CLASS_FOR_CODE), false);
        snType.tipsContent = "一位一码：一个设备编码对应一个设备\n一类一码：一个设备编码对应一类设备";
        info.add(snType);
        // One-per-device coding always shows quantity "1"; class coding shows deviceNum, which
        // stays blank when it is 0. Editing is turned off only for one-per-device devices, and
        // inputType is set to 2.
        DeviceInfo deviceInfo = new DeviceInfo("", "数量（个）", isNewDev ? "" :
                (device.baseInfo.numType == RestfulEnum.NumType.ONE_BIT_FOR_CODE ? "1" : getNum(device.baseInfo.deviceNum)), false, true, isNewDev, false);
        if (device.baseInfo != null)
            deviceInfo.editable = (device.baseInfo.numType == RestfulEnum.NumType.ONE_BIT_FOR_CODE) ? false : true;
        deviceInfo.inputType = 2;
        info.add(deviceInfo);
        info.add(new DeviceInfo("", "设备负责人", isNewDev ? "" : device.baseInfo.custodian, false, false, true, false));
        info.add(new DeviceInfo("", "负责人电话", isNewDev ? "" : device.baseInfo.custodianPhone, false, false, true, false));
        info.add(new DeviceInfo("", "出厂编号", isNewDev ? "" : device.baseInfo.factoryCode, false, false, true, false));
        info.add(new DeviceInfo("", "上级衔接关系", isNewDev ? "" : device.baseInfo.higherLevelRelation, false, false, true, false));
        info.add(new DeviceInfo("", "下级衔接关系", isNewDev ? "" : device.baseInfo.lowerLevelRelation, false, false, true, false));
        info.add(new DeviceInfo("", "管控区域", isNewDev ? "" : device.baseInfo.controlArea, false, false, true, false));
        info.add(new DeviceInfo("", "用途", isNewDev ? "" : device.baseInfo.purpose, false, false, true, false));
        info.add(new DeviceInfo("", "厂家名称", isNewDev ? "" : device.baseInfo.factoryName, false, false, true, false));
        info.add(new DeviceInfo("", "厂家电话", isNewDev ? "" : device.baseInfo.factoryPhone, false, false, true, false));
        info.add(new DeviceInfo("", "安装单位名称", isNewDev ? "" : device.baseInfo.installationUnit, false, false, true, false));
        info.add(new DeviceInfo("", "安装单位负责人", isNewDev ? "" : device.baseInfo.installationUnitCustodian, false, false, true, false));
        info.add(new DeviceInfo("", "安装单位电话", isNewDev ? "" : device.baseInfo.installationUnitPhone, false, false, true, false));
        info.add(new DeviceInfo("", "安装合同编号", isNewDev ? "" : device.baseInfo.installationUnitContract, false, false, true, false));
        // Both date rows are formatted for display by LedgerInputCheckUtil and parsed back by
        // formatToSubmitDate in convertToLedgerDevice.
        info.add(new DeviceInfo("", "启用日期", isNewDev ? "" : LedgerInputCheckUtil.formatToShowDate(device.baseInfo.startDt), false, true, false, true));
        info.add(new DeviceInfo("", "质保到期日期", isNewDev ? "" : LedgerInputCheckUtil.formatToShowDate(device.baseInfo.qualityEndDt), false, true, false, true));
        // The external code needs deviceExtraInfo; when that is null the cell is blank.
        info.add(new DeviceInfo("", "外部系统编码", isNewDev || device.deviceExtraInfo == null ? "" : device.deviceExtraInfo.externalDeviceId, false, false, true, false));
        return info;
    }

    /**
     * 将表单项转换为台账设备
     */
    public LedgerDevice convertToLedgerDevice(LedgerDevice old, List<DeviceInfo> infoList, boolean isNewDevice) {

        // Rebuilds a LedgerDevice from the form rows. An empty row list returns null; otherwise
        // each label read below must be present.
        final LedgerDevice temp;
        final LedgerDevice.DeviceBaseInfo baseInfo;
        if (infoList.size() == 0) {
            return null;
        }
        // A new device starts empty. An existing one is copied by createNewLedgerDevice, and
        // baseInfo then points at the copy's own info, so the writes below change temp directly.
        if (isNewDevice) {
            temp = new LedgerDevice();
            baseInfo = new LedgerDevice.DeviceBaseInfo();
        } else {
            temp = createNewLedgerDevice(old);
            baseInfo = temp.baseInfo;
        }

        // Every lookup passes getDevInfoPos straight to List.get, so a label missing from infoList
        // gives -1 and throws IndexOutOfBoundsException.
        temp.dtId = infoList.get(getDevInfoPos(infoList, "设备分类")).attrId;
        temp.deviceTypeName = infoList.get(getDevInfoPos(infoList, "设备分类")).attrValue;
        temp.deviceIotId = infoList.get(getDevInfoPos(infoList, "关联IoT设备")).attrId;

        baseInfo.spaceId = infoList.get(getDevInfoPos(infoList, "空间位置")).attrId;
        baseInfo.spaceName = infoList.get(getDevInfoPos(infoList, "空间位置")).attrValue;
        baseInfo.factoryCode = infoList.get(getDevInfoPos(infoList, "出厂编号")).attrValue;
        baseInfo.factoryName = infoList.get(getDevInfoPos(infoList, "厂家名称")).attrValue;
        baseInfo.factoryPhone = infoList.get(getDevInfoPos(infoList, "厂家电话")).attrValue;
        baseInfo.installationUnit = infoList.get(getDevInfoPos(infoList, "安装单位名称")).attrValue;
        baseInfo.installationUnitContract = infoList.get(getDevInfoPos(infoList, "安装合同编号")).attrValue;
        baseInfo.installationUnitCustodian = infoList.get(getDevInfoPos(infoList, "安装单位负责人")).attrValue;
        baseInfo.installationUnitPhone = infoList.get(getDevInfoPos(infoList, "安装单位电话")).attrValue;

        baseInfo.lowerLevelRelation = infoList.get(getDevInfoPos(infoList, "下级衔接关系")).attrValue;
        baseInfo.higherLevelRelation = infoList.get(getDevInfoPos(infoList, "上级衔接关系")).attrValue;
        baseInfo.custodian = infoList.get(getDevInfoPos(infoList, "设备负责人")).attrValue;
        baseInfo.custodianPhone = infoList.get(getDevInfoPos(infoList, "负责人电话")).attrValue;
        baseInfo.controlArea = infoList.get(getDevInfoPos(infoList, "管控区域")).attrValue;
        baseInfo.purpose = infoList.get(getDevInfoPos(infoList, "用途")).attrValue;

        // deviceExtraInfo is always replaced by a new object holding only the external code, so
        // any other extra-info fields of the old device are not carried over.
        temp.deviceExtraInfo = new LedgerDevice.DeviceExtraInfo();
        temp.deviceExtraInfo.externalDeviceId = infoList.get(getDevInfoPos(infoList, "外部系统编码")).attrValue;

        baseInfo.spaceDesc = infoList.get(getDevInfoPos(infoList, "位置补充描述")).attrValue;


        baseInfo.deviceName = infoList.get(getDevInfoPos(infoList, "设备名称")).attrValue;
        baseInfo.brand = infoList.get(getDevInfoPos(infoList, "品牌")).attrValue;
        baseInfo.model = infoList.get(getDevInfoPos(infoList, "型号")).attrValue;

        // Only the exact one-per-device label selects ONE_BIT_FOR_CODE; any other text, including
        // an empty cell, selects ONE_CLASS_FOR_CODE. The row's attrValue must not be null.
        if (infoList.get(getDevInfoPos(infoList, "编码类型")).attrValue.equals("一位一码")) {
            baseInfo.numType = RestfulEnum.NumType.ONE_BIT_FOR_CODE;

        } else {
            baseInfo.numType = RestfulEnum.NumType.ONE_CLASS_FOR_CODE;
        }
        String num = infoList.get(getDevInfoPos(infoList, "数量（个）")).attrValue;
        // An empty cell gives 0; otherwise the text is parsed, so "12" gives 12, and non-numeric
        // text throws NumberFormatException.
        baseInfo.deviceNum = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);

        baseInfo.startDt = LedgerInputCheckUtil.formatToSubmitDate(infoList.get(getDevInfoPos(infoList, "启用日期")).attrValue);
        baseInfo.qualityEndDt = LedgerInputCheckUtil.formatToSubmitDate(infoList.get(getDevInfoPos(infoList, "质保到期日期")).attrValue);

        // Only a new device needs its baseInfo attached here; an existing one already holds it
        // from the copy.
        if (isNewDevice) {
            temp.baseInfo = baseInfo;
        }

        return temp;

    }

    /**
     * Copies identity and location fields from an existing device, sharing the same
     * deviceAttributes list. old.baseInfo must not be null. Contact and installer fields of
     * baseInfo are not copied, because convertToLedgerDevice writes them from the form right after
     * this call.
     */
    private LedgerDevice createNewLedgerDevice(LedgerDevice old) {

        LedgerDevice temp = new LedgerDevice();

        temp.id = old.id;
        temp.deviceIotId = old.deviceIotId;
        temp.projectId = old.projectId;
        temp.dqNo = old.dqNo;
        temp.dqId = old.dqId;
        temp.deviceNo = old.deviceNo;
        temp.projectName = old.projectName;
        temp.deviceAttributes = old.deviceAttributes;
        temp.dsId = old.dsId;
        temp.dtId = old.dtId;

        temp.baseInfo = new LedgerDevice.DeviceBaseInfo();
        temp.baseInfo.deviceName = old.baseInfo.deviceName;
        temp.baseInfo.brand = old.baseInfo.brand;
        temp.baseInfo.spaceId = old.baseInfo.spaceId;
        temp.baseInfo.spaceName = old.baseInfo.spaceName;
        temp.baseInfo.spaceDesc = old.baseInfo.spaceDesc;
        temp.baseInfo.model = old.baseInfo.model;
        temp.baseInfo.startDt = old.baseInfo.startDt;
        temp.baseInfo.qualityEndDt = old.baseInfo.qualityEndDt;
        temp.baseInfo.numType = old.baseInfo.numType;
        return temp;

    }

    /**
     * Linear search that returns the index of the first row whose label equals attrName, or -1
     * when no row matches; Objects.equals lets either side be null.
     */
    private int getDevInfoPos(List<DeviceInfo> list, String attrName) {
        int pos = -1;
        for (int i = 0; i < list.size(); ++i) {
            if (Objects.equals(attrName, list.get(i).attrName)) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    /**
     * Starts a new device from a scanned or picked one. It keeps the ids and project, and takes
     * the name and id of the chosen type. A type numType of 1 maps to ONE_BIT_FOR_CODE and any
     * other value to ONE_CLASS_FOR_CODE.
     */
    public LedgerDevice convertToNewDev(LedgerDevice device, DeviceTypeSer typeSer, boolean scanDeal) {

        LedgerDevice dev = new LedgerDevice();
        dev.id = device.id;
        dev.projectId = device.projectId;
        dev.projectName = device.projectName;
        dev.deviceNo = device.deviceNo;
        dev.deviceIotId = device.deviceIotId;
        dev.dqId = device.dqId;

        dev.deviceTypeName = typeSer.getDevTypeName();
        dev.dtId = typeSer.getId();
        LedgerDevice.DeviceBaseInfo basicInfo = new LedgerDevice.DeviceBaseInfo();
        basicInfo.numType = typeSer.getNumType() == 1 ? RestfulEnum.NumType.ONE_BIT_FOR_CODE : RestfulEnum.NumType.ONE_CLASS_FOR_CODE;
        // Space and a generated name are set only when the source device has baseInfo. The name is
        // the type name followed by CommonUtil.randomCode(6), for example the type name plus a
        // six-character code.
        if (device.baseInfo != null) {
            basicInfo.spaceName = device.baseInfo.spaceName;
            basicInfo.spaceId = device.baseInfo.spaceId;
            basicInfo.deviceName = typeSer.getDevTypeName() + CommonUtil.randomCode(6);
        }
        dev.baseInfo = basicInfo;

        return dev;

    }

    /**
     * Zero maps to null so the quantity cell shows blank; 5 gives "5".
     */
    private String getNum(int num) {
        return num == 0 ? null : String.valueOf(num);
    }

    /**
     * Any non-empty IoT id counts as bound; a null or empty id shows unbound.
     */
    private String getBindStatus(String deviceIotId) {
        return TextUtils.isEmpty(deviceIotId) ? "未绑定" : "已绑定";
    }

}

/*
 * Serves the ledger screens. Each request method posts its parameter into a MutableLiveData
 * trigger, and a Transformations.switchMap turns each new trigger value into a LedgerRepository
 * call. The UI therefore calls a request method and observes the matching result accessor. The
 * type-attribute trigger also feeds a MediatorLiveData that zips two repository Observables on an
 * IO thread and publishes the merged result on the main thread, keeping only the newest
 * subscription until onCleared. Offline inventory reads and writes go straight to DAOs from the
 * shared AppDataBase. Helpers rewrite form rows, choose filter queries by status key, cache
 * per-project download versions and format upload errors.
 */
package com.aldevia.device_manage.ui.ledger.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.DeviceAttributeDao;
import com.aldevia.device_manage.db.DeviceDicDao;
import com.aldevia.device_manage.db.DeviceTypeDao;
import com.aldevia.device_manage.db.LedgerDeviceDao;
import com.aldevia.device_manage.http.model.ApiObserver;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceFromDbConverter;
import com.aldevia.device_manage.network.converter.LedgerDeviceToDbConverter;
import com.aldevia.device_manage.repo.LedgerRepository;
import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.DownloadItem;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.OfflineInputParam;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.utils.JSONUtil;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Triggers hold only the latest request parameter; because every result is built with switchMap, a
 * new trigger value drops the previous repository LiveData, and nothing is fetched until the
 * result is observed.
 */
public class LedgerViewModel extends ViewModel {
    private final LedgerRepository mLedgerRep;

    private final MutableLiveData<PageParam> mGetLedgerDevicesTrigger;

    private final LiveData<ApiResponse<BasicListResponse<LedgerDevice>>> mLegerDevicesResult;

    private final MutableLiveData<QueryDevParam.QueryDevInfo> mGetDevInfoTrigger;

    private final LiveData<ApiResponse<LedgerDevice>> mGetDevInfoResult;

    private final MutableLiveData<HttpApi.AssociateDevice> mAssociateDevTrigger;

    private final LiveData<ApiResponse<Object>> mAssociateDevResult;

    private final MutableLiveData<LedgerDevice> mUpdateDevTrigger;

    private final LiveData<ApiResponse<String>> mUpdateDevResult;

    private final MutableLiveData<PageParam> mGetDeviceAttrTrigger;

    private final LiveData<ApiResponse<BasicListResponse<LedgerDevice.DeviceAttribute>>> mGetDevicesAttrResult;

    private final MutableLiveData<LedgerDevice.DeviceNameRequest> mGetDevNameTrigger;

    private final LiveData<ApiResponse<LedgerDevice.DeviceNameResponse>> mGetDevNameResult;

    private final MutableLiveData<String> mGetDevAttributeByIdTrigger;

    private final LiveData<ApiResponse<LedgerDevice.TypeDetail>> mGetTypeAttributeResult;

    private final MediatorLiveData<ApiResponse<LedgerDevice.TypeAttrsResponse>> mTypeAttributeResult;

    /**
     * Holds the subscription of the most recent type-attribute zip so that a newer request or
     * onCleared can dispose it.
     */
    private Disposable mTypeAttrDisposable;

    // 离线盘库设备分类数据
    private final MutableLiveData<String> mGetAllAttributeTrigger;
    private final LiveData<ApiResponse<List<DeviceDbAttribute>>> mGetAllAttributeResult;

    //离线盘库 -> 获取专业系统下设备分类
    private final MutableLiveData<String> mDeviceTypeListTrigger;
    private final LiveData<ApiResponse<List<DeviceTypeSer>>> mDeviceTypeListResult;

    // 离线盘库 -> 获取数据字典
    private final MutableLiveData<String> mDeviceDicTrigger;
    private final LiveData<ApiResponse<List<DeviceDic>>> mDeviceDicResult;

    //上传离线盘库设备
    private final MutableLiveData<List<LedgerDbDevice>> mUploadBatchDevicesTrigger;
    private final LiveData<ApiResponse<OfflineInputParam.BatchUploadStatus>> mUploadBatchDevicesResult;

    // 离线盘库相关数据库操作
    private final AppDataBase mDataBase;
    /**
     * Offline inventory DAOs, all taken from the single database instance in the constructor;
     * their query methods return LiveData that the caller observes directly.
     */
    private LedgerDeviceDao mLedgerDevDao;
    private DeviceTypeDao mDeviceTypeDao;
    private DeviceAttributeDao mDeviceAttributesDao;
    private DeviceDicDao mDeviceDicDao;

    //获取iot设备
    private final MutableLiveData<String> mGetIotDevicesTrigger;
    private final LiveData<ApiResponse<List<LedgerDevice.IOTDevice>>> mGetIotDevicesResult;

    /**
     * Every trigger must be created before its switchMap, so each trigger/result pair is built
     * together here; the repository and database are shared singletons, not owned by this
     * ViewModel.
     */
    public LedgerViewModel(){
        mLedgerRep = LedgerRepository.getInstance();
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mLedgerDevDao = mDataBase.ledgerDeviceDao();
        mDeviceTypeDao = mDataBase.deviceTypeDao();
        mDeviceAttributesDao = mDataBase.deviceAttributeDao();
        mDeviceDicDao = mDataBase.deviceDicDao();

        // 拿到全部设备
        mGetLedgerDevicesTrigger = new MutableLiveData<>();
        mLegerDevicesResult = Transformations.switchMap(mGetLedgerDevicesTrigger, mLedgerRep::getLedgerDevList);

        //  拿到设备详情
        mGetDevInfoTrigger = new MutableLiveData<>();
        mGetDevInfoResult = Transformations.switchMap(mGetDevInfoTrigger, mLedgerRep::getDeviceInfo);

        //  关联设备
        mAssociateDevTrigger = new MutableLiveData<>();
        mAssociateDevResult = Transformations.switchMap(mAssociateDevTrigger, mLedgerRep::associateDev);

        //  编辑结果
        mUpdateDevTrigger = new MutableLiveData<>();
        // An empty or null id means the device has never been saved on the server, so it is
        // created; any other id updates the existing record.
        mUpdateDevResult = Transformations.switchMap(mUpdateDevTrigger, device -> {
            if (TextUtils.isEmpty(device.id)) {
                return mLedgerRep.createNewDev(device);
            } else {
                return mLedgerRep.updateDevInfo(device);
            }
        });

        //  获取设备属性值的范围
        mGetDeviceAttrTrigger = new MutableLiveData<>();
        mGetDevicesAttrResult = Transformations.switchMap(mGetDeviceAttrTrigger,mLedgerRep::getDeviceAttribute);

        //根据设备分类Id 获取设备分类
        mDeviceTypeListTrigger = new MutableLiveData<>();
        mDeviceTypeListResult = Transformations.switchMap(mDeviceTypeListTrigger, mLedgerRep::getDeviceTypeById);

        //  生成设备名称
        mGetDevNameTrigger = new MutableLiveData<>();
        mGetDevNameResult = Transformations.switchMap(mGetDevNameTrigger, mLedgerRep::getDeviceName);

        // 生成设备分类属性
        mGetDevAttributeByIdTrigger = new MutableLiveData<>();
        mGetTypeAttributeResult = Transformations.switchMap(mGetDevAttributeByIdTrigger, mLedgerRep::getDevAttributeByDtId);
        mTypeAttributeResult = new MediatorLiveData<>();
        // Shares the trigger of mGetTypeAttributeResult, so one getAttributeByDtId call drives
        // both results; this source only runs while the mediator itself has an active observer.
        mTypeAttributeResult.addSource(mGetDevAttributeByIdTrigger, typeId -> Observable.zip(mLedgerRep.getTypeDetail(typeId),
                        mLedgerRep.getAllAttributes(),
                        (typeDetail, attributeS) -> {
                            // Both the type's attribute-id list and the full attribute list must
                            // be non-empty, otherwise an empty TypeAttrsResponse is returned
                            // rather than an error.
                            if (typeDetail.data != null
                                    && typeDetail.data.deviceAttributes != null
                                    && !typeDetail.data.deviceAttributes.isEmpty()
                                    && attributeS.data != null
                                    && !attributeS.data.isEmpty()) {
                                List<LedgerDevice.DeviceAttribute> list = new ArrayList<>();
                                // Indexes all attributes by id so that each id in the type detail
                                // is resolved with a single map lookup.
                                Map<String, LedgerDevice.DeviceAttribute> temp = new HashMap<>(attributeS.data.size());
                                for (LedgerDevice.DeviceAttribute i : attributeS.data) {
                                    temp.put(i.id, i);
                                }
                                // Output follows the order of the type's id list, and ids missing
                                // from the full list are skipped, e.g. ids [a, c, x] with
                                // attributes {a, b, c} give [a, c].
                                for (String k : typeDetail.data.deviceAttributes) {
                                    if (temp.containsKey(k)) {
                                        list.add(temp.get(k));
                                    }
                                }
                                return new LedgerDevice.TypeAttrsResponse(typeDetail.data.subjectType, list);
                            }
                            return new LedgerDevice.TypeAttrsResponse();
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    // Disposes the earlier zip before the new one runs, so a slow earlier response
                    // cannot overwrite the result of a later type id.
                    if (mTypeAttrDisposable != null) mTypeAttrDisposable.dispose();
                    mTypeAttrDisposable = d;
                })
                .subscribe(new ApiObserver<LedgerDevice.TypeAttrsResponse>() {
                    @Override
                    public void onSuccess(LedgerDevice.TypeAttrsResponse bean) {
                        mTypeAttributeResult.setValue(ApiResponse.success(bean));
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // Failures reach observers as an error response with code 0 and the
                        // throwable's message.
                        mTypeAttributeResult.setValue(ApiResponse.error(0L, t.getMessage(), null));
                    }
                }));

        // 获取本地设备属性
        mGetAllAttributeTrigger = new MutableLiveData<>();
        // The posted value is only a signal and is ignored; the repository loads every attribute
        // regardless.
        mGetAllAttributeResult = Transformations.switchMap(mGetAllAttributeTrigger, v -> mLedgerRep.getAllDevAttributes());

        // 拿到离线盘库设备字典
        mDeviceDicTrigger = new MutableLiveData<>();
        mDeviceDicResult = Transformations.switchMap(mDeviceDicTrigger, mLedgerRep::getDeviceDic);

        mUploadBatchDevicesTrigger = new MutableLiveData<>();
        mUploadBatchDevicesResult = Transformations.switchMap(mUploadBatchDevicesTrigger, mLedgerRep::batchUploadOfflineDevices);

        //获取设备
        mGetIotDevicesTrigger = new MutableLiveData<>();
        mGetIotDevicesResult = Transformations.switchMap(mGetIotDevicesTrigger,this.mLedgerRep::getIotDevices);
    }

    /**
     * postValue delivers on the main thread later, so several calls made before delivery collapse
     * into one request carrying the last parameter; every other request method here works the same
     * way.
     */
    public void getLedgerDevices(PageParam pageParam) {
        mGetLedgerDevicesTrigger.postValue(pageParam);
    }

    public LiveData<ApiResponse<BasicListResponse<LedgerDevice>>> ledgerDevicesResult() {
        return mLegerDevicesResult;
    }

    public void getLedgerInfo(QueryDevParam.QueryDevInfo devInfo) {
        mGetDevInfoTrigger.postValue(devInfo);
    }

    public LiveData<ApiResponse<LedgerDevice>> getLedgerInfoResult() {
        return mGetDevInfoResult;
    }

    public void associateDev(HttpApi.AssociateDevice photoParam) {
        this.mAssociateDevTrigger.postValue(photoParam);
    }

    public LiveData<ApiResponse<Object>> getAssociateDevResult() {
        return mAssociateDevResult;
    }

    public List<DeviceInfo> getAllDeviceInfo(LedgerDevice device) {
        return mLedgerRep.convertToDeviceInfo(device);
    }

    public LedgerDevice getLedgerDev(LedgerDevice device, List<DeviceInfo> infos, boolean isCreate) {
        return mLedgerRep.convertToLedgerDevice(device, infos, isCreate);
    }

    public void updateDev(LedgerDevice device) {
        mUpdateDevTrigger.postValue(device);
    }

    public LiveData<ApiResponse<String>> getUpdateDevResult() {
        return mUpdateDevResult;
    }

    /**
     * Wraps the given conditions into a single AND query with a page limit of 100; any further
     * attributes are not requested.
     */
    public void getDeviceAttr(Map<String, PageParam.Where> wheres) {
        PageParam pageParam = new PageParam();
        PageParam.Query query = new PageParam.Query();
        query.where = wheres;
        query.logic = RestfulEnum.Logic.AND;
        pageParam.limit = 100;
        pageParam.query = query;
        mGetDeviceAttrTrigger.postValue(pageParam);
    }

    public LiveData<ApiResponse<BasicListResponse<LedgerDevice.DeviceAttribute>>> getDeviceAttrs() {
        return mGetDevicesAttrResult;
    }

    public void getDeviceById(String id) {
        mDeviceTypeListTrigger.postValue(id);
    }
    public LiveData<ApiResponse<List<DeviceTypeSer>>> getDeviceTypesResult() {
        return mDeviceTypeListResult;
    }

    public void getDevName(String categoryName, String typeName) {
        LedgerDevice.DeviceNameRequest params = new LedgerDevice.DeviceNameRequest(categoryName, typeName);
        mGetDevNameTrigger.postValue(params);
    }

    public LiveData<ApiResponse<LedgerDevice.DeviceNameResponse>> getDevNameResult() {
        return mGetDevNameResult;
    }

    public void getDeviceDicByTitle(String title) {
        mDeviceDicTrigger.postValue(title);
    }

    public LiveData<ApiResponse<List<DeviceDic>>> getDevDicResult(){
        return mDeviceDicResult;
    }

    public void getAttributeByDtId(String dtId) {
        mGetDevAttributeByIdTrigger.postValue(dtId);
    }

    public LiveData<ApiResponse<LedgerDevice.TypeDetail>> getTypeAttributes(){
        return mGetTypeAttributeResult;
    }

    public LiveData<ApiResponse<LedgerDevice.TypeAttrsResponse>> getTypeAttributeInNewWay() {
        return mTypeAttributeResult;
    }

    /*
     * 在本地设备中查找与二维码关联的设备
     * */
    public LedgerDevice hasQrCodeLinkedWithDbDevice(String targetId, List<LedgerDbDevice> dbItems) {
        if (dbItems != null && !dbItems.isEmpty()) {
            // Converts the database rows to LedgerDevice first so the matching below works on the
            // same type as online devices.
            List<LedgerDevice> items = EntityConverter.getConverter(LedgerDeviceFromDbConverter.class).convertList(dbItems);
            return hasQrCodeLinkedWithDevice(targetId, items);
        }
        // Returns null when there are no local rows, which differs from the empty LedgerDevice
        // returned by hasQrCodeLinkedWithDevice when nothing matches.
        return null;
    }

    /**
     * Compares targetId with each device's dqId without stopping at a match, so the last matching
     * device wins; with no match or no items it returns a new empty LedgerDevice, never null.
     */
    public LedgerDevice hasQrCodeLinkedWithDevice(String targetId, List<LedgerDevice> items) {
        LedgerDevice result = new LedgerDevice();
        if (items != null && !items.isEmpty()) {
            for (LedgerDevice dev : items) {
                if (TextUtils.equals(targetId, dev.dqId)) {
                    result = dev;
                }
            }
        }
        return result;
    }

    public LedgerDevice getNewDev(LedgerDevice device, DeviceTypeSer classify, boolean success) {
        return mLedgerRep.convertToNewDev(device, classify, success);

    }

    /**
     * Edits the rows in place and returns the same list; every label used must be present, because
     * a missing one gives position -1 and infos.get(-1) throws IndexOutOfBoundsException.
     */
    public List<DeviceInfo> updateNewDevInfo(List<DeviceInfo> infos, LedgerDevice dev) {
        // Brand, model, start date and warranty date are cleared below so that values from the
        // previous device type do not carry over to the new device.
        infos.get(getDevInfoPos(infos, "设备分类")).attrValue = dev.deviceTypeName;
        infos.get(getDevInfoPos(infos, "设备分类")).attrId = dev.dtId;
        infos.get(getDevInfoPos(infos, "关联IoT设备")).attrId = dev.deviceIotId;
        infos.get(getDevInfoPos(infos, "关联IoT设备")).attrValue = TextUtils.isEmpty(dev.deviceIotId) ? "未绑定" : "已绑定";
        infos.get(getDevInfoPos(infos, "设备名称")).attrValue = dev.baseInfo.deviceName;
        infos.get(getDevInfoPos(infos, "品牌")).attrValue = null;
        infos.get(getDevInfoPos(infos, "型号")).attrValue = null;
        infos.get(getDevInfoPos(infos, "编码类型")).attrValue = dev.baseInfo.numType == RestfulEnum.NumType.ONE_BIT_FOR_CODE ? "一位一码" : "一类一码";
        // One code per item fixes the quantity at "1" and locks it; any other numbering type
        // resets it to "0" and lets the user edit it.
        infos.get(getDevInfoPos(infos, "数量（个）")).editable = dev.baseInfo.numType != RestfulEnum.NumType.ONE_BIT_FOR_CODE;
        infos.get(getDevInfoPos(infos, "数量（个）")).attrValue = dev.baseInfo.numType == RestfulEnum.NumType.ONE_BIT_FOR_CODE ? "1" : "0";
        infos.get(getDevInfoPos(infos, "启用日期")).attrValue = null;
        infos.get(getDevInfoPos(infos, "质保到期日期")).attrValue = null;
        return infos;
    }

    /**
     * Returns the first row whose attrName equals name, or -1 when none does.
     */
    public int getDevInfoPos(List<DeviceInfo> infos, String name) {
        int pos = -1;
        for (int i = 0; i < infos.size(); i++) {
            if (Objects.equals(name, infos.get(i).attrName)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Returns a fresh list of four download steps in a fixed order, so callers may change the
     * items.
     */
    public List<DownloadItem> getDownloadItem() {
        List<DownloadItem> list = new ArrayList<>();
        list.add(new DownloadItem("项目信息"));
        list.add(new DownloadItem("专业系统设备分类"));
        list.add(new DownloadItem("参数库"));
        list.add(new DownloadItem("设备台账"));
        return list;
    }

    public LiveData<List<LedgerDbDevice>> getOfflineLedgerDevices(String projectId) {
        return mLedgerDevDao.getDeviceByProject(projectId);
    }

    /**
     * Runs the DAO call on the caller's thread and returns -1 when the conversion yields null;
     * otherwise it returns whatever insertSingle or updateSingle returns.
     */
    public long addOrUpdateDevice(LedgerDevice device) {
        LedgerDbDevice item = EntityConverter.getConverter(LedgerDeviceToDbConverter.class).convert(device);
        if (item == null) return -1;
        // The create time is set on both paths, so an edited device also gets the current time.
        item.setCreateTime(new Date());
        // Equal current and previous dqId is taken to mean a new local device; different values
        // mean the QR code of an existing row is being replaced.
        if (TextUtils.equals(item.getDqId(), item.getPreDqId())) {
            //添加新的设备
            return mLedgerDevDao.insertSingle(item);
        } else {
            //修改原来设备
            return mLedgerDevDao.updateSingle(item.getDqId(), item.getPreDqId(), item.getDqNo(), item.getStatus(), item.getCreateTime());
        }
    }

    public void getAllAttributes() {
        mGetAllAttributeTrigger.postValue(null);
    }

    public LiveData<ApiResponse<List<DeviceDbAttribute>>> getAllAttributesResult() {
        return mGetAllAttributeResult;
    }

    public LiveData<DeviceTypeSer> getOfflineDeviceTypeById(String id) {
        return mDeviceTypeDao.getSingleTypeById(id);
    }

    public LiveData<List<DeviceTypeSer>> getDeviceTypesBySysId(String sysId) {
        return mDeviceTypeDao.getDeviceTypeById(sysId);
    }

    public LiveData<List<DeviceDic>> getOfflineDeviceDictionary(String title) {
        return mDeviceDicDao.getDeviceDicByTitle(title);
    }

    public LiveData<List<DeviceDbAttribute>> getOfflineDeviceAttributes() {
        return mDeviceAttributesDao.getAllAttributes();
    }

    public LiveData<List<LedgerDbDevice>> getSameSpaceDevices(String projectId, String spaceId) {
        return mLedgerDevDao.getSameSpaceDevices(projectId, spaceId);
    }

    public LiveData<List<LedgerDbDevice>> getDevicesByProjectId(String projectId) {
        return mLedgerDevDao.getWaitingRecordingDevices(projectId);
    }

    public LiveData<List<LedgerDbDevice>> getCanAssociateDevices(String projectId) {
        return mLedgerDevDao.getCanAssociateDevices(projectId);
    }

    public LiveData<List<LedgerDbDevice>> filterDeviceByAssociateStatus(String projectId, String status) {
        // The keys match those from getAssociateStatus: "all", "status_has_done", and any other
        // value, including "status_not_yet", falls back to the can-associate query; a null status
        // throws NullPointerException from the switch.
        switch (status) {
            case "all":
                return mLedgerDevDao.getAllAssociateDevices(projectId);
            case "status_has_done":
                return mLedgerDevDao.getHasAssociateDevices(projectId);
            default:
                return mLedgerDevDao.getCanAssociateDevices(projectId);
        }
    }

    public LiveData<List<LedgerDbDevice>> filterDeviceByConditions(String projectId, String spaceId, String keyword, String key) {
        // Uses the same key scheme as filterDeviceByAssociateStatus, with the keyword and space
        // narrowing the result; unknown keys select devices without a QR code.
        switch (key) {
            case "all":
                return mLedgerDevDao.filterDeviceBySpaceIdLikeName(projectId, spaceId, keyword);
            case "status_has_done":
                return mLedgerDevDao.filterDeviceWithQrCodeBySpaceIdLikeName(projectId, spaceId, keyword);
            default:
                return mLedgerDevDao.filterDeviceWithoutQrCodeBySpaceIdLikeName(projectId, spaceId, keyword);
        }
    }
    public void uploadBatchDevices(List<LedgerDbDevice> list){
        mUploadBatchDevicesTrigger.postValue(list);
    }

    public LiveData<ApiResponse<OfflineInputParam.BatchUploadStatus>> uploadBatchDevicesResult(){
        return mUploadBatchDevicesResult;
    }

    /**
     * The read-modify-write runs on the disk IO executor, so the caller returns before the cache
     * is updated.
     */
    public void cacheDownloadVersion(String projectId, String version) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                String temp = CacheHelper.getInstance().getCache().getAsString("DOWNLOAD_RECORD");
                Map<String, String> map;
                // Keeps one JSON map per app under "DOWNLOAD_RECORD"; e.g. {"p1":"3"} plus (p2,
                // "5") becomes {"p1":"3","p2":"5"}, and a repeated project id overwrites its old
                // version.
                if (TextUtils.isEmpty(temp)) {
                    map = new HashMap<>();
                } else {
                    map = JSONUtil.fromJson(temp, new TypeToken<Map<String, String>>(){}.getType());
                }
                map.put(projectId, version);
                CacheHelper.getInstance().getCache().put("DOWNLOAD_RECORD", JSONUtil.toJson(map));
            }
        });
    }

    public LiveData<LedgerDbDevice> getDeviceByDqId(String dqId) {
        return mLedgerDevDao.getDeviceByDqId(dqId);
    }

    public LiveData<LedgerDbDevice> getDeviceFromDbById(String deviceId) {
        return mLedgerDevDao.getDeviceByDeviceId(deviceId);
    }

    /**
     * The delete is queued on the disk IO executor and returns at once; the argument is passed to
     * deleteDevById unchanged.
     */
    public void deleteDeviceByDqId(String deviceId) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mLedgerDevDao.deleteDevById(deviceId);
            }
        });
    }
    /**
     * Each Subject key here is the status string the two filter methods above switch on.
     */
    public List<IScreenViewData> getAssociateStatus(){
        List<IScreenViewData> viewData = new ArrayList<>();
        viewData.add(new Subject("all","全部"));
        viewData.add(new Subject("status_has_done","已关联"));
        viewData.add(new Subject("status_not_yet","未关联"));
        return viewData;
    }

    /**
     * Without a comma only errorDeviceMsg is returned and erroMsg is dropped; otherwise erroMsg
     * comes first, then each comma-separated item on its own line, e.g. ("Failed", "A,B") gives
     * "Failed\nA\nB".
     */
    public String getShowErrorMsg(String erroMsg,String errorDeviceMsg){
        // A null errorDeviceMsg throws NullPointerException here.
        if (!errorDeviceMsg.contains(",")){
            return errorDeviceMsg;
        }
        String[] items = errorDeviceMsg.split(",");
        StringBuilder sb = new StringBuilder();
        sb.append(erroMsg);
        sb.append("\n");
        for (int i = 0; i < items.length; i++) {
            // The last item gets no trailing newline, so the message ends with text.
            if (i == items.length -1){
                sb.append(items[i]);
            }else{
                String item = items[i];
                sb.append(item);
                sb.append("\n");
            }
        }
        return sb.toString();
    }


    public LiveData<ApiResponse<List<LedgerDevice.IOTDevice>>> getIotDevicesResult(){
        return this.mGetIotDevicesResult;
    }
    public void getIotDevices(String sysId){
        this.mGetIotDevicesTrigger.postValue(sysId);
    }

    /**
     * Only the zip subscription needs manual disposal; the switchMap results stop when their
     * observers go away.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mTypeAttrDisposable != null) mTypeAttrDisposable.dispose();
    }

}

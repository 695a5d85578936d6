/*
 * Serves knowledge screens with LiveData requests for standard and exception guide lists, article
 * details, fault phenomena and reasons, file download links and offline header titles. Each public
 * request method posts a value to its own MutableLiveData trigger. A switchMap or MediatorLiveData
 * built in the constructor turns that value into a repository or Room query, and the screen
 * observes the result through the matching getter. The standard and guide lists choose an online
 * or offline repository source on each query, based on the current network state. Offline titles
 * are built from Room lookups run through RxJava, plus device part names that cacheDeviceParts
 * must already have stored in ACache. Helper methods also merge fault phenomena by title and cache
 * fault reasons and device parts as JSON.
 */
package com.aldevia.device_manage.ui.knowledge.vm;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.aldevia.device_manage.cache.ACache;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.DeviceTypeDao;
import com.aldevia.device_manage.db.FaultInfoDao;
import com.aldevia.device_manage.db.QuestionInfoDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.network.model.DownloadFileInfo;
import com.aldevia.device_manage.network.model.request.GetFileUrlRequest;
import com.aldevia.device_manage.network.netutils.NetUtil;
import com.aldevia.device_manage.repo.FileRepository;
import com.aldevia.device_manage.repo.KnowledgeCellRepository;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.utils.JSONUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.reactivestreams.Publisher;

public class KnowledgeCellViewModel extends ViewModel {
    private final AppDataBase mDataBase;
    private final QuestionInfoDao mQuestionDao;
    private final FaultInfoDao mFaultDao;
    private final DeviceTypeDao mDeviceTypeDao;
    /**
     * Fields come in trigger and result pairs. A public method posts to the MutableLiveData
     * trigger, and the paired LiveData re-queries when that trigger changes. A switchMap result
     * subscribes to its trigger only while something observes the result, so no query runs for an
     * unobserved result.
     */
    private final LiveData<ApiResponse<KnowledgeEntry.DownloadFile>> mDownloadResult;
    private final MutableLiveData<String> mDownloadTrigger;
    private final LiveData<ApiResponse<BasicApiResponse<Integer>>> mCellCountResult;
    private final MutableLiveData<Integer> mCellCountTrigger;
    /**
     * The standards and guide results are MediatorLiveData because the attached source changes
     * between online and offline from one query to the next. The guide result also listens to a
     * second trigger, fed by getExceptionGuideList.
     */
    private final MediatorLiveData<ApiResponse<List<QuestionInfo>>> mMediatorStandardsResult;
    private final MutableLiveData<KnowledgeEntry.StandQueryParam> mMediatorStandardsTrigger;
    private final LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> mGetStandardDetailResult;
    private final MutableLiveData<String> mGetStandardDetailTrigger;
    private final MutableLiveData<PageParam> mGetExceptionGuideTrigger;
    private final MutableLiveData<KnowledgeEntry.GuideQueryParam> mMediatorGuideTrigger;
    private final MediatorLiveData<ApiResponse<List<QuestionInfo>>> mMediatorGuideResult;
    private final LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> mGetExceptionDetailResult;
    private final MutableLiveData<String> mGetExceptionDetailTrigger;
    private final LiveData<ApiResponse<List<FaultData>>> mGetFaultPheResult;
    private final MutableLiveData<String> mGetFaultPheTrigger;
    private final LiveData<ApiResponse<List<FaultData>>> mGetAllFaultReasonResult;
    private final MutableLiveData<PageParam> mGetAllFaultReasonTrigger;
    private final LiveData<ApiResponse<List<FaultData>>> mGetFaultReasonResult;
    private final MutableLiveData<FaultReason> mGetFaultReasonTrigger;
    private final LiveData<ApiResponse<DownloadFileInfo>> mGetDownloadUrlResult;
    private final MutableLiveData<GetFileUrlRequest> mGetDownloadUrlTrigger;
    private final MediatorLiveData<List<KnowledgeEntry.ContentTitle>> mGetOfflineTitleResult;
    private final MutableLiveData<KnowledgeEntry.OfflineTitleRequest> mGetOfflineTitleTrigger;

    /**
     * A shared repository instance is obtained from getInstance, while the file repository is
     * created new for each ViewModel.
     */
    private KnowledgeCellRepository mRepository;
    private FileRepository mFileRepository;
    private ACache mCache;
    /**
     * Holds the Rx subscriptions started for offline titles. onCleared clears it, so no callback
     * sets a value after the ViewModel ends.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public KnowledgeCellViewModel() {
        // The Room database and the ACache come from app-wide singletons, and the three DAOs below
        // all come from this same database instance.
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mCache = CacheHelper.getInstance().getCache();
        mQuestionDao = mDataBase.questionInfoDao();
        mFaultDao = mDataBase.faultInfoDao();
        mDeviceTypeDao = mDataBase.deviceTypeDao();

        mDownloadTrigger = new MutableLiveData<>();
        mCellCountTrigger = new MutableLiveData<>();
        mMediatorStandardsResult = new MediatorLiveData<>();
        mMediatorStandardsTrigger = new MutableLiveData<>();
        mGetStandardDetailTrigger = new MutableLiveData<>();
        mGetExceptionGuideTrigger = new MutableLiveData<>();
        mMediatorGuideTrigger = new MutableLiveData<>();
        mMediatorGuideResult = new MediatorLiveData<>();
        mGetExceptionDetailTrigger = new MutableLiveData<>();
        mGetFaultPheTrigger = new MutableLiveData<>();
        mGetAllFaultReasonTrigger = new MutableLiveData<>();
        mGetFaultReasonTrigger = new MutableLiveData<>();
        mGetDownloadUrlTrigger = new MutableLiveData<>();
        mGetOfflineTitleResult = new MediatorLiveData<>();
        mGetOfflineTitleTrigger = new MutableLiveData<>();

        mRepository = KnowledgeCellRepository.getInstance();
        mFileRepository = new FileRepository();

        // Each guide query obtains both repository LiveData and then attaches only the one that
        // matches the current connectivity. The previously attached source is removed first, so
        // its later results no longer reach the mediator. The anonymous observer keeps the
        // attached source in mSource across calls. If the repository returns the instance that is
        // already attached, the handler returns early, because adding an attached source again
        // with a new observer makes MediatorLiveData throw.
        mMediatorGuideResult.addSource(mMediatorGuideTrigger, new Observer<KnowledgeEntry.GuideQueryParam>() {
            LiveData<ApiResponse<List<QuestionInfo>>> mSource;
            @Override
            public void onChanged(KnowledgeEntry.GuideQueryParam queryParam) {
                LiveData<ApiResponse<List<QuestionInfo>>> onlineSource = mRepository.getOnlineExceptionGuideList(queryParam.title, queryParam.dtId, queryParam.qfId, queryParam.dpId, queryParam.qfrId, queryParam.offset, queryParam.limit);
                LiveData<ApiResponse<List<QuestionInfo>>> offlineSource = mRepository.getExceptionGuideList(queryParam.title, queryParam.dtId, queryParam.qfId, queryParam.dpId, queryParam.qfrId, queryParam.offset, queryParam.limit);
                // Network state is read once, when the trigger fires. A later connectivity change
                // does not switch sources until the next query is posted.
                if (NetUtil.isNetworkEnable()) {
                    if (mSource == onlineSource) {
                        return;
                    } else if (mSource != null) {
                        mMediatorGuideResult.removeSource(mSource);
                    }
                    mSource = onlineSource;
                } else {
                    if (mSource == offlineSource) {
                        return;
                    } else if (mSource != null) {
                        mMediatorGuideResult.removeSource(mSource);
                    }
                    mSource = offlineSource;
                }
                if (mSource != null) {
                    mMediatorGuideResult.addSource(mSource, new Observer<ApiResponse<List<QuestionInfo>>>() {
                        @Override
                        public void onChanged(ApiResponse<List<QuestionInfo>> listApiResponse) {
                            // Rewraps the upstream response. Loading and failure carry null data,
                            // and failure keeps the code and message; only success passes the list
                            // through. A state other than these three leaves the mediator value
                            // unchanged.
                            switch (listApiResponse.state) {
                                case LOADING:
                                    mMediatorGuideResult.setValue(ApiResponse.loading(null));
                                    break;
                                case SUCCESS:
                                    mMediatorGuideResult.setValue(ApiResponse.success(listApiResponse.data));
                                    break;
                                case FAILED:
                                    mMediatorGuideResult.setValue(ApiResponse.error(listApiResponse.code, listApiResponse.message, null));
                                    break;
                            }
                        }
                    });
                }
            }
        });

        // A page asked for through getExceptionGuideList goes through the same guide query, with
        // its offset and limit.
        mMediatorGuideResult.addSource(mGetExceptionGuideTrigger, new Observer<PageParam>() {
            @Override
            public void onChanged(PageParam pageParam) {
                // Every filter is passed as null, so only the paging values are set. The result
                // lands in the same mMediatorGuideResult that getSwitchableGuideList feeds.
                getSwitchableGuideList(null, null, null, null, null, pageParam.offset, pageParam.limit);
            }
        });

        // Uses the same online or offline source switching as the guide mediator, here for
        // standard lists filtered by title and device type ids.
        mMediatorStandardsResult.addSource(mMediatorStandardsTrigger, new Observer<KnowledgeEntry.StandQueryParam>() {
            LiveData<ApiResponse<List<QuestionInfo>>> mSource;
            @Override
            public void onChanged(KnowledgeEntry.StandQueryParam queryParam) {
                LiveData<ApiResponse<List<QuestionInfo>>> onlineSource = mRepository.getOnlineStandardList(queryParam.title, queryParam.deviceTypeIds, queryParam.offset, queryParam.limit);
                // The offline query takes an end position instead of a count. For example, offset
                // 20 and limit 10 reach the offline call as 20 and 30, while the online call
                // receives 20 and 10.
                LiveData<ApiResponse<List<QuestionInfo>>> offlineSource = mRepository.getStandardList(queryParam.title, queryParam.deviceTypeIds, queryParam.offset, queryParam.offset + queryParam.limit);
                if (NetUtil.isNetworkEnable()) {
                    if (mSource == onlineSource) {
                        return;
                    } else if (mSource != null) {
                        mMediatorStandardsResult.removeSource(mSource);
                    }
                    mSource = onlineSource;
                } else {
                    if (mSource == offlineSource) {
                        return;
                    } else if (mSource != null) {
                        mMediatorStandardsResult.removeSource(mSource);
                    }
                    mSource = offlineSource;
                }

                if (mSource != null) {
                    mMediatorStandardsResult.addSource(mSource, new Observer<ApiResponse<List<QuestionInfo>>>() {
                        @Override
                        public void onChanged(ApiResponse<List<QuestionInfo>> listApiResponse) {
                            switch (listApiResponse.state) {
                                case LOADING:
                                    mMediatorStandardsResult.setValue(ApiResponse.loading(null));
                                    break;
                                case SUCCESS:
                                    mMediatorStandardsResult.setValue(ApiResponse.success(listApiResponse.data));
                                    break;
                                case FAILED:
                                    mMediatorStandardsResult.setValue(ApiResponse.error(listApiResponse.code, listApiResponse.message, null));
                                    break;
                            }
                        }
                    });
                }
            }
        });

        // Each posted id replaces the previous request's source, and switchMap stops forwarding
        // from the old one. The repository call takes no argument, so the posted id only serves to
        // start a new request.
        mDownloadResult = Transformations.switchMap(mDownloadTrigger, new Function<String, LiveData<ApiResponse<KnowledgeEntry.DownloadFile>>>() {
            @Override
            public LiveData<ApiResponse<KnowledgeEntry.DownloadFile>> apply(String cellId) {
                return mRepository.getDownloadFile();
            }
        });

        // The type code goes straight to getCellCount. Posting the same type again still runs a
        // new request, because MutableLiveData does not filter out equal values.
        mCellCountResult = Transformations.switchMap(mCellCountTrigger, new Function<Integer, LiveData<ApiResponse<BasicApiResponse<Integer>>>>() {
            @Override
            public LiveData<ApiResponse<BasicApiResponse<Integer>>> apply(Integer input) {
                return mRepository.getCellCount(input);
            }
        });

        // Same switchMap pattern, keyed by the standard article id.
        mGetStandardDetailResult = Transformations.switchMap(mGetStandardDetailTrigger, new Function<String, LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>>>() {
            @Override
            public LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> apply(String input) {
                return mRepository.getStandardDetail(input);
            }
        });

        // Same switchMap pattern, keyed by the exception guide article id.
        mGetExceptionDetailResult = Transformations.switchMap(mGetExceptionDetailTrigger, new Function<String, LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>>>() {
            @Override
            public LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> apply(String input) {
                return mRepository.getExceptionDetail(input);
            }
        });

        mGetFaultPheResult = Transformations.switchMap(mGetFaultPheTrigger, new Function<String, LiveData<ApiResponse<List<FaultData>>>>() {
            @Override
            public LiveData<ApiResponse<List<FaultData>>> apply(String input) {
                return mRepository.getFaultPhenomenons(input);
            }
        });

        // The whole PageParam is handed to the repository; offset and limit are not unpacked here.
        mGetAllFaultReasonResult = Transformations.switchMap(mGetAllFaultReasonTrigger, new Function<PageParam, LiveData<ApiResponse<List<FaultData>>>>() {
            @Override
            public LiveData<ApiResponse<List<FaultData>>> apply(PageParam input) {
                return mRepository.getAllFaultReasons(input);
            }
        });

        // Unpacks the private FaultReason pair into the two ids the repository call expects.
        mGetFaultReasonResult = Transformations.switchMap(mGetFaultReasonTrigger, new Function<FaultReason, LiveData<ApiResponse<List<FaultData>>>>() {
            @Override
            public LiveData<ApiResponse<List<FaultData>>> apply(FaultReason input) {
                return mRepository.getFaultReasons(input.deviceTypeId, input.devicePartId);
            }
        });

        // The expire value comes from getDownLoadUrl, so every link request carries the same
        // expiry.
        mGetDownloadUrlResult = Transformations.switchMap(mGetDownloadUrlTrigger, new Function<GetFileUrlRequest, LiveData<ApiResponse<DownloadFileInfo>>>() {
            @Override
            public LiveData<ApiResponse<DownloadFileInfo>> apply(GetFileUrlRequest input) {
                return mFileRepository.getFileUrl(input.id, input.expire);
            }
        });

        // Each offline title request builds a fresh list, filled by Room lookups on the io
        // scheduler and published on the main thread. take(1) keeps each lookup to its first
        // emission. Without it, later database changes could append titles again to a list that
        // has already been published.
        mGetOfflineTitleResult.addSource(mGetOfflineTitleTrigger, new Observer<KnowledgeEntry.OfflineTitleRequest>() {
            @Override
            public void onChanged(final KnowledgeEntry.OfflineTitleRequest offlineTitleRequest) {
                final List<KnowledgeEntry.ContentTitle> mContentTitles = new ArrayList<>();
                // Tab 1 yields two titles in order: the device type name, then the task title
                // carried in the request.
                if (offlineTitleRequest.fromTab == 1) {
                    mDisposables.add(mDeviceTypeDao.getDeviceTypeRxById(offlineTitleRequest.dtId).take(1)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<DeviceTypeSer>>() {
                                @Override
                                public void accept(List<DeviceTypeSer> deviceTypeSers) throws Exception {
                                    mContentTitles.add(new KnowledgeEntry.ContentTitle("设备分类", getDeviceTypeName(deviceTypeSers)));
                                    mContentTitles.add(new KnowledgeEntry.ContentTitle("任务", offlineTitleRequest.title));
                                    mGetOfflineTitleResult.setValue(mContentTitles);
                                }
                            }));
                } else {
                    // Any other tab yields five titles in a fixed order: this fixed pair, the
                    // device type name, the first phenomenon title for qfId, the part name from
                    // the cached DEVICE_PART set, and the fault reason name. The device type title
                    // is added inside flatMap, before the phenomenon lookup is subscribed, so it
                    // always comes before the main-thread additions.
                    mContentTitles.add(new KnowledgeEntry.ContentTitle("文章类型", "故障处理"));
                    mDisposables.add(mDeviceTypeDao.getDeviceTypeRxById(offlineTitleRequest.dtId).take(1)
                            .flatMap(new io.reactivex.functions.Function<List<DeviceTypeSer>, Publisher<List<FaultData>>>() {
                                @Override
                                public Publisher<List<FaultData>> apply(List<DeviceTypeSer> deviceTypeList) throws Exception {
                                    mContentTitles.add(new KnowledgeEntry.ContentTitle("设备分类", getDeviceTypeName(deviceTypeList)));
                                    return mFaultDao.getPheRxById(offlineTitleRequest.qfId);
                                }
                            }).take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<FaultData>>() {
                                @Override
                                public void accept(List<FaultData> faultData) throws Exception {
                                    // A null or empty phenomenon list shows the placeholder "无"
                                    // instead of a title.
                                    String pheName = "无";
                                    if (faultData != null && !faultData.isEmpty()) {
                                        pheName = faultData.get(0).getTitle();
                                    }
                                    mContentTitles.add(new KnowledgeEntry.ContentTitle("故障现象", pheName));
                                    mContentTitles.add(new KnowledgeEntry.ContentTitle("部件", getDevicePartName(offlineTitleRequest.dpId)));
                                    mContentTitles.add(new KnowledgeEntry.ContentTitle("故障原因", getFaultReasonName(offlineTitleRequest.faultReasonName)));
                                    mGetOfflineTitleResult.setValue(mContentTitles);
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        // Disposes every offline title subscription before the ViewModel is torn down; clear
        // leaves the container reusable.
        mDisposables.clear();
        super.onCleared();
    }

    /**
     * Only the first entry's name is used. A null or empty list gives the placeholder "无".
     */
    private String getDeviceTypeName(List<DeviceTypeSer> deviceTypeSers) {
        String result = "无";
        if (deviceTypeSers != null && !deviceTypeSers.isEmpty()) {
            result = deviceTypeSers.get(0).getDevTypeName();
        }
        return result;
    }

    public void downloadKnowledgeCell(String id) {
        // postValue lets callers post from any thread. Several posts made before main-thread
        // delivery collapse to the last one, so only that request runs.
        mDownloadTrigger.postValue(id);
    }

    public LiveData<ApiResponse<KnowledgeEntry.DownloadFile>> getDownloadResult() {
        return mDownloadResult;
    }

    /**
     * The int is boxed into the Integer trigger; it reaches getCellCount unchanged.
     */
    public void getKnowledgeCount(int type) {
        mCellCountTrigger.postValue(type);
    }

    public LiveData<ApiResponse<BasicApiResponse<Integer>>> getCellCountResult() {
        return mCellCountResult;
    }

    /**
     * Shares its name with the no-argument getter below: this overload starts a query, and the
     * other returns the result LiveData.
     */
    public void getSwitchableStandardList(String title, List<String> deviceTypeIds, int offset, int limit) {
        KnowledgeEntry.StandQueryParam queryParam = new KnowledgeEntry.StandQueryParam();
        queryParam.title = title;
        queryParam.deviceTypeIds = deviceTypeIds;
        queryParam.offset = offset;
        queryParam.limit = limit;
        mMediatorStandardsTrigger.postValue(queryParam);
    }

    public LiveData<ApiResponse<List<QuestionInfo>>> getSwitchableStandardList() {
        return mMediatorStandardsResult;
    }

    /**
     * Null filters pass through unchanged to both the online and the offline repository calls.
     */
    public void getSwitchableGuideList(String title, String dtId, String qfId, String dpId, String qfrId, int offset, int limit) {
        KnowledgeEntry.GuideQueryParam queryParam = new KnowledgeEntry.GuideQueryParam();
        queryParam.title = title;
        queryParam.dtId = dtId;
        queryParam.qfId = qfId;
        queryParam.dpId = dpId;
        queryParam.qfrId = qfrId;
        queryParam.offset = offset;
        queryParam.limit = limit;
        mMediatorGuideTrigger.postValue(queryParam);
    }

    public LiveData<ApiResponse<List<QuestionInfo>>> getSwitchableGuideListResult() {
        return mMediatorGuideResult;
    }

    /**
     * The article id is posted as is; an empty or null id still triggers a request.
     */
    public void getStandardDetail(String id) {
        mGetStandardDetailTrigger.postValue(id);
    }

    public LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> getStandardDetailResult() {
        return mGetStandardDetailResult;
    }

    /**
     * The page is routed through the guide query with all filters null, so its result arrives on
     * the shared guide mediator.
     */
    public void getExceptionGuideList(PageParam pageParam) {
        mGetExceptionGuideTrigger.postValue(pageParam);
    }

    /**
     * Returns the same LiveData as getSwitchableGuideListResult, so an observer here also sees
     * results of filtered guide queries.
     */
    public LiveData<ApiResponse<List<QuestionInfo>>> getExceptionGuideListResult() {
        return mMediatorGuideResult;
    }

    public void getExceptionDetail(String id) {
        mGetExceptionDetailTrigger.postValue(id);
    }

    public LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> getExceptionDetailResult() {
        return mGetExceptionDetailResult;
    }

    /**
     * The input string goes unchanged to getFaultPhenomenons.
     */
    public void getFaultPhe(String input) {
        mGetFaultPheTrigger.postValue(input);
    }

    public LiveData<ApiResponse<List<FaultData>>> getFaultPhenomenons() {
        return mGetFaultPheResult;
    }

    public void getAllFaultReason(PageParam pageParam) {
        mGetAllFaultReasonTrigger.postValue(pageParam);
    }

    public LiveData<ApiResponse<List<FaultData>>> getAllFaultReasons() {
        return mGetAllFaultReasonResult;
    }

    /**
     * The private FaultReason pairs the two ids, since a trigger carries a single value.
     */
    public void getFaultReason(String deviceTypeId, String devicePartId) {
        FaultReason faultReason = new FaultReason(deviceTypeId, devicePartId);
        mGetFaultReasonTrigger.postValue(faultReason);
    }

    public LiveData<ApiResponse<List<FaultData>>> getFaultReasonsResult() {
        return mGetFaultReasonResult;
    }

    public void getDownLoadUrl(String id) {
        // The expire value is 2 * 3600 = 7200.
        GetFileUrlRequest request = new GetFileUrlRequest(id, 2 * 3600);
        mGetDownloadUrlTrigger.postValue(request);
    }

    public LiveData<ApiResponse<DownloadFileInfo>> getDownloadUrlResult() {
        return mGetDownloadUrlResult;
    }

    /**
     * Queries Room directly instead of going through a trigger. Each call returns a new LiveData
     * that follows the DAO query.
     */
    public LiveData<List<QuestionInfo>> filterDataByCondition(String title, List<String> deviceTypes, String qfId, String dpId) {
        return mQuestionDao.getDataByCondition(title, deviceTypes, qfId, dpId);
    }

    public LiveData<List<QuestionInfo>> filterStandardByCondition(List<String> deviceTypeIds) {
        return mQuestionDao.getDataByDtId(deviceTypeIds);
    }

    /**
     * Direct DAO lookup by phenomenon id; each call returns a new LiveData.
     */
    public LiveData<FaultData> getPheById(String phenomenonId) {
        return mFaultDao.getPhenomenonById(phenomenonId);
    }

    /**
     * Calls getDevicePartById on the device type DAO through the helper singleton, rather than
     * through the stored mDeviceTypeDao.
     */
    public LiveData<List<DeviceTypeSer>> getDeviceTypeById(String deviceTypeId) {
        return AppDataBaseHelper.getInstance().getAppDataBase().deviceTypeDao().getDevicePartById(deviceTypeId);
    }

    public LiveData<List<FaultData>> getPheByDtId(String deviceTypeId) {
        // A null or empty id returns every fault phenomenon instead of filtering by device type.
        if (TextUtils.isEmpty(deviceTypeId)) {
            return mFaultDao.getAllFaultPhenomenons();
        }
        return mFaultDao.getPhenomenonByDtId(deviceTypeId);
    }

    /**
     * 获取分类
     */
    public LiveData<List<DeviceTypeSer>> getDeviceTypes(List<String> sysIds) {
        // A null or empty id list returns all device types rather than an empty result.
        if (sysIds != null && !sysIds.isEmpty()) {
            return AppDataBaseHelper.getInstance().getAppDataBase().deviceTypeDao().getDeviceTypeInSysIds(sysIds);
        } else {
            return AppDataBaseHelper.getInstance().getAppDataBase().deviceTypeDao().getAllDeviceTypes();
        }
    }

    public LiveData<List<Subject>> getSystems(String subId) {
        // A null or empty subId returns every second-level subject; otherwise only the children of
        // that parent are returned.
        if (TextUtils.isEmpty(subId)) {
            return AppDataBaseHelper.getInstance().getAppDataBase().subjectDao().getSecondLevelSubjects();
        } else {
            return AppDataBaseHelper.getInstance().getAppDataBase().subjectDao().getSecondLevelByParentId(subId);
        }
    }

    /**
     * Replaces the FAULT_REASON cache entry with a JSON set holding every fault reason in the
     * list, skipping entries whose reasons are null. Duplicates merge only as far as
     * KnowledgeEntry.FaultReason's equals and hashCode treat them as equal, and the stored order
     * is not the input order. faultData must not be null, or the loop throws.
     */
    public void cacheFaultReason(List<FaultData> faultData) {
        mCache.remove("FAULT_REASON");
        Set<KnowledgeEntry.FaultReason> reasons = new HashSet<>();
        for (FaultData faultDatum : faultData) {
            if (faultDatum.getFaultReasons() != null) {
                reasons.addAll(faultDatum.getFaultReasons());
            }
        }
        mCache.put("FAULT_REASON", JSONUtil.toJson(reasons));
    }

    /**
     * Returns the name as given, or the placeholder "无" when it is null or empty.
     */
    private String getFaultReasonName(String faultReasonName) {
        String s = "无";
        if (TextUtils.isEmpty(faultReasonName)) {
            return s;
        }
        return faultReasonName;
    }

    /**
     * Resolves a part id to its name from the JSON set that cacheDeviceParts stored under
     * DEVICE_PART, parsing the JSON on every call. Returns the placeholder when there is no cache,
     * the id is empty, nothing is stored, or no part matches.
     */
    private String getDevicePartName(String dpId) {
        String s = "无";
        if (mCache == null || TextUtils.isEmpty(dpId)) {
            return s;
        }
        String dp = mCache.getAsString("DEVICE_PART");
        if (!TextUtils.isEmpty(dp)) {
            Set<LedgerDevice.DevicePart> devicePartSets = JSONUtil.fromJson(dp, new TypeToken<Set<LedgerDevice.DevicePart>>() {
            }.getType());
            if (devicePartSets != null && !devicePartSets.isEmpty()) {
                for (LedgerDevice.DevicePart devicePart : devicePartSets) {
                    // Returns the first part whose id matches. With duplicate ids, which name wins
                    // depends on HashSet iteration order.
                    if (TextUtils.equals(devicePart.id, dpId)) {
                        return devicePart.name;
                    }
                }
            }
        }
        return s;
    }

    /**
     * Rebuilds the DEVICE_PART entry from the parts of every device type, skipping types with null
     * or empty parts. It must run before offline fault titles are requested, or part names fall
     * back to the placeholder. deviceTypeList must not be null.
     */
    public void cacheDeviceParts(List<DeviceTypeSer> deviceTypeList) {
        mCache.remove("DEVICE_PART");
        Set<LedgerDevice.DevicePart> devicePartSets = new HashSet<>();
        for (DeviceTypeSer deviceTypeSer : deviceTypeList) {
            if (deviceTypeSer.getDevicePart() != null && !deviceTypeSer.getDevicePart().isEmpty()) {
                devicePartSets.addAll(deviceTypeSer.getDevicePart());
            }
        }
        mCache.put("DEVICE_PART", JSONUtil.toJson(devicePartSets));
    }

    /**
     * Groups phenomena that share a title into one entry and collects their part ids, phenomenon
     * ids and reasons. For example, p1 titled T with part d1 and reasons [r1], plus p2 titled T
     * with part d2 and reasons [r2], become one entry with dpIds [d1, d2], pheIds [p1, p2],
     * allReasons [r1, r2] and a map of d1 to [r1] and d2 to [r2]. Null titles group together,
     * since HashMap accepts a null key.
     */
    public List<FaultData> mergeFaultData(List<FaultData> faultDataList) {
        if (faultDataList != null && !faultDataList.isEmpty()) {
            Map<String, FaultData> faultDataMap = new HashMap<>();
            for (FaultData faultData : faultDataList) {
                // The first occurrence of a title becomes the kept entry and gets fresh lists;
                // later ones only append to it.
                if (faultDataMap.containsKey(faultData.getTitle())) {
                    FaultData mappedFaultData = faultDataMap.get(faultData.getTitle());
                    if (mappedFaultData != null) {
                        mappedFaultData.getDpIds().add(faultData.getDpId());
                        if (faultData.getFaultReasons() != null) {
                            // A later entry with the same part id overwrites that key in the map.
                            // The first occurrence stores its reasons even when they are null,
                            // while later ones are stored only when non-null.
                            mappedFaultData.getFaultReasonMap().put(faultData.getDpId(), faultData.getFaultReasons());
                            mappedFaultData.getAllFaultReasons().addAll(faultData.getFaultReasons());
                        }
                        mappedFaultData.getPheIds().add(faultData.getId());
                    }
                } else {
                    List<String> dpIds = new ArrayList<>();
                    List<String> pheIds = new ArrayList<>();
                    List<KnowledgeEntry.FaultReason> allReasons = new ArrayList<>();
                    Map<String, List<KnowledgeEntry.FaultReason>> reasonMap = new HashMap<>();
                    dpIds.add(faultData.getDpId());
                    pheIds.add(faultData.getId());
                    if (faultData.getFaultReasons() != null) {
                        allReasons.addAll(faultData.getFaultReasons());
                    }
                    reasonMap.put(faultData.getDpId(), faultData.getFaultReasons());
                    faultData.setDpIds(dpIds);
                    faultData.setPheIds(pheIds);
                    faultData.setFaultReasonMap(reasonMap);
                    faultData.setAllFaultReasons(allReasons);
                    faultDataMap.put(faultData.getTitle(), faultData);
                }
            }
            // Result order follows the HashMap, not the input, and the kept input objects have
            // been modified in place. A null or empty input is returned as is.
            return new ArrayList<>(faultDataMap.values());
        }
        return faultDataList;
    }

    /**
     * Collects ids in input order and gives an empty list, never null, for null or empty input.
     */
    public List<String> getAllPheIds(List<FaultData> faultData) {
        List<String> pheIds = new ArrayList<>();
        if (faultData != null && !faultData.isEmpty()) {
            for (FaultData faultDatum : faultData) {
                pheIds.add(faultDatum.getId());
            }
        }
        return pheIds;
    }

    public LiveData<List<KnowledgeEntry.ContentTitle>> getOfflineTitlesResult() {
        return mGetOfflineTitleResult;
    }

    /**
     * The title is set only for tab 1, and the fault reason name only for tab 2 with a non-null
     * reason. The observer treats any tab other than 1 as the fault branch, so such tabs show the
     * reason name left by the constructor, or the placeholder when it is empty.
     */
    public void getOfflineTitles(int fromTab, String dtId, String qfId, String dpId, String qfrId, String title, KnowledgeEntry.FaultReason faultReason) {
        KnowledgeEntry.OfflineTitleRequest offlineTitleRequest = new KnowledgeEntry.OfflineTitleRequest(fromTab, dtId, qfId, dpId, qfrId);
        if (fromTab == 1) {
            offlineTitleRequest.title = title;
        }
        if (fromTab == 2 && faultReason != null) {
            offlineTitleRequest.faultReasonName = faultReason.name;
        }
        mGetOfflineTitleTrigger.postValue(offlineTitleRequest);
    }

    private static class FaultReason {
        public String deviceTypeId;
        public String devicePartId;

        public FaultReason(String deviceTypeId, String devicePartId) {
            this.deviceTypeId = deviceTypeId;
            this.devicePartId = devicePartId;
        }
    }
}

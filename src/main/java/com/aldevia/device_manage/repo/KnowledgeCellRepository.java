/*
 * Serves the knowledge module's data. It downloads a zip archive into the app cache while
 * reporting percentage progress, and it exposes standards, exception guides, fault phenomena and
 * fault reasons as LiveData of ApiResponse. Most methods return an anonymous resource object whose
 * hooks decide whether to call the HTTP API (shouldFetch, createCall), what to keep from the reply
 * (saveNetworkResult) and what to emit (loadFromDb). Online-only lists and details hand the reply
 * from saveNetworkResult to loadFromDb through a field on that object, while fault phenomena and
 * reasons are written into Room and read back through DAO queries. One shared instance holds the
 * database, both DAOs and the fetch flags.
 */
package com.aldevia.device_manage.repo;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.FaultInfoDao;
import com.aldevia.device_manage.db.QuestionInfoDao;
import com.aldevia.device_manage.http.model.AbsentLiveData;
import com.aldevia.device_manage.http.model.ApiObserver;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulBoundResource;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.ExceptionGuideConverter;
import com.aldevia.device_manage.network.converter.FaultPheConverter;
import com.aldevia.device_manage.network.converter.FaultReasonConverter;
import com.aldevia.device_manage.network.converter.TaskExecuteConverter;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.network.netutils.NetUtil;
import com.aldevia.device_manage.ui.knowledge.model.DownLoadFile;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.utils.FileUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class KnowledgeCellRepository {
    private static final String TAG = "Zip_File";
    /**
     * Holds the single shared repository, so every caller shares the same DAOs and fetch flags;
     * volatile makes a write from one thread visible to readers on other threads.
     */
    private static volatile KnowledgeCellRepository instance;

    /**
     * Kept alongside the DAOs because the fault methods need it for runInTransaction, not only for
     * DAO access.
     */
    private AppDataBase mDataBase;
    private QuestionInfoDao mQuestionDao;
    private FaultInfoDao mFaultInfoDao;

    private AtomicBoolean hasStandardFetched = new AtomicBoolean(false);
    private AtomicBoolean hasExceptionFetched = new AtomicBoolean(false);
    /**
     * Set once a fault phenomenon or fault reason fetch returns a non-empty list, and never reset,
     * so on this shared instance later calls of getFaultPhenomenons and getAllFaultReasons stop
     * fetching and read only from Room.
     */
    private AtomicBoolean hasFaultPheFetched = new AtomicBoolean(false);
    private AtomicBoolean hasFaultReasonFetched = new AtomicBoolean(false);

    /**
     * Private so that instances are only created through getInstance; it takes both DAOs from the
     * shared database once, up front.
     */
    private KnowledgeCellRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mQuestionDao = mDataBase.questionInfoDao();
        mFaultInfoDao = mDataBase.faultInfoDao();
    }

    /**
     * Creates the repository lazily on the first call and returns that same object on every later
     * call.
     */
    public static KnowledgeCellRepository getInstance() {
        if (instance == null) {
            instance = new KnowledgeCellRepository();
        }
        return instance;
    }

    /**
     * Returns a LiveData that streams download progress for fileId; the request starts the first
     * time the LiveData gains an active observer, and the archive is written to knowledge_cell.zip
     * in the app cache directory.
     */
    public LiveData<ApiResponse<DownLoadFile>> downLoadZipFile(final String fileId) {
        return new LiveData<ApiResponse<DownLoadFile>>() {
            // Scoped to this one LiveData, so each call to downLoadZipFile gets its own one-shot
            // request.
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // onActive runs each time the observer count goes from zero to one, for example
                // after a screen rotation; compareAndSet lets only the first activation start the
                // download, so it is never repeated for the same LiveData.
                if (!started.compareAndSet(false, true)) return;
                // Emitted on the calling main thread before the request is made, so observers see
                // a loading state at once, with no progress yet.
                setValue(ApiResponse.loading(null));
                // The response is observed on an io thread, which is why postValue is used
                // inside onSuccess rather than setValue.
                E3RetrofitFactory.getInstance().getHttpApi().downloadXFile(fileId).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new ApiObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody item) {
                                // A null body is reported as an error with code 0 and a fixed
                                // message, and nothing is written to disk.
                                if (item == null) {
                                    postValue(ApiResponse.error(0, "Download failed.", null));
                                    return;
                                }
                                File cacheDir = new File(FileUtil.getAppCacheDir(DeviceManagerConfig.getInstance()));
                                InputStream is = null;
                                byte[] buf = new byte[2048];
                                int len = 0;
                                FileOutputStream fos = null;
                                try {
                                    String fileName = "knowledge_cell.zip";
                                    // If the cache path is a directory, the zip file is created
                                    // inside it; otherwise the path itself is used as the target
                                    // file and only its parent directories are created.
                                    if (cacheDir.isDirectory()) {
                                        if (!cacheDir.exists()) {
                                            cacheDir.mkdirs();
                                        }
                                        // From here on cacheDir points at the zip file, not the
                                        // directory, and that file is what the output stream
                                        // opens.
                                        cacheDir = new File(cacheDir, fileName);
                                        if (!cacheDir.exists()) {
                                            cacheDir.createNewFile();
                                        }
                                    } else {
                                        File parentFile = cacheDir.getParentFile();
                                        if (!parentFile.exists()) {
                                            parentFile.mkdirs();
                                        }
                                        if (!cacheDir.exists()) {
                                            cacheDir.createNewFile();
                                        }
                                    }
                                    String savePath = cacheDir.getAbsolutePath();
                                    // contentLength is the size the response reports, and it
                                    // serves as the denominator of the progress percentage below.
                                    long total = item.contentLength();
                                    long current = 0;
                                    is = item.byteStream();
                                    // Opening a FileOutputStream without append mode truncates any
                                    // earlier knowledge_cell.zip, so a new download replaces the
                                    // old archive instead of extending it.
                                    fos = new FileOutputStream(cacheDir);
                                    while ((len = is.read(buf)) != -1) {
                                        current += len;
                                        fos.write(buf, 0, len);
                                        // Percentage of bytes received so far, computed in long
                                        // before the cast. For example, with total 4096, the first
                                        // 2048-byte read gives 2048 * 100 / 4096 = 50, and the
                                        // second gives 100.
                                        int progress = (int) (current * 100 / total);
                                        // A progress value is posted for each buffer read; since
                                        // postValue keeps only the latest pending value, the
                                        // observer may skip intermediate percentages.
                                        postValue(ApiResponse.loading(new DownLoadFile(progress, savePath)));
                                    }
                                    fos.flush();
                                    // Completion is reported as a loading response carrying 100
                                    // and the saved path, not as a separate status, so observers
                                    // treat progress 100 as done.
                                    postValue(ApiResponse.loading(new DownLoadFile(100, savePath)));
                                } catch (IOException e) {
                                    // Any read, write or file-creation failure becomes an error
                                    // response with code 0 and the exception message; a partly
                                    // written file may remain on disk.
                                    postValue(ApiResponse.error(0, e.getMessage(), null));
                                } finally {
                                    // Both streams are closed whatever the outcome; an exception
                                    // thrown while closing is swallowed, so it cannot replace the
                                    // result already posted.
                                    try {
                                        if (is != null)
                                            is.close();
                                        if (fos != null)
                                            fos.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                // Network or HTTP failures reported by ApiObserver reach observers
                                // as an error with code 0 and the throwable's message.
                                postValue(ApiResponse.error(0, throwable.getMessage(), null));
                            }
                        });
            }
        };
    }

    /**
     * Fetches the knowledge-cell download descriptor from the server on every call; nothing is
     * stored locally.
     */
    public LiveData<ApiResponse<KnowledgeEntry.DownloadFile>> getDownloadFile() {
        return new RestfulBoundResource<KnowledgeEntry.DownloadFile, BasicApiResponse<KnowledgeEntry.DownloadFile>>(AppExecutors.getInstance()) {
            BasicApiResponse<KnowledgeEntry.DownloadFile> mResponse;

            @Override
            protected boolean shouldFetch(@Nullable KnowledgeEntry.DownloadFile data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected void saveNetworkResult(BasicApiResponse<KnowledgeEntry.DownloadFile> item) {
                // The reply is parked in a field so that loadFromDb can emit its data payload
                // afterwards.
                mResponse = item;
            }

            @Override
            protected LiveData<KnowledgeEntry.DownloadFile> loadFromDb() {
                // Before any reply has been saved there is nothing to show, so an AbsentLiveData
                // is returned instead of wrapping null.
                if (mResponse == null) {
                    return AbsentLiveData.create();
                }
                return new ConvenientLiveData<>(mResponse.data);
            }

            @Override
            protected Call<BasicApiResponse<KnowledgeEntry.DownloadFile>> createCall() {
                // The request is sent with an empty PageParam, so no paging, sort or filter is
                // set.
                PageParam param = new PageParam();
                return E3RetrofitFactory.getInstance().getHttpApi().downLoadKnowledgeCell(param);
            }
        }.asLiveData();
    }

    /**
     * Requests the knowledge-cell count from the server every time; limit is passed straight
     * through to the API call.
     */
    public LiveData<ApiResponse<BasicApiResponse<Integer>>> getCellCount(final int limit) {
        return new RestfulBoundResource<BasicApiResponse<Integer>, BasicApiResponse<Integer>>(AppExecutors.getInstance()) {
            BasicApiResponse<Integer> mResponse;

            @Override
            protected boolean shouldFetch(@Nullable BasicApiResponse<Integer> data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected void saveNetworkResult(BasicApiResponse<Integer> item) {
                mResponse = item;
            }

            @Override
            protected LiveData<BasicApiResponse<Integer>> loadFromDb() {
                // Wraps the saved reply and then clears the field, so each stored reply is handed
                // out exactly once; a later load with no new reply emits a LiveData holding null.
                ConvenientLiveData<BasicApiResponse<Integer>> liveData = new ConvenientLiveData<>(mResponse);
                mResponse = null;
                return liveData;
            }

            @Override
            protected Call<BasicApiResponse<Integer>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getKnowledgeCellCount(limit);
            }
        }.asLiveData();
    }

    /**
     * Reads standards only from the local question table; shouldFetch is fixed to false, so start
     * and end select the page from the DAO query.
     */
    public LiveData<ApiResponse<List<QuestionInfo>>> getStandardList(String search, List<String> labels, int start, int end) {
        return new BasicRestfulResource<List<QuestionInfo>, BasicListResponse<KnowledgeEntry.Standard>>(AppExecutors.getInstance()) {
            @Override
            protected LiveData<List<QuestionInfo>> loadFromDb() {
                // With no labels the query variant that takes no label list is used; otherwise the
                // labels are passed on as a filter.
                if (labels == null || labels.isEmpty())
                    return mQuestionDao.getStandardDataPagingNoSort(search, 1, true, start, end);
                return mQuestionDao.getStandardDataPaging(search, labels, 1, true, start, end);
            }

            @Override
            protected void saveNetworkResult(BasicListResponse<KnowledgeEntry.Standard> item) {
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<QuestionInfo> data) {
                return false;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.Standard>>> createCall() {
                PageParam param = new PageParam();
                return E3RetrofitFactory.getInstance().getHttpApi().getStandardList(param);
            }
        }.asLiveData();
    }

    /**
     * Loads one page of standards from the server when the device reports a usable network; the
     * result is kept in memory only, not written to Room.
     */
    public LiveData<ApiResponse<List<QuestionInfo>>> getOnlineStandardList(final String title, final List<String> labels,
                                                                           final int offset, final int limit) {
        return new BasicRestfulResource<List<QuestionInfo>, BasicListResponse<KnowledgeEntry.Standard>>(AppExecutors.getInstance()) {
            List<QuestionInfo> mOnlineData;

            @Override
            protected boolean shouldFetch(@Nullable List<QuestionInfo> data) {
                // Fetching depends on the current network state from NetUtil, checked each time
                // the resource asks.
                return NetUtil.isNetworkEnable();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected void saveNetworkResult(BasicListResponse<KnowledgeEntry.Standard> item) {
                // Maps the server's Standard entries to QuestionInfo through TaskExecuteConverter,
                // so online and local lists share one item type.
                EntityConverter<KnowledgeEntry.Standard, QuestionInfo> converter = EntityConverter.getConverter(TaskExecuteConverter.class);
                mOnlineData = converter.convertList(item.list);
            }

            @Override
            protected LiveData<List<QuestionInfo>> loadFromDb() {
                // Emits the converted page once and then clears it, so a second load without a new
                // fetch emits null instead of stale rows.
                ConvenientLiveData<List<QuestionInfo>> data = new ConvenientLiveData<>(mOnlineData);
                mOnlineData = null;
                return data;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.Standard>>> createCall() {
                PageParam param = new PageParam();
                PageParam.Query query = new PageParam.Query();
                // Results are sorted by update_time in descending order, so the newest standards
                // come first.
                Map<String, RestfulEnum.SortType> sort = new HashMap<>();
                sort.put("update_time", RestfulEnum.SortType.desc);
                Map<String, PageParam.Where> where = new HashMap<>();
                // Labels become one "in" condition on dt_id. For example, labels ["a", "b"] are
                // copied into Object[]{"a", "b"} and stored as where["dt_id"] = In(a, b).
                if (labels != null && !labels.isEmpty()) {
                    Object[] args = new Object[labels.size()];
                    for (int i = 0; i < labels.size(); i++) {
                        args[i] = labels.get(i);
                    }
                    PageParam.In in = new PageParam.In(args);
                    where.put("dt_id", in);
                }
                // A non-empty title adds a "like" condition on the title field; null and "" both
                // skip it, as TextUtils.isEmpty covers both cases.
                if (!TextUtils.isEmpty(title)) {
                    PageParam.Like like = new PageParam.Like(title);
                    where.put("title", like);
                }
                // AND logic means that, when both are present, a row must match the dt_id list and
                // the title pattern.
                query.logic = RestfulEnum.Logic.AND;
                query.where = where;
                param.offset = offset;
                param.limit = limit;
                param.sort = sort;
                param.query = query;
                return E3RetrofitFactory.getInstance().getHttpApi().getStandardList(param);
            }
        }.asLiveData();
    }

    /**
     * Fetches one standard's detail by id on every call and passes the server's full wrapper
     * object to the observer.
     */
    public LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> getStandardDetail(final String id) {
        return new RestfulBoundResource<BasicApiResponse<KnowledgeEntry>, BasicApiResponse<KnowledgeEntry>>(AppExecutors.getInstance()) {
            BasicApiResponse<KnowledgeEntry> mResponse;

            @Override
            protected boolean shouldFetch(@Nullable BasicApiResponse<KnowledgeEntry> data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected void saveNetworkResult(BasicApiResponse<KnowledgeEntry> item) {
                mResponse = item;
            }

            @Override
            protected LiveData<BasicApiResponse<KnowledgeEntry>> loadFromDb() {
                // Hands out the stored reply once and clears it, following the same one-shot
                // pattern as getCellCount.
                ConvenientLiveData<BasicApiResponse<KnowledgeEntry>> liveData = new ConvenientLiveData<>(mResponse);
                mResponse = null;
                return liveData;
            }

            @Override
            protected Call<BasicApiResponse<KnowledgeEntry>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getStandardDetail(id);
            }
        }.asLiveData();
    }

    /**
     * Searches exception guides on the server on every call and converts the page to QuestionInfo;
     * nothing is written to the database.
     */
    public LiveData<ApiResponse<List<QuestionInfo>>> getOnlineExceptionGuideList(String search, String dtId,
                                                                                 String qfId, String dpId,
                                                                                 String qfrId, int offset, int limit) {
        return new BasicRestfulResource<List<QuestionInfo>, BasicListResponse<KnowledgeEntry>>(AppExecutors.getInstance()) {
            List<QuestionInfo> mResponse;
            @Override
            protected boolean shouldFetch(@Nullable List<QuestionInfo> data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected void saveNetworkResult(BasicListResponse<KnowledgeEntry> item) {
                // ExceptionGuideConverter maps each KnowledgeEntry in the page to a QuestionInfo
                // item.
                EntityConverter<KnowledgeEntry, QuestionInfo> converter = EntityConverter.getConverter(ExceptionGuideConverter.class);
                mResponse = converter.convertList(item.list);
            }

            @Override
            protected LiveData<List<QuestionInfo>> loadFromDb() {
                // Unlike the standard detail methods, this field is not cleared after being read,
                // so each load before the next reply returns the same converted list.
                if (mResponse == null) {
                    return AbsentLiveData.create();
                }
                return new ConvenientLiveData<>(mResponse);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry>>> createCall() {
                PageParam param = new PageParam();
                param.offset = offset;
                param.limit = limit;
                param.query = new PageParam.Query();
                // Results are sorted by update_time in descending order, so the newest guides come
                // first.
                param.sort = new HashMap<>();
                param.sort.put("update_time", RestfulEnum.SortType.desc);
                param.query.logic = RestfulEnum.Logic.AND;
                param.query.where = new HashMap<>();
                // Each id filter is an exact match and is added only when its argument is
                // non-empty, so passing null or "" for every id searches across all guides.
                if (!TextUtils.isEmpty(dtId)) {
                    PageParam.Equal<String> dtEq = new PageParam.Equal<>(dtId);
                    param.query.where.put("dt_id", dtEq);
                }
                if (!TextUtils.isEmpty(qfId)) {
                    PageParam.Equal<String> qfEq = new PageParam.Equal<>(qfId);
                    param.query.where.put("qf_id", qfEq);
                }
                if (!TextUtils.isEmpty(dpId)) {
                    PageParam.Equal<String> dpEq = new PageParam.Equal<>(dpId);
                    param.query.where.put("dp_id", dpEq);
                }
                if (!TextUtils.isEmpty(qfrId)) {
                    PageParam.Equal<String> qfrEq = new PageParam.Equal<>(qfrId);
                    param.query.where.put("qfr_id", qfrEq);
                }
                // The free-text search is a "like" match on title, combined with any id filters by
                // AND.
                if (!TextUtils.isEmpty(search)) {
                    PageParam.Like<String> sea = new PageParam.Like<>(search);
                    param.query.where.put("title", sea);
                }
                return E3RetrofitFactory.getInstance().getHttpApi().getExceptionGuideList(param);
            }
        }.asLiveData();
    }

    /**
     * Reads exception guides only from the local question table; shouldFetch is fixed to false and
     * createCall returns no call.
     */
    public LiveData<ApiResponse<List<QuestionInfo>>> getExceptionGuideList(String search, String dtId,
                                                                           String qfId, String dpId,
                                                                           String qfrId, int offset, int limit) {
        return new BasicRestfulResource<List<QuestionInfo>, BasicListResponse<KnowledgeEntry>>(AppExecutors.getInstance()) {
            int endOffset = offset;

            @Override
            protected LiveData<List<QuestionInfo>> loadFromDb() {
                // The DAO is given a window ten rows wide starting at offset; for example, offset
                // 20 gives endOffset 30, so the query receives 20 and 30.
                endOffset = offset + 10;
                return mQuestionDao.getGuideDataPaging(search, dtId, qfId, dpId,
                        qfrId, 2, true, offset, endOffset);
            }

            @Override
            protected void saveNetworkResult(BasicListResponse<KnowledgeEntry> item) {
            }

            @Override
            protected boolean shouldFetch(@Nullable List<QuestionInfo> data) {
                return false;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry>>> createCall() {
                return null;
            }
        }.asLiveData();
    }

    public LiveData<ApiResponse<BasicApiResponse<KnowledgeEntry>>> getExceptionDetail(final String id) {
        return new RestfulBoundResource<BasicApiResponse<KnowledgeEntry>, BasicApiResponse<KnowledgeEntry>>(AppExecutors.getInstance()) {
            BasicApiResponse<KnowledgeEntry> mResponse;

            @Override
            protected boolean shouldFetch(@Nullable BasicApiResponse<KnowledgeEntry> data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected void saveNetworkResult(final BasicApiResponse<KnowledgeEntry> item) {
                mResponse = item;
            }

            @Override
            protected LiveData<BasicApiResponse<KnowledgeEntry>> loadFromDb() {
                ConvenientLiveData<BasicApiResponse<KnowledgeEntry>> liveData = new ConvenientLiveData<>(mResponse);
                mResponse = null;
                return liveData;
            }

            @Override
            protected Call<BasicApiResponse<KnowledgeEntry>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getExceptionDetail(id);
            }
        }.asLiveData();
    }

    /**
     * Refreshes fault phenomena from the server into Room until one fetch returns data, then
     * serves them from Room filtered by device type.
     */
    public LiveData<ApiResponse<List<FaultData>>> getFaultPhenomenons(String deviceTypeId) {
        return new BasicRestfulResource<List<FaultData>, BasicListResponse<KnowledgeEntry.FaultPhenomenon>>(AppExecutors.getInstance()) {
            @Override
            protected boolean shouldFetch(@Nullable List<FaultData> data) {
                return !hasFaultPheFetched.get();
            }

            @Override
            protected void saveNetworkResult(final BasicListResponse<KnowledgeEntry.FaultPhenomenon> item) {
                // The flag is set only for a non-empty list, so an empty reply leaves fetching
                // enabled for the next call.
                if (!item.list.isEmpty())
                    hasFaultPheFetched.set(true);
                // Delete and insert run in one Room transaction, so the table is never left
                // emptied when the insert fails, and observers of the query are notified only
                // after both steps.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        EntityConverter<KnowledgeEntry.FaultPhenomenon, FaultData> converter = EntityConverter.getConverter(FaultPheConverter.class);
                        List<FaultData> list = converter.convertList(item.list);
                        // Passes 1 here, where the fault-reason refresh passes 2, so each refresh
                        // deletes only the rows matching its own argument before inserting.
                        mFaultInfoDao.deleteFaultData(1);
                        mFaultInfoDao.insertAll(list);
                    }
                });
            }

            @Override
            protected LiveData<List<FaultData>> loadFromDb() {
                // An empty deviceTypeId loads every phenomenon; otherwise only those for that
                // device type are returned, both as live Room queries.
                return TextUtils.isEmpty(deviceTypeId) ? mFaultInfoDao.getAllFaultPhenomenons() :
                        mFaultInfoDao.getPhenomenonByDtId(deviceTypeId);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.FaultPhenomenon>>> createCall() {
                PageParam param = new PageParam();
                param.query = new PageParam.Query();
                // The empty query and a limit of 1000 request all phenomena in one page, which the
                // refresh then stores as the full local set.
                param.limit = 1000;
                return E3RetrofitFactory.getInstance().getHttpApi().getFaultPhenomenons(param);
            }
        }.asLiveData();
    }

    /**
     * Refreshes fault reasons into Room using the caller's PageParam until one fetch returns data;
     * later calls read from Room only.
     */
    public LiveData<ApiResponse<List<FaultData>>> getAllFaultReasons(final PageParam param) {
        return new BasicRestfulResource<List<FaultData>, BasicListResponse<KnowledgeEntry.FaultReason>>(AppExecutors.getInstance()) {
            @Override
            protected boolean shouldFetch(@Nullable List<FaultData> data) {
                return !hasFaultReasonFetched.get();
            }

            @Override
            protected void saveNetworkResult(final BasicListResponse<KnowledgeEntry.FaultReason> item) {
                if (!item.list.isEmpty())
                    hasFaultReasonFetched.set(true);
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        EntityConverter<KnowledgeEntry.FaultReason, FaultData> converter = EntityConverter.getConverter(FaultReasonConverter.class);
                        List<FaultData> list = converter.convertList(item.list);
                        // Passes 2, so this refresh deletes only rows matching that argument,
                        // leaving the rows the phenomena refresh writes with 1.
                        mFaultInfoDao.deleteFaultData(2);
                        mFaultInfoDao.insertAll(list);
                    }
                });
            }

            @Override
            protected LiveData<List<FaultData>> loadFromDb() {
                // Reads every stored fault reason; the caller's PageParam filters only the network
                // request, not this local query.
                return mFaultInfoDao.getAllFaultReasons();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.FaultReason>>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getFaultReasons(param);
            }
        }.asLiveData();
    }

    /**
     * Fetches fault reasons for one device type and one dp id straight from the server on every
     * call, without storing them in Room.
     */
    public LiveData<ApiResponse<List<FaultData>>> getFaultReasons(final String dtId, final String dpId) {
        return new BasicRestfulResource<List<FaultData>, BasicListResponse<KnowledgeEntry.FaultReason>>(AppExecutors.getInstance()) {
            BasicListResponse<KnowledgeEntry.FaultReason> mResponse;

            @Override
            protected boolean shouldFetch(@Nullable List<FaultData> data) {
                return true;
            }

            @Override
            protected void saveNetworkResult(final BasicListResponse<KnowledgeEntry.FaultReason> item) {
                mResponse = item;
            }

            @Override
            protected LiveData<List<FaultData>> loadFromDb() {
                // Conversion happens here, not in saveNetworkResult; the raw reply is converted
                // once, then cleared, so the next load without a new reply emits AbsentLiveData.
                LiveData<List<FaultData>> liveData;
                if (mResponse != null) {
                    EntityConverter<KnowledgeEntry.FaultReason, FaultData> converter = EntityConverter.getConverter(FaultReasonConverter.class);
                    List<FaultData> list = converter.convertList(mResponse.list);
                    liveData = new ConvenientLiveData<>(list);
                } else {
                    liveData = AbsentLiveData.create();
                }
                mResponse = null;
                return liveData;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.FaultReason>>> createCall() {
                PageParam param = new PageParam();
                PageParam.Query query = new PageParam.Query();
                // Up to 1000 reasons are requested in a single page, so no paging is done for this
                // lookup.
                param.limit = 1000;
                query.logic = RestfulEnum.Logic.AND;
                Map<String, PageParam.Where> map = new HashMap<>();
                // Both equality filters are always added, whatever the argument values, unlike the
                // exception guide search, which skips empty ids.
                PageParam.Equal<String> eq1 = new PageParam.Equal<>(dtId);
                PageParam.Equal<String> eq2 = new PageParam.Equal<>(dpId);
                map.put("dt_id", eq1);
                map.put("dp_id", eq2);
                query.where = map;
                param.query = query;
                return E3RetrofitFactory.getInstance().getHttpApi().getFaultReasons(param);
            }
        }.asLiveData();
    }
}

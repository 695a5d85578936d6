/*
 * Fetches meter-reading records, their detail lines, staff labels and task settings from the
 * server, and posts task actions. Most results come back as LiveData built from
 * BasicRestfulResource subclasses, and two come back as Rx Observables. Every resource here always
 * fetches, and loadFromDb decides what observers get. The full record list and the detail lines
 * come from Room tables, written inside a transaction. Filtered lists, single records and labels
 * are parked in a field by saveNetworkResult, handed out once, and the field is then cleared. The
 * class also builds the fixed filter option lists for screen widgets, using Status, Subject and
 * TaskType entries.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.PowerDetailDao;
import com.aldevia.device_manage.db.PowerTaskDao;
import com.aldevia.device_manage.http.model.AbsentLiveData;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.PowerDetailConverter;
import com.aldevia.device_manage.network.converter.PowerTaskConverter;
import com.aldevia.device_manage.network.model.StaffInfo;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.power.model.PowerTask;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetail;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskLabel;
import com.aldevia.device_manage.ui.power.model.UpdatePowerTask;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

/**
 * Repository modules handling data operations.
 *
 */

public class EnergyCollectionRepository {
    /**
     * Field initializers run in textual order, so mDataBase must stay above the two DAO fields
     * that are read from it; all three are taken once, when the singleton is built.
     */
    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();

    private final PowerDetailDao mTaskDetailDao = mDataBase.powerDetailDao();

    private final PowerTaskDao mPowerTaskDao = mDataBase.powerTaskDao();
    //标识是否拉取过抄表记录
    private AtomicBoolean mHasFetchPowerTask = new AtomicBoolean(false);

    /**
     * Private, so getInstance is the only way to obtain the instance, and every caller shares the
     * same DAOs and the same fetch flag.
     */
    private EnergyCollectionRepository() {

    }

    /**
     * Reading Singleton.sInstance initializes the holder class on the first call, and the JVM runs
     * class initialization once, so concurrent first callers get the same object without explicit
     * locking.
     */
    public static EnergyCollectionRepository getInstance() {
        return EnergyCollectionRepository.Singleton.sInstance;
    }


    private static class Singleton {
        private static final EnergyCollectionRepository sInstance = new EnergyCollectionRepository();
    }

    /**
     * Always requests from the network. Only the unfiltered (ALL) request writes to the local
     * table. A filtered request emits its fetched result once without storing it.
     */
    public LiveData<ApiResponse<List<PowerTaskEntity>>> getEnergyConsumptionRecord(
            String projectId,
            int status,
            int page,
            int pageSize) {
        // The captured status decides the path. For ALL, the response replaces the cached record
        // table and loadFromDb observes that table. For any other value, the converted list waits
        // in mFilteredData until loadFromDb wraps it.
        return new BasicRestfulResource<List<PowerTaskEntity>, HttpApi.PowerTaskResponse>(AppExecutors.getInstance()) {
            // Filled only by non-ALL requests; loadFromDb takes it and nulls it, so it never holds
            // more than the latest filtered response.
            List<PowerTaskEntity> mFilteredData;

            @Override
            protected void saveNetworkResult(HttpApi.PowerTaskResponse item) {
                // Assumes item.list is non-null. The flag is set once a response carries any
                // record and is never cleared by this class; an empty list leaves it as it was.
                if (!item.list.isEmpty()) {
                    mHasFetchPowerTask.set(true);
                }
                if (status != RestfulEnum.TaskStatus.ALL.getValue()) {
                    mFilteredData = EntityConverter.getConverter(PowerTaskConverter.class).convertList(item.list);
                }
                // Delete and insert run in one Room transaction, so they commit together and a
                // failing insert also undoes the delete. An ALL response with no records leaves
                // the table empty.
                if (status == RestfulEnum.TaskStatus.ALL.getValue()) {
                    mDataBase.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            List<PowerTaskEntity> powerTaskEntities = EntityConverter.getConverter(PowerTaskConverter.class).convertList(item.list);
                            mPowerTaskDao.deleteAll();
                            mPowerTaskDao.insert(powerTaskEntities);
                        }
                    });
                }
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Returns false; in this class only the two detail-list resources answer true to
                // this hook.
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<PowerTaskEntity> data) {
                // Always true, so a request goes out even when the cached table already holds
                // rows.
                return true;
            }

            @NotNull
            @Override
            protected LiveData<List<PowerTaskEntity>> loadFromDb() {
                // ALL returns every cached record. Any other status emits its fetched result once,
                // or else is filtered in the query, so the cache is always the full list.
                if (status == RestfulEnum.TaskStatus.ALL.getValue()) {
                    return mPowerTaskDao.getAllPowerTask();
                }
                if (mFilteredData != null) {
                    ConvenientLiveData<List<PowerTaskEntity>> data = new ConvenientLiveData<>(mFilteredData);
                    mFilteredData = null;
                    return data;
                }
                // Reached only for a non-ALL status while mFilteredData is null, for example a
                // second load after the one-shot list was taken. It reads rows stored by the last
                // ALL request, since filtered fetches never write the table.
                return mPowerTaskDao.getPowerTaskByStatus(status);
            }

            @Override
            protected Call<BasicApiResponse<HttpApi.PowerTaskResponse>> createCall() {
                // Example: projectId "p1" with status ALL sends only a project_id equality. Any
                // other status adds a status equality, joined to it by AND. The limit of 1000 with
                // no offset asks for up to 1000 records in one request.
                PageParam pageParam = new PageParam();
                Map<String, PageParam.Where> where = new HashMap<>();
                where.put("project_id", new PageParam.Equal<>(projectId));
                if (status != RestfulEnum.TaskStatus.ALL.getValue()) {
                    where.put("status", new PageParam.Equal<>(status));
                } else {
                    where.remove("status");
                }
                pageParam.query = new PageParam.Query();
                pageParam.query.logic = RestfulEnum.Logic.AND;
                pageParam.query.where = where;
                pageParam.limit = 1000;
                return E3RetrofitFactory.getInstance().getHttpApi().getEnergyConsumptionRec(pageParam);
            }
        }.asLiveData();
    }

    /**
     * Fetches one record by id with no caching. saveNetworkResult parks the response in mTask, and
     * loadFromDb wraps it once and then clears the field, so a later load wraps null instead of
     * the old record.
     */
    public LiveData<ApiResponse<PowerTask>> getEnergyComDetail(String id) {
        return new BasicRestfulResource<PowerTask, PowerTask>(AppExecutors.getInstance()) {
            PowerTask mTask;

            @Override
            protected void saveNetworkResult(PowerTask item) {
                mTask = item;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable PowerTask data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<PowerTask> loadFromDb() {
                ConvenientLiveData<PowerTask> task = new ConvenientLiveData<>(mTask);
                mTask = null;
                return task;
            }

            @Override
            protected Call<BasicApiResponse<PowerTask>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getEnergyConsumptionDetail(id);
            }
        }.asLiveData();
    }

    /**
     * Fetches the detail lines of one record, replaces the cached detail table with them, and
     * observes the cached rows for recordId.
     */
    public LiveData<ApiResponse<List<PowerTaskDetailEntity>>> getEnergyTaskList(String recordId) {
        return new BasicRestfulResource<List<PowerTaskDetailEntity>, HttpApi.PowerTaskDetailResponse>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(HttpApi.PowerTaskDetailResponse item) {
                // Each line is stamped with recordId as parentId before conversion, so the stored
                // rows carry the same id that loadFromDb later passes to getEntityById.
                if (!item.list.isEmpty()) {
                    for (PowerTaskDetail data : item.list) {
                        data.parentId = recordId;
                    }
                }
                // deleteAll clears the lines of every record, not just recordId's, so the table
                // holds only the most recently fetched record's lines; one transaction commits the
                // delete and the insert together.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        List<PowerTaskDetailEntity> detailEntities = EntityConverter.getConverter(PowerDetailConverter.class).convertList(item.list);
                        mTaskDetailDao.deleteAll();
                        mTaskDetailDao.insertAllData(detailEntities);
                    }
                });
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Returns true, the opposite of the record-list, single-record and action
                // resources in this class.
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<PowerTaskDetailEntity> data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<List<PowerTaskDetailEntity>> loadFromDb() {
                return mTaskDetailDao.getEntityById(recordId);
            }

            @Override
            protected Call<BasicApiResponse<HttpApi.PowerTaskDetailResponse>> createCall() {
                // Example: recordId "r1" asks for lines whose record_id equals "r1", at most 1000
                // in one request. getOnlineEnergyTaskList builds the same query.
                PageParam pageParam = new PageParam();
                PageParam.Query query = new PageParam.Query();
                Map<String, PageParam.Where> where = new HashMap<>();
                where.put("record_id", new PageParam.Equal<>(recordId));
                query.logic = RestfulEnum.Logic.AND;
                query.where = where;
                pageParam.limit = 1000;
                pageParam.query = query;
                return E3RetrofitFactory.getInstance().getHttpApi().getEnergyTaskList(pageParam);
            }
        }.asLiveData();
    }

    /**
     * Sends the same detail request as getEnergyTaskList but leaves the Room table untouched. The
     * converted lines sit in mOnlineData, and loadFromDb hands them out once and then clears the
     * field.
     */
    public LiveData<ApiResponse<List<PowerTaskDetailEntity>>> getOnlineEnergyTaskList(String recordId) {
        return new BasicRestfulResource<List<PowerTaskDetailEntity>, HttpApi.PowerTaskDetailResponse>(AppExecutors.getInstance()) {
            List<PowerTaskDetailEntity> mOnlineData;

            @Override
            protected void saveNetworkResult(HttpApi.PowerTaskDetailResponse item) {
                // parentId is stamped here too, so these in-memory entities match the rows
                // getEnergyTaskList would store for the same record.
                if (!item.list.isEmpty()) {
                    for (PowerTaskDetail data : item.list) {
                        data.parentId = recordId;
                    }
                }
                List<PowerTaskDetailEntity> detailEntities = EntityConverter.getConverter(PowerDetailConverter.class).convertList(item.list);
                mOnlineData = detailEntities;

            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<PowerTaskDetailEntity> data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<List<PowerTaskDetailEntity>> loadFromDb() {
                // If mOnlineData is null, for example on a load before any reply or after the list
                // was taken, the wrapper holds null.
                ConvenientLiveData<List<PowerTaskDetailEntity>> data = new ConvenientLiveData<>(mOnlineData);
                mOnlineData = null;
                return data;
            }

            @Override
            protected Call<BasicApiResponse<HttpApi.PowerTaskDetailResponse>> createCall() {
                PageParam pageParam = new PageParam();
                PageParam.Query query = new PageParam.Query();
                Map<String, PageParam.Where> where = new HashMap<>();
                where.put("record_id", new PageParam.Equal<>(recordId));
                query.logic = RestfulEnum.Logic.AND;
                query.where = where;
                pageParam.limit = 1000;
                pageParam.query = query;
                return E3RetrofitFactory.getInstance().getHttpApi().getEnergyTaskList(pageParam);
            }
        }.asLiveData();
    }

    /**
     * Posts an assignment. saveNetworkResult drops the reply body and loadFromDb gives
     * AbsentLiveData, so nothing from the reply is kept.
     */
    public LiveData<ApiResponse<Object>> assignTask(HttpApi.AssignTaskRequest assignTaskRequest) {
        return new BasicRestfulResource<Object, Object>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(@org.jetbrains.annotations.Nullable Object item) {

            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable Object data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<Object> loadFromDb() {
                return AbsentLiveData.create();
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().assignTask(assignTaskRequest);
            }
        }.asLiveData();
    }

    /**
     * Sends erIds inside an AssignTaskRequest, the same request type assignTask posts, with only
     * erIds set; like assignTask, it keeps nothing from the reply.
     */
    public LiveData<ApiResponse<Object>> receiveTask(List<String> erIds) {
        return new BasicRestfulResource<Object, Object>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(@org.jetbrains.annotations.Nullable Object item) {

            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable Object data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<Object> loadFromDb() {
                return AbsentLiveData.create();
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                // The request is built inside createCall and holds a reference to the caller's
                // list, not a copy.
                HttpApi.AssignTaskRequest assignTaskRequest = new HttpApi.AssignTaskRequest();
                assignTaskRequest.erIds = erIds;
                return E3RetrofitFactory.getInstance().getHttpApi().receiveTask(assignTaskRequest);
            }
        }.asLiveData();
    }

    /**
     * Posts the edited task and, like assignTask, keeps nothing from the reply.
     */
    public LiveData<ApiResponse<Object>> updatePowerTask(UpdatePowerTask task) {
        return new BasicRestfulResource<Object, Object>(AppExecutors.getInstance()) {
            @Override
            protected void saveNetworkResult(@org.jetbrains.annotations.Nullable Object item) {

            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable Object data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<Object> loadFromDb() {
                return AbsentLiveData.create();
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().updatePowerTask(task);
            }
        }.asLiveData();
    }

    /**
     * 获取抄表可见人员
     */
    public LiveData<ApiResponse<List<StaffInfo.Label>>> getMemberLabels(String loginId, String projectId) {

        // Parks the label response in mResponse and hands its label list out once.
        return new BasicRestfulResource<List<StaffInfo.Label>, PowerTaskLabel>(AppExecutors.getInstance()) {

            PowerTaskLabel mResponse;

            @Override
            protected void saveNetworkResult(@org.jetbrains.annotations.Nullable PowerTaskLabel item) {
                mResponse = item;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<StaffInfo.Label> data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<List<StaffInfo.Label>> loadFromDb() {
                // A null response, for example on a load before any reply or after the field was
                // cleared, yields AbsentLiveData rather than a wrapper around null, unlike
                // getEnergyComDetail.
                LiveData<List<StaffInfo.Label>> result = mResponse == null ? AbsentLiveData.create() : new ConvenientLiveData<>(mResponse.label);
                mResponse = null;
                return result;
            }

            @Override
            protected Call<BasicApiResponse<PowerTaskLabel>> createCall() {
                return E3RetrofitFactory.getInstance()
                        .getHttpApi()
                        .getPowerTaskLabels(loginId, projectId);
            }
        }.asLiveData();
    }

    /**
     * Returns the label request as an Observable of the whole BasicApiResponse, without the
     * LiveData wrapping or parking used by getMemberLabels; the caller handles the reply.
     */
    public Observable<BasicApiResponse<PowerTaskLabel>> getMemberLabelByRx(String loginId, String projectId) {
        return E3RetrofitFactory.getInstance()
                .getHttpApi()
                .getPowerTaskLabelsByRx(loginId, projectId);
    }


    /**
     * 获取抄表配置
     */
    public Observable<BasicApiResponse<PowerTaskLabel>> getEnergyTaskLabels() {
        // Like getMemberLabelByRx, returns the raw Observable, here for the configuration request,
        // which takes no arguments.
        return E3RetrofitFactory.getInstance().getHttpApi()
                .getEnergyTaskConfig();
    }

    /**
     * A new list is built on every call, so a selection set on one copy's items never shows in
     * another. All three use the one-argument constructor, so each getItemId returns "-1", and
     * entries differ only by text and position.
     */
    public List<IScreenViewData> getStatuses() {
        List<IScreenViewData> status = new ArrayList<>();
        status.add(new Status("全部状态"));
        status.add(new Status("未填写"));
        status.add(new Status("已填写"));
        return status;
    }

    public List<IScreenViewData> getItemTypes() {
        List<IScreenViewData> status = new ArrayList<>();
        // Unlike the status entries, each item type carries its own id, passed through Subject as
        // given.
        status.add(new Subject("", "全部"));
        status.add(new Subject("1", "公区"));
        status.add(new Subject("2", "商户"));
        return status;
    }

    public List<IScreenViewData> getTaskTypes() {
        List<IScreenViewData> status = new ArrayList<>();
        // Each id is the enum's getValue(), so picking the first entry yields the ALL value that
        // getEnergyConsumptionRecord compares status against to choose the cached table.
        status.add(new TaskType("全部任务", RestfulEnum.TaskStatus.ALL));
        status.add(new TaskType("待派发", RestfulEnum.TaskStatus.TO_BE_DISTRIBUTE));
        status.add(new TaskType("待处理", RestfulEnum.TaskStatus.TO_BE_HAND_ON));
        status.add(new TaskType("处理中", RestfulEnum.TaskStatus.DEALING));
        status.add(new TaskType("已处理", RestfulEnum.TaskStatus.HAS_DEAL));
        return status;
    }

    /**
     * Selectable text entry for screen filters; isSelected is a plain field that the widget flips
     * through setSelected.
     */
    public static class Status implements IScreenViewData {
        public boolean isSelected;
        public String type;

        /**
         * Kept by the one-argument constructor, so getItemId returns "-1" for such entries; the
         * two-argument constructor sets any int.
         */
        public int typeId = -1;

        public Status(int type, String category) {
            this.typeId = type;
            this.type = category;
        }

        public Status(String category) {
            this.type = category;
        }

        @Override
        public String getScreenViewText() {
            return type;
        }

        @Override
        public String getItemId() {
            return String.valueOf(typeId);
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String getItemParentId() {
            return null;
        }
    }

    /**
     * Filter entry tied to a task status, whose id is that status's value as text; like Status, it
     * reports no parent id.
     */
    public static class TaskType implements IScreenViewData {
        public String key;
        public boolean isSelected;
        public RestfulEnum.TaskStatus status;

        public TaskType(String key, RestfulEnum.TaskStatus status) {
            this.key = key;
            this.status = status;
        }

        @Override
        public String getScreenViewText() {
            return key;
        }

        @Override
        public String getItemId() {
            // status must be non-null, or this throws; an entry built with ALL yields
            // String.valueOf of ALL's value.
            return String.valueOf(status.getValue());
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String getItemParentId() {
            return null;
        }
    }

}

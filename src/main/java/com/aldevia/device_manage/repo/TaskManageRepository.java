/*
 * Gives the task screens their data by pairing task-related REST endpoints with the local Room
 * cache. Each query or action builds an anonymous RestfulBoundResource or BasicRestfulResource and
 * returns its LiveData of ApiResponse. Its hooks supply the Retrofit call, what to keep from the
 * response, and what to read back locally when the fetch succeeds or fails. List queries send a
 * PageParam whose AND query holds equality or IN filters. Task-manager permission for the project
 * picks the endpoint or adds an is_auth filter. Action methods post a request, then adjust cached
 * ClassifySpace counters or task rows to match, and TaskQueryBuilder carries the filters for
 * getTaskList.
 */
package com.aldevia.device_manage.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.ClassifySpaceDao;
import com.aldevia.device_manage.db.QuestionInfoDao;
import com.aldevia.device_manage.db.TaskDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulBoundResource;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.converter.ClassifySpaceConverter;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.FaultReasonConverter;
import com.aldevia.device_manage.network.converter.KnowledgeEntry2QuestionInfoConverter;
import com.aldevia.device_manage.network.converter.QuestionInfo2FaultData;
import com.aldevia.device_manage.network.converter.TaskConverter;
import com.aldevia.device_manage.network.converter.TaskSpaceDeviceConverter;
import com.aldevia.device_manage.network.model.ClassifySpaceInfo;
import com.aldevia.device_manage.network.model.TaskCheckResultInfo;
import com.aldevia.device_manage.network.model.TaskInfo;
import com.aldevia.device_manage.network.model.TaskSpaceDeviceInfo;
import com.aldevia.device_manage.network.model.request.AssignTaskRequest;
import com.aldevia.device_manage.network.model.request.EnsureTaskRequest;
import com.aldevia.device_manage.network.model.request.HandleTaskRequest;
import com.aldevia.device_manage.network.model.request.InspectTaskRequest;
import com.aldevia.device_manage.network.model.request.ReceiveTaskRequest;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;
import com.aldevia.device_manage.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

/**
 * 任务仓库类
 */

public class TaskManageRepository {

    /**
     * Every DAO below is taken from this database in the constructor, and runInTransaction on it
     * groups the multi-step cache updates.
     */
    private final AppDataBase mDataBase;
    private TaskDao mTaskDao;
    private QuestionInfoDao mQuestionDao;
    private ClassifySpaceDao mClassifySpaceDao;

    /**
     * Opens the shared database once through the singleton helper, so every repository instance
     * works on the same tables.
     */
    public TaskManageRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mTaskDao = mDataBase.taskDao();
        mQuestionDao = mDataBase.questionInfoDao();
        mClassifySpaceDao = mDataBase.classifySpaceDao();
    }

    /**
     * Lists classify spaces for a project, optionally narrowed by space and subject, and always
     * fetches from the server. The cache for the whole project is replaced by whatever the
     * filtered request returns, so a narrowed call leaves only the narrowed rows in the table.
     */
    public LiveData<ApiResponse<List<ClassifySpace>>> getClassifySpaceList(String projectId, String spaceId, String subjectId) {
        return new RestfulBoundResource<List<ClassifySpace>, BasicApiResponse<BasicListResponse<ClassifySpaceInfo>>>(AppExecutors.getInstance()) {

            // Holds the converted rows so the transaction Runnable can reach them.
            List<ClassifySpace> result;

            @Override
            protected void saveNetworkResult(BasicApiResponse<BasicListResponse<ClassifySpaceInfo>> resultType) {
                // An empty or missing payload keeps the existing cache untouched instead of wiping
                // it.
                if (resultType.data == null || resultType.data.list == null)
                    return;

                result = EntityConverter.getConverter(ClassifySpaceConverter.class).convertList(resultType.data.list);
                // Delete and insert run in one transaction, so a reader never sees the project
                // with no rows between the two steps.
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        mClassifySpaceDao.delete(projectId);
                        mClassifySpaceDao.insertAll(result);
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<ClassifySpaceInfo>>> createCall() {
                // Only one page is requested, starting at row 0 with at most 1000 rows; anything
                // beyond that is not fetched.
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                PageParam.Query query = new PageParam.Query();
                pageParam.query = query;
                query.logic = RestfulEnum.Logic.AND;
                query.where = new HashMap<>();
                // project_id is always sent; space_id and ds_id are added only when the caller
                // passes a non-empty value, so null and "" both mean no filter.
                query.where.put("project_id", new PageParam.Equal<>(projectId));
                if (!TextUtils.isEmpty(spaceId)) {
                    query.where.put("space_id", new PageParam.Equal<>(spaceId));
                }
                if (!TextUtils.isEmpty(subjectId)) {
                    query.where.put("ds_id", new PageParam.Equal<>(subjectId)); //学科
                }
                // Task managers call a separate endpoint for the same query; other users get the
                // regular one.
                if (DeviceManagePermission.hasTaskManagerPermission(projectId)) {
                    return E3RetrofitFactory.getInstance().getHttpApi().getManagerClassifySpaces(pageParam);
                }
                return E3RetrofitFactory.getInstance().getHttpApi().getClassifySpaces(pageParam);
            }

            // Returning true means a network request is made on every call, whatever the cache
            // holds.
            @Override
            protected boolean shouldFetch(List<ClassifySpace> data) {
                return true;
            }

            @Override
            protected LiveData<List<ClassifySpace>> loadFromDb() {
                return mClassifySpaceDao.getClassifySpaces(projectId);
            }

            // True lets the cached rows for the project serve as the result when the request
            // fails.
            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Same fetch-and-replace flow as getClassifySpaceList but filtered only by project. Reads back
     * through a separate DAO query, so the displayed rows can differ from what was just stored.
     */
    public LiveData<ApiResponse<List<ClassifySpace>>> getClassifySpacesWithUnreceived(String projectId) {
        return new RestfulBoundResource<List<ClassifySpace>, BasicApiResponse<BasicListResponse<ClassifySpaceInfo>>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(BasicApiResponse<BasicListResponse<ClassifySpaceInfo>> resultType) {
                if (resultType.data == null || resultType.data.list == null)
                    return;

                List<ClassifySpace> result = EntityConverter.getConverter(ClassifySpaceConverter.class).convertList(resultType.data.list);
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {

                        // Clears every cached space of the project before inserting, so spaces the
                        // server no longer returns disappear locally.
                        mClassifySpaceDao.delete(projectId);

                        mClassifySpaceDao.insertAll(result);
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<ClassifySpaceInfo>>> createCall() {
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                PageParam.Query query = new PageParam.Query();
                pageParam.query = query;
                query.logic = RestfulEnum.Logic.AND;
                query.where = new HashMap<>();
                query.where.put("project_id", new PageParam.Equal<>(projectId));
                if (DeviceManagePermission.hasTaskManagerPermission(projectId)) {
                    return E3RetrofitFactory.getInstance().getHttpApi().getManagerClassifySpaces(pageParam);
                }
                return E3RetrofitFactory.getInstance().getHttpApi().getClassifySpaces(pageParam);
            }

            @Override
            protected boolean shouldFetch(List<ClassifySpace> data) {
                return true;
            }

            @Override
            protected LiveData<List<ClassifySpace>> loadFromDb() {
                // The DAO decides which rows count here; this method only changes which query is
                // observed.
                return mClassifySpaceDao.getClassifySpacesWithUnreceived(projectId);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Pages through the devices of one space using the caller's offset and limit. Nothing is
     * written to the database, so results live only in this resource instance.
     */
    public LiveData<ApiResponse<List<TaskSpaceDevice>>> getTaskSpaceDeviceList(String projectId, String spaceId, final int offset, final int limit) {
        return new RestfulBoundResource<List<TaskSpaceDevice>, BasicApiResponse<BasicListResponse<TaskSpaceDeviceInfo>>>(AppExecutors.getInstance()) {

            // Filled by saveNetworkResult and handed out by loadFromDb; it stays null if the
            // response had no list.
            List<TaskSpaceDevice> result;

            @Override
            protected void saveNetworkResult(BasicApiResponse<BasicListResponse<TaskSpaceDeviceInfo>> resultType) {
                if (resultType.data == null || resultType.data.list == null)
                    return;

                result = EntityConverter.getConverter(TaskSpaceDeviceConverter.class).convertList(resultType.data.list);
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<TaskSpaceDeviceInfo>>> createCall() {
                PageParam pageParam = new PageParam();
                pageParam.offset = offset;
                pageParam.limit = limit;
                PageParam.Query query = new PageParam.Query();
                pageParam.query = query;
                query.logic = RestfulEnum.Logic.AND;
                query.where = new HashMap<>();
                query.where.put("project_id", new PageParam.Equal<>(projectId));
                query.where.put("space_id", new PageParam.Equal<>(spaceId));
                // Non-managers see only devices flagged is_auth = 1; managers get the unfiltered
                // list.
                if (!DeviceManagePermission.hasTaskManagerPermission(projectId))
                    query.where.put("is_auth", new PageParam.Equal<>(1));

                return E3RetrofitFactory.getInstance().getHttpApi().getTaskSpaceDevices(pageParam);
            }

            @Override
            protected boolean shouldFetch(List<TaskSpaceDevice> data) {
                return true;
            }

            // Relies on loadFromDb running after saveNetworkResult, so the LiveData wraps the
            // converted network page rather than stored rows.
            @Override
            protected LiveData<List<TaskSpaceDevice>> loadFromDb() {
                return new ConvenientLiveData<>(result);
            }

            // With no cache behind this query, a failed fetch does not fall back to local data.
            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Fetches tasks matching the builder's filters and merges locally edited fields from cached
     * rows into the server copies. Only status 2 queries are written back and read from the
     * database; other statuses are served straight from the network result.
     */
    public LiveData<ApiResponse<List<Task>>> getTaskList(final TaskQueryBuilder builder) {
        return new RestfulBoundResource<List<Task>, BasicApiResponse<BasicListResponse<TaskInfo>>>(AppExecutors.getInstance()) {

            List<Task> result;
            // Filled in shouldFetch from the cached rows, keyed by task id, so saveNetworkResult
            // can find the local version of each fetched task.
            Map<String, Task> dbResultMap = new HashMap<>();

            @Override
            protected void saveNetworkResult(BasicApiResponse<BasicListResponse<TaskInfo>> resultType) {
                if (resultType.data == null || resultType.data.list == null)
                    return;

                result = EntityConverter.getConverter(TaskConverter.class).convertList(resultType.data.list);
                for (Task task : result) {
                    // A single-space query stamps that space id on every task; with several spaces
                    // the server value is left as is.
                    if (builder.spaceId != null && builder.spaceId.length == 1) {
                        task.setSpaceId(builder.spaceId[0]);
                    }

                    // Tasks not yet in the cache keep their server fields unchanged.
                    Task localTask = dbResultMap.get(task.getId());
                    if (localTask == null)
                        continue;

                    // Fields the user fills in on the device (check result, end date, time used,
                    // work-order flag, members, upload status) win over the server copy. Example:
                    // a cached task with upload status 1 keeps status 1 after a refresh instead of
                    // taking the server's value.
                    task.setCheckResult(localTask.getCheckResult());
                    task.setRealEndDate(localTask.getRealEndDate());
                    task.setUseTime(localTask.getUseTime());
                    task.setIsWorkOrder(localTask.getIsWorkOrder());
                    task.setOtherMembers(localTask.getOtherMembers());
                    task.setUploadStatus(localTask.getUploadStatus());
                }

                // Only status 2 lists are persisted, matching the status 2 branch in loadFromDb
                // and isFetchFailedLoadDb.
                if (builder.status == 2) {
                    mTaskDao.insertAll(result);
                }
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<TaskInfo>>> createCall() {
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                PageParam.Query query = new PageParam.Query();
                pageParam.query = query;
                query.logic = RestfulEnum.Logic.AND;
                query.where = new HashMap<>();
                query.where.put("project_id", new PageParam.Equal<>(builder.projectId));
                // Space ids are copied into an Object array for the IN filter; a null array means
                // no space filter at all.
                if (builder.spaceId != null) {
                    Object[] spaceIdArray = new Object[builder.spaceId.length];
                    for (int i = 0; i < builder.spaceId.length; i++) {
                        spaceIdArray[i] = builder.spaceId[i];
                    }
                    query.where.put("space_id", new PageParam.In(spaceIdArray));
                }
                if (!TextUtils.isEmpty(builder.deviceId))
                    query.where.put("device_id", new PageParam.Equal<>(builder.deviceId));
                // status 0 (the default) and negative values such as the -1 set by status(-1) add
                // no status filter.
                if (builder.status > 0)
                    query.where.put("status", new PageParam.In(builder.status));
                // is_auth = 1 is added for non-managers and also for managers when action is 1 or
                // 3. Example: a manager querying with action 2 gets all tasks, with action 3 only
                // authorised ones.
                if (!DeviceManagePermission.hasTaskManagerPermission(builder.projectId)
                        || builder.action == 1 || builder.action == 3)
                    query.where.put("is_auth", new PageParam.Equal<>(1));
                if (builder.type != null) {
                    Object[] typeArray = new Object[builder.type.length];
                    for (int i = 0; i < builder.type.length; i++) {
                        typeArray[i] = builder.type[i];
                    }
                    query.where.put("type", new PageParam.In(typeArray));
                }
                return E3RetrofitFactory.getInstance().getHttpApi().getTasks(pageParam);
            }

            // Used here as a hook to capture the cached rows before the fetch; it always asks for
            // a network request.
            @Override
            protected boolean shouldFetch(List<Task> data) {
                if (data != null) {
                    for (Task task : data) {
                        dbResultMap.put(task.getId(), task);
                    }
                }
                return true;
            }

            @Override
            protected LiveData<List<Task>> loadFromDb() {
                // Reads from the database only for status 2, with a logged-in user and exactly one
                // space, filtered by the current user id. Any other query wraps the in-memory
                // network result, which is null before a successful fetch.
                if (builder.status == 2 && UserInfo.getCurrentUserInfo() != null
                        && builder.spaceId != null && builder.spaceId.length == 1)
                    return mTaskDao.getTasks(builder.projectId,
                            builder.spaceId[0], builder.status, UserInfo.getCurrentUserInfo().getId());
                else
                    return new ConvenientLiveData<>(result);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Only status 2 lists fall back to cached rows when the request fails.
                return builder.status == 2;
            }
        }.asLiveData();
    }

    /**
     * Receives tasks in a space, either the listed ids or, when ids is null, every task waiting in
     * that space. On success the cached space counters move from to-be-received to to-do.
     */
    public LiveData<ApiResponse<String>> receiveTasks(String projectId, String spaceId, List<String> ids) {
        return new RestfulBoundResource<String, BasicApiResponse<Object>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(BasicApiResponse<Object> resultType) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // A space missing from the cache is skipped; the server call has already
                        // succeeded.
                        ClassifySpace space = mClassifySpaceDao.getClassifySpaceById(projectId, spaceId);
                        if (space == null)
                            return;
                        if (ids == null) { // 接收该空间全部任务
                            space.setTodoCount(space.getTodoCount() + space.getToBeReceiveCount());
                            space.setToBeReceiveCount(0);
                        } else {
                            space.setTodoCount(space.getTodoCount() + ids.size());
                            space.setToBeReceiveCount(space.getToBeReceiveCount() - ids.size());
                        }
                        mClassifySpaceDao.update(space);
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                // The two constructors choose between a whole-space request and a per-id request,
                // matching the counter branches above.
                ReceiveTaskRequest request;
                if (ids == null)
                    request = new ReceiveTaskRequest(projectId, spaceId);
                else
                    request = new ReceiveTaskRequest(projectId, ids);
                return E3RetrofitFactory.getInstance().getHttpApi().receiveTasks(request);
            }

            @Override
            protected boolean shouldFetch(String data) {
                return true;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                // Action calls have no local result; the empty string only gives the LiveData a
                // value.
                return new ConvenientLiveData<>("");
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Loads a standard entry by id. It fetches only when the network is connected and otherwise
     * shows the locally stored question info.
     */
    public LiveData<ApiResponse<QuestionInfo>> getStandardDetail(final String id) {
        return new RestfulBoundResource<QuestionInfo, BasicApiResponse<KnowledgeEntry>>(AppExecutors.getInstance()) {

            QuestionInfo mResponse;

            @Override
            protected void saveNetworkResult(BasicApiResponse<KnowledgeEntry> resultType) {
                if (resultType.data != null)
                    mResponse = EntityConverter.getConverter(KnowledgeEntry2QuestionInfoConverter.class).convert(resultType.data);
            }

            @Override
            protected boolean shouldFetch(QuestionInfo data) {
                // Offline devices skip the request and go straight to the database.
                return NetworkUtil.isNetworkConnected(DeviceManagerConfig.getInstance());
            }

            @Override
            protected LiveData<QuestionInfo> loadFromDb() {
                // The stored row is the default, replaced by the converted network result when one
                // arrived.
                LiveData<QuestionInfo> result = mQuestionDao.getTaskStandardById(id);
                if (mResponse != null)
                    result = new ConvenientLiveData<>(mResponse);
                // Clearing the field means a later load reads the database again instead of
                // reusing an old response.
                mResponse = null;
                return result;
            }

            @Override
            protected Call<BasicApiResponse<KnowledgeEntry>> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getStandardDetail(id);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();

    }

    /**
     * Lists fault reasons for a device type and part, from the server when online and otherwise
     * from locally stored question info converted to FaultData.
     */
    public LiveData<ApiResponse<List<FaultData>>> getFaultReasons(final String devTypeId, final String devPartId) {
        return new BasicRestfulResource<List<FaultData>, BasicListResponse<KnowledgeEntry.FaultReason>>(AppExecutors.getInstance()) {

            List<FaultData> mResponse;

            @Override
            protected void saveNetworkResult(BasicListResponse<KnowledgeEntry.FaultReason> resultType) {
                // A null list leaves mResponse null, so loadFromDb falls back to local data.
                if (resultType.list != null)
                    mResponse = EntityConverter.getConverter(FaultReasonConverter.class).convertList(resultType.list);
            }

            @Override
            protected boolean shouldFetch(List<FaultData> data) {
                return NetworkUtil.isNetworkConnected(DeviceManagerConfig.getInstance());
            }

            @Override
            protected LiveData<List<FaultData>> loadFromDb() {
                if (mResponse != null)
                    return new ConvenientLiveData<>(mResponse);

                // The two null arguments leave the other DAO conditions unset; only type and part
                // narrow the local lookup.
                List<QuestionInfo> data = mQuestionDao.getListByCondition(devTypeId, null, devPartId, null);
                return new ConvenientLiveData<>(EntityConverter.getConverter(QuestionInfo2FaultData.class).convertList(data));
            }

            @Override
            protected Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.FaultReason>>> createCall() {
                // Both ids are sent as equality filters even when null; the request asks for up to
                // 1000 reasons.
                PageParam pageParam = new PageParam();
                PageParam.Query query = new PageParam.Query();
                pageParam.limit = 1000;
                query.logic = RestfulEnum.Logic.AND;
                Map<String, PageParam.Where> where = new HashMap<>();
                where.put("dt_id", new PageParam.Equal<>(devTypeId));
                where.put("dp_id", new PageParam.Equal<>(devPartId));
                query.where = where;
                pageParam.query = query;
                return E3RetrofitFactory.getInstance().getHttpApi().getFaultReasons(pageParam);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Submits the user's result for one task. On success it removes the task from the cache and
     * lowers the to-do count of its space.
     */
    public LiveData<ApiResponse<String>> handleTask(Task task) {
        return new RestfulBoundResource<String, BasicApiResponse<Object>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(BasicApiResponse<Object> resultType) {
                mDataBase.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        // Deleted before the counter update in the same transaction, so cached
                        // task rows and space counts change together.
                        mTaskDao.deleteTask(task);
                        ClassifySpace space = mClassifySpaceDao.getClassifySpaceById(task.getProjectId(), task.getSpaceId());
                        if (space == null)
                            return;
                        space.setTodoCount(space.getTodoCount() - 1);
                        if (space.getTodoCount() <= 0 && space.getToBeReceiveCount() <= 0) {
                            mClassifySpaceDao.delete(space);
                        } else {
                            mClassifySpaceDao.update(space);
                        }
                    }
                });
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                HandleTaskRequest request = new HandleTaskRequest(task.getId(), task.getRealEndDate(), task.getUseTime(),
                        task.getIsWorkOrder());
                // Preconditions: the task needs a non-null check result, image list and member
                // list, because each is read or iterated without a null check.
                TaskCheckResult checkResult = task.getCheckResult();
                request.checkResult = checkResult.getCheckResult();
                // A fault reason is sent only when an abnormal reason id is set, as a one-element
                // list of id and name.
                if (checkResult.getAbnormalReasonId() != null) {
                    request.faultReasonList = new ArrayList<>();
                    request.faultReasonList.add(new TaskCheckResultInfo.FaultReason(checkResult.getAbnormalReasonId(), checkResult.getAbnormalReasonName()));
                }
                request.faultRemark = checkResult.getAbnormalRemark();
                request.resultChoose = checkResult.getResultChoose();
                request.resultValue = checkResult.getResultValue();
                request.realWorkEndTime = task.getRealEndDate();
                request.image = new ArrayList<>();
                // Each image is sent as id, name and url; images still without a server id are
                // sent with whatever id they hold.
                for (TaskImage image : checkResult.getImageList()) {
                    request.image.add(new TaskCheckResultInfo.Image(image.getId(), image.getName(), image.getUrl()));
                }
                request.memberIds = new ArrayList<>();
                // Only the ids of the other members go into the request.
                for (Staff staff : task.getOtherMembers()) {
                    request.memberIds.add(staff.getId());
                }

                return E3RetrofitFactory.getInstance().getHttpApi().handleTask(request);
            }

            @Override
            protected boolean shouldFetch(String data) {
                return true;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                return new ConvenientLiveData<>("");
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Assigns the given tasks to one member on the server. Nothing is changed in the cache, so
     * cached lists show the new owner only after they are fetched again.
     */
    public LiveData<ApiResponse<String>> assignTasks(List<String> taskIds, String memberId) {
        return new RestfulBoundResource<String, BasicApiResponse<Object>>(AppExecutors.getInstance()) {

            // Left empty: assignment has no local counterpart to update.
            @Override
            protected void saveNetworkResult(BasicApiResponse<Object> resultType) {

            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                AssignTaskRequest request;
                request = new AssignTaskRequest(taskIds, memberId);
                return E3RetrofitFactory.getInstance().getHttpApi().assignTasks(request);
            }

            @Override
            protected boolean shouldFetch(String data) {
                return true;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                return new ConvenientLiveData<>("");
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Confirms the given tasks with a text and a signature image. On success each cached task gets
     * status 5. signImage must be non-null, since its id, url and name are read when building the
     * request.
     */
    public LiveData<ApiResponse<String>> ensureTasks(List<String> taskIds, String content, TaskImage signImage) {
        return new RestfulBoundResource<String, BasicApiResponse<Object>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(BasicApiResponse<Object> resultType) {
                // Each id is updated by its own DAO call, outside a transaction; ids with no
                // cached row are skipped by the update.
                for (String id : taskIds) {
                    mTaskDao.updateTaskStatusById(id, 5);
                }
            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                EnsureTaskRequest request;
                request = new EnsureTaskRequest(taskIds, content,
                        new EnsureTaskRequest.SignAppendix(signImage.getId(), signImage.getUrl(), signImage.getName()));
                return E3RetrofitFactory.getInstance().getHttpApi().ensureTasks(request);
            }

            @Override
            protected boolean shouldFetch(String data) {
                return true;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                return new ConvenientLiveData<>("");
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Sends an inspection result (quality, comment, time and attached images) for the given task
     * ids; nothing is stored locally.
     */
    public LiveData<ApiResponse<String>> inspectTask(List<String> idList, int quality, String comment,
                                                     String time, List<TaskImage> images) {
        return new RestfulBoundResource<String, BasicApiResponse<Object>>(AppExecutors.getInstance()) {

            @Override
            protected void saveNetworkResult(BasicApiResponse<Object> resultType) {

            }

            @Override
            protected Call<BasicApiResponse<Object>> createCall() {
                InspectTaskRequest request;
                List<InspectTaskRequest.FileAppendix> appendices = new ArrayList<>();
                // Only id and name of each image are sent; images must be non-null.
                for (TaskImage image : images)
                    appendices.add(new InspectTaskRequest.FileAppendix(image.getId(), image.getName()));
                request = new InspectTaskRequest(idList, quality, comment, time, appendices);
                return E3RetrofitFactory.getInstance().getHttpApi().inspectTasks(request);
            }

            @Override
            protected boolean shouldFetch(String data) {
                return true;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                return new ConvenientLiveData<>("");
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }
        }.asLiveData();
    }

    /**
     * Writes the task row on the diskIO executor and returns at once, so the caller cannot tell
     * when the write has finished.
     */
    public void updateTask(final Task task) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mTaskDao.updateTask(task);
            }
        });
    }

    /**
     * After an image upload, records the server id on the cached image whose local path matches,
     * then saves the whole task, all on the diskIO executor.
     */
    public void updateTaskImage(final String taskId, final String imageId, final String localPath) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Task task = mTaskDao.getTask(taskId);
                if (task != null) {
                    // The cached task must have a check result, since its image list is read
                    // without a null check.
                    List<TaskImage> allImages = task.getCheckResult().getImageList();
                    for (TaskImage image : allImages) {
                        // Objects.equals also matches a null localPath against an image with a
                        // null path. Only the first match is changed.
                        if (Objects.equals(localPath, image.getPath())) {
                            image.setId(imageId);
                            break;
                        }
                    }
                    // The task is written back even when no image matched, which leaves it
                    // unchanged.
                    mTaskDao.updateTask(task);
                }
            }
        });
    }

    /**
     * Runs the query on the calling thread, unlike the neighbouring writers that move to diskIO.
     * Returns the tasks whose upload status is 1.
     */
    public List<Task> getUnUploadTasks() {
        return mTaskDao.getTasksByUploadStatus(1);
    }

    /**
     * Deletes the row on the diskIO executor without waiting for it to finish.
     */
    public void deleteTask(final Task task) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mTaskDao.deleteTask(task);
            }
        });
    }

    /**
     * Holds the filters for getTaskList. Setters return this so calls can be chained after the
     * constructor, which fixes project and spaces.
     */
    public static class TaskQueryBuilder {

        public int status;

        public String deviceId;

        public int onlyMaintenance;

        public int[] type;

        public int onlyCheck;

        public String projectId;

        /**
         * Null means no space filter. Exactly one entry also turns on the single-space cache path
         * in getTaskList.
         */
        public String[] spaceId;

        /**
         * Values 1 and 3 force the is_auth = 1 filter in getTaskList even for task managers.
         */
        public int action;

        public List<String> deviceTypeIds;

        public List<String> skillLabelIds;

        public TaskQueryBuilder(String projectId, String[] spaceId) {
            this.projectId = projectId;
            this.spaceId = spaceId;
        }

        public TaskQueryBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public TaskQueryBuilder status(int status) {
            this.status = status;
            // onlyCheck follows status: 1 only when status is -1, otherwise 0, so setting status
            // again resets it.
            onlyCheck = status == -1 ? 1 : 0;
            return this;
        }

        public TaskQueryBuilder onlyMaintenance(int onlyMaintenance) {
            this.onlyMaintenance = onlyMaintenance;
            return this;
        }

        /**
         * The int values are boxed into an Object array for the IN filter; calling type() with no
         * arguments gives an empty array, which still adds the filter.
         */
        public TaskQueryBuilder type(int... type) {
            this.type = type;
            return this;
        }

        public TaskQueryBuilder action(int action) {
            this.action = action;
            return this;
        }

        public TaskQueryBuilder deviceTypeIds(List<String> deviceTypeIds) {
            this.deviceTypeIds = deviceTypeIds;
            return this;
        }

        public TaskQueryBuilder skillLabelIds(List<String> skillLabelIds) {
            this.skillLabelIds = skillLabelIds;
            return this;
        }
    }
}

/*
 * Backs the energy-collection screens. Each public request method posts a value to a trigger
 * LiveData, and a matching result LiveData turns that value into a repository call, a local
 * database query or a cache lookup. Simple requests use Transformations.switchMap. The task list,
 * task detail, label check and offline upload use MediatorLiveData observers set up in the
 * constructor; the task list and task detail ones pick online repository data or local DAO streams
 * by network state and fall back to online on local errors. Record values for an in-progress task
 * are kept in an ACache map and laid over loaded details.
 */
package com.aldevia.device_manage.ui.power.vm;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.cache.ACache;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.PowerDetailDao;
import com.aldevia.device_manage.db.PowerTaskDao;
import com.aldevia.device_manage.db.converter.RecordValueConverters;
import com.aldevia.device_manage.http.model.ApiObserver;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.api.HttpApi;
import com.aldevia.device_manage.network.model.StaffInfo;
import com.aldevia.device_manage.network.netutils.NetUtil;
import com.aldevia.device_manage.repo.EnergyCollectionRepository;
import com.aldevia.device_manage.ui.power.model.PowerTask;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskLabel;
import com.aldevia.device_manage.ui.power.model.UpdatePowerTask;
import com.aldevia.device_manage.utils.CacheHelper;
import com.aldevia.device_manage.utils.JSONUtil;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.reactivestreams.Publisher;

public class EnergyCollectionViewModel extends ViewModel {

    /**
     * Last repository LiveData added to mMediatorTaskDetailResult by addOnlineSource, kept so it
     * can be removed before a new one is added and compared by identity to skip re-adding the same
     * instance.
     */
    private LiveData<ApiResponse<List<PowerTaskDetailEntity>>> mPowerTaskDetailSource;

    /**
     * Same role as mPowerTaskDetailSource, for the task list source added by
     * addEnergyTaskOnlineSource.
     */
    private LiveData<ApiResponse<List<PowerTaskEntity>>> mPowerTaskSource;

    /**
     * Holds the local task list subscription so it can be disposed before another request or when
     * the view model is cleared.
     */
    private Disposable mLocalTasksDisposable;
    /**
     * Counterpart of mLocalTasksDisposable for the local device-detail stream read by the
     * task-detail mediator.
     */
    private Disposable mLocalDetailsDisposable;

    private final EnergyCollectionRepository mRepository = EnergyCollectionRepository.getInstance();
    private final MutableLiveData<PowerTask.PowerTaskQuery> mListTrigger = new MutableLiveData<>();
    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
    private final PowerDetailDao mPowerDetailDao = mDataBase.powerDetailDao();
    private final PowerTaskDao mPowerTaskDao = mDataBase.powerTaskDao();
    private final ACache mCache = CacheHelper.getInstance().getCache();
    /**
     * Trigger and result of the task list that switches between network and local data; the result
     * is written only by the observers registered in the constructor and in
     * addEnergyTaskOnlineSource.
     */
    private final MutableLiveData<PowerTaskLabel.PowerTaskRequest> mMediatorTasksTrigger = new MutableLiveData<>();
    private final MediatorLiveData<ApiResponse<List<PowerTaskEntity>>> mMediatorTasksResult = new MediatorLiveData<>();
    private final MutableLiveData<String> mDetailTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> mTaskDetailTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> mMediatorTaskDetailTrigger = new MutableLiveData<>();
    private final MediatorLiveData<ApiResponse<List<PowerTaskDetailEntity>>> mMediatorTaskDetailResult = new MediatorLiveData<>();
    private final MutableLiveData<HttpApi.AssignTaskRequest> mAssignTaskTrigger = new MutableLiveData<>();
    private final MutableLiveData<List<String>> mReceiveTaskTrigger = new MutableLiveData<>();
    /**
     * Carries the queue of offline edits to upload; the observer drains this queue, so the posted
     * queue object is empty afterwards.
     */
    private final MutableLiveData<Queue<UpdatePowerTask>> mUploadOfflineTaskTrigger = new MutableLiveData<>();
    private final MediatorLiveData<ApiResponse<Object>> mUploadOfflineTaskResult = new MediatorLiveData<>();
    private final MutableLiveData<UpdatePowerTask> mUpdateTaskTrigger = new MutableLiveData<>();
    private final MutableLiveData<PowerTaskLabel.PowerTaskLabelRequest> mHasEnergyLabelTrigger = new MutableLiveData<>();
    private final MediatorLiveData<ApiResponse<Boolean>> mHasEnergyLabelResult = new MediatorLiveData<>();

    /**
     * Each new query replaces the previous repository LiveData, so only the latest query's
     * responses reach observers of getConsumptionResult.
     */
    private final LiveData<ApiResponse<List<PowerTaskEntity>>> mListResult =
            Transformations.switchMap(mListTrigger, new Function<PowerTask.PowerTaskQuery, LiveData<ApiResponse<List<PowerTaskEntity>>>>() {
                @Override
                public LiveData<ApiResponse<List<PowerTaskEntity>>> apply(PowerTask.PowerTaskQuery input) {
                    return mRepository.getEnergyConsumptionRecord(input.projectId, input.status, input.offset, input.limit);
                }
            });
    private final LiveData<ApiResponse<PowerTask>> mDetailResult = Transformations.switchMap(mDetailTrigger, new Function<String, LiveData<ApiResponse<PowerTask>>>() {
        @Override
        public LiveData<ApiResponse<PowerTask>> apply(String input) {
            return mRepository.getEnergyComDetail(input);
        }
    });

    /**
     * Unlike mMediatorTaskDetailResult, this always goes through the repository whatever the
     * network state, and lays no cached record values over the result.
     */
    private final LiveData<ApiResponse<List<PowerTaskDetailEntity>>> mTaskDetailResult = Transformations.switchMap(mTaskDetailTrigger,
            new Function<String, LiveData<ApiResponse<List<PowerTaskDetailEntity>>>>() {
                @Override
                public LiveData<ApiResponse<List<PowerTaskDetailEntity>>> apply(String input) {
                    return mRepository.getEnergyTaskList(input);
                }
            });

    /**
     * Assign, receive and update each map one posted request to one repository call; a newer post
     * drops the older call's LiveData as a source, so its later states are not delivered.
     */
    private final LiveData<ApiResponse<Object>> mAssignTaskResult = Transformations.switchMap(mAssignTaskTrigger, new Function<HttpApi.AssignTaskRequest, LiveData<ApiResponse<Object>>>() {
        @Override
        public LiveData<ApiResponse<Object>> apply(HttpApi.AssignTaskRequest input) {
            return mRepository.assignTask(input);
        }
    });

    private final LiveData<ApiResponse<Object>> mReceiveTaskResult = Transformations.switchMap(mReceiveTaskTrigger,
            new Function<List<String>, LiveData<ApiResponse<Object>>>() {
                @Override
                public LiveData<ApiResponse<Object>> apply(List<String> input) {
                    return mRepository.receiveTask(input);
                }
            });

    private final LiveData<ApiResponse<Object>> mUpdateTaskResult =
            Transformations.switchMap(mUpdateTaskTrigger, new Function<UpdatePowerTask, LiveData<ApiResponse<Object>>>() {
                @Override
                public LiveData<ApiResponse<Object>> apply(UpdatePowerTask input) {
                    return mRepository.updatePowerTask(input);
                }
            });

    public EnergyCollectionViewModel() {
        mMediatorTasksResult.addSource(mMediatorTasksTrigger, new Observer<PowerTaskLabel.PowerTaskRequest>() {
            @Override
            public void onChanged(PowerTaskLabel.PowerTaskRequest taskRequest) {
                // A missing request or project id is answered with an error at once, before any
                // network or database work.
                if (taskRequest == null || TextUtils.isEmpty(taskRequest.projectId)) {
                    mMediatorTasksResult.setValue(ApiResponse.error(0L, "date null", null));
                    return;
                }
                // Without the ECCollect::ViewAllTaskList permission the result is a success with
                // null data, so observers must handle a null list.
                if (!DeviceManagePermission.hasE3Permission(taskRequest.roles, "ECCollect::ViewAllTaskList")) {
                    mMediatorTasksResult.setValue(ApiResponse.success(null));
                    return;
                }
                // Any earlier local subscription is disposed first so rows for an earlier request
                // cannot overwrite this request's result.
                if (mLocalTasksDisposable != null) {
                    mLocalTasksDisposable.dispose();
                }
                // With a network only the server list is used; the local DAO is read only when the
                // network check fails.
                if (NetUtil.isNetworkEnable()) {
                    addEnergyTaskOnlineSource(taskRequest.projectId, taskRequest.memberId, taskRequest.hasLabel);
                    return;
                }

                // The DAO stream is read on the io scheduler and delivered on the main thread,
                // where setValue is allowed.
                mLocalTasksDisposable = mPowerTaskDao.getPowerTasksByProjectId(taskRequest.projectId).flatMap(new io.reactivex.functions.Function<List<PowerTaskEntity>, Publisher<List<PowerTaskEntity>>>() {
                    @Override
                    public Publisher<List<PowerTaskEntity>> apply(List<PowerTaskEntity> powerTaskEntities) throws Exception {
                        // 没有能耗标签时只显示属于自己的任务
                        if (!taskRequest.hasLabel) {
                            filterTask(powerTaskEntities, taskRequest.memberId);
                        }
                        // fromArray with the single list emits it as one item, so this flatMap
                        // acts as a map after the in-place filter.
                        return Flowable.fromArray(powerTaskEntities);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<PowerTaskEntity>>() {
                            @Override
                            public void accept(List<PowerTaskEntity> powerTaskEntities) throws Exception {
                                // A null or empty local list emits nothing, leaving the previous
                                // result in place.
                                if (powerTaskEntities != null && !powerTaskEntities.isEmpty()) {
                                    mMediatorTasksResult.setValue(ApiResponse.success(powerTaskEntities));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // A local read error falls back to the same online path used when
                                // a network is present.
                                addEnergyTaskOnlineSource(taskRequest.projectId, taskRequest.memberId, taskRequest.hasLabel);
                            }
                        });
            }
        });

        mMediatorTaskDetailResult.addSource(mMediatorTaskDetailTrigger, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Same pattern as the task list: dispose the earlier local stream, then use the
                // network source or the local DAO rows for this rx id, with local errors falling
                // back online.
                if (mLocalDetailsDisposable != null) {
                    mLocalDetailsDisposable.dispose();
                }
                if (NetUtil.isNetworkEnable()) {
                    addOnlineSource(s);
                    return;
                }
                mLocalDetailsDisposable = mPowerDetailDao.getEntityByRxId(s)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<PowerTaskDetailEntity>>() {
                            @Override
                            public void accept(List<PowerTaskDetailEntity> entities) throws Exception {
                                // Empty local results emit nothing, so the result keeps its
                                // previous value.
                                if (entities != null && !entities.isEmpty()) {
                                    mMediatorTaskDetailResult.setValue(ApiResponse.success(entities));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                addOnlineSource(s);
                            }
                        });

            }
        });
        mHasEnergyLabelResult.addSource(mHasEnergyLabelTrigger, new Observer<PowerTaskLabel.PowerTaskLabelRequest>() {
            @Override
            public void onChanged(PowerTaskLabel.PowerTaskLabelRequest request) {
                // Loading is emitted synchronously before the two label calls start.
                mHasEnergyLabelResult.setValue(ApiResponse.loading(null));
                // zipWith pairs the all-energy-labels response with this member's labels for the
                // project and reduces the pair to one Boolean; an error in either call ends the
                // zip with that error.
                mRepository.getEnergyTaskLabels().zipWith(mRepository.getMemberLabelByRx(request.memberId, request.projectId)
                        , new BiFunction<BasicApiResponse<PowerTaskLabel>, BasicApiResponse<PowerTaskLabel>, Boolean>() {
                            @Override
                            public Boolean apply(BasicApiResponse<PowerTaskLabel> labelBasicApiResponse, BasicApiResponse<PowerTaskLabel> powerTaskLabelBasicApiResponse) throws Exception {
                                // Any null response, body or label list yields false rather than
                                // an error.
                                if (labelBasicApiResponse != null && powerTaskLabelBasicApiResponse != null
                                        && labelBasicApiResponse.data != null && powerTaskLabelBasicApiResponse.data != null
                                        && labelBasicApiResponse.data.label != null && powerTaskLabelBasicApiResponse.data.label != null) {
                                    // 缓存所有能耗标签的ID
                                    cacheAllLabelIds(labelBasicApiResponse.data.label);
                                    // 用成员的Label和所有能耗Label求交集，有相同的表示拥有能耗标签
                                    labelBasicApiResponse.data.label.retainAll(powerTaskLabelBasicApiResponse.data.label);
                                    // By now retainAll has shrunk the all-labels list in place to
                                    // the intersection, matched by Label equals, which is why the
                                    // ids were cached from the full list just before. Example: all
                                    // labels {A, B, C} and member labels {B, D} leave {B}, giving
                                    // true; member labels {D} leave an empty list, giving false.
                                    return !labelBasicApiResponse.data.label.isEmpty();
                                }
                                return false;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                mHasEnergyLabelResult.setValue(ApiResponse.success(aBoolean));
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                // Errors carry a fixed code and the throwable's message, with null
                                // data.
                                mHasEnergyLabelResult.setValue(ApiResponse.error(4001001L, throwable.getMessage(), null));
                            }
                        });
            }
        });

        mUploadOfflineTaskResult.addSource(mUploadOfflineTaskTrigger, new Observer<Queue<UpdatePowerTask>>() {
            @Override
            public void onChanged(Queue<UpdatePowerTask> updatePowerTasks) {
                // Counts the responses still pending and whether any of them failed.
                final int[] pending = {updatePowerTasks == null ? 0 : updatePowerTasks.size()};
                // Single-element arrays let the anonymous observers below change these shared
                // values, which plain captured locals would not allow.
                final boolean[] failed = {false};
                // poll drains the caller's queue; a null or empty queue starts no request and
                // emits nothing, not even a success.
                while (updatePowerTasks != null && !updatePowerTasks.isEmpty()) {
                    UpdatePowerTask offlineTask = updatePowerTasks.poll();
                    LiveData<ApiResponse<Object>> result = mRepository.updatePowerTask(offlineTask);
                    // Every queued edit is sent at once, without waiting for earlier ones, and
                    // each response LiveData stays a source only until it reaches SUCCESS or
                    // FAILED, so it is counted once.
                    mUploadOfflineTaskResult.addSource(result, new Observer<ApiResponse<Object>>() {
                        @Override
                        public void onChanged(ApiResponse<Object> response) {
                            // LOADING and any other state pass through the switch untouched.
                            // Example: three edits with the second failing emit one error when it
                            // answers and no final success, since failed stays true when the count
                            // reaches zero.
                            switch (response.state) {
                                case SUCCESS:
                                    mUploadOfflineTaskResult.removeSource(result);
                                    // Success is reported once every request has answered and
                                    // none of them failed.
                                    pending[0]--;
                                    if (pending[0] == 0 && !failed[0]) {
                                        mUploadOfflineTaskResult.setValue(ApiResponse.success("success"));
                                    }
                                    break;
                                // A failure is always reported as an error.
                                case FAILED:
                                    mUploadOfflineTaskResult.removeSource(result);
                                    pending[0]--;
                                    failed[0] = true;
                                    // Each failed request emits its own error, so two failures
                                    // emit two errors.
                                    mUploadOfflineTaskResult.setValue(ApiResponse.error(response.code, response.message, null));
                                    break;
                            }

                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mLocalTasksDisposable != null) {
            mLocalTasksDisposable.dispose();
        }
        if (mLocalDetailsDisposable != null) {
            mLocalDetailsDisposable.dispose();
        }
    }

    /**
     * Fetches the project's full task list from the repository and routes its states into
     * mMediatorTasksResult, filtering to the member's own tasks when hasLabel is false.
     */
    private void addEnergyTaskOnlineSource(String projectId, String memberId, boolean hasLabel) {
        // Fixed arguments: status 0, offset 0 and limit 1000, so one page is requested.
        LiveData<ApiResponse<List<PowerTaskEntity>>> requestSource = mRepository.getEnergyConsumptionRecord(projectId, 0, 0, 1000);
        // If the repository hands back the same LiveData instance it is already a source, and
        // adding it again with a new observer would throw IllegalArgumentException; the observer
        // kept is then the earlier one, with the memberId and hasLabel captured at that time.
        if (mPowerTaskSource == requestSource) {
            return;
        }
        // Removing the previous source stops its late responses from reaching the result.
        if (mPowerTaskSource != null) {
            mMediatorTasksResult.removeSource(mPowerTaskSource);
        }
        mPowerTaskSource = requestSource;
        if (requestSource != null) {
            mMediatorTasksResult.addSource(requestSource, new Observer<ApiResponse<List<PowerTaskEntity>>>() {
                @Override
                public void onChanged(ApiResponse<List<PowerTaskEntity>> response) {
                    switch (response.state) {
                        case LOADING:
                            mMediatorTasksResult.setValue(ApiResponse.loading(null));
                            break;
                        case SUCCESS:
                            // A success with null data emits nothing.
                            if (response.data != null) {
                                List<PowerTaskEntity> data = response.data;
                                // 没有能耗标签时只显示属于自己的任务
                                if (!hasLabel) {
                                    filterTask(data, memberId);
                                }
                                mMediatorTasksResult.setValue(ApiResponse.success(data));
                            }
                            break;
                        case FAILED:
                            mMediatorTasksResult.setValue(ApiResponse.error(response.code, response.message, null));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Stores the ids of all energy labels as a JSON array string under the cache key
     * cache_energy_label, in list order.
     */
    private void cacheAllLabelIds(List<StaffInfo.Label> label) {
        List<String> data = new ArrayList<>(label.size());
        for (StaffInfo.Label l : label) {
            data.add(l.id);
        }
        CacheHelper.getInstance().getCache().put("cache_energy_label", JSONUtil.toJson(data));
    }

    /**
     * Removes tasks in place, so the caller's list itself shrinks. HAS_DEAL tasks are always kept,
     * TO_BE_DISTRIBUTE tasks are always dropped, and any other task stays only when its recordBy
     * equals memberId. Example: [done by X, to be distributed, dealing by Y, dealing by M] with
     * memberId M leaves [done by X, dealing by M].
     */
    public void filterTask(List<PowerTaskEntity> data, String memberId) {

        if (data == null || data.isEmpty()) {
            return;
        }
        // Removing through the iterator keeps the traversal valid while the list shrinks.
        Iterator<PowerTaskEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            PowerTaskEntity task = iterator.next();
            if (task.getStatus() == RestfulEnum.TaskStatus.HAS_DEAL.getValue()) {
                continue;
            }
            if (task.getStatus() == RestfulEnum.TaskStatus.TO_BE_DISTRIBUTE.getValue()) {
                iterator.remove();
                continue;
            }
            // 移除不属于自己的任务
            if (!TextUtils.equals(task.getRecordBy(), memberId)) {
                iterator.remove();
            }
        }
    }

    /**
     * Online path for task details by rx id, shaped like addEnergyTaskOnlineSource: identity
     * check, swap of the mediator source, then state mapping with cached record values laid over
     * successes.
     */
    private void addOnlineSource(final String rxId) {
        LiveData<ApiResponse<List<PowerTaskDetailEntity>>> result = mRepository.getEnergyTaskList(rxId);
        if (mPowerTaskDetailSource == result) {
            return;
        }
        if (mPowerTaskDetailSource != null) {
            mMediatorTaskDetailResult.removeSource(mPowerTaskDetailSource);
        }
        mPowerTaskDetailSource = result;
        if (result != null) {
            mMediatorTaskDetailResult.addSource(result, new Observer<ApiResponse<List<PowerTaskDetailEntity>>>() {
                @Override
                public void onChanged(ApiResponse<List<PowerTaskDetailEntity>> response) {
                    switch (response.state) {
                        case LOADING:
                            mMediatorTaskDetailResult.setValue(ApiResponse.loading(null));
                            break;
                        case SUCCESS:
                            // The cache entry stored under this rx id holds device-id to
                            // record-value pairs in the format saveDataAsCache and
                            // updateCacheRecord write. Example: cache {d1: 12.5} and server
                            // details for d1 and d2 give d1 the value 12.5 and leave d2 as the
                            // server sent it.
                            String value = mCache.getAsString(rxId);
                            Map<String, Double> records = RecordValueConverters.convertToMap(value);
                            if (records != null && !records.isEmpty()) {
                                if (response.data != null && !response.data.isEmpty()) {
                                    for (PowerTaskDetailEntity detail : response.data) {
                                        if (records.containsKey(detail.getDeviceId())) {
                                            detail.setRecordValue(records.get(detail.getDeviceId()));
                                        }
                                    }
                                }
                            }
                            // Success is emitted even when the server data is null or empty.
                            mMediatorTaskDetailResult.setValue(ApiResponse.success(response.data));
                            break;
                        case FAILED:
                            mMediatorTaskDetailResult.setValue(ApiResponse.error(response.code, response.message, null));
                            break;
                    }
                }
            });
        }

    }

    private void sortData(List<PowerTaskEntity> data) {
        Collections.sort(data, new Comparator<PowerTaskEntity>() {
            @Override
            public int compare(PowerTaskEntity entity, PowerTaskEntity entity1) {
                int result = 0;
                // 状态小的排在前面
                if (entity.getStatus() < entity1.getStatus()) {
                    result = -1;
                }
                return result;
            }
        });
    }

    /**
     * Public request methods post rather than set, so they can be called from any thread; LiveData
     * delivers on the main thread and keeps only the latest value if several are posted before
     * dispatch.
     */
    public void getConsumptionList(String projectId, int status, int offset, int limit) {
        mListTrigger.postValue(new PowerTask.PowerTaskQuery(projectId, status, offset, limit));
    }

    public LiveData<ApiResponse<List<PowerTaskEntity>>> getConsumptionResult() {
        return mListResult;
    }

    /**
     * Feeds the network-or-local task list mediator; roles decide whether the list is loaded at
     * all, and hasLabel decides whether it is narrowed to memberId's tasks.
     */
    public void getSwitchableTasks(String memberId, String projectId, boolean hasLabel, List<String> roles) {
        mMediatorTasksTrigger.postValue(new PowerTaskLabel.PowerTaskRequest(memberId, projectId, hasLabel, roles));
    }

    public LiveData<ApiResponse<List<PowerTaskEntity>>> getSwitchableTasksResult() {
        return mMediatorTasksResult;
    }

    public void getConsumptionDetail(String id) {
        mDetailTrigger.postValue(id);
    }

    public LiveData<ApiResponse<PowerTask>> getConsumptionDetailResult() {
        return mDetailResult;
    }

    public void getTaskDetailList(String rx) {
        mTaskDetailTrigger.postValue(rx);
    }

    /**
     * Takes the same rx id as getTaskDetailList but goes through the mediator, which reads local
     * rows when offline and lays cached record values over server data when online.
     */
    public void getSwitchableDetailTrigger(String rx) {
        mMediatorTaskDetailTrigger.postValue(rx);
    }

    public LiveData<ApiResponse<List<PowerTaskDetailEntity>>> getTaskDetailResult() {
        return mTaskDetailResult;
    }

    public LiveData<ApiResponse<List<PowerTaskDetailEntity>>> getSwitchableDetailResult() {
        return mMediatorTaskDetailResult;
    }

    /**
     * The rx argument is passed as the member id of the label request.
     */
    public void checkHasEnergyLabel(String rx, String projectId) {
        mHasEnergyLabelTrigger.postValue(new PowerTaskLabel.PowerTaskLabelRequest(rx, projectId));
    }

    public LiveData<ApiResponse<Boolean>> getHasEnergyLabelResult() {
        return mHasEnergyLabelResult;
    }

    /**
     * The given ids go into the request's erIds field together with the staff id.
     */
    public void assignTask(List<String> rxId, String staffId) {
        HttpApi.AssignTaskRequest request = new HttpApi.AssignTaskRequest();
        request.erIds = rxId;
        request.staffId = staffId;
        mAssignTaskTrigger.postValue(request);
    }

    public void receiveTask(List<String> rxId) {
        mReceiveTaskTrigger.postValue(rxId);
    }

    public LiveData<ApiResponse<Object>> getReceiveTaskResult() {
        return mReceiveTaskResult;
    }

    public LiveData<ApiResponse<Object>> getAssignTaskResult() {
        return mAssignTaskResult;
    }

    /**
     * Filter option lists come straight from the repository and are returned synchronously.
     */
    public List<IScreenViewData> getStatuses() {
        return mRepository.getStatuses();
    }

    public List<IScreenViewData> getItemTypes() {
        return mRepository.getItemTypes();
    }

    public List<IScreenViewData> getTaskTypes() {
        return mRepository.getTaskTypes();
    }

    public void updatePowerTask(UpdatePowerTask task) {
        mUpdateTaskTrigger.postValue(task);
    }

    public LiveData<ApiResponse<Object>> getUpdatePowerTaskResult() {
        return mUpdateTaskResult;
    }

    public void uploadOfflineTasks(Queue<UpdatePowerTask> tasks) {
        mUploadOfflineTaskTrigger.postValue(tasks);
    }

    /**
     * These DAO queries return LiveData directly, outside the trigger and result pattern used
     * above.
     */
    public LiveData<List<PowerTaskDetailEntity>> queryDevLikeName(String keyword, String rxId) {
        return mPowerDetailDao.queryDevLikeDevName(keyword, rxId);
    }

    public LiveData<List<PowerTaskDetailEntity>> getAllDevices(String powerId) {
        return mPowerDetailDao.getEntityById(powerId);
    }

    public LiveData<List<PowerTaskEntity>> filterTasksByCondition(String projectId, int status) {
        return mPowerTaskDao.getPowerTaskByCondition(projectId, status);
    }

    public LiveData<List<PowerTaskDetailEntity>> filterByCondition(String rxId, String name, String code, String labelName) {
        return mPowerDetailDao.filterByCondition(rxId, name, code, labelName);
    }

    /**
     * Runs the DAO update on the calling thread and returns its int result, unlike the following
     * update methods, which hand their work to the disk IO executor and return nothing.
     */
    public int upDateTargetTask(PowerTaskEntity powerTaskEntity) {
        return mDataBase.powerTaskDao().upDateTask(powerTaskEntity);
    }

    public void updateStatusTaskById(final String id, final int status) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mDataBase.powerTaskDao().updateTaskStatus(id, status);
            }
        });
    }

    public void updateRecorderInTasks(final String recorderBy, final List<String> id) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mDataBase.powerTaskDao().updateTaskRecorder(recorderBy, id);
            }
        });
    }

    public void upDateTargetTaskDetail(final PowerTaskDetailEntity entity) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mDataBase.powerDetailDao().updateSingleRecord(entity);
            }
        });
    }

    /**
     * Seeds the record cache for an in-progress task so that values typed in later can be kept; an
     * existing entry wins, so this writes nothing while an entry for the task id exists.
     */
    public void saveDataAsCache(PowerTaskEntity task, List<PowerTaskDetailEntity> data) {
        // 正在执行中的任务才会保存本地缓存
        if (task.getStatus() != RestfulEnum.TaskStatus.DEALING.getValue()) {
            return;
        }

        // 先判断是否已有缓存，有的话就以本地缓存为准
        String cacheValue = mCache.getAsString(task.getId());
        if (!TextUtils.isEmpty(cacheValue)) {
            return;
        }

        if (data == null || data.isEmpty()) {
            return;
        }

        // One entry per device id; when two details share a device id, the later one's value is
        // kept.
        Map<String, Double> records = new HashMap<>(data.size());
        for (PowerTaskDetailEntity entity : data) {
            records.put(entity.getDeviceId(), entity.getRecordValue());
        }

        mCache.put(task.getId(), RecordValueConverters.reconvertToString(records));
    }

    /**
     * A record value of exactly zero counts as not entered, so an empty list returns true.
     */
    public boolean checkAllRecordHasInput(List<PowerTaskDetailEntity> data) {
        for (PowerTaskDetailEntity entity : data) {
            if (entity.getRecordValue() == 0f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only updates an existing entry, so no entry is created for a task never seeded by
     * saveDataAsCache. Example: entry {d1: 1.0} with devId d2 and value 3.5 stores {d1: 1.0, d2:
     * 3.5}; passing d1 again overwrites its value.
     */
    public void updateCacheRecord(String powerId, String devId, double value) {
        String cache = mCache.getAsString(powerId);
        if (TextUtils.isEmpty(cache)) {
            return;
        }

        Map<String, Double> records = RecordValueConverters.convertToMap(mCache.getAsString(powerId));
        if (records == null) {
            return;
        }
        records.put(devId, value);
        mCache.put(powerId, RecordValueConverters.reconvertToString(records));
    }

    /**
     * Returns the same list, changed in place only for a DEALING task with a non-empty cache
     * entry; any other case returns data untouched.
     */
    public List<PowerTaskDetailEntity> getAfterConvertData(PowerTaskEntity task, List<PowerTaskDetailEntity> data) {
        String cache = mCache.getAsString(task.getId());
        if (TextUtils.isEmpty(cache)) {
            return data;
        }

        // 如果是处理中的工单，则以缓存中的数据为准
        if (task.getStatus() != RestfulEnum.TaskStatus.DEALING.getValue()) {
            return data;
        }
        Map<String, Double> cacheRecords = RecordValueConverters.convertToMap(mCache.getAsString(task.getId()));
        if (cacheRecords == null || cacheRecords.isEmpty()) {
            return data;
        }

        for (PowerTaskDetailEntity entity : data) {
            if (cacheRecords.containsKey(entity.getDeviceId())) {
                entity.setRecordValue(cacheRecords.get(entity.getDeviceId()));
            }
            // For such a task the status text is set on every detail, choosing between two fixed
            // strings by whether the value after the overlay is zero.
            entity.setStatus(entity.getRecordValue() == 0 ? "\u672a\u586b\u5199" : "\u5df2\u586b\u5199");
        }
        return data;
    }
}

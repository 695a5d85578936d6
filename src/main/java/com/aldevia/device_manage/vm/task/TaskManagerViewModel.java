/*
 * Holds the task-management screen state as pairs of request triggers and observable results. Each
 * public request method posts a small query object or id to a MutableLiveData trigger. A switchMap
 * or a MediatorLiveData turns that trigger into a repository LiveData, and callers observe the
 * matching result getter. Three mediators do more than forward. One sorts fetched tasks, one
 * filters fetched tasks and groups them by device, and one writes a fetched image URL into a task.
 * That heavier work runs on the disk executor, and the outcome comes back through the main thread
 * or postValue.
 */
package com.aldevia.device_manage.vm.task;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.network.model.DownloadFileInfo;
import com.aldevia.device_manage.repo.FileRepository;
import com.aldevia.device_manage.repo.TaskManageRepository;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.OfflineCellModel;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TaskManagerViewModel extends ViewModel {

    /**
     * Each ViewModel instance makes its own repositories. Every result below comes from one of
     * these two.
     */
    private TaskManageRepository mRepository = new TaskManageRepository();
    private FileRepository mFileRepository = new FileRepository();
    //返回子空间或分类
    private final MutableLiveData<ClassifySpaceQuery> mClassifySpacesTrigger = new MutableLiveData<>();
    /**
     * Built with switchMap in the constructor, so a new query drops the previous repository
     * LiveData. Only the newest query's emissions reach observers.
     */
    private final LiveData<ApiResponse<List<ClassifySpace>>> mClassifySpacesResult;
    //返回未接任务的子空间或分类
    private final MutableLiveData<String> mClassifySpacesWithUnreceivedTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<ClassifySpace>>> mClassifySpacesWithUnreceivedResult;
    //返回空间下子空间下设备
    private final MutableLiveData<SpaceDeviceQuery> mTaskSpaceDevicesTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<TaskSpaceDevice>>> mTaskSpaceDevicesResult;

    //返回空间下子空间下的任务
    private final MutableLiveData<TaskManageRepository.TaskQueryBuilder> mQueryTasksTrigger = new MutableLiveData<>();
    /**
     * A mediator instead of switchMap, so each emission can be inspected. On success the list is
     * sorted off the main thread before it is published.
     */
    private final MediatorLiveData<ApiResponse<List<Task>>> mQueryTasksResult = new MediatorLiveData<>();
    //查询任务并按设备分组返回
    private final MutableLiveData<TaskManageRepository.TaskQueryBuilder> mQueryDevicesAndTasksTrigger = new MutableLiveData<>();
    /**
     * Publishes device groups even though the repository returns a flat task list. The grouping
     * and the local device-type and skill-label filters happen in the constructor's observer.
     */
    private final MediatorLiveData<ApiResponse<List<TaskSpaceDevice>>> mQueryDevicesAndTasksResult = new MediatorLiveData<>();

    //接收任务
    private final MutableLiveData<ReceiveTask> mReceiveTasksTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<String>> mReceiveTasksResult;

    //下载图片
    private final MutableLiveData<DownloadImage> mDownloadImageTrigger = new MutableLiveData<>();
    /**
     * Publishes the same Task object the caller passed in, with one image's URL filled in, rather
     * than the raw file info.
     */
    private final MediatorLiveData<ApiResponse<Task>> mDownloadImageResult = new MediatorLiveData<>();

    //获取评判标准详情
    private final MutableLiveData<String> mStandardDetailTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<QuestionInfo>> mStandardDetailResult;

    //获取故障原因列表
    private final MutableLiveData<FaultReason> mFaultReasonsTrigger = new MutableLiveData<>();
    private final LiveData<ApiResponse<List<FaultData>>> mFaultReasonsResult;

    public TaskManagerViewModel() {
        mClassifySpacesResult = Transformations.switchMap(mClassifySpacesTrigger, new Function<ClassifySpaceQuery, LiveData<ApiResponse<List<ClassifySpace>>>>() {
            @Override
            public LiveData<ApiResponse<List<ClassifySpace>>> apply(ClassifySpaceQuery input) {
                return mRepository.getClassifySpaceList(input.projectId, input.spaceId, input.subjectId);
            }
        });

        mClassifySpacesWithUnreceivedResult = Transformations.switchMap(mClassifySpacesWithUnreceivedTrigger, new Function<String, LiveData<ApiResponse<List<ClassifySpace>>>>() {
            @Override
            public LiveData<ApiResponse<List<ClassifySpace>>> apply(String input) {
                return mRepository.getClassifySpacesWithUnreceived(input);
            }
        });

        mTaskSpaceDevicesResult = Transformations.switchMap(mTaskSpaceDevicesTrigger, new Function<SpaceDeviceQuery, LiveData<ApiResponse<List<TaskSpaceDevice>>>>() {
            @Override
            public LiveData<ApiResponse<List<TaskSpaceDevice>>> apply(SpaceDeviceQuery input) {
                return mRepository.getTaskSpaceDeviceList(input.projectId, input.spaceId, input.offset, input.limit);
            }
        });

        // The observer keeps the current repository LiveData in mSource. A repeated query that
        // returns the same instance is ignored instead of being subscribed twice.
        mQueryTasksResult.addSource(mQueryTasksTrigger, new Observer<TaskManageRepository.TaskQueryBuilder>() {
            LiveData<ApiResponse<List<Task>>> mSource;

            @Override
            public void onChanged(final TaskManageRepository.TaskQueryBuilder input) {
                // postValue can deliver null if a caller posts null, so null queries are dropped
                // before they reach the repository.
                if (input == null)
                    return;
                final LiveData<ApiResponse<List<Task>>> source = mRepository.getTaskList(input);
                if (source == mSource) {
                    return;
                } else {
                    if (mSource != null) {
                        // Detaches the previous query's source first, so late emissions from an
                        // older request cannot overwrite the newer one.
                        mQueryTasksResult.removeSource(mSource);
                    }
                    mSource = source;
                    mQueryTasksResult.addSource(mSource, new Observer<ApiResponse<List<Task>>>() {
                        @Override
                        public void onChanged(final ApiResponse<List<Task>> response) {
                            if (response == null)
                                return;
                            // LOADING and FAILED are re-wrapped with null data. FAILED and SUCCESS
                            // also detach the source, so it delivers at most one terminal result.
                            switch (response.state) {
                                case LOADING:
                                    mQueryTasksResult.setValue(ApiResponse.<List<Task>>loading(null));
                                    break;
                                case FAILED:
                                    mQueryTasksResult.removeSource(mSource);
                                    mQueryTasksResult.setValue(ApiResponse.<List<Task>>error(response.code, response.message, null));
                                    break;
                                case SUCCESS:
                                    mQueryTasksResult.removeSource(mSource);
                                    // Sorting runs on the disk executor, so the result is handed
                                    // back to the main thread and only published if this query's
                                    // source is still the current one.
                                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (response.data != null) {
                                                // sortTask reorders response.data in place, so the
                                                // list that gets published is the same list object
                                                // the repository returned.
                                                sortTask(response.data);
                                            }
                                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (source == mSource) {
                                                        mQueryTasksResult.setValue(ApiResponse.<List<Task>>success(response.data));
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
            }
        });

        // Same source-swapping pattern as the task query above. Here the input builder is final
        // because the background step reads its deviceTypeIds and skillLabelIds.
        mQueryDevicesAndTasksResult.addSource(mQueryDevicesAndTasksTrigger, new Observer<TaskManageRepository.TaskQueryBuilder>() {
            LiveData<ApiResponse<List<Task>>> mSource;

            @Override
            public void onChanged(final TaskManageRepository.TaskQueryBuilder input) {
                if (input == null)
                    return;
                final LiveData<ApiResponse<List<Task>>> source = mRepository.getTaskList(input);
                if (source == mSource) {
                    return;
                } else {
                    if (mSource != null) {
                        mQueryDevicesAndTasksResult.removeSource(mSource);
                    }
                    mSource = source;
                    mQueryDevicesAndTasksResult.addSource(mSource, new Observer<ApiResponse<List<Task>>>() {
                        @Override
                        public void onChanged(final ApiResponse<List<Task>> response) {
                            if (response == null)
                                return;
                            switch (response.state) {
                                case LOADING:
                                    // The loading and error values are created fresh with
                                    // TaskSpaceDevice as the type, because the repository's values
                                    // are typed for tasks.
                                    mQueryDevicesAndTasksResult.setValue(ApiResponse.<List<TaskSpaceDevice>>loading(null));
                                    break;
                                case FAILED:
                                    mQueryDevicesAndTasksResult.removeSource(mSource);
                                    mQueryDevicesAndTasksResult.setValue(ApiResponse.<List<TaskSpaceDevice>>error(response.code, response.message, null));
                                    break;
                                case SUCCESS:
                                    mQueryDevicesAndTasksResult.removeSource(mSource);
                                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Starts as an empty list, so a success with null data
                                            // still publishes an empty device list and never null.
                                            List<TaskSpaceDevice> devices = new ArrayList<>();
                                            if (response.data != null) {
                                                // Filters run in order: device types first, then
                                                // skill labels on what remains. A null or empty
                                                // filter list keeps every task. For example, 10
                                                // tasks with 4 matching the types and 2 of those
                                                // matching a label leave 2 tasks.
                                                List<Task> tasks = filterTaskByDtIds(response.data, input.deviceTypeIds);
                                                tasks = filterTaskBySkillLabels(tasks, input.skillLabelIds);
                                                // Grouping happens after filtering, so devices whose
                                                // tasks were all filtered out do not appear in the
                                                // result.
                                                devices = classifyByDevice(tasks);
                                            }
                                            final List<TaskSpaceDevice> deviceList = devices;
                                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (source == mSource) {
                                                        // The device list is published only if no newer
                                                        // query has replaced mSource while filtering ran.
                                                        mQueryDevicesAndTasksResult.setValue(ApiResponse.<List<TaskSpaceDevice>>success(deviceList));
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
            }
        });

        mReceiveTasksResult = Transformations.switchMap(mReceiveTasksTrigger, new Function<ReceiveTask, LiveData<ApiResponse<String>>>() {
            @Override
            public LiveData<ApiResponse<String>> apply(ReceiveTask input) {
                return mRepository.receiveTasks(input.projectId, input.spaceId, input.ids);
            }
        });

        // Each download request carries the Task to update and the image id to look up.
        mDownloadImageResult.addSource(mDownloadImageTrigger, new Observer<DownloadImage>() {
            LiveData<ApiResponse<DownloadFileInfo>> mSource;

            @Override
            public void onChanged(final DownloadImage downloadImage) {
                // The URL request always passes 60 * 60 * 2, that is 7200, as its second argument.
                final LiveData<ApiResponse<DownloadFileInfo>> source = mFileRepository.getFileUrl(downloadImage.imageId, 60 * 60 * 2);
                if (source == mSource) {
                    return;
                } else {
                    if (mSource != null) {
                        mDownloadImageResult.removeSource(mSource);
                    }
                    mSource = source;
                    mDownloadImageResult.addSource(mSource, new Observer<ApiResponse<DownloadFileInfo>>() {
                        @Override
                        public void onChanged(final ApiResponse<DownloadFileInfo> response) {
                            switch (response.state) {
                                case LOADING:
                                    mDownloadImageResult.setValue(ApiResponse.<Task>loading(null));
                                    break;
                                case FAILED:
                                    mDownloadImageResult.setValue(ApiResponse.<Task>error(response.code, response.message, null));
                                    break;
                                case SUCCESS:
                                    // A success with no data or no URL is published as an error,
                                    // reusing the code and message from that success response.
                                    if (response.data == null || response.data.url == null) {
                                        mDownloadImageResult.setValue(ApiResponse.<Task>error(response.code, response.message, null));
                                    } else {
                                        AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Only the first image whose id equals imageId gets
                                                // the URL. If none match, the task is still
                                                // published unchanged as a success.
                                                for (TaskImage image : downloadImage.task.getCheckResult().getImageList()) {
                                                    if (Objects.equals(downloadImage.imageId, image.getId())) {
                                                        image.setUrl(response.data.url);
                                                        break;
                                                    }
                                                }
                                                // postValue is used because this runs on the disk
                                                // executor. The task object is published without
                                                // comparing it against the current source.
                                                mDownloadImageResult.postValue(ApiResponse.success(downloadImage.task));
                                            }
                                        });
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        });

        mStandardDetailResult = Transformations.switchMap(mStandardDetailTrigger, new Function<String, LiveData<ApiResponse<QuestionInfo>>>() {
            @Override
            public LiveData<ApiResponse<QuestionInfo>> apply(String input) {
                return mRepository.getStandardDetail(input);
            }
        });

        mFaultReasonsResult = Transformations.switchMap(mFaultReasonsTrigger, new Function<FaultReason, LiveData<ApiResponse<List<FaultData>>>>() {
            @Override
            public LiveData<ApiResponse<List<FaultData>>> apply(FaultReason input) {
                return mRepository.getFaultReasons(input.deviceTypeId, input.devicePartId);
            }
        });
    }

    public void getClassifySpaceWithUnreceivedList(String spaceId) {
        // postValue lets callers on any thread trigger the query. If several values are posted
        // before the main thread runs, only the last one is dispatched.
        mClassifySpacesWithUnreceivedTrigger.postValue(spaceId);
    }

    public LiveData<ApiResponse<List<ClassifySpace>>> getClassifySpacesWithUnreceivedResult() {
        return mClassifySpacesWithUnreceivedResult;
    }

    public void getClassifySpaceList(String projectId, String spaceId, String subjectId) {
        mClassifySpacesTrigger.postValue(new ClassifySpaceQuery(projectId, spaceId, subjectId));
    }

    public LiveData<ApiResponse<List<ClassifySpace>>> getClassifySpacesResult() {
        return mClassifySpacesResult;
    }

    public void getTaskSpaceDeviceList(String projectId, String spaceId) {
        // The two-argument form asks for the first 1000 devices, starting at offset 0.
        mTaskSpaceDevicesTrigger.postValue(new SpaceDeviceQuery(projectId, spaceId, 0, 1000));
    }

    public LiveData<ApiResponse<List<TaskSpaceDevice>>> getTaskSpaceDevicesResult() {
        return mTaskSpaceDevicesResult;
    }

    public void getTaskSpaceDeviceList(String projectId, String spaceId, int offset, int limit) {
        mTaskSpaceDevicesTrigger.postValue(new SpaceDeviceQuery(projectId, spaceId, offset, limit));
    }

    public LiveData<ApiResponse<List<Task>>> getTasksResult() {
        return mQueryTasksResult;
    }

    /**
     * A single parentId is wrapped in a one-element array, because the builder takes an array of
     * top ids. The deviceId narrows the query.
     */
    public void getTaskList(String spaceId, String parentId, String deviceId) {
        mQueryTasksTrigger.postValue(new TaskManageRepository.TaskQueryBuilder(spaceId, new String[]{parentId}).deviceId(deviceId));
    }

    /**
     * Uses fixed status(1) and type(1, 2). It sets no device-type or skill-label filter, so both
     * local filters keep every task.
     */
    public void getAssignDevicesAndTasks(String spaceId, String... topId) {
        TaskManageRepository.TaskQueryBuilder builder = new TaskManageRepository.TaskQueryBuilder(spaceId, topId);
        mQueryDevicesAndTasksTrigger.postValue(builder.status(1).type(1, 2));
    }

    /**
     * Same repository query as the varargs overload. The two id lists are not sent to the
     * repository; they are applied locally after the fetch, in the devices-and-tasks observer.
     */
    public void getAssignDevicesAndTasks(String spaceId, String[] topId, List<String> deviceTypeIds, List<String> skillLabelIds) {
        TaskManageRepository.TaskQueryBuilder builder = new TaskManageRepository.TaskQueryBuilder(spaceId, topId);
        mQueryDevicesAndTasksTrigger.postValue(builder.status(1).type(1, 2)
                .deviceTypeIds(deviceTypeIds).skillLabelIds(skillLabelIds));
    }

    /**
     * checkType feeds two builder settings. It is mapped to a status through
     * convertCheckTypeToStatus and also passed unchanged as the action. For example, checkType 3
     * gives status 2 and action 3.
     */
    public void getDevicesAndTasks(String spaceId, String[] topId, int checkType) {
        mQueryDevicesAndTasksTrigger.postValue(new TaskManageRepository.TaskQueryBuilder(spaceId, topId)
                .status(convertCheckTypeToStatus(checkType))
                .action(checkType));
    }

    public LiveData<ApiResponse<List<TaskSpaceDevice>>> getDevicesAndTasksResult() {
        return mQueryDevicesAndTasksResult;
    }

    public void receiveTasks(String projectId, String spaceId, List<String> ids) {
        mReceiveTasksTrigger.postValue(new ReceiveTask(projectId, spaceId, ids));
    }

    public void receiveAllTasks(String projectId, String spaceId) {
        // Uses the two-argument ReceiveTask, so ids stays null when it reaches the repository.
        mReceiveTasksTrigger.postValue(new ReceiveTask(projectId, spaceId));
    }

    public LiveData<ApiResponse<String>> getReceiveTasksResult() {
        return mReceiveTasksResult;
    }

    public void updateTask(Task task) {
        // Goes straight to the repository. No trigger or result LiveData is involved, so callers
        // get no completion signal here.
        mRepository.updateTask(task);
    }

    public void downloadImage(Task task, String fileId) {
        // The same Task instance is later changed in place and published through
        // getDownloadImageResult.
        mDownloadImageTrigger.postValue(new DownloadImage(task, fileId));
    }

    public void getStandardDetail(String id) {
        mStandardDetailTrigger.postValue(id);
    }

    public LiveData<ApiResponse<QuestionInfo>> getStandardDetailResult() {
        return mStandardDetailResult;
    }

    public void getFaultReasons(String deviceTypeId, String devicePartId) {
        mFaultReasonsTrigger.postValue(new FaultReason(deviceTypeId, devicePartId));
    }

    public LiveData<ApiResponse<List<FaultData>>> getFaultReasonsResult() {
        return mFaultReasonsResult;
    }

    private class ClassifySpaceQuery {
        public String projectId;
        public String spaceId;
        public String subjectId;

        public ClassifySpaceQuery(String projectId, String spaceId, String subjectId) {
            this.projectId = projectId;
            this.spaceId = spaceId;
            this.subjectId = subjectId;
        }
    }

    private class SpaceDeviceQuery {
        public String projectId;
        public String spaceId;
        public int offset;
        public int limit;

        /**
         * Leaves offset and limit at their default of 0.
         */
        public SpaceDeviceQuery(String projectId, String spaceId) {
            this.projectId = projectId;
            this.spaceId = spaceId;
        }

        public SpaceDeviceQuery(String projectId, String spaceId, int offset, int limit) {
            this.projectId = projectId;
            this.spaceId = spaceId;
            this.offset = offset;
            this.limit = limit;
        }
    }

    private class ReceiveTask {
        public String projectId;
        public String spaceId;
        public List<String> ids;

        public ReceiveTask(String projectId, String spaceId) {
            this.projectId = projectId;
            this.spaceId = spaceId;
        }

        public ReceiveTask(String projectId, String spaceId, List<String> ids) {
            this.projectId = projectId;
            this.spaceId = spaceId;
            this.ids = ids;
        }
    }

    /**
     * Pairs a list of task ids with one member id.
     */
    private class AssignTask {
        public List<String> taskIds;
        public String memberId;

        public AssignTask(List<String> taskIds, String memberId) {
            this.taskIds = taskIds;
            this.memberId = memberId;
        }
    }

    /**
     * Pairs one TaskImage with an int operation type.
     */
    private class UploadImage {
        public TaskImage taskImage;
        public int operateType;

        public UploadImage(TaskImage image, int opType) {
            this.taskImage = image;
            this.operateType = opType;
        }
    }

    private class DownloadImage {
        public Task task;
        public String imageId;

        public DownloadImage(Task task, String imageId) {
            this.task = task;
            this.imageId = imageId;
        }
    }

    private class FaultReason {
        public String deviceTypeId;
        public String devicePartId;

        public FaultReason(String deviceTypeId, String devicePartId) {
            this.deviceTypeId = deviceTypeId;
            this.devicePartId = devicePartId;
        }
    }

    /**
     * Groups tasks by device id, keeping insertion into a HashMap. The first task seen for a
     * device supplies that device's id, name, number, QR code id and type id. Tasks with a null
     * device id share the map's null key and end up in one group. Because the map has no order,
     * the groups are sorted by name afterwards.
     */
    private List<TaskSpaceDevice> classifyByDevice(List<Task> tasks) {
        Map<String, TaskSpaceDevice> deviceMap = new HashMap<>();
        for (Task task : tasks) {
            TaskSpaceDevice device = deviceMap.get(task.getDeviceId());
            if (device == null) {
                device = new TaskSpaceDevice();
                device.setId(task.getDeviceId());
                device.setName(task.getDeviceName());
                device.setNo(task.getDeviceNo());
                device.setQrCodeId(task.getDeviceQrCode());
                device.setTypeId(task.getDeviceTypeId());
            }
            // Handles a device whose task list is still null by starting a new list. The list is
            // then stored back on the device.
            List<Task> taskList = device.getTaskList();
            if (taskList == null)
                taskList = new ArrayList<>();
            taskList.add(task);
            device.setTaskList(taskList);
            // The put runs every iteration. Re-putting an existing device simply replaces it with
            // the same object.
            deviceMap.put(device.getId(), device);
        }
        List<TaskSpaceDevice> deviceList = new ArrayList<>(deviceMap.values());
        Collections.sort(deviceList, new Comparator<TaskSpaceDevice>() {
            @Override
            public int compare(TaskSpaceDevice o1, TaskSpaceDevice o2) {
                String n1 = o1.getName();
                String n2 = o2.getName();
                // Devices with a null name sort after all named ones, and two null names compare
                // as equal. For example, names Pump, null and Fan order as Fan, Pump, null.
                if (n1 == null) return n2 == null ? 0 : 1;
                if (n2 == null) return -1;
                return n1.compareTo(n2);
            }
        });
        for (TaskSpaceDevice device : deviceList) {
            // After the devices are ordered, each device's own tasks are ordered with the same
            // rule the plain task query uses.
            sortTask(device.getTaskList());
        }
        return deviceList;
    }

    /**
     * Sorts in place, ascending by typeOrder and then by status. For example, (typeOrder 1, status
     * 2), (2, 0) and (1, 0) become (1, 0), (1, 2), (2, 0). Collections.sort is stable, so tasks
     * with equal keys keep the repository's order.
     */
    private void sortTask(List<Task> taskList) {
        Collections.sort(taskList, new Comparator<Task>() {
            @Override
            public int compare(Task o1, Task o2) {
                int ret = o1.getTypeOrder() - o2.getTypeOrder();
                if (ret == 0) {
                    return o1.getStatus() - o2.getStatus();
                }
                return ret;
            }
        });
    }

    /**
     * Always returns a new list, so the caller's list is never changed. With a non-empty dtIds, a
     * task is kept only when its device type id is equal to one of the entries.
     */
    private List<Task> filterTaskByDtIds(List<Task> taskList, List<String> dtIds) {
        List<Task> filterList = new ArrayList<>();
        if (dtIds == null || dtIds.isEmpty()) {
            for (Task task : taskList) {
                filterList.add(task);
            }
        } else {
            for (Task task : taskList) {
                if (dtIds.contains(task.getDeviceTypeId())) {
                    filterList.add(task);
                }
            }
        }
        return filterList;
    }

    /**
     * Keeps a task when it shares at least one label id with labelIds. For example, filter [a, b]
     * and task labels [b, c] intersect to [b], so that task stays. labelIds is copied for each
     * task, so retainAll never shrinks the filter list itself.
     */
    private List<Task> filterTaskBySkillLabels(List<Task> taskList, List<String> labelIds) {
        List<Task> filterList = new ArrayList<>();
        if (labelIds == null || labelIds.isEmpty()) {
            for (Task task : taskList) {
                filterList.add(task);
            }
        } else {
            for (Task task : taskList) {
                List<String> intersection = new ArrayList<>(labelIds);
                intersection.retainAll(task.getTaskLabelIds());
                if (!intersection.isEmpty()) {
                    filterList.add(task);
                }
            }
        }
        return filterList;
    }

    /**
     * Maps a check type to a query status: -1 stays -1, 1 and 2 become 1, 3 becomes 2, 4 stays 4,
     * and any other value becomes 0.
     */
    public int convertCheckTypeToStatus(int checkType) {
        switch (checkType) {
            case -1:
                return -1;
            case 1:
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public LiveData<ApiResponse<Task>> getDownloadImageResult() {
        return mDownloadImageResult;
    }

    /**
     * Checks only that the offline save path exists on disk, not what it contains.
     */
    public boolean hasDownloadOfflineKnowledge() {
        File filePath = new File(OfflineCellModel.getSavePath());
        return filePath.exists();
    }
}

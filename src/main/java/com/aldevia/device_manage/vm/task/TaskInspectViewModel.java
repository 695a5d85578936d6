/*
 * Submits an inspection result for a set of tasks and reports its progress through one LiveData.
 * inspectTasks packs the input and a timestamp into an InspectTask and posts it to a trigger. The
 * mediator result reacts by uploading every image that has no id yet. It commits the inspection
 * through the task repository only once all of those uploads have succeeded, or at once if none
 * were needed. The upload counters are shared by all upload callbacks and reset on each trigger.
 * Because MediatorLiveData only listens to its sources while it has an active observer, nothing
 * runs until getHandleTaskResult is observed.
 */
package com.aldevia.device_manage.vm.task;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.network.model.UploadFileInfo;
import com.aldevia.device_manage.repo.FileRepository;
import com.aldevia.device_manage.repo.TaskManageRepository;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.DateUtil;

import java.util.List;

public class TaskInspectViewModel extends ViewModel {
    // 数据仓库
    private TaskManageRepository mRepository = new TaskManageRepository();
    private FileRepository mFileRepository = new FileRepository();

    // 图片上传计数
    private volatile int mUploadImageSuccessCount = 0;
    /**
     * Both counters are only changed in LiveData callbacks, and each is compared with
     * mUploadImageTotalCount to detect the last upload.
     */
    private volatile int mUploadImageCompleteCount = 0;
    private int mUploadImageTotalCount = 0;

    /**
     * Carries each submission request into the mediator, so work starts from the observer rather
     * than from the caller's thread.
     */
    private final MutableLiveData<InspectTask> mInspectTasksTrigger = new MutableLiveData<>();
    /**
     * Merges the trigger, every upload result and the commit result into the single state the UI
     * observes.
     */
    private final MediatorLiveData<ApiResponse<String>> mInspectTasksResult = new MediatorLiveData<>();

    public TaskInspectViewModel() {
        mInspectTasksResult.addSource(mInspectTasksTrigger, new Observer<InspectTask>() {
            @Override
            public void onChanged(InspectTask inspectTask) {
                // 上传图片
                uploadImages(inspectTask);
            }
        });
    }

    /**
     * 巡检任务
     * @param taskIds 任务ID
     * @param isQualified 是否合格
     * @param content 巡检内容
     * @param images 图片
     */
    public void inspectTasks(List<String> taskIds, boolean isQualified, String content, List<TaskImage> images) {
        // The check time is taken when the call is made, not when the images finish uploading.
        String checkTime = DateUtil.getCurrentDate(DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z);
        InspectTask requestInfo = new InspectTask(taskIds, isQualified ? 1 : 0, content, checkTime, images);
        // postValue lets this be called from any thread, but if several requests are posted before
        // delivery, only the last one is handled.
        mInspectTasksTrigger.postValue(requestInfo);
    }

    /**
     * 获取巡检任务结果
     * @return data 为结果描述，一般无用，只用于判断成功或失败
     */
    public LiveData<ApiResponse<String>> getHandleTaskResult() {
        return this.mInspectTasksResult;
    }

    /**
     * 上传图片
     * @param inspectTask 待提交的巡检任务
     */
    private void uploadImages(final InspectTask inspectTask) {
        // Reset so that counts from an earlier submission cannot end this one early.
        mUploadImageTotalCount = 0;
        mUploadImageSuccessCount = 0;
        mUploadImageCompleteCount = 0;

        // 统计需要上传的图片
        for (TaskImage image : inspectTask.images) {
            // Only images with a null id still need uploading, so a retry skips images that were
            // already uploaded.
            if (image.getId() == null) {
                ++mUploadImageTotalCount;
            }
        }

        // 没有需要上传的图片，直接提交任务
        if (mUploadImageTotalCount == 0) {
            commitInspectResult(inspectTask);
        } else {
            // 循环上传图片
            for (final TaskImage image : inspectTask.images) {
                // 如果已经上传过了，则不再上传
                if (image.getId() != null) continue;

                String file = image.getPath();
                final LiveData<ApiResponse<UploadFileInfo>> uploadFileResult = mFileRepository.uploadFile(file);
                mInspectTasksResult.addSource(uploadFileResult, new Observer<ApiResponse<UploadFileInfo>>() {
                    @Override
                    public void onChanged(ApiResponse<UploadFileInfo> response) {
                        // A FAILED upload and a SUCCESS without data both count as completed but
                        // not successful. The outcome is decided only when the completed count
                        // reaches the total.
                        switch (response.state) {
                            case LOADING: {
                                // 尚无图片上传完成时显示loading
                                if (mUploadImageCompleteCount == 0) {
                                    // Loading is shown only until the first upload finishes, so it
                                    // is not sent again for each image.
                                    mInspectTasksResult.setValue(ApiResponse.<String>loading(null));
                                }
                                break;
                            }
                            case FAILED: {
                                // 所有图片上传结束后报错
                                mInspectTasksResult.removeSource(uploadFileResult);
                                if (++mUploadImageCompleteCount == mUploadImageTotalCount) {
                                    mInspectTasksResult.setValue(ApiResponse.<String>error(response.code, response.message, null));
                                }
                                break;
                            }
                            case SUCCESS: {
                                mInspectTasksResult.removeSource(uploadFileResult);
                                ++mUploadImageCompleteCount;
                                if (response.data != null) {
                                    // 立马设置图片上传结果，避免下次连续上传
                                    image.setId(response.data.id);
                                    ++mUploadImageSuccessCount;
                                } else {
                                    if (mUploadImageCompleteCount == mUploadImageTotalCount) {
                                        mInspectTasksResult.setValue(ApiResponse.<String>error(response.code, response.message, null));
                                    }
                                    break;
                                }
                                // Example: with three images where one failed first, two later
                                // successes give success=2 and complete=3, so the error branch
                                // below runs using the last success's code and message.
                                if (mUploadImageSuccessCount == mUploadImageTotalCount) {
                                    // 全部图片上传成功，则执行处理操作
                                    commitInspectResult(inspectTask);
                                } else if (mUploadImageCompleteCount == mUploadImageTotalCount) {
                                    mInspectTasksResult.setValue(ApiResponse.<String>error(response.code, response.message, null));
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 提交巡检结果
     * @param inspectTask 待提交的巡检任务
     */
    private void commitInspectResult(final InspectTask inspectTask) {
        final LiveData<ApiResponse<String>> handleTaskResult = mRepository.inspectTask(
                inspectTask.taskIds, inspectTask.isQuality, inspectTask.content, inspectTask.checkTime, inspectTask.images);
        mInspectTasksResult.addSource(handleTaskResult, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                switch (response.state) {
                    // When images were uploaded, loading was already sent by the upload callbacks.
                    case LOADING: {
                        // 图片上传时，不用显示loading了
                        if (mUploadImageTotalCount == 0)
                            mInspectTasksResult.setValue(ApiResponse.<String>loading(null));
                        break;
                    }
                    case FAILED: {
                        mInspectTasksResult.removeSource(handleTaskResult);
                        mInspectTasksResult.setValue(ApiResponse.<String>error(response.code, response.message, null));
                        break;
                    }
                    case SUCCESS: {
                        mInspectTasksResult.removeSource(handleTaskResult);
                        // The empty string only marks success and carries no other data.
                        mInspectTasksResult.setValue(ApiResponse.<String>success(""));
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Holds one submission's arguments. The images list is the caller's own, so ids set during
     * upload end up in the caller's objects.
     */
    private class InspectTask {
        public List<String> taskIds;
        public int isQuality;
        public String content;
        public String checkTime;
        public List<TaskImage> images;

        public InspectTask(List<String> taskIds, int isQuality, String content, String checkTime, List<TaskImage> images) {
            this.taskIds = taskIds;
            this.isQuality = isQuality;
            this.content = content;
            this.checkTime = checkTime;
            this.images = images;
        }
    }
}

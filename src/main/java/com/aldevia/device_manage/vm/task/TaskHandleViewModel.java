/*
 * Submits task handling results together with their check images. handleTask sets each task's
 * upload status to 1, saves it through TaskManageRepository, uploads its images that have no id
 * yet and then commits the task. uploadTasks reloads the repository's un-uploaded tasks on the
 * disk executor and reruns the same upload path on the main thread. Every request LiveData becomes
 * a source of mHandleTaskResult. That result is observed forever from construction, so uploads and
 * commits proceed even with no screen observing it. Space scan records are read through a
 * switchMap trigger and added directly through SpaceScanRecordRepository.
 */
package com.aldevia.device_manage.vm.task;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.network.model.UploadFileInfo;
import com.aldevia.device_manage.repo.FileRepository;
import com.aldevia.device_manage.repo.SpaceScanRecordRepository;
import com.aldevia.device_manage.repo.TaskManageRepository;
import com.aldevia.device_manage.ui.task.model.SpaceScanRecord;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskImage;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskHandleViewModel extends ViewModel {
    private TaskManageRepository mRepository = new TaskManageRepository();
    private FileRepository mFileRepository = new FileRepository();
    private SpaceScanRecordRepository mSpaceScanRecordRepository = new SpaceScanRecordRepository();
    private final MutableLiveData<List<Task>> mHandleTaskTrigger = new MutableLiveData<>();
    private final MediatorLiveData<ApiResponse<String>> mHandleTaskResult = new MediatorLiveData<>();
    private final MutableLiveData<String> mUploadTasksTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> mGetScanRecordTrigger = new MutableLiveData<>();
    /**
     * Unlike the handling result, this switchMap fetches only while something observes it.
     */
    private final LiveData<SpaceScanRecord> mGetScanRecordResult;

    public TaskHandleViewModel() {
        mHandleTaskResult.addSource(mHandleTaskTrigger, new Observer<List<Task>>() {
            @Override
            public void onChanged(List<Task> list) {
                for(Task task : list) {
                    // The status change is saved before any of this task's uploads start.
                    task.setUploadStatus(1);
                    mRepository.updateTask(task);
                    uploadImages(task);
                }
            }
        });

        mHandleTaskResult.addSource(mUploadTasksTrigger, new Observer<String>() {
            @Override
            public void onChanged(String input) {
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<Task> list = mRepository.getUnUploadTasks();
                        // Uploads go back to the main thread, because addSource and setValue on
                        // the mediator must run there.
                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                for(Task task : list) {
                                    uploadImages(task);
                                }
                            }
                        });
                    }
                });
            }
        });

        // keeps the mediator active so its sources run without an outside observer
        mHandleTaskResult.observeForever(new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
            }
        });

        mGetScanRecordResult = Transformations.switchMap(mGetScanRecordTrigger, new Function<String, LiveData<SpaceScanRecord>>() {
            @Override
            public LiveData<SpaceScanRecord> apply(String input) {
                return mSpaceScanRecordRepository.getSpaceScanRecord(input);
            }
        });
    }

    public void uploadTasks() {
        // The null value is ignored and only the post matters. Posts made before the main thread
        // runs collapse into one reload.
        mUploadTasksTrigger.postValue(null);
    }
    public void handleTask(List<Task> tasks) {
        mHandleTaskTrigger.postValue(tasks);
    }

    public LiveData<ApiResponse<String>> getHandleTaskResult() {
        return mHandleTaskResult;
    }

    public void getScanRecord(String spaceId) {
        mGetScanRecordTrigger.postValue(spaceId);
    }

    public LiveData<SpaceScanRecord> getGetScanRecordResult() {
        return mGetScanRecordResult;
    }

    public void addScanRecord(String spaceId, long scanTime) {
        // Adds the record straight away through the repository. It is not tied to getScanRecord's
        // trigger or result.
        mSpaceScanRecordRepository.addSpaceScanRecord(new SpaceScanRecord(spaceId, scanTime));
    }

    /**
     * Only images without an id and with a path are counted; a task with none is committed at once. The count is
     * fixed before any upload starts, so callbacks compare against a stable total.
     */
    private void uploadImages(Task task) {
        // One counter per task, shared by the observers of all of that task's uploads.
        UploadImageCount uploadImageCount = new UploadImageCount();
        for (TaskImage image : task.getCheckResult().getImageList()) {
            if (image.getId() == null && !TextUtils.isEmpty(image.getPath())) {
                uploadImageCount.addTotalCount();
            }
        }
        if (uploadImageCount.totalCount == 0) {
            commitHandleResult(task, uploadImageCount);
            return;
        }
        for (TaskImage image : task.getCheckResult().getImageList()) {
            if (image.getId() == null && !TextUtils.isEmpty(image.getPath())) {
                LiveData<ApiResponse<UploadFileInfo>> uploadFileResult = mFileRepository.uploadFile(image.getPath());
                // Each observer captures its own image, so a response writes its id and url into
                // the matching TaskImage.
                mHandleTaskResult.addSource(uploadFileResult, new Observer<ApiResponse<UploadFileInfo>>() {
                    @Override
                    public void onChanged(ApiResponse<UploadFileInfo> uploadFileInfoApiResponse) {
                        switch (uploadFileInfoApiResponse.state) {
                            case LOADING:
                                // Loading is shown only until the first upload of this task
                                // completes.
                                if (uploadImageCount.completeCount.get() == 0) {
                                    mHandleTaskResult.setValue(ApiResponse.<String>loading(null));
                                }
                                break;
                            case FAILED:
                                mHandleTaskResult.removeSource(uploadFileResult);
                                // Once any image fails, successCount can no longer reach
                                // totalCount, so the task is not committed; the error is emitted
                                // when the last image completes.
                                if (uploadImageCount.addCompleteCount() == uploadImageCount.totalCount) {
                                    mHandleTaskResult.setValue(ApiResponse.<String>error(uploadFileInfoApiResponse.code, uploadFileInfoApiResponse.message, null));
                                }
                                break;
                            case SUCCESS:
                                mHandleTaskResult.removeSource(uploadFileResult);
                                // Completion is counted before the data check, so a success
                                // without data still counts toward completion but not as a
                                // success.
                                uploadImageCount.addCompleteCount();
                                if (uploadFileInfoApiResponse.data != null) {
                                    uploadImageCount.addSuccessCount();
                                    image.setId(uploadFileInfoApiResponse.data.id);
                                    image.setUrl(uploadFileInfoApiResponse.data.downloadUrl);
                                    // The task is saved after each received id, so ids already
                                    // uploaded are stored even if a later image fails.
                                    mRepository.updateTask(task);
                                    // Take 3 images where one fails: successCount stops at 2, so
                                    // the commit never runs. Whichever callback brings
                                    // completeCount to 3 emits the error, whether it is this
                                    // branch or the FAILED one.
                                    if (uploadImageCount.isAllSucceed()) {
                                        commitHandleResult(task, uploadImageCount);
                                    } else if (uploadImageCount.isAllCompleted()) {
                                        // A success with data that completes the batch after
                                        // another image failed still ends in an error, carrying
                                        // this response's code and message.
                                        mHandleTaskResult.setValue(ApiResponse.<String>error(uploadFileInfoApiResponse.code, uploadFileInfoApiResponse.message, null));
                                    }
                                } else {
                                    if (uploadImageCount.isAllCompleted()) {
                                        mHandleTaskResult.setValue(ApiResponse.<String>error(uploadFileInfoApiResponse.code, uploadFileInfoApiResponse.message, null));
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }


    /**
     * Sends the task through the repository and maps its state into mHandleTaskResult. LOADING is
     * forwarded only for a task with no images to upload, because otherwise the uploads have
     * already set it.
     */
    private void commitHandleResult(Task task, UploadImageCount uploadImageCount) {
        LiveData<ApiResponse<String>> handleTaskResult = mRepository.handleTask(task);
        mHandleTaskResult.addSource(handleTaskResult, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> stringApiResponse) {
                switch (stringApiResponse.state) {
                    case LOADING:
                        if (uploadImageCount.totalCount == 0) {
                            mHandleTaskResult.setValue(ApiResponse.<String>loading(null));
                        }
                        break;
                    case FAILED:
                        mHandleTaskResult.removeSource(handleTaskResult);
                        mHandleTaskResult.setValue(ApiResponse.<String>error(stringApiResponse.code, stringApiResponse.message, null));
                        break;
                    case SUCCESS:
                        mHandleTaskResult.removeSource(handleTaskResult);
                        mHandleTaskResult.setValue(ApiResponse.<String>success(""));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * totalCount is a plain int written only by the counting loop, before any upload starts. The
     * two atomics are incremented from the upload callbacks.
     */
    private class UploadImageCount {
        private volatile AtomicInteger successCount = new AtomicInteger();
        private volatile AtomicInteger completeCount = new AtomicInteger();
        private int totalCount = 0;

        int addSuccessCount() {
            return successCount.addAndGet(1);
        }

        int addCompleteCount() {
            return completeCount.addAndGet(1);
        }

        int addTotalCount() {
            return ++totalCount;
        }

        boolean isAllCompleted() {
            // Both checks compare for equality with totalCount. They are only reached for tasks
            // with at least one counted image, since a task with none commits early.
            return completeCount.get() == totalCount;
        }

        boolean isAllSucceed() {
            return successCount.get() == totalCount;
        }
    }
}

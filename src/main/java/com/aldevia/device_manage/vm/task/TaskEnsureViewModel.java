/*
 * Confirms tasks in two chained requests. It first uploads the image file through FileRepository,
 * then sends the task ids, result text and image, now carrying the uploaded file id, through
 * TaskManageRepository. ensureTasks posts an EnsureTask. Each step's LiveData is added as a source
 * of mEnsureTasksResult and removed once it reaches FAILED or SUCCESS. The second step starts only
 * after a successful upload. The caller must observe getEnsureTasksResult for either step to run.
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

import java.util.List;

public class TaskEnsureViewModel extends ViewModel {
    private TaskManageRepository mRepository = new TaskManageRepository();
    private FileRepository mFileRepository = new FileRepository();
    private final MutableLiveData<EnsureTask> mEnsureTasksTrigger = new MutableLiveData<>();
    private final MediatorLiveData<ApiResponse<String>> mEnsureTasksResult = new MediatorLiveData<>();

    public TaskEnsureViewModel() {
        mEnsureTasksResult.addSource(mEnsureTasksTrigger, new Observer<EnsureTask>() {
            @Override
            public void onChanged(EnsureTask ensureTask) {
                uploadImage(ensureTask);
            }
        });
    }

    /**
     * image must be non-null and have a path, because the upload uses it without a check.
     */
    public void ensureTasks(List<String> taskIds, String result, TaskImage image) {
        mEnsureTasksTrigger.postValue(new EnsureTask(taskIds, result, image));
    }

    public MediatorLiveData<ApiResponse<String>> getEnsureTasksResult() {
        return mEnsureTasksResult;
    }

    private void uploadImage(EnsureTask ensureTask) {
        LiveData<ApiResponse<UploadFileInfo>> uploadFileResult =
                mFileRepository.uploadFile(ensureTask.image.getPath());

        mEnsureTasksResult.addSource(uploadFileResult, new Observer<ApiResponse<UploadFileInfo>>() {
            @Override
            public void onChanged(ApiResponse<UploadFileInfo> uploadFileInfoApiResponse) {
                switch (uploadFileInfoApiResponse.state) {
                    case LOADING:
                        mEnsureTasksResult.setValue(ApiResponse.<String>loading(null));
                        break;
                    case FAILED:
                        // Removing the source stops any further callbacks from this upload.
                        mEnsureTasksResult.removeSource(uploadFileResult);
                        mEnsureTasksResult.setValue(ApiResponse.<String>error(uploadFileInfoApiResponse.code, uploadFileInfoApiResponse.message, null));
                        break;
                    case SUCCESS:
                        mEnsureTasksResult.removeSource(uploadFileResult);
                        // A success without data is turned into an error with the response code
                        // and a fixed message, and the second request is not sent.
                        if (uploadFileInfoApiResponse.data != null) {
                            ensureTask(ensureTask, uploadFileInfoApiResponse.data.id);
                        } else {
                            mEnsureTasksResult.setValue(ApiResponse.<String>error(uploadFileInfoApiResponse.code, "上传失败，没有返回id", null));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void ensureTask(EnsureTask ensureTask, String imageId) {
        // Writes the uploaded id into the caller's TaskImage before it is sent with the tasks.
        ensureTask.image.setId(imageId);
        LiveData<ApiResponse<String>> ensureTasksResult =
                mRepository.ensureTasks(ensureTask.taskIds, ensureTask.content, ensureTask.image);
        mEnsureTasksResult.addSource(ensureTasksResult, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                switch (response.state) {
                    case LOADING:
                        // LOADING is not forwarded here, so the result keeps whatever state the
                        // upload last set.
                        break;
                    case FAILED:
                        mEnsureTasksResult.removeSource(ensureTasksResult);
                        mEnsureTasksResult.setValue(ApiResponse.<String>error(response.code,
                                response.message, null));
                        break;
                    case SUCCESS:
                        mEnsureTasksResult.removeSource(ensureTasksResult);
                        // Success carries an empty string, and the response's data is not passed
                        // on.
                        mEnsureTasksResult.setValue(ApiResponse.<String>success(""));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Holds one request's inputs from the trigger through both steps.
     */
    private class EnsureTask {
        public List<String> taskIds;
        public String content;
        public TaskImage image;

        public EnsureTask(List<String> taskIds, String content, TaskImage image) {
            this.taskIds = taskIds;
            this.content = content;
            this.image = image;
        }
    }
}

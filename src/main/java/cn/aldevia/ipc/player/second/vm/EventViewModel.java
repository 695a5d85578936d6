/*
 * Loads the event types of a project and submits a video event, uploading its picture first when
 * needed. Event types flow from a trigger MutableLiveData through switchMap to EventRepository.
 * Submission writes loading, then success or error, straight into the single mEventInfoResult that
 * every submit shares. Both public entry points use setValue, so they must be called on the main
 * thread.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.EventType;
import cn.aldevia.ipc.player.second.model.ResponseXFileUpload;
import cn.aldevia.ipc.player.second.model.XLinkCallback;
import cn.aldevia.ipc.player.second.model.XLinkRestfulError;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;
import cn.aldevia.ipc.player.second.repo.EventRepository;
import cn.aldevia.ipc.player.second.repo.XFileRepository;

public class EventViewModel extends ViewModel {
    private EventRepository mRepository;
    private MutableLiveData<String> mEventTypeTrigger;
    private MutableLiveData<ApiResponse<String>> mEventInfoResult;
    private LiveData<ApiResponse<BasicListResponse<EventType>>> mEventTypeResult;

    public LiveData<ApiResponse<String>> getEventInfoResult() {
        return mEventInfoResult;
    }

    public LiveData<ApiResponse<BasicListResponse<EventType>>> getEventTypeResult() {
        return mEventTypeResult;
    }

    public EventViewModel() {
        mRepository = EventRepository.getInstance();
        mEventTypeTrigger = new MutableLiveData<>();
        mEventInfoResult = new MutableLiveData<>();
        mEventTypeResult = Transformations.switchMap(mEventTypeTrigger, input -> mRepository.getEventType(input));
    }

    public void getEventType(String projectId) {
        mEventTypeTrigger.setValue(projectId);
    }

    public void xFileUpload(String filePath, E3Query.VideoEvent event, String projectId) {
        // Loading is emitted before either path so observers can show progress. Each path then
        // ends in a success or an error value on the same LiveData.
        mEventInfoResult.setValue(ApiResponse.loading(null));
        // A picture URL already on the event means the upload is skipped. A retry after a
        // successful upload but a failed submit therefore does not upload again, because the URL
        // was stored on the event.
        if (event.picUrl != null) {
            addViewoEvent(projectId, event);
            return;
        }
        XFileRepository.xFileUpload(filePath, new XLinkCallback<ResponseXFileUpload>() {
            @Override
            public void onHttpError(Throwable e) {
                mEventInfoResult.setValue(ApiResponse.error(1001001L, e.getMessage(), null));
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                mEventInfoResult.setValue(ApiResponse.error(error.code, error.msg, null));
            }

            @Override
            public void onSuccess(ResponseXFileUpload response) {
                // Stores the uploaded file's download URL on the caller's own event object, then
                // submits that object.
                event.picUrl = response.downloadUrl;
                addViewoEvent(projectId, event);
            }
        });
    }

    /**
     * Submits the event under the project and reports through mEventInfoResult, like the upload
     * step.
     */
    private void addViewoEvent(String projectId, E3Query.VideoEvent event) {
        E3RetrofitFactory.getInstance().getHttpApi().addViewoEvent(projectId, event).
                enqueue(new XLinkCallback<BasicApiResponse<String>>() {
                    @Override
                    public void onHttpError(Throwable e) {
                        mEventInfoResult.setValue(ApiResponse.error(1001001L, e.getMessage(), null));
                    }

                    @Override
                    public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                        mEventInfoResult.setValue(ApiResponse.error(error.code, error.msg, null));
                    }

                    @Override
                    public void onSuccess(BasicApiResponse<String> response) {
                        // Success carries no payload and is reported only for code 0. Any other
                        // code, together with the server's message, becomes the error.
                        if (response.code == 0) {
                            mEventInfoResult.setValue(ApiResponse.success(null));
                        } else {
                            mEventInfoResult.setValue(ApiResponse.error(response.code, response.msg, null));
                        }
                    }
                });
    }
}

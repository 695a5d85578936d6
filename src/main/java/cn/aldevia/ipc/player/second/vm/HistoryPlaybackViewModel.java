/*
 * Fetches history playback data for a device within a time range as two LiveData streams: timeline
 * events and a paged list of video parts. Each request method builds a HistoryPlaybackReq and
 * posts it into its own trigger. switchMap then hands the request to the matching
 * HistoryPlaybackRepository call. Results flow only while the getter's LiveData is observed, and a
 * newer request detaches the older one's result.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackReq;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEvents;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.repo.HistoryPlaybackRepository;

import java.util.Date;
import java.util.List;

public class HistoryPlaybackViewModel extends ViewModel {
    private final static String TAG = "HistoryPlaybackViewModel";
    /**
     * Limit used by requestTimerShaftData.
     */
    public final static int DEFAULT_PAGE_SIZE = 10;

    private final HistoryPlaybackRepository mRepository;

    private final MutableLiveData<HistoryPlaybackReq> mTimerShaftViewData;
    private final MutableLiveData<HistoryPlaybackReq> mVideoEventsMoreViewData;
    private final LiveData<ApiResponse<List<HistoryPlaybackVideoEvents>>> mVideoEventsTimerShaft;
    private final LiveData<ApiResponse<List<HistoryPlaybackVideoPart>>> mVideoPart;


    public HistoryPlaybackViewModel() {
        mRepository = HistoryPlaybackRepository.getInstance();
        mTimerShaftViewData = new MutableLiveData<>();
        mVideoEventsMoreViewData = new MutableLiveData<>();
        mVideoEventsTimerShaft = Transformations.switchMap(mTimerShaftViewData, input -> mRepository.getVideoEventsTimerShaftModel(input));
        mVideoPart = Transformations.switchMap(mVideoEventsMoreViewData, input -> mRepository.getVideoEventsModel(input));
    }

    public LiveData<ApiResponse<List<HistoryPlaybackVideoEvents>>> getVideoEventsTimerShaftViewModel() {
        return mVideoEventsTimerShaft;
    }

    public LiveData<ApiResponse<List<HistoryPlaybackVideoPart>>> getVideoPartViewModel() {
        return mVideoPart;
    }

    /**
     * 拉取时间轴数据
     */
    public void requestTimerShaftData(String projectId, Integer deviceId, Date startTime, Date endTime) {
        // The timeline request always uses offset 0 and limit DEFAULT_PAGE_SIZE, which is 10; only
        // the device and time range vary between calls.
        HistoryPlaybackReq historyPlaybackReq = new HistoryPlaybackReq(projectId);
        historyPlaybackReq.setLimit(DEFAULT_PAGE_SIZE);
        historyPlaybackReq.setDeviceId(deviceId);
        historyPlaybackReq.setOffset(0);
        historyPlaybackReq.setTime(startTime, endTime);
        mTimerShaftViewData.postValue(historyPlaybackReq);
    }

    /**
     * 拉取更多列表数据
     */
    public void requestViewModelData(String projectId, Integer deviceId, Date startTime, Date endTime, int limit, int offset) {
        // Unlike the timeline request, limit and offset come from the caller, so paging is driven
        // from outside. For example, limit 10 and offset 20 are copied into the request unchanged.
        HistoryPlaybackReq historyPlaybackReq = new HistoryPlaybackReq(projectId);
        historyPlaybackReq.setLimit(limit);
        historyPlaybackReq.setDeviceId(deviceId);
        historyPlaybackReq.setOffset(offset);
        historyPlaybackReq.setTime(startTime, endTime);
        // postValue allows calls off the main thread. If it is called twice before the main thread
        // runs, only the later request reaches the repository.
        mVideoEventsMoreViewData.postValue(historyPlaybackReq);
    }

}

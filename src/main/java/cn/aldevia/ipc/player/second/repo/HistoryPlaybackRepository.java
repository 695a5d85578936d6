/*
 * Requests recorded video events for history playback and turns them into view models in two
 * forms: a flat list of video parts and a timer-shaft grouping of events. Each public method
 * builds a BasicRestfulResource with no database; saveNetworkResult converts the response and
 * stores it in a field, and loadFromDb hands that field back. Both requests share the same paging,
 * project and device filters and newest-first order. They differ in how the time range is encoded:
 * UTC text in the first, epoch milliseconds in the second.
 */
package cn.aldevia.ipc.player.second.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.model.AbsentLiveData;
import cn.aldevia.ipc.player.second.model.ApiResponse;
import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.BasicRestfulResource;
import cn.aldevia.ipc.player.second.model.ConvenientLiveData;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackReq;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEvents;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEventsModel;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEventsTimerShaftModel;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.model.PageParam;
import cn.aldevia.ipc.player.second.model.RestfulEnum;
import cn.aldevia.ipc.player.second.network.converter.HistoryPlaybackTimerShaftConverter;
import cn.aldevia.ipc.player.second.network.converter.HistoryPlaybackVideoPartConverter;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;

public class HistoryPlaybackRepository {
    private static final String TAG = "HistoryPlaybackRepository";
    /**
     * Built by getInstance with double-checked locking on the class; volatile makes the fully
     * constructed object visible to other threads.
     */
    private static volatile HistoryPlaybackRepository sInstance;
    private final Gson mGson = new Gson();
    /**
     * Formats times as UTC text with a literal Z suffix; for example the Date at epoch millisecond
     * 0 formats as 1970-01-01T00:00:00.000Z. getVideoEventsModel uses this format for its time
     * range.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    {
        // The instance initializer runs before the constructor body, so the zone is set before any
        // format call; without it the device's local time would be written under a Z suffix.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static HistoryPlaybackRepository getInstance() {
        if (sInstance == null) {
            synchronized (HistoryPlaybackRepository.class) {
                if (sInstance == null) {
                    sInstance = new HistoryPlaybackRepository();
                }
            }
        }
        return sInstance;
    }

    private HistoryPlaybackRepository() {
    }

    public LiveData<ApiResponse<List<HistoryPlaybackVideoPart>>> getVideoEventsModel(HistoryPlaybackReq req) {
        return new BasicRestfulResource<List<HistoryPlaybackVideoPart>, BasicListResponse<HistoryPlaybackVideoEventsModel>>(AppExecutors.getInstance()) {
            // Holds the converted list for this resource; null until a response has been saved.
            ConvenientLiveData<List<HistoryPlaybackVideoPart>> data;
            // The converter is looked up once per resource and reused for every model.
            final HistoryPlaybackVideoPartConverter converter = HistoryPlaybackVideoPartConverter.getConverter(HistoryPlaybackVideoPartConverter.class);

            @Override
            protected void saveNetworkResult(@Nullable BasicListResponse<HistoryPlaybackVideoEventsModel> item) {
                // A null response or list gives an empty list rather than null, so loadFromDb then
                // returns a LiveData of zero parts, not an AbsentLiveData.
                List<HistoryPlaybackVideoPart> parts = new ArrayList<>();
                if (item != null && item.list != null) {
                    for (HistoryPlaybackVideoEventsModel model : item.list) {
                        parts.add(converter.convert(model));
                    }
                }
                data = new ConvenientLiveData<>(parts);
            }

            @NonNull
            @Override
            protected LiveData<List<HistoryPlaybackVideoPart>> loadFromDb() {
                // Returns AbsentLiveData before the first save and the saved list after it.
                return data == null ? AbsentLiveData.create() : data;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<BasicListResponse<HistoryPlaybackVideoEventsModel>>> createCall() {
                E3Query.Request request = new E3Query.Request();
                request.offset = req.getOffset();
                request.limit = req.getLimit();
                // Results are ordered by create_date descending, newest first.
                request.order = new HashMap<>();
                request.order.put("create_date", RestfulEnum.SortType.desc);

                request.query = new HashMap<>();
                request.query.put("project_id", new PageParam.Equal<>(req.getProjectId()));
                // The device_id condition is added only when a device is given; otherwise events
                // of the whole project match.
                if (req.getDeviceId() != null) {
                    request.query.put("device_id", new PageParam.Equal<>(req.getDeviceId()));
                }
                if (req.isSetTime()) {
                    // Both bounds are read and formatted as UTC text through sdf, so both start
                    // and end must be set whenever isSetTime is true.
                    request.query.put("create_date", new PageParam.Range<>(sdf.format(req.getStartTime()), sdf.format(req.getEndTime())));
                }
                // The filter is sent as an empty list.
                request.filter = new ArrayList<>();
                return E3RetrofitFactory.getInstance().getHttpApi().getVideoEvent(request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Answers false, since nothing is persisted to fall back on.
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<HistoryPlaybackVideoPart> data) {
                return true;
            }
        }.asLiveData();
    }


    public LiveData<ApiResponse<List<HistoryPlaybackVideoEvents>>> getVideoEventsTimerShaftModel(HistoryPlaybackReq req) {
        return new BasicRestfulResource<List<HistoryPlaybackVideoEvents>, List<HistoryPlaybackVideoEventsTimerShaftModel>>(AppExecutors.getInstance()) {
            // Holds the kept event groups for this resource; null until a response has been saved.
            ConvenientLiveData<List<HistoryPlaybackVideoEvents>> data;


            @Override
            protected void saveNetworkResult(@Nullable List<HistoryPlaybackVideoEventsTimerShaftModel> item) {
                List<HistoryPlaybackVideoEvents> parts = new ArrayList<>();
                // Unlike getVideoEventsModel, the converter is looked up again on each save.
                HistoryPlaybackTimerShaftConverter converter = HistoryPlaybackTimerShaftConverter.getConverter(HistoryPlaybackTimerShaftConverter.class);
                if (item != null) {
                    for (HistoryPlaybackVideoEventsTimerShaftModel model : item) {
                        HistoryPlaybackVideoEvents convert = converter.convert(model);
                        // Drops entries that convert to null or to an event with an empty video
                        // part list; of three models where one converts to an event with no parts,
                        // two are kept.
                        if (convert == null || convert.getVideoPartList().isEmpty()) {
                            continue;
                        }
                        parts.add(convert);
                    }
                }
                data = new ConvenientLiveData<>(parts);
            }

            @NonNull
            @Override
            protected LiveData<List<HistoryPlaybackVideoEvents>> loadFromDb() {
                return data == null ? AbsentLiveData.create() : data;
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<List<HistoryPlaybackVideoEventsTimerShaftModel>>> createCall() {
                E3Query.Request request = new E3Query.Request();
                request.offset = req.getOffset();
                request.limit = req.getLimit();
                request.order = new HashMap<>();
                request.order.put("create_date", RestfulEnum.SortType.desc);

                request.query = new HashMap<>();
                request.query.put("project_id", new PageParam.Equal<>(req.getProjectId()));
                if (req.getDeviceId() != null) {
                    request.query.put("device_id", new PageParam.Equal<>(req.getDeviceId()));
                }
                if (req.isSetTime()) {
                    // Same query as getVideoEventsModel, except that the create_date range carries
                    // getTime() epoch milliseconds instead of formatted text.
                    request.query.put("create_date", new PageParam.Range<>(req.getStartTime().getTime(), req.getEndTime().getTime()));
                }
                request.filter = new ArrayList<>();
                // The timer-shaft endpoint returns a plain list rather than a BasicListResponse,
                // which is why saveNetworkResult iterates the item itself.
                return E3RetrofitFactory.getInstance().getHttpApi().getVideoEventByTimerShaft(request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Answers false, since nothing is persisted to fall back on.
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<HistoryPlaybackVideoEvents> data) {
                // Answers true, so every new resource asks the server.
                return true;
            }
        }.asLiveData();
    }

}

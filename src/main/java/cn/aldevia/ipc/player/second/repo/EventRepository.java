/*
 * Fetches the event types of one project from the server without any database. The resource keeps
 * the last saved response in its own field, and loadFromDb wraps that field as LiveData, so the
 * network result is the only source of data.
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
import cn.aldevia.ipc.player.second.model.EventType;
import cn.aldevia.ipc.player.second.model.PageParam;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;

import java.util.HashMap;

import retrofit2.Call;

public class EventRepository {


    /**
     * getInstance returns this single object; it holds no other state.
     */
    private static volatile EventRepository instance;

    private EventRepository() {
    }

    public static EventRepository getInstance() {
        if (instance == null) {
            instance = new EventRepository();
        }
        return instance;
    }

    public LiveData<ApiResponse<BasicListResponse<EventType>>> getEventType(String projectId) {
        return new BasicRestfulResource<BasicListResponse<EventType>, BasicListResponse<EventType>>(AppExecutors.getInstance()) {
            // In-memory store for this resource alone; null until saveNetworkResult has run.
            BasicListResponse<EventType> source;

            @Override
            protected void saveNetworkResult(@Nullable BasicListResponse<EventType> item) {
                source = item;
            }


            @NonNull
            @Override
            protected LiveData<BasicListResponse<EventType>> loadFromDb() {
                // Before any save there is nothing to show, so an AbsentLiveData is returned;
                // after a save, each call wraps the saved response in a new ConvenientLiveData.
                if (source == null) {
                    return AbsentLiveData.create();
                } else {
                    return new ConvenientLiveData<>(source);
                }
            }

            @NonNull
            @Override
            protected Call<BasicApiResponse<BasicListResponse<EventType>>> createCall() {
                E3Query.Request request = new E3Query.Request();
                request.offset = 0;
                // Asks for one page from offset 0 with up to 1000 types, filtered to project_id
                // equal to the given id.
                request.limit = 1000;
                request.query = new HashMap<>();
                request.query.put("project_id", new PageParam.Equal<>(projectId));
                return E3RetrofitFactory.getInstance().getHttpApi().getEventType(request);
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                // Answers false, since nothing is persisted to fall back on.
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable BasicListResponse<EventType> data) {
                // Answers true each time, so every new resource asks the server.
                return true;
            }
        }.asLiveData();
    }

}

/*
 * Adapts RestfulBoundResource to endpoints that wrap their data in BasicApiResponse, so subclasses
 * save only the inner data type. Each hook of the inner anonymous resource forwards to the
 * matching abstract method here, and asLiveData returns the inner resource's stream. On the main
 * thread, the inner constructor already calls loadFromDb, so that hook runs before a subclass's
 * own field initializers do.
 */
package com.aldevia.device_manage.http.model;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;

import retrofit2.Call;

/**
 * 返回体为 BasicApiResponse 的请求：只把其中的 data 交给 saveNetworkResult。
 */
public abstract class BasicRestfulResource<ResultType, RequestType> {

    private final RestfulBoundResource<ResultType, BasicApiResponse<RequestType>> mResource;

    public BasicRestfulResource(AppExecutors appExecutors) {
        mResource = new RestfulBoundResource<ResultType, BasicApiResponse<RequestType>>(appExecutors) {
            @Override
            protected void saveNetworkResult(BasicApiResponse<RequestType> item) {
                // The envelope's code is not checked here: any non-null data is saved. When data
                // is null, saving is skipped, but the inner resource still reloads from
                // loadFromDb.
                if (item.data != null) {
                    BasicRestfulResource.this.saveNetworkResult(item.data);
                }
            }

            @Override
            protected boolean shouldFetch(ResultType data) {
                return BasicRestfulResource.this.shouldFetch(data);
            }

            @Override
            protected LiveData<ResultType> loadFromDb() {
                return BasicRestfulResource.this.loadFromDb();
            }

            @Override
            protected Call<BasicApiResponse<RequestType>> createCall() {
                return BasicRestfulResource.this.createCall();
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return BasicRestfulResource.this.isFetchFailedLoadDb();
            }
        };
    }

    public LiveData<ApiResponse<ResultType>> asLiveData() {
        return mResource.asLiveData();
    }

    protected abstract void saveNetworkResult(RequestType item);

    protected abstract boolean shouldFetch(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract Call<BasicApiResponse<RequestType>> createCall();

    protected abstract boolean isFetchFailedLoadDb();
}

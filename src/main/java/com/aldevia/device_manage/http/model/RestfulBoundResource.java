/*
 * Runs a local-first load and reports every stage through one MediatorLiveData of ApiResponse. The
 * constructor emits loading, then observes loadFromDb once on the main thread, and shouldFetch on
 * that first value decides between passing local data through as success and fetching from the
 * network. A fetch executes createCall on the network executor, saves the body on the disk
 * executor, then observes a fresh loadFromDb as success. On failure it works out a code and
 * message and emits the error with either local data or null, depending on isFetchFailedLoadDb.
 * Sources are added and removed only on the main thread, as MediatorLiveData requires.
 */
package com.aldevia.device_manage.http.model;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.aldevia.device_manage.AppExecutors;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 先读本地数据，按需请求网络，成功后保存再从本地读出；失败时按 isFetchFailedLoadDb 决定是否给出本地数据。
 * ResultType 是界面拿到的数据，RequestType 是接口返回体。
 */
public abstract class RestfulBoundResource<ResultType, RequestType> {

    private final AppExecutors mAppExecutors;
    private final MediatorLiveData<ApiResponse<ResultType>> mResult = new MediatorLiveData<>();

    public RestfulBoundResource(AppExecutors appExecutors) {
        mAppExecutors = appExecutors;
        setValue(ApiResponse.<ResultType>loading(null));
        // addSource must run on the main thread, so start is posted there when the object is built
        // on another thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start();
        } else {
            mAppExecutors.mainThread().execute(this::start);
        }
    }

    private void start() {
        final LiveData<ResultType> dbSource = loadFromDb();
        mResult.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType data) {
                // The first local value only drives the decision; removing the source stops later
                // changes from running shouldFetch again.
                mResult.removeSource(dbSource);
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource);
                } else {
                    mResult.addSource(dbSource, newData -> setValue(ApiResponse.success(newData)));
                }
            }
        });
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // createCall runs on the main thread; only execute runs on the network executor.
        final Call<RequestType> call = createCall();
        // While the request runs, local data is shown tagged as loading.
        mResult.addSource(dbSource, newData -> setValue(ApiResponse.loading(newData)));
        mAppExecutors.networkIO().execute(() -> {
            Response<RequestType> response = null;
            Throwable failure = null;
            try {
                // Any Throwable, such as an IOException when no connection is made, leaves
                // response null and is kept for its message.
                response = call.execute();
            } catch (Throwable t) {
                failure = t;
            }
            final Response<RequestType> finalResponse = response;
            final Throwable finalFailure = failure;
            mAppExecutors.mainThread().execute(() -> {
                // Detaches the loading pass-through before a success or error source is attached,
                // so only one source emits at a time.
                mResult.removeSource(dbSource);
                // isSuccessful means an HTTP 2xx status; an error code inside a 200 envelope still
                // takes this branch.
                if (finalResponse != null && finalResponse.isSuccessful()) {
                    final RequestType body = processResponse(finalResponse);
                    mAppExecutors.diskIO().execute(() -> {
                        // A null body, such as from a 204, skips saving, but the reload below
                        // still happens.
                        if (body != null) {
                            saveNetworkResult(body);
                        }
                        // A new loadFromDb is observed instead of the old dbSource, so the data
                        // saved above is read back.
                        mAppExecutors.mainThread().execute(() ->
                                mResult.addSource(loadFromDb(), newData -> setValue(ApiResponse.success(newData))));
                    });
                } else {
                    long code;
                    String message;
                    if (finalResponse != null) {
                        XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseError(finalResponse);
                        // Platform fields win when present; a zero code or a null msg falls back
                        // to the HTTP status and reason, so a 500 with an unparseable body gives
                        // code 500.
                        code = error != null && error.code != 0 ? error.code : finalResponse.code();
                        message = error != null && error.msg != null ? error.msg : finalResponse.message();
                    } else {
                        // No HTTP response at all, as on a timeout: code is PARAM_NETIO_ERROR and
                        // the message comes from the caught throwable, or is null.
                        code = XLinkRestfulError.PARAM_NETIO_ERROR;
                        message = finalFailure == null ? null : finalFailure.getMessage();
                    }
                    onFetchFailed();
                    if (isFetchFailedLoadDb()) {
                        // Local data is attached again, so each later local change is emitted with
                        // the same error.
                        mResult.addSource(dbSource, newData -> setValue(ApiResponse.error(code, message, newData)));
                    } else {
                        setValue(ApiResponse.<ResultType>error(code, message, null));
                    }
                }
            });
        });
    }

    private void setValue(ApiResponse<ResultType> newValue) {
        // On the main thread the value is delivered at once; postValue hops to the main thread and
        // merges rapid posts into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mResult.setValue(newValue);
        } else {
            mResult.postValue(newValue);
        }
    }

    protected void onFetchFailed() {
    }

    /**
     * Override to transform a successful body before it is saved; the default returns the body as
     * is, which may be null.
     */
    protected RequestType processResponse(Response<RequestType> response) {
        return response.body();
    }

    public LiveData<ApiResponse<ResultType>> asLiveData() {
        return mResult;
    }

    /**
     * 把接口返回的数据存到本地（在磁盘线程调用）
     */
    protected abstract void saveNetworkResult(RequestType item);

    /**
     * 本地数据是否需要从网络刷新
     */
    protected abstract boolean shouldFetch(ResultType data);

    /**
     * 读取本地数据
     */
    protected abstract LiveData<ResultType> loadFromDb();

    /**
     * 创建网络请求
     */
    protected abstract Call<RequestType> createCall();

    /**
     * 请求失败时是否给出本地数据
     */
    protected abstract boolean isFetchFailedLoadDb();
}

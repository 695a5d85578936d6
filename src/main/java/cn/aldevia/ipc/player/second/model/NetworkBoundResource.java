/*
 * Runs a load that starts from the database and may go to the network, and reports its progress as
 * one LiveData of ApiResponse values. The constructor calls loadFromDb on the disk executor and
 * then, on the main thread, hands the first database value to shouldFetch. That value is then
 * reported as success, or fetch starts. fetch shows loading with the database data while the
 * network call runs, and on success saves the processed response and reports a fresh database
 * load. On failure it reloads the database when offline and isFetchFailedLoadDb allows, or else
 * reports an error with the current database data.
 */
package cn.aldevia.ipc.player.second.model;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.network.netutils.NetUtil;

import java.util.Objects;

public abstract class NetworkBoundResource<ResultType,RequestType> {

    private final AppExecutors mAppExecutors;
    /**
     * Sources are attached and detached as each stage finishes, so a finished stage cannot emit
     * into this result later.
     */
    private final MediatorLiveData<ApiResponse<ResultType>> mResult = new MediatorLiveData<>();

    public NetworkBoundResource(AppExecutors appExecutors) {
        mAppExecutors = appExecutors;
        // Observers see a loading state before the database is read; this setValue call requires
        // the constructor to run on the main thread.
        mResult.setValue(ApiResponse.loading(null));
        
        // loadFromDb is invoked on the disk executor, and the LiveData it returns is attached on
        // the main thread, where addSource must be called.
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final LiveData<ResultType> dbSource = loadFromDb();
                mAppExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        mResult.addSource(dbSource, new Observer<ResultType>() {
                            @Override
                            public void onChanged(@Nullable final ResultType data) {
                                // The first database value is used only to decide; detaching first
                                // stops this observer from deciding again on later emissions.
                                mResult.removeSource(dbSource);
                                if (shouldFetch(data)) {
                                    fetch(dbSource);
                                } else {
                                    // Attaching dbSource again hands its current value to a
                                    // one-shot observer that reports it as success and detaches,
                                    // so later database changes are not forwarded.
                                    mResult.addSource(dbSource, new Observer<ResultType>() {
                                        @Override
                                        public void onChanged(@Nullable ResultType newData) {
                                            mResult.removeSource(dbSource);
                                            mResult.setValue(ApiResponse.success(newData));
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * By default passes the response payload through unchanged; override to reshape it before
     * saveNetworkResult, on the disk executor.
     */
    @WorkerThread
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.data;
    }

    @WorkerThread
    protected abstract void saveNetworkResult(@NonNull RequestType item);

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> fetchFromNetwork();

    /**
     * Consulted only after a failed fetch while NetUtil reports no connection; true turns the
     * outcome into success from a fresh database load instead of an error.
     */
    @MainThread
    protected abstract boolean isFetchFailedLoadDb();

    /**
     * Called on each failed or null response before the outcome is chosen; does nothing by
     * default.
     */
    @MainThread
    protected void onFetchFailed(){}

    /**
     * Skips a value equal to the current one by ApiResponse's equals, so repeated database
     * emissions during a fetch do not notify observers again.
     */
    @MainThread
    private void setValue(ApiResponse<ResultType> newValue) {
        if (!Objects.equals(mResult.getValue(), newValue)) {
            mResult.setValue(newValue);
        }
    }

    /**
     * Called on the main thread after dbSource has been detached; the network request starts
     * before either stream is attached.
     */
    private void fetch(@NonNull final LiveData<ResultType> dbSource) {
        final LiveData<ApiResponse<RequestType>> apiResponse = fetchFromNetwork();
        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        mResult.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType newData) {
                setValue(ApiResponse.loading(newData));
            }
        });
        mResult.addSource(apiResponse, new Observer<ApiResponse<RequestType>>() {
            @Override
            public void onChanged(@Nullable final ApiResponse<RequestType> response) {
                // Both sources are detached on the first response, so no later network or database
                // emission can overwrite the outcome chosen below.
                mResult.removeSource(apiResponse);
                mResult.removeSource(dbSource);
                //noinspection ConstantConditions
                if (response != null && response.isSuccessful()) {
                    mAppExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The save runs before the reload in the same task, so the new
                            // database LiveData is read after the network result has been stored.
                            saveNetworkResult(processResponse(response));
                            final LiveData<ResultType> dbResult = loadFromDb();
                            mAppExecutors.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    mResult.addSource(dbResult,
                                            new Observer<ResultType>() {
                                                @Override
                                                public void onChanged(
                                                        @Nullable ResultType newData) {
                                                    mResult.removeSource(dbResult);
                                                    mResult.setValue(
                                                            ApiResponse.success(newData));
                                                }
                                            });
                                }
                            });
                        }
                    });
                } else {
                    onFetchFailed();
                    // Unlike the other branches, this observer is never removed, so every later
                    // change to dbResult is emitted as success.
                    if (!NetUtil.isNetworkConnected()&&isFetchFailedLoadDb() ){
                        mAppExecutors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                final LiveData<ResultType> dbResult = loadFromDb();
                                mAppExecutors.mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        mResult.addSource(dbResult,
                                                new Observer<ResultType>() {
                                                    @Override
                                                    public void onChanged(
                                                            @Nullable ResultType newData) {
                                                        mResult.setValue(
                                                                ApiResponse.success(newData));
                                                    }
                                                });
                                    }
                                });
                            }
                        });
                    }else {
                        // dbSource is attached once more only to pair the error with the current
                        // database data.
                        mResult.addSource(dbSource, new Observer<ResultType>() {
                            @Override
                            public void onChanged(@Nullable ResultType newData) {
                                mResult.removeSource(dbSource);
                                if (response != null) {
                                    mResult.setValue(ApiResponse
                                            .error(response.code, response.message,newData));
                                }else {
                                    // A null response has no code or message, so a fixed code and
                                    // the text empty response take their place.
                                    mResult.setValue(ApiResponse
                                            .error(1001001L, "empty response", newData));
                                }
                            }
                        });
                    }
                  }
            }
        });
    }

    /**
     * Returns the same MediatorLiveData on every call, carrying loading, success and error states
     * in the order set.
     */
    public LiveData<ApiResponse<ResultType>> asLiveData() {
        return mResult;
    }
}

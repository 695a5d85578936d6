/*
 * Turns a Retrofit call into LiveData for the NetworkBoundResource base class. fetchFromNetwork
 * asks the subclass for a call through createCall, then wraps it in a LiveData that enqueues the
 * call the first time an observer becomes active. Each callback outcome is converted to an
 * ApiResponse and published with setValue.
 */
package cn.aldevia.ipc.player.second.model;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.AppExecutors;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

public abstract class BasicListRestfulResource<ResultType, RequestType>
        extends NetworkBoundResource<ResultType,RequestType>{

    public BasicListRestfulResource(AppExecutors appExecutors) {
        super(appExecutors);
    }

    @Override
    protected LiveData<ApiResponse<RequestType>> fetchFromNetwork() {
        // The call is created as soon as fetchFromNetwork runs, not on activation.
        final Call<RequestType> call = createCall();
        LiveData<ApiResponse<RequestType>> liveData= new LiveData<ApiResponse<RequestType>>() {
            // Stays true after the first activation, so later inactive/active cycles never enqueue
            // the same call twice.
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    // A null call publishes a null value rather than an error response.
                    if (call == null) {
                        setValue(null);
                        return;
                    }
                    // setValue must run on the main thread, so these callbacks rely on being
                    // delivered there.
                    call.enqueue(new XLinkCallback<RequestType>() {
                        @Override
                        public void onHttpError(Throwable t) {
                            // Transport failures all use code 1001001 with the throwable's message
                            // and no data.
                            ApiResponse<RequestType> response = ApiResponse.error(1001001L, t.getMessage(), null);
                            setValue(response);
                        }

                        @Override
                        public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                            // API errors pass through the code and message from the server.
                            ApiResponse<RequestType> response = ApiResponse.error(error.code, error.msg, null);
                            setValue(response);
                        }

                        @Override
                        public void onSuccess(RequestType data) {
                            ApiResponse<RequestType> response = ApiResponse.success(data);
                            setValue(response);
                        }
                    });
                }
            }
        };
        return liveData;
    }


    protected abstract Call<RequestType> createCall();

}

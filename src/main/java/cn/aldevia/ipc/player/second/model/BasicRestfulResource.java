/*
 * Adapts a Retrofit call that replies in the envelope into the LiveData of ApiResponse that
 * NetworkBoundResource reads. The subclass supplies the call through createCall, and the returned
 * LiveData sends it once it is first observed. It then posts one error or success value.
 */
package cn.aldevia.ipc.player.second.model;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.AppExecutors;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

/**
 * A NetworkBoundResource whose call answers in the BasicApiResponse envelope: the envelope's data
 * is what gets saved.
 */
public abstract class BasicRestfulResource<ResultType, RequestType>
        extends NetworkBoundResource<ResultType, RequestType> {

    public BasicRestfulResource(AppExecutors appExecutors) {
        super(appExecutors);
    }

    @Override
    protected LiveData<ApiResponse<RequestType>> fetchFromNetwork() {
        // The call is created once, when the fetch is set up, not when the LiveData is observed.
        final Call<BasicApiResponse<RequestType>> call = createCall();
        return new LiveData<ApiResponse<RequestType>>() {
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // Only the first activation sends the call; going inactive and active again does
                // not send it twice.
                if (started.compareAndSet(false, true)) {
                    if (call == null) {
                        // With no call, the value is null rather than an ApiResponse.
                        setValue(null);
                        return;
                    }
                    call.enqueue(new XLinkCallback<BasicApiResponse<RequestType>>() {
                        @Override
                        public void onHttpError(Throwable t) {
                            // A transport failure has no platform code, so the fixed code 1001001
                            // goes with the throwable's message.
                            setValue(ApiResponse.error(1001001L, t.getMessage(), null));
                        }

                        @Override
                        public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                            setValue(ApiResponse.error(error.code, error.msg, null));
                        }

                        @Override
                        public void onSuccess(BasicApiResponse<RequestType> data) {
                            // setValue needs the main thread, so these callbacks must run there; a
                            // null envelope gives success with null data.
                            setValue(ApiResponse.success(data == null ? null : data.data));
                        }
                    });
                }
            }
        };
    }

    protected abstract Call<BasicApiResponse<RequestType>> createCall();
}

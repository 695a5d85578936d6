package cn.aldevia.ipc.player.second.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback split into the three outcomes the module handles: a transport failure, an
 * error reply of the platform (HTTP status not 2xx, body {"msg","code"}) and success.
 */
public abstract class XLinkCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onApiError(XLinkRestfulError.parseError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onHttpError(t);
    }

    public abstract void onHttpError(Throwable throwable);

    public abstract void onApiError(XLinkRestfulError.ErrorWrapper.Error error);

    public abstract void onSuccess(T t);
}

package cn.aldevia.restful;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback split three ways: a 2xx reply with its body, an error reply of the platform
 * (its JSON error parsed, or the HTTP status), and a failure to talk to the server at all.
 */
public abstract class XLinkCallback<T> implements Callback<T> {

    public abstract void onHttpError(Throwable throwable);

    public abstract void onApiError(XLinkRestfulError.ErrorWrapper.Error error);

    public abstract void onSuccess(T result);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onApiError(XLinkRestfulError.parseRetrofitErrorDefaultWithHttpCode(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onHttpError(t);
    }
}

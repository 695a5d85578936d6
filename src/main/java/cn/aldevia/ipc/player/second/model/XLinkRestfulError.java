package cn.aldevia.ipc.player.second.model;

import com.google.gson.Gson;

import retrofit2.Response;

/**
 * The platform's error body ({"msg": "...", "code": 4001001}) and its parsing.
 */
public class XLinkRestfulError {

    public static class ErrorWrapper {
        public String msg;
        public long code;
        public int status;
        public Error error;

        public static class Error extends Throwable {
            public String msg;
            public long code;
            public int status;

            public Error(String msg, int code) {
                super(msg);
                this.msg = msg;
                this.code = code;
            }

            public Error(ErrorWrapper error) {
                super(error.msg);
                msg = error.msg;
                code = error.code;
                status = error.status;
                if (code == 0) {
                    code = status;
                }
            }
        }
    }

    private static final Gson gson = new Gson();

    /**
     * The error of a failed reply; the HTTP status and message when the body says nothing.
     */
    public static ErrorWrapper.Error parseError(Response<?> response) {
        try {
            ErrorWrapper wrapper = gson.fromJson(response.errorBody().string(), ErrorWrapper.class);
            if (wrapper != null) {
                return wrapper.error != null ? wrapper.error : new ErrorWrapper.Error(wrapper);
            }
        } catch (Exception e) {
            // falls through to the HTTP status
        }
        return new ErrorWrapper.Error(response.message(), response.code());
    }
}

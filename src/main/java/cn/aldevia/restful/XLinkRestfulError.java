package cn.aldevia.restful;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Response;

/**
 * The IoT platform's error reply: {"msg": ..., "code": ..., "status": ...} or {"error": {...}}.
 */
public class XLinkRestfulError {

    public static final int ACCESS_TOKEN_INVALID = 4031003;
    public static final int ACCESS_TOKEN_EXPIRED = 4031021;

    private static final Gson gson = new Gson();

    public static class ErrorWrapper {
        public String msg;
        public int code;
        public int status;
        public transient Error error;
        public Object data;

        public static class Error extends Throwable {
            public String msg;
            public int code;
            public int status;
            public Object data;

            public Error(String msg, int code) {
                super(msg);
                this.msg = msg;
                this.code = code;
            }

            public Error(ErrorWrapper error) {
                super(error.msg);
                msg = error.msg;
                code = error.code != 0 ? error.code : error.status;
                status = error.status;
                data = error.data;
            }

            @Override
            public String toString() {
                return msg + " (" + code + ")";
            }
        }
    }

    /** The error of a reply body ({"msg","code","status"} or {"error": {...}}), or null when the body is not one. */
    public static ErrorWrapper.Error parseError(String body) {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            if (o.has("error") && o.get("error").isJsonObject()) {
                o = o.getAsJsonObject("error");
            }
            // Read field by field: Gson cannot fill a Throwable (its fields are closed to reflection).
            ErrorWrapper wrapper = gson.fromJson(o, ErrorWrapper.class);
            return new ErrorWrapper.Error(wrapper);
        } catch (Exception e) {
            return null;
        }
    }

    /** The error of an unsuccessful reply; its HTTP status and message when the body says nothing. */
    public static ErrorWrapper.Error parseRetrofitErrorDefaultWithHttpCode(Response<?> response) {
        ErrorWrapper.Error error = null;
        try {
            if (response.errorBody() != null) {
                error = parseError(response.errorBody().string());
            }
        } catch (Exception ignored) {
        }
        if (error == null || error.msg == null) {
            error = new ErrorWrapper.Error(response.message(), response.code());
        }
        return error;
    }
}

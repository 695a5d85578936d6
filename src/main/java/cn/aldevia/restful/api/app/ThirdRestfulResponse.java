package cn.aldevia.restful.api.app;

/**
 * Reply envelope of the third-party authorisation and space calls.
 */
public class ThirdRestfulResponse<T> {
    public int code;
    public String msg;
    public T data;
}

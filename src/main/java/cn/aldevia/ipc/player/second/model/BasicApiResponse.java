package cn.aldevia.ipc.player.second.model;

/**
 * The platform's reply envelope: {"code":200,"msg":"...","data":{...}}.
 */
public class BasicApiResponse<T> {
    public long code;
    public String msg;
    public T data;
}

package cn.aldevia.restful.api;

import java.util.List;

/**
 * The E3 reply envelope {"code","msg","data"}, and the list form {"count","list"}.
 */
public class BaseApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public static class CollectionResponse<T> {
        public int count;
        public List<T> list;
    }
}

/*
 * Describes a paged, sorted and filtered query: offset and limit default to 0 and 10, sort maps
 * field names to a sort type, and query maps each field to one Where condition joined by a logic
 * value.
 */
package cn.aldevia.ipc.player.second.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class PageParam {

    public int offset=0;
    public int limit=10;
    public Map<String, RestfulEnum.SortType> sort;
    public  Query query;

    public  static  class  Query{
        public  Map<String, Where>  where;
        public RestfulEnum.Logic logic;
    }

    public interface  Where{}


    public static class Range <T>implements Where {
        public T $gte;
        public T $lte;

        public Range(T $gte, T $lte) {
            this.$gte = $gte;
            this.$lte = $lte;
        }
    }

    public static class In implements Where{
    public ArrayList $in = new ArrayList<>();

        /**
         * Booleans are kept as they are, and any other argument is stored as its Gson JSON text,
         * so In("a", 5, true) holds the string "a" with its quotes, the string 5 and the Boolean
         * true.
         */
        public In(Object ...params) {
            Gson gson =new Gson();
            for (int i = 0; i < params.length; i++) {
                if (params[i] instanceof  Boolean){
                    $in.add(params[i]);
                }else {
                    $in.add(gson.toJson(params[i]));
                }
            }
        }
    }
    public static class Like<T> implements Where{
        public T $like;

        public Like(T $like) {
            this.$like = $like;
        }
    }


    public static class Equal<T> implements Where{
        public T $eq;

        public Equal(T $eq) {
            this.$eq = $eq;
        }
    }



}

/*
 * Plain holders for list queries that Gson writes as request bodies. A Request maps field names
 * straight to conditions and to orders, while an E3Request wraps its conditions in an E3Query with
 * a logic value and sends its orders under the key "sort". Each condition reports an operator and
 * an operand, so one serializer can write any of them without knowing the subclass.
 */
package cn.aldevia.restful.api;

import cn.aldevia.restful.XLinkRestfulEnum;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The IoT platform's list query: {"offset","limit","query": {field: {"$eq": v} | {"$in": [..]}},
 * "order": {field: "asc"|"desc"}}, and the E3 form with "query": {"logic","where"} and "sort".
 */
public class CommonQuery {

    public static class Request {
        public int offset;
        public int limit;
        public Map<String, Query> query;
        public Map<String, Order> order;
    }

    public static class E3Request {
        public int offset;
        public int limit;
        public E3Query query;
        public Map<String, Order> sort;
    }

    public static class E3Query {
        public XLinkRestfulEnum.Logic logic;
        public Map<String, Query> where;
    }

    /** One field condition: the operator and its operand. */
    public abstract static class Query {
        /**
         * Paired with operand(): for new Equal<>("on") the pair is "$eq" and "on", which
         * CommonQueryJsonAdapter.QueryAdapter writes as {"$eq": "on"}.
         */
        public abstract String operator();

        public abstract Object operand();
    }

    public static class Equal<T> extends Query {
        @SerializedName("$eq")
        public T value;

        public Equal(T value) {
            this.value = value;
        }

        @Override
        public String operator() {
            return "$eq";
        }

        @Override
        public Object operand() {
            return value;
        }
    }

    public static class In<T> extends Query {
        @SerializedName("$in")
        public T[] values;

        public In(T[] values) {
            this.values = values;
        }

        @Override
        public String operator() {
            return "$in";
        }

        @Override
        public Object operand() {
            return values;
        }
    }

    /**
     * Each constant keeps the lowercase text the server expects in value, not its Java name.
     */
    public enum Order {
        ASCEND("asc"), DESCEND("desc");

        public final String value;

        Order(String value) {
            this.value = value;
        }
    }
}

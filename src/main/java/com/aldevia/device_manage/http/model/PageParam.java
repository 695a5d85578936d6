/*
 * Builds the JSON body of paged queries: offset and limit page the results, query joins per-field
 * conditions under one logic, and sort maps field names to a direction. Each Where subclass holds
 * one operator field whose name, such as $eq, becomes the JSON key.
 */
package com.aldevia.device_manage.http.model;

import java.util.List;
import java.util.Map;

/**
 * 平台分页查询参数：{"offset":0,"limit":20,"query":{"logic":"AND","where":{"field":{"$eq":v}}},"sort":{"field":"desc"}}
 */
public class PageParam {
    public int offset;
    public int limit;
    public Query query;
    public Map<String, RestfulEnum.SortType> sort;
    public List<String> filter;

    public static class Query {
        public RestfulEnum.Logic logic;
        public Map<String, Where> where;
    }

    /**
     * 一个字段的查询条件
     */
    public static class Where {
    }

    public static class Equal<T> extends Where {
        public T $eq;

        public Equal(T eq) {
            this.$eq = eq;
        }
    }

    public static class In extends Where {
        public Object[] $in;

        /**
         * A single Object[] argument spreads into the values, but a List argument becomes one
         * element.
         */
        public In(Object... in) {
            this.$in = in;
        }
    }

    public static class Like<T> extends Where {
        public T $like;

        public Like(T like) {
            this.$like = like;
        }
    }
}

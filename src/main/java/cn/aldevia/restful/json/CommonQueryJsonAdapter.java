/*
 * Gson serializers for CommonQuery. Only writing is given, so these types are turned into request
 * bodies but are not read back by these adapters.
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a query condition as {operator: operand} and an order as "asc"/"desc".
 */
public class CommonQueryJsonAdapter {

    public static class QueryAdapter implements JsonSerializer<CommonQuery.Query> {
        @Override
        public JsonElement serialize(CommonQuery.Query src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject o = new JsonObject();
            // The operand goes through the context, so an In array becomes a JSON array, for
            // example {"$in": ["a","b"]}.
            o.add(src.operator(), context.serialize(src.operand()));
            return o;
        }
    }

    public static class OrderAdapter implements JsonSerializer<CommonQuery.Order> {
        @Override
        public JsonElement serialize(CommonQuery.Order src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the value text, for example DESCEND as "desc".
            return new JsonPrimitive(src.value);
        }
    }
}

/*
 * A Gson adapter that walks a JSON value recursively. It builds lists, insertion-ordered maps and
 * scalars, and decides for each number whether it becomes a Double, an Integer or a Long.
 */
package cn.aldevia.h5container.common.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into Map/List/String/Boolean values where whole numbers stay integers (Long, or Integer
 * when they fit) instead of Gson's Double, so route parameters keep their types.
 */
public class GsonTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Each element is read by a recursive call, so nested arrays and objects come
                    // back as nested lists and maps.
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    // When a key repeats, put replaces the earlier value, so the last value wins.
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                String n = in.nextString();
                // A decimal point or an exponent makes the number a Double: "1.5" gives 1.5 and
                // "1e3" gives 1000.0.
                if (n.contains(".") || n.contains("e") || n.contains("E")) {
                    return Double.parseDouble(n);
                }
                long l = Long.parseLong(n);
                // A whole number becomes an Integer when the int cast keeps its value: "42" gives
                // the Integer 42, while "3000000000" stays a Long.
                return l == (int) l ? (Object) (int) l : (Object) l;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Reached only for tokens that cannot start a value, such as an end marker or a
                // name.
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // only reading is used
        out.nullValue();
    }
}

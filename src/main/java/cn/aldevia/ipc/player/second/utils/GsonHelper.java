/*
 * Provides one shared Gson configured to read Date fields from strings of the form /Date(n)/. The
 * nested holder class creates the instance on the first getInstance call. The constructor
 * registers the deserializer on the builder before creating Gson, since adapters added afterwards
 * would not reach an already built Gson.
 */
package cn.aldevia.ipc.player.second.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GsonHelper {
    private Gson mGson;
    private GsonBuilder mGsonBuilder;

    private static class Singleton {
        static final GsonHelper sInstance = new GsonHelper();
    }

    public static GsonHelper getInstance() {
        return Singleton.sInstance;
    }

    private GsonHelper() {
        mGsonBuilder = new GsonBuilder();
        registerTypeAdapters();
        mGson = mGsonBuilder.create();
    }

    private void registerTypeAdapters() {
        // 日期类型解析器
        mGsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
                // The element must be a JSON primitive; other shapes throw before the regex runs.
                String json = element.getAsJsonPrimitive().getAsString();
                // Strips the wrapper and any +/- offset, e.g. "/Date(1500000000000+0800)/" becomes
                // "1500000000000". The offset is discarded.
                Pattern pattern = Pattern.compile("\\/(Date\\((-?.*?)([+-].*)?\\))\\/");
                Matcher matcher = pattern.matcher(json);
                // A string that does not match passes through unchanged, so a plain number string
                // also parses.
                json = matcher.replaceAll("$2");
                try {
                    return new Date(Long.valueOf(json));
                } catch (Exception e) {
                    // Non-numeric leftovers fail in Long.valueOf and surface as a plain
                    // RuntimeException rather than a JsonParseException.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public Gson getGson() {
        return mGson;
    }
}

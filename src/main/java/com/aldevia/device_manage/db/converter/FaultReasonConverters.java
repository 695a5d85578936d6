/*
 * Room type converters that write a list of knowledge-entry fault reasons as JSON text through one
 * shared Gson instance, and read it back. Null maps to null both ways.
 */
package com.aldevia.device_manage.db.converter;

import androidx.room.TypeConverter;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * 故障原因列表与 JSON 字符串互转
 */
public class FaultReasonConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static List<KnowledgeEntry.FaultReason> convertToList(String value) {
        if (value == null) {
            return null;
        }
        // Without the TypeToken subclass, Gson would lose the generic element type and fill the
        // list with maps; malformed text throws JsonSyntaxException.
        return GSON.fromJson(value, new TypeToken<List<KnowledgeEntry.FaultReason>>() {}.getType());
    }

    @TypeConverter
    public static String reconvertToString(List<KnowledgeEntry.FaultReason> value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }
}

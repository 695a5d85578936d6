/*
 * Gson adapter that turns a Date into a millisecond timestamp string ending in a literal Z, and
 * parses such strings back, in UTC. One formatter per adapter instance does both jobs.
 */
package cn.aldevia.ipc.player.second.model.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * UTC 时间的解码器
 */
public class UTCDateAdapter extends TypeAdapter<Date> { 
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public UTCDateAdapter() {
        // The Z in the pattern is quoted, so it is plain text; without this zone the formatter
        // would read and write times in the device's local zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    
    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        out.value(sdf.format(value));
    }
    
    @Override
    public Date read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            return null;
        }
        if (token != JsonToken.STRING) {
            throw new IOException("Unsupported MessageCenterInfoTypeBean format!");
        }
        try {
            // A string that does not fit the pattern prints a stack trace and reads as null
            // instead of failing.
            return sdf.parse(in.nextString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}

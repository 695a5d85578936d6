/*
 * Gson adapter that writes a VideoEventPublishSource as its getSource() value and reads a JSON
 * number back into the matching constant; a JSON null reads as null, and any other token fails
 * with an IOException.
 */
package cn.aldevia.ipc.player.second.model.adapter;

import cn.aldevia.ipc.player.second.model.VideoEventPublishSource;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 报警消息的出处
 */
public class PublishSourceAdapter extends TypeAdapter<VideoEventPublishSource> {
    @Override
    public void write(JsonWriter out, VideoEventPublishSource value) throws IOException {
        out.value(value.getSource());
    }
    
    @Override
    public VideoEventPublishSource read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            return null;
        }
        if (token != JsonToken.NUMBER) {
            throw new IOException("Unsupported PublishSource format!");
        }
        // nextInt rejects numbers that are not whole ints. A whole value that matches no constant,
        // say 7 when no getSource() returns 7, falls back to UNKNOWN.
        final int publish = in.nextInt();
        for (VideoEventPublishSource source : VideoEventPublishSource.values()) {
            if (source.getSource() == publish) {
                return source;
            }
        }
        return VideoEventPublishSource.UNKNOWN;
    }
}

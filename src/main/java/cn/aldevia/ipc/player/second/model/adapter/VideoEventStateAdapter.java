/*
 * Gson adapter that writes a VideoEventState as its getState() number and reads a number back into
 * the matching constant; a JSON null reads as null, and any other token fails with an IOException.
 */
package cn.aldevia.ipc.player.second.model.adapter;

import cn.aldevia.ipc.player.second.model.VideoEventState;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 消息读取状态的解析
 */
public class VideoEventStateAdapter extends TypeAdapter<VideoEventState> {
    @Override
    public void write(JsonWriter out, VideoEventState value) throws IOException {
        out.value(value.getState());
    }
    
    @Override
    public VideoEventState read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            return null;
        }
        if (token != JsonToken.NUMBER) {
            throw new IOException("Unsupported VideoEventState format!");
        }
        // The first constant whose getState() equals the number wins. nextInt throws for numbers
        // that are not whole ints.
        final int state = in.nextInt();
        for (VideoEventState stateEnum : VideoEventState.values()) {
            if (stateEnum.getState() == state) {
                return stateEnum;
            }
        }
        // 如果有其它状态值，则为未知状态
        return VideoEventState.UNKNOWN;
    }
}

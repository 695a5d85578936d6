package com.bravelin.client.util.audio.utils;

import android.util.Log;

/** Part of the RecordManager stand-in (ZlwAudioRecorder): formatted logging. */
public class Logger {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }
}

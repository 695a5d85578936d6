package com.bravelin.client.util.audio;

/** Part of the RecordManager stand-in (ZlwAudioRecorder): output formats. */
public class RecordConfig {
    public enum RecordFormat {
        MP3, WAV, PCM
    }
}

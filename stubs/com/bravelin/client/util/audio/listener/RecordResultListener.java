package com.bravelin.client.util.audio.listener;

/** Part of the RecordManager stand-in (ZlwAudioRecorder). */
public interface RecordResultListener {
    void onResult(java.io.File result);
}

package com.bravelin.client.util.audio.listener;

/** Part of the RecordManager stand-in (ZlwAudioRecorder). */
public interface RecordStateListener {
    void onStateChange(com.bravelin.client.util.audio.RecordHelper.RecordState state);

    void onError(String error);
}

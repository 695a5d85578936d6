package com.bravelin.client.util.audio.listener;

/** Part of the RecordManager stand-in (ZlwAudioRecorder). */
public interface RecordFftDataListener {
    void onFftData(byte[] data);
}

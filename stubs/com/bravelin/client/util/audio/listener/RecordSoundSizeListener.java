package com.bravelin.client.util.audio.listener;

/** Part of the RecordManager stand-in (ZlwAudioRecorder). */
public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}

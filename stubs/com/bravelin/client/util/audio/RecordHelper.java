package com.bravelin.client.util.audio;

/** Part of the RecordManager stand-in (ZlwAudioRecorder): recorder states. */
public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}

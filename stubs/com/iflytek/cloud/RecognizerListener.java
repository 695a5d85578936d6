/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. There is
 * no recogniser: the text handed to SpeechRecognizer.setSpokenText is returned as the dictation
 * result, in the SDK's JSON form, when listening stops. Only the members the app calls.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}

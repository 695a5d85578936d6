/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. There is
 * no recogniser: the text handed to SpeechRecognizer.setSpokenText is returned as the dictation
 * result, in the SDK's JSON form, when listening stops. Only the members the app calls.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

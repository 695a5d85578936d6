/*
 * Player-side events that IPCPlayerSurface turns into overlay states and then forwards to its
 * OnIPCPlayerListener.
 */
package com.aldevia.ipc.player;

import android.graphics.Bitmap;

public interface OnPlayerListener {

    void onBinding(boolean isBinding);

    void onReloadUrl();

    void onStopPlayer(Bitmap bitmap);

    void onPausePlayer(Bitmap bitmap);

    void onErrorPlayer(String message, int errorCode);

    void onBufferingStart();

    void onBufferingEnd();

    void onPlayering();

    void onCompletion();


}

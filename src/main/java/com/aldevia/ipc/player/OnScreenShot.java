/*
 * Gives callers a way to capture the frame currently on display.
 */
package com.aldevia.ipc.player;

import android.graphics.Bitmap;

/**
 * 获取播放截屏
 */
public interface OnScreenShot {
    Bitmap getScreenShot();
}

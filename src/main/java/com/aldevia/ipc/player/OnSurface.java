/*
 * Receives the Surface that a player should render video into.
 */
package com.aldevia.ipc.player;

import android.view.Surface;

public interface OnSurface {
    void onSurfaceAvailable(Surface surface);
}

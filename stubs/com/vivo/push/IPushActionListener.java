package com.vivo.push;

/**
 * Stand-in for the vivo push SDK (not served by any public registry): the callback of a push
 * switch call, given the state code (0 = done).
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}

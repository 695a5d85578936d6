/*
 * Switches a window between full screen and normal by setting its fullscreen flag and the decor
 * view's system UI flags.
 */
package cn.aldevia.ipc.player.second.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full screen on and off for the players in landscape.
 */
public class ViewUtils {

    public static void hideSystemUI(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sticky immersive: a swipe shows the bars only for a moment, then they hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showSystemUI(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Setting only LAYOUT_STABLE clears every flag hideSystemUI added.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}

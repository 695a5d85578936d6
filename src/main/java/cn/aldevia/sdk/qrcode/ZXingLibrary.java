package cn.aldevia.sdk.qrcode;

import android.content.Context;
import android.util.DisplayMetrics;

/** Set up once by the containers: the screen size the scan frame is laid out from. */
public class ZXingLibrary {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}

package cn.aldevia.sdk.qrcode.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;

/** The scanner's result callback and its flash light. */
@SuppressWarnings("deprecation")
public class CodeUtils {
    public static final String RESULT_STRING = "data";

    /** The camera of the scan screen that is open, for the light. */
    static Camera camera;

    public static void isLightEnable(boolean isEnable) {
        Camera c = camera;
        if (c == null) {
            return;
        }
        try {
            Camera.Parameters parameters = c.getParameters();
            parameters.setFlashMode(isEnable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            c.setParameters(parameters);
        } catch (RuntimeException e) {
            // a camera without a light
        }
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}

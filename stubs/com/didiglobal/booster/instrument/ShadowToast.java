// Stand-in for Booster's toast instrumentation (com.didiglobal.booster:booster-android-instrument-toast,
// not served by Maven Central): the build-time rewrite routes Toast.show() through here.
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public class ShadowToast {
    public static void show(Toast toast) {
        toast.show();
    }
}

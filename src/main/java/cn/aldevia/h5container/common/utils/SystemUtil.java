package cn.aldevia.h5container.common.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import cn.aldevia.h5container.H5App;

/** What the pages are told about the system, and device checks. */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The host app's version name ("" if it can't be read). */
    public static String getVersion() {
        try {
            return H5App.getInstance().getPackageManager()
                    .getPackageInfo(H5App.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

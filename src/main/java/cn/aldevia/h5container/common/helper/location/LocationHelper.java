/*
 * Runs one shared AMap location client for whichever activity last called initPermission.
 * initPermission stores the activity and listener, then either starts locating or asks for the
 * fine and coarse location permissions. The host must forward the permission result to
 * onRequestPermissionsResult, which starts locating once the first permission is granted. Every
 * fix without an error then goes to the listener until detachView stops the client and drops the
 * activity and listener.
 */
package cn.aldevia.h5container.common.helper.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.aldevia.h5container.common.utils.LogUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The page's location through AMap: asks for the location permission if needed, then reports each
 * fix to the listener until detachView.
 */
public class LocationHelper {
    /**
     * Request code sent with the permission request and checked when the result comes back.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 0x301;
    private static final LocationHelper INSTANCE = new LocationHelper();

    private Activity activity;
    private ILocationUtil listener;
    private AMapLocationClient client;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void initPermission(Activity activity, ILocationUtil listener) {
        this.activity = activity;
        this.listener = listener;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
            return;
        }
        startLocation();
    }

    /** Called by the host screen with the permission result. */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Only the first requested permission, fine location, is checked. A null listener means
        // detachView has already run, so nothing starts.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && listener != null) {
            startLocation();
        }
    }

    private void startLocation() {
        // Tearing down any earlier client first keeps a repeated call from leaving two clients
        // reporting.
        stopClient();
        try {
            // The client constructor can throw; locating then does not start, and the error is
            // only logged.
            client = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            LogUtil.e("location: " + e.getMessage());
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // High-accuracy fixes are requested every 2000 ms.
        option.setInterval(2000);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 marks a valid fix; other codes are logged with their message
                // and not passed on.
                if (location != null && location.getErrorCode() == 0 && listener != null) {
                    listener.onLocationChanged(location.getLatitude(), location.getLongitude());
                } else if (location != null) {
                    LogUtil.e("location error " + location.getErrorCode() + ": " + location.getErrorInfo());
                }
            }
        });
        client.startLocation();
    }

    private void stopClient() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    /** Stops locating and lets the screen go. */
    public void detachView() {
        stopClient();
        listener = null;
        activity = null;
    }

    public interface ILocationUtil {
        void onLocationChanged(double latitude, double longitude);
    }
}

/*
 * Runs runtime permission requests for an Activity or Fragment host through a chained builder.
 * request() finds the listed permissions not yet granted: when there are none it calls the host's
 * onPermissionGranted at once, otherwise it asks the system for just those. The system's answer
 * reaches the host's own onRequestPermissionsResult, which must pass it to the static method here
 * so the granted/denied split reaches the callback. After a denial,
 * checkDeniedPermissionsNeverAskAgain can offer the settings page, and removeOnCancelClickListener
 * dismisses that shared dialog.
 */
package com.selletor.view.lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: with(activity or fragment).addRequestCode(code).permissions(...).rationale(text).request().
 * The host implements PermissionCallback and forwards onRequestPermissionsResult here.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    /**
     * Static so removeOnCancelClickListener can reach the last settings dialog; only one is
     * tracked, and each new dialog replaces the reference.
     */
    private static AlertDialog cancelDialog;

    /**
     * Must be a Fragment or an Activity, since context() and request() cast it to those types.
     */
    private final Object host;
    private int requestCode;
    private String[] permissions = new String[0];
    private String rationale;

    private PermissionUtils(Object host) {
        this.host = host;
    }

    public static PermissionUtils with(Object activityOrFragment) {
        return new PermissionUtils(activityOrFragment);
    }

    public PermissionUtils addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionUtils permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionUtils rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public void request() {
        Context context = context(host);
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        // Nothing is missing: the callback gets the whole requested list synchronously and no
        // system dialog appears; an empty permissions list also ends here.
        if (denied.isEmpty()) {
            if (host instanceof PermissionCallback) {
                ((PermissionCallback) host).onPermissionGranted(requestCode, Arrays.asList(permissions));
            }
            return;
        }
        String[] ask = denied.toArray(new String[0]);
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(ask, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, ask, requestCode);
        }
    }

    /**
     * True when every given permission is granted, and also when none are given.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Splits the answer into granted and denied and calls the host's callback. */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied. Example: [CAMERA,
            // RECORD_AUDIO] with [GRANTED, DENIED] gives denied [RECORD_AUDIO], so only
            // onPermissionDenied runs and the granted CAMERA is not reported.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!(host instanceof PermissionCallback)) {
            return;
        }
        // An empty permissions array has no denials, so it is reported as granted with an empty
        // list.
        if (denied.isEmpty()) {
            ((PermissionCallback) host).onPermissionGranted(requestCode, granted);
        } else {
            ((PermissionCallback) host).onPermissionDenied(requestCode, denied);
        }
    }

    /**
     * When a denied permission may no longer be asked for, offers the app's settings page.
     * Returns true when it did.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object host, String message, List<String> deniedPerms) {
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        if (activity == null) {
            return false;
        }
        boolean neverAsk = false;
        for (String p : deniedPerms) {
            // shouldShowRequestPermissionRationale is false once the user chose not to be asked
            // again (and for a permission never asked for); one such permission is enough to show
            // the dialog.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                neverAsk = true;
                break;
            }
        }
        if (!neverAsk) {
            return false;
        }
        final Activity a = activity;
        cancelDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI opens this app's own details page in Settings, where
                    // permissions can be switched on.
                    intent.setData(Uri.fromParts("package", a.getPackageName(), null));
                    a.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .create();
        cancelDialog.show();
        return true;
    }

    public static void removeOnCancelClickListener() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        // Clearing the field drops the dialog, and the Activity it holds, even when the dialog was
        // already dismissed.
        cancelDialog = null;
    }

    private static Context context(Object host) {
        if (host instanceof Fragment) {
            // requireContext throws IllegalStateException when the fragment is not attached.
            return ((Fragment) host).requireContext();
        }
        return (Context) host;
    }
}

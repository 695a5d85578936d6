/*
 * Thin device helpers: pixel and screen-size conversions pass straight to DisplayUtil, the dial
 * and SMS helpers build implicit intents and start them, and the network check reports the active
 * connection as one of three strings.
 */
package com.selletor.view.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class DeviceUtils {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    /** Opens the dialer with the number filled in. */
    public static void openDial(Context context, String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // NEW_TASK lets the intent start from a context that is not an Activity, such as the
        // application; ACTION_DIAL only fills in the number and places no call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the SMS app to one number with the text filled in. */
    public static void openSMS(Context context, String message, String mobile) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        intent.putExtra("sms_body", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** numbers: several numbers separated by ";". */
    public static void openSMSManyPeople(Context context, String message, String numbers) {
        // The number string goes into the smsto: URI unchanged, so splitting it on ";" is left to
        // the SMS app that receives it.
        openSMS(context, message, numbers);
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkTypes(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // A missing ConnectivityManager or no connected network gives "none"; any connected type
        // other than Wi-Fi, Ethernet for example, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}

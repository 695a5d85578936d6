/*
 * Carries out the pages' phone actions for an activity: placing a call, vibrating and picking a
 * contact. Calls and contact picks need runtime permissions. When one is missing, the request is
 * sent and the activity must forward the result to onRequestPermissionsResult, which retries the
 * same action once it is granted. The picked contact comes back in the activity's result for
 * REQUEST_PICK_CONTACT and is read with readContact.
 */
package cn.aldevia.h5container.common.helper.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.aldevia.h5container.H5App;

import java.util.HashMap;
import java.util.Map;

/** Calls, vibration and picking a contact for the pages. */
public class PhoneHelper {
    public static final int REQUEST_CALL_PERMISSION = 0x201;
    public static final int REQUEST_CONTACTS_PERMISSION = 0x202;
    public static final int REQUEST_PICK_CONTACT = 0x203;
    private static final PhoneHelper INSTANCE = new PhoneHelper();

    /**
     * The number waiting for the call permission; it is cleared after the retry and replaced by a
     * later request.
     */
    private String pendingPhone;

    public static PhoneHelper getInstance() {
        return INSTANCE;
    }

    /** Calls phone, asking for the call permission first if needed. */
    public void initCallPermission(Activity activity, String phone) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPhone = phone;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            return;
        }
        // ACTION_CALL dials straight away without the dialer's confirmation, which is why
        // CALL_PHONE is required.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public void vibrate(long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) H5App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A repeat index of 0 loops the pattern from its start until cancelled; -1 plays it
            // once.
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        }
    }

    /** Opens the contact picker (result REQUEST_PICK_CONTACT), asking for the permission first if needed. */
    public void initContactsPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
            return;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    /** Called by the host screen with a permission result: goes on with the call or the contact pick. */
    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CALL_PERMISSION && granted && pendingPhone != null) {
            // The permission is now granted, so the retry places the call instead of asking again.
            initCallPermission(activity, pendingPhone);
            pendingPhone = null;
        } else if (requestCode == REQUEST_CONTACTS_PERMISSION && granted) {
            initContactsPermission(activity);
        }
    }

    /** The picked contact's name and number (empty when it can't be read). */
    public Map<String, Object> readContact(Context context, Uri uri) {
        Map<String, Object> contact = new HashMap<>();
        // A null uri gives an empty map without any query.
        if (uri == null) {
            return contact;
        }
        // try-with-resources closes the cursor. Only the first row's name and number are read, and
        // either may be null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
            }
        }
        return contact;
    }
}

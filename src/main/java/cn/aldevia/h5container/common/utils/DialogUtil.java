/*
 * Builds an alert-style CocoaDialog with a title, a message and up to two buttons, in the order
 * given. It does not show the dialog.
 */
package cn.aldevia.h5container.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogActionStyle;
import com.berwin.cocoadialog.CocoaDialogStyle;

/** Alert dialogs of the container; an empty action text leaves that button out. */
public class DialogUtil {

    public static CocoaDialog alert(Context context, String title, String message, String action, String secondAction,
                                    CocoaDialogAction.OnClickListener listener,
                                    CocoaDialogAction.OnClickListener secondListener) {
        CocoaDialog.Builder builder = new CocoaDialog.Builder(context, CocoaDialogStyle.alert);
        // Cancelable, so the user can close it without pressing a button.
        builder.setTitle(title).setMessage(message).setCancelable(true);
        // When both action texts are empty, the dialog has no buttons and can only be cancelled.
        if (!TextUtils.isEmpty(action)) {
            builder.addAction(new CocoaDialogAction(action, CocoaDialogActionStyle.normal, listener));
        }
        if (!TextUtils.isEmpty(secondAction)) {
            builder.addAction(new CocoaDialogAction(secondAction, CocoaDialogActionStyle.normal, secondListener));
        }
        // The caller must show the returned dialog.
        return builder.build();
    }
}

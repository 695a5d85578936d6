/*
 * A Dialog with a fixed theme that sets a content layout and then sizes and positions its window.
 * Only the four-argument constructor is public; it docks the dialog at the bottom with the given
 * width and height. The private constructors allow a custom gravity with a wrap-content height
 * fallback, or a full-width dialog built from a ready view.
 */
package cn.aldevia.ipc.player.second.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class AppDialog extends Dialog {


    /**
     * A height of 0 or less becomes WRAP_CONTENT, while the width is used exactly as passed.
     */
    private AppDialog(Context context, int resLayout, int width, int height, int gravity) {
        super(context, 2131886866);
        setContentView(resLayout);
        Window window = getWindow();
        if (window != null) {
            // Keeps the keyboard hidden when the dialog opens and resizes the window when the
            // keyboard appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            if (height > 0) {
                layoutParams.height = height;
            }else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            layoutParams.gravity = gravity;
            window.setAttributes(layoutParams);
        }

    }

    /**
     * Unlike the private variant, the height is applied with no WRAP_CONTENT fallback, and gravity
     * is always bottom.
     */
    public AppDialog(@NonNull Context context, int resLayout, int width,int height) {
        super(context, 2131886866);
        setContentView(resLayout);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * A non-null view takes priority over resLayout. This variant sets no soft input mode.
     */
    private AppDialog(@NonNull Context context, View view, int resLayout) {
        super(context, 2131886866);
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(resLayout);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

}

/*
 * Stand-in for Booster's instrument class (com.didiglobal.booster, bytecode rewriting artefact, not
 * served for toasts): shows the toast.
 */
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public class ShadowToast {
    public static void show(Toast toast) {
        toast.show();
    }
}

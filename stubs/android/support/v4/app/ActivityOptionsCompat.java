/*
 * Stand-in for android.support.v4.app.ActivityOptionsCompat (old support library): ARouter's
 * Postcard.withOptionsCompat reads toBundle().
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}

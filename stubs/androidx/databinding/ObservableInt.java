/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime / baseAdapters AARs, not served
 * for this build): what the generated binding classes of this app call, working as the real runtime
 * does. Device management uses it too.
 */
package androidx.databinding;

import java.io.Serializable;

public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

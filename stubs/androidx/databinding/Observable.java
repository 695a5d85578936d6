/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime / baseAdapters AARs, not served
 * for this build): what the generated binding classes of this app call, working as the real runtime
 * does. Device management uses it too.
 */
package androidx.databinding;

public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}

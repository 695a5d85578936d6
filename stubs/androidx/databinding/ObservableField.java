// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): ObservableField.
package androidx.databinding;

/**
 * Unlike the library class, this stub is not Serializable and has no constructor taking dependency
 * observables.
 */
public class ObservableField<T> extends BaseObservableField {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): BaseObservableField.
package androidx.databinding;

abstract class BaseObservableField extends BaseObservable {
    public BaseObservableField() {
    }
}

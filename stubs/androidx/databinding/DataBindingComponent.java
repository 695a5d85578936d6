// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): DataBindingComponent.
package androidx.databinding;

public interface DataBindingComponent {
}

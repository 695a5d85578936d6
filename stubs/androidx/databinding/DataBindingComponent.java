/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime / baseAdapters AARs, not served
 * for this build): what the generated binding classes of this app call, working as the real runtime
 * does. Device management uses it too.
 */
package androidx.databinding;

/** The app declares no binding adapters that need instances, so the component has no getters. */
public interface DataBindingComponent {
}

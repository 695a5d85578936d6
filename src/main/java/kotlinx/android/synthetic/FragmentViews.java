// How the Fragment accessors that kotlin-android-extensions generates look a view up (written by
// hand in the same form): in the fragment's view, or null while the fragment has none (before
// onCreateView, after onDestroyView). Java's return gives Kotlin the platform type the plugin's has.
package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViews {
    private FragmentViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}

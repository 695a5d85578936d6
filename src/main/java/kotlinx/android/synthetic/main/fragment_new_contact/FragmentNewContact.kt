// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/fragment_new_contact.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.fragment_new_contact

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.client.R
import kotlinx.android.synthetic.FragmentViews

/**
 * RecyclerView comes from androidx, so the layout must use the androidx RecyclerView class for the
 * cast to pass.
 */
val Activity.contactInfoRv: RecyclerView get() = findViewById<RecyclerView>(R.id.contactInfoRv)
val Fragment.contactInfoRv get() = FragmentViews.find<RecyclerView>(this, R.id.contactInfoRv)
val Activity.contactSearchIv: ImageView get() = findViewById<ImageView>(R.id.contactSearchIv)
val Fragment.contactSearchIv get() = FragmentViews.find<ImageView>(this, R.id.contactSearchIv)
/**
 * Both forms resolve R.id.tv_state, so the activity form also matches a view with that id from any
 * other layout set on the activity.
 */
val Activity.tv_state: TextView get() = findViewById<TextView>(R.id.tv_state)
val Fragment.tv_state get() = FragmentViews.find<TextView>(this, R.id.tv_state)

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

val Activity.contactInfoRv: RecyclerView get() = findViewById<RecyclerView>(R.id.contactInfoRv)
val Fragment.contactInfoRv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.contactInfoRv)
val Activity.contactSearchIv: ImageView get() = findViewById<ImageView>(R.id.contactSearchIv)
val Fragment.contactSearchIv: ImageView get() = requireView().findViewById<ImageView>(R.id.contactSearchIv)
val Activity.tv_state: TextView get() = findViewById<TextView>(R.id.tv_state)
val Fragment.tv_state: TextView get() = requireView().findViewById<TextView>(R.id.tv_state)

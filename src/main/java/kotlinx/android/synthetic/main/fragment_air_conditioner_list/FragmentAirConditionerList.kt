// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/fragment_air_conditioner_list.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.fragment_air_conditioner_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravelin.client.R
import kotlinx.android.synthetic.FragmentViews
import com.uit.pullrefresh.XListView

/**
 * Each read runs findViewById on the activity's window again; nothing is cached.
 */
val Activity.cs_head: View get() = findViewById<View>(R.id.cs_head)
/**
 * The Fragment form searches only the fragment's own view, and with no declared type it keeps the
 * nullable platform type of FragmentViews.find.
 */
val Fragment.cs_head get() = FragmentViews.find<View>(this, R.id.cs_head)
val Activity.empty_hint_text: TextView get() = findViewById<TextView>(R.id.empty_hint_text)
val Fragment.empty_hint_text get() = FragmentViews.find<TextView>(this, R.id.empty_hint_text)
val Activity.empty_view: View get() = findViewById<View>(R.id.empty_view)
val Fragment.empty_view get() = FragmentViews.find<View>(this, R.id.empty_view)
val Activity.iv_sort_direction: ImageView get() = findViewById<ImageView>(R.id.iv_sort_direction)
val Fragment.iv_sort_direction get() = FragmentViews.find<ImageView>(this, R.id.iv_sort_direction)
/**
 * The generic findViewById casts to XListView, so a view of another class under this id throws
 * ClassCastException when read.
 */
val Activity.lv_list: XListView get() = findViewById<XListView>(R.id.lv_list)
val Fragment.lv_list get() = FragmentViews.find<XListView>(this, R.id.lv_list)

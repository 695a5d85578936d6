// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/fragment_business_discharged.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.fragment_business_discharged

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravelin.client.R
import kotlinx.android.synthetic.FragmentViews
import com.uit.pullrefresh.XListView

/**
 * The Activity and Fragment forms share an id but look in different trees: the whole window, or
 * only the fragment's view.
 */
val Activity.clg: LinearLayout get() = findViewById<LinearLayout>(R.id.clg)
val Fragment.clg get() = FragmentViews.find<LinearLayout>(this, R.id.clg)
val Activity.iv_order: ImageView get() = findViewById<ImageView>(R.id.iv_order)
val Fragment.iv_order get() = FragmentViews.find<ImageView>(this, R.id.iv_order)
/**
 * Typed LinearLayout, so a read fails with ClassCastException if the layout's view under this id
 * is of another class.
 */
val Activity.ll_lock_no_record: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_lock_no_record)
val Fragment.ll_lock_no_record get() = FragmentViews.find<LinearLayout>(this, R.id.ll_lock_no_record)
val Activity.tv_order: TextView get() = findViewById<TextView>(R.id.tv_order)
/**
 * The inferred type allows both tv_order.text and tv_order?.text; the plain form throws
 * NullPointerException when the fragment has no view.
 */
val Fragment.tv_order get() = FragmentViews.find<TextView>(this, R.id.tv_order)
val Activity.xlv_record: XListView get() = findViewById<XListView>(R.id.xlv_record)
val Fragment.xlv_record get() = FragmentViews.find<XListView>(this, R.id.xlv_record)

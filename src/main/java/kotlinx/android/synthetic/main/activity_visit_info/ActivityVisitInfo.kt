// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/activity_visit_info.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.activity_visit_info

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bravelin.client.R

val Activity.clRoot: View get() = findViewById<View>(R.id.clRoot)
val Activity.llInfoRoot: LinearLayout get() = findViewById<LinearLayout>(R.id.llInfoRoot)
val Activity.tvUnfocus: TextView get() = findViewById<TextView>(R.id.tvUnfocus)
val Activity.vDimArea: View get() = findViewById<View>(R.id.vDimArea)

// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/item_home_fragment_work_bench_title.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.item_home_fragment_work_bench_title.view

import android.view.View
import android.widget.TextView
import com.bravelin.client.R

val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)

// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/item_home_fragment_work_bench_item.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.item_home_fragment_work_bench_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravelin.client.R

val View.img_pic: ImageView get() = findViewById<ImageView>(R.id.img_pic)
val View.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)

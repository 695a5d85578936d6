// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/im_group_talk_head_item.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.im_group_talk_head_item.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.client.R

val View.cl_empty: View get() = findViewById<View>(R.id.cl_empty)
val View.rv_group_talk: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_group_talk)
val View.tvContactAddFriends: TextView get() = findViewById<TextView>(R.id.tvContactAddFriends)
val View.tv_group_talk_state: TextView get() = findViewById<TextView>(R.id.tv_group_talk_state)

// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/activity_change_environment.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.activity_change_environment

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.bravelin.client.R

val Activity.rl_title: View get() = findViewById<View>(R.id.rl_title)
val Activity.sp_environment: Spinner get() = findViewById<Spinner>(R.id.sp_environment)
val Activity.tv_refresh_enviroment: TextView get() = findViewById<TextView>(R.id.tv_refresh_enviroment)

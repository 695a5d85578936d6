// The synthetic view accessors that kotlin-android-extensions generates for
// res/layout/module_discharge_business_car_add.xml (written by hand in the same form).
package kotlinx.android.synthetic.main.module_discharge_business_car_add.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bravelin.client.R

/**
 * Each getter searches the subtree of the view it is called on, such as an inflated module or item
 * root, and repeats the search on every read.
 */
val View.address_txt: TextView get() = findViewById<TextView>(R.id.address_txt)
val View.call_img: ImageView get() = findViewById<ImageView>(R.id.call_img)
val View.create_date_txt: TextView get() = findViewById<TextView>(R.id.create_date_txt)
/**
 * Typed EditText, unlike its TextView neighbours, so the layout must put an editable field under
 * this id or reading it throws ClassCastException.
 */
val View.driver_license_txt: EditText get() = findViewById<EditText>(R.id.driver_license_txt)
val View.username_txt: TextView get() = findViewById<TextView>(R.id.username_txt)
val View.car_num_shi: TextView get() = findViewById<TextView>(R.id.car_num_shi)
/**
 * Each _tip companion is typed plain View, so only View members such as setVisibility are
 * reachable without a cast.
 */
val View.car_num_shi_tip: View get() = findViewById<View>(R.id.car_num_shi_tip)
/**
 * Zones 1 to 7 repeat one pattern; a new zone needs both ids in the layout and both lines here.
 */
val View.car_num_zone1: TextView get() = findViewById<TextView>(R.id.car_num_zone1)
val View.car_num_zone1_tip: View get() = findViewById<View>(R.id.car_num_zone1_tip)
val View.car_num_zone2: TextView get() = findViewById<TextView>(R.id.car_num_zone2)
val View.car_num_zone2_tip: View get() = findViewById<View>(R.id.car_num_zone2_tip)
val View.car_num_zone3: TextView get() = findViewById<TextView>(R.id.car_num_zone3)
val View.car_num_zone3_tip: View get() = findViewById<View>(R.id.car_num_zone3_tip)
val View.car_num_zone4: TextView get() = findViewById<TextView>(R.id.car_num_zone4)
val View.car_num_zone4_tip: View get() = findViewById<View>(R.id.car_num_zone4_tip)
val View.car_num_zone5: TextView get() = findViewById<TextView>(R.id.car_num_zone5)
val View.car_num_zone5_tip: View get() = findViewById<View>(R.id.car_num_zone5_tip)
val View.car_num_zone6: TextView get() = findViewById<TextView>(R.id.car_num_zone6)
val View.car_num_zone6_tip: View get() = findViewById<View>(R.id.car_num_zone6_tip)
val View.car_num_zone7: TextView get() = findViewById<TextView>(R.id.car_num_zone7)
val View.car_num_zone7_tip: View get() = findViewById<View>(R.id.car_num_zone7_tip)

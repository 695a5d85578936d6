/*
 * Shows one car entry: tenant details, an editable driver license field, a dial button and an
 * eight-cell plate editor. setData stores the ThingWrap and fills the cells from carNumStr, where
 * '_' marks an empty slot. Tapping a cell opens CarNumLocChoseDialog with that cell's index. The
 * dialog's onChose and onDeleteNum callbacks edit the cells and move the blue highlight, and
 * setCarNumStr rebuilds carNumStr from the cells back into the wrap. License edits go straight
 * into the wrap, and after detach all of these writes are skipped.
 */
package com.bravelin.client.ui.discharged.business.adapter.holder

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravelin.client.R
import com.bravelin.client.ui.discharged.business.adapter.ThingWrap
import com.bravelin.client.ui.discharged.business.dialog.CarNumChoseListener
import com.bravelin.client.ui.discharged.business.dialog.CarNumLocChoseDialog
import kotlinx.android.synthetic.main.module_discharge_business_car_add.view.*

class CarInfoViewHolder(parent: ViewGroup, thingEditListener: ThingEditListener) :
    BaseThingViewHolder(R.layout.module_discharge_business_car_add, parent, thingEditListener),
    View.OnClickListener, CarNumChoseListener {
    // The bound wrap that every listener writes into; each write uses ?., so nothing is written
    // while this is null.
    private var curThingWrap: ThingWrap? = null

    init {
        // A touch anywhere else on the row blocks focus for descendants. Returning false lets the
        // touch continue as normal.
        itemView.setOnTouchListener { _, _ ->
            (this@CarInfoViewHolder.itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            return@setOnTouchListener false
        }
        // Touching the license field allows descendant focus again so the EditText can take focus;
        // returning false still passes it the touch.
        itemView!!.driver_license_txt.setOnTouchListener { _, _ ->
            (this@CarInfoViewHolder.itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            return@setOnTouchListener false
        }

        // All eight cells share onClick, which reads each cell's tag as its index.
        itemView!!.car_num_shi.setOnClickListener(this)
        itemView!!.car_num_zone1.setOnClickListener(this)
        itemView!!.car_num_zone2.setOnClickListener(this)
        itemView!!.car_num_zone3.setOnClickListener(this)
        itemView!!.car_num_zone4.setOnClickListener(this)
        itemView!!.car_num_zone5.setOnClickListener(this)
        itemView!!.car_num_zone6.setOnClickListener(this)
        itemView!!.car_num_zone7.setOnClickListener(this)

        itemView!!.driver_license_txt.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Reads the view rather than s. The setText call in setData also triggers
                    // this, writing the wrap's own license back into it.
                    curThingWrap?.driverLicense = itemView.driver_license_txt.text.toString()

                }
            })

        itemView!!.call_img.setOnClickListener {
            // Dials only when the wrap, its info and its mobile are all non-null; ACTION_DIAL
            // opens the dialer with the number filled in.
            if (curThingWrap != null && curThingWrap!!.info != null) {
                val mobile = curThingWrap!!.info?.mobile
                if (mobile != null) {
                    val phoneIntent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:$mobile")
                    )
                    itemView.context.startActivity(phoneIntent)
                }
            }
        }
    }

    // Cells 0 to 7 line up with tipArray; cell 7 is the optional eighth character.
    private val numArray: Array<TextView> by lazy {
        arrayOf(
            itemView.car_num_shi,
            itemView.car_num_zone1,
            itemView.car_num_zone2,
            itemView.car_num_zone3,
            itemView.car_num_zone4,
            itemView.car_num_zone5,
            itemView.car_num_zone6,
            itemView.car_num_zone7
        )
    }
    // These are the tip views for the matching cells. The color_FE596C_FC6576 background marks an
    // empty cell, and black marks a filled one.
    private val tipArray: Array<View> by lazy {
        arrayOf(
            itemView.car_num_shi_tip,
            itemView.car_num_zone1_tip,
            itemView.car_num_zone2_tip,
            itemView.car_num_zone3_tip,
            itemView.car_num_zone4_tip,
            itemView.car_num_zone5_tip,
            itemView.car_num_zone6_tip,
            itemView.car_num_zone7_tip
        )
    }

    override fun setData(thingWrap: ThingWrap) {
        curThingWrap = thingWrap
        thingWrap.info?.run {
            //租户信息
            itemView.username_txt.text = "$contactor${if(relationTypeName?.isNotEmpty() == true) "($relationTypeName)" else ""}"
            itemView.address_txt.text = houseName
            itemView.create_date_txt.text = "申请时间:${createDate}"
            //驾照
            itemView.driver_license_txt.setText(thingWrap.driverLicense)
        }
        //车牌信息赋值
        var index = 0
        // Each character fills the cell at the same position, e.g. "A_" sets cell 0 to "A" and
        // leaves cell 1 blank with the empty tip.
        thingWrap.carNumStr.forEach {
            if (it == '_') {
                numArray[index].text = ""
                tipArray[index].setBackgroundResource(R.color.color_FE596C_FC6576)
            } else {
                numArray[index].text = it.toString()
                tipArray[index].setBackgroundResource(R.color.black)
            }
            index++
        }
        // A 7-character string never reaches cell 7, so that cell gets the placeholder. An
        // 8-character string has already filled it, so only its style is reset here.
        if (thingWrap.carNumStr.length < 8) {
            numArray[7].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            numArray[7].setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_AAAAAA))
            numArray[7].text = "+\n新能源"
            tipArray[7].setBackgroundResource(R.color.color_FE596C_FC6576)
        } else {
            numArray[7].setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            numArray[7].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
        }
    }

    override fun detach() {
        curThingWrap = null
    }


    /**点击车牌位，弹出车牌字符选择框*/
    override fun onClick(v: View) {
        // The tapped cell is highlighted until dismissal, when setCarNumStr resets every cell to
        // white.
        v.setBackgroundResource(R.color.color_2E6BFC_2565FA)
        // The tag must be a numeric string, or toInt throws.
        CarNumLocChoseDialog(itemView.context, (v.tag as String).toInt(), this).apply {
            setOnDismissListener {
                setCarNumStr()
            }
        }.show()
    }

    /**重置各车牌位背景，并拼接车牌字符串*/
    private fun setCarNumStr() {
        numArray.forEachIndexed { index, it ->
            it.setBackgroundResource(R.color.white) //全部文本区域框重置
            // A cell counts as filled only if its text is exactly one character, so the
            // multi-character placeholder gets the empty tip.
            if (it.text.toString().length == 1) {
                tipArray[index].setBackgroundResource(R.color.black)
            } else {
                tipArray[index].setBackgroundResource(R.color.color_FE596C_FC6576)
            }
        }
        StringBuilder().run {
            // Each of the first seven cells adds exactly one character, using '_' when empty, e.g.
            // "A", "" and "B" give "A_B".
            for (i in 0 until 7) {
                if (numArray[i].text.toString().isEmpty()) {
                    append("_")
                } else {
                    append(numArray[i].text.toString())
                }
            }
            // The eighth cell is added only when it is filled, so the result is 7 or 8 characters
            // long, which setData later uses to decide on the placeholder.
            if (numArray[7].text.toString().length == 1) {
                append(numArray[7].text.toString())
                numArray[7].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
                numArray[7].setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            } else {
                numArray[7].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
                numArray[7].setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_AAAAAA))
            }
            // Has no effect after detach.
            curThingWrap?.carNumStr = toString()
        }
    }

    // Fills the cell and moves the highlight to the next cell; there is none after index 7. The
    // string is rebuilt now and again when the dialog is dismissed.
    override fun onChose(str: String, index: Int) {
        numArray[index].text = str
        tipArray[index].setBackgroundResource(R.color.black)
        numArray[index].setBackgroundResource(R.color.white)

        if (index + 1 < numArray.size) {
            tipArray[index + 1].setBackgroundResource(R.color.black)
            numArray[index + 1].setBackgroundResource(R.color.color_2E6BFC_2565FA)
        }
        setCarNumStr()
    }

    // Clears the cell and moves the highlight back one cell. carNumStr is not rebuilt here; the
    // dismiss listener set in onClick does that.
    override fun onDeleteNum(index: Int) {
        numArray[index].text = ""
        tipArray[index].setBackgroundResource(R.color.color_FE596C_FC6576)
        numArray[index].setBackgroundResource(R.color.white)
        // Clearing the eighth cell brings back its placeholder text and style.
        if (index == 7) {
            numArray[7].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            numArray[7].setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_AAAAAA))
            numArray[7].text = "+\n新能源"
            tipArray[7].setBackgroundResource(R.color.color_FE596C_FC6576)
        }

        if (index - 1 >= 0) {
            tipArray[index - 1].setBackgroundResource(R.color.black)
            numArray[index - 1].setBackgroundResource(R.color.color_2E6BFC_2565FA)
        }
    }
}

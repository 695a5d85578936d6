/*
 * Binds one requested-item row whose count can be changed with the minus and plus buttons or by
 * typing. Each of these paths writes the new count into the current ThingWrap and calls setData
 * again to redraw the row. setCountBySelf stays raised during that redraw so the text watcher
 * ignores it. detach clears the wrap, so later events change nothing.
 */
package com.bravelin.client.ui.discharged.business.adapter.holder

import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravelin.client.R
import com.bravelin.client.ui.discharged.business.adapter.ThingWrap
import com.bravelin.client.util.ToastUtil
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class PinedThingViewHolder(parent: ViewGroup, thingEditListener: ThingEditListener) : BaseThingViewHolder(R.layout.item_pined, parent, thingEditListener) {

    private val color_F56262 by lazy {
        ContextCompat.getColor(itemView.context, R.color.color_F56262)
    }
    private val color_323B5F by lazy {
        ContextCompat.getColor(itemView.context, R.color.color_323B5F)
    }

    /**
     * Image options: memory and disk caching, RGB_565 decoding, and placeholder images while
     * loading and on failure.
     */
    private val options: DisplayImageOptions = DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.default_loading)
            .showImageOnFail(2131231200).build()
    private var curThingWrap: ThingWrap? = null
    /**
     * True only while setData runs, so the text watcher can tell its own setText apart from user
     * typing.
     */
    private var setCountBySelf = false;

    override fun setData(thingWrap: ThingWrap) {
        setCountBySelf = true
        curThingWrap = thingWrap
        thingWrap.thingInfo?.let { thingInfo ->
            itemView.findViewById<TextView>(R.id.tv_apply_number).text = "申请搬运物品-${adapterPosition + 1}"
            itemView.findViewById<TextView>(R.id.tv_room_number).text = thingInfo.mainContent
            itemView.findViewById<TextView>(R.id.tv_owner).text = "数量: ${thingInfo.extraContent}"
            itemView.findViewById<EditText>(R.id.ed_count).setText(thingWrap.realDischargedCount.toString())
            // A zero count dims the row, turns the count red and disables minus, so the button
            // cannot take the count below zero.
            if (thingWrap.realDischargedCount == 0) {
                itemView.alpha = 0.5f
                itemView.findViewById<EditText>(R.id.ed_count).setTextColor(color_F56262)
                itemView.findViewById<TextView>(R.id.tv_minus).isEnabled = false
            } else {
                itemView.alpha = 1.0f
                itemView.findViewById<EditText>(R.id.ed_count).setTextColor(color_323B5F)
                itemView.findViewById<TextView>(R.id.tv_minus).isEnabled = true
            }
            ImageLoader.getInstance().displayImage(thingInfo.imgUrl, itemView.findViewById<ImageView>(R.id.iv_thing), options)
        }
        setCountBySelf = false
    }

    override fun detach() {
        curThingWrap = null
    }

    init {
        itemView.findViewById<TextView>(R.id.tv_minus).setOnClickListener {
            // The count is read back from the field rather than the wrap, and text that does not
            // parse falls back to 1. For example, an empty field gives 0 after minus and 2 after
            // plus.
            val tempCount = itemView.findViewById<EditText>(R.id.ed_count).text.toString().toIntOrNull() ?: 1
            curThingWrap?.let {
                it.realDischargedCount = tempCount - 1
                setData(it)
            }
        }
        itemView.findViewById<TextView>(R.id.tv_plus).setOnClickListener {
            val tempCount = itemView.findViewById<EditText>(R.id.ed_count).text.toString().toIntOrNull() ?: 1
            curThingWrap?.let {
                it.realDischargedCount = tempCount + 1
                setData(it)
            }
        }

        // A touch on the row itself blocks focus for descendants, so the count field does not take
        // focus. Returning false leaves the touch unconsumed.
        itemView.setOnTouchListener { v: View, e ->
            (itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            false
        }

        // A touch on the count field allows descendant focus again so it can be edited. Returning
        // false still lets the EditText handle the touch.
        itemView.findViewById<EditText>(R.id.ed_count).setOnTouchListener { v, e ->
            (itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            false
        }

        itemView.findViewById<EditText>(R.id.ed_count).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Skip changes made by setData's own setText, which would otherwise call setData
                // again in a loop.
                if (setCountBySelf) {
                    return
                }
                // An empty field only shows a prompt and leaves the stored count unchanged.
                if (itemView.findViewById<EditText>(R.id.ed_count).text.toString().isEmpty()) {
                    ToastUtil.showToast("请输入数量")
                    return
                }
                curThingWrap?.let {
                    val tempCount = itemView.findViewById<EditText>(R.id.ed_count).text.toString().toIntOrNull() ?: 1
                    it.realDischargedCount = tempCount
                    setData(it)
                    // setData has replaced the text, so the cursor is put back at its end to allow
                    // further typing.
                    val edCount = itemView.findViewById<EditText>(R.id.ed_count)
                    edCount.setSelection(edCount.text.length)
                }
            }
        })
    }
}

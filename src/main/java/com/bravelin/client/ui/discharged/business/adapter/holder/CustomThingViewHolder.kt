/*
 * Binds one user-entered carry item row with an editable name, a quantity stepper, a photo and a
 * remove action, and writes every edit straight back into the bound ThingWrap. setData pushes the
 * wrap's values into the views, and the click, text and editor listeners set up in init read
 * curThingWrap to change it, often calling setData again to redraw. Confirm, delete and photo
 * requests go out through ThingEditListener along with adapterPosition. The setCountBySelf flag is
 * raised around setData and other programmatic count edits so the count watcher ignores them.
 * detach clears the wrap, which turns the callbacks that read curThingWrap into no-ops.
 */
package com.bravelin.client.ui.discharged.business.adapter.holder

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selletor.view.lib.util.DisplayUtil
import com.selletor.view.lib.view.dialog.SweetAlertDialog
import com.bravelin.client.R
import com.bravelin.client.ui.discharged.business.adapter.ThingWrap
import com.bravelin.client.util.ToastUtil
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Row holder for custom items; it takes its layout and listener from BaseThingViewHolder and keeps
 * its own listener reference for confirm, delete and photo callbacks.
 */
class CustomThingViewHolder(
    parent: ViewGroup,
    private val thingEditListener: ThingEditListener
) :
    BaseThingViewHolder(R.layout.item_custom_discharged_thing, parent, thingEditListener) {

    /**
     * The wrap currently bound; it is null before the first setData and after detach, so every
     * callback checks it first.
     */
    private var curThingWrap: ThingWrap? = null
    /**
     * True only while code writes the count field itself, so the count TextWatcher can tell
     * programmatic text from typing.
     */
    private var setCountBySelf = false

    private val color323B5F by lazy {
        ContextCompat.getColor(itemView.context, R.color.color_323b5f)
    }
    private val colorB9BDC5 by lazy {
        ContextCompat.getColor(itemView.context, R.color.color_b9bdc5)
    }
    private val bg6B6F7E by lazy { ContextCompat.getColor(itemView.context, R.color.color_6b6f7e) }

    /**
     * One editor-action handler shared by both edit fields. It consumes the action (returns true)
     * and shows a toast if the name or count is empty; otherwise it reports onConfirm and returns
     * false, which lets the default IME action also run.
     */
    private val onEditActionListener by lazy {
        TextView.OnEditorActionListener { _, _, _ ->
            val nameTextLength = itemView.self<EditText>(R.id.name_edit_tv).text.toString().length
            if (nameTextLength == 0) {
                ToastUtil.showToast("请输入搬运物品名称")
                return@OnEditorActionListener true
            }
            val countTextLength =
                itemView.self<EditText>(R.id.thing_count_edit).text.toString().length
            if (countTextLength == 0) {
                ToastUtil.showToast("请输入搬运物品数量")
                return@OnEditorActionListener true
            }
            // With no bound wrap there is nothing to confirm, so the action is passed on
            // untouched.
            val thingWrap = curThingWrap ?: return@OnEditorActionListener false
            thingEditListener.onConfirm(thingWrap, adapterPosition)
            false
        } as TextView.OnEditorActionListener
    }

    /**
     * Images are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel
     * instead of 4. A placeholder shows while loading, and a fault image shows for an empty or
     * failed URI.
     */
    private val options: DisplayImageOptions =
        DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
            .showImageOnLoading(R.drawable.base_image_default)// 设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.drawable.base_image_fault)// 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.base_image_fault).build()

    /**
     * Redraws the whole row from thingWrap. The flag stays set for the whole call so that setText
     * on the count field cannot trigger the remove dialog or a count write. The name watcher is
     * not guarded, so setting the name here writes the same text back into mainContent.
     */
    override fun setData(thingWrap: ThingWrap) {
        setCountBySelf = true
        curThingWrap = thingWrap
        // The title numbers rows from 1, so adapterPosition 0 shows as item 1.
        itemView.self<TextView>(R.id.thing_title_tv).text =
            "申请搬运物品-${adapterPosition + 1}"
        itemView.self<EditText>(R.id.thing_count_edit).setTextColor(color323B5F)
        itemView.self<EditText>(R.id.thing_count_edit).setText("${thingWrap.realDischargedCount}")
        // Moves the cursor to the end of the text just set, so further typing appends.
        itemView.self<EditText>(R.id.thing_count_edit)
            .setSelection(itemView.self<EditText>(R.id.thing_count_edit).text.toString().length)
        itemView.self<EditText>(R.id.name_edit_tv).setText(
            thingWrap.thingInfo?.mainContent ?: ""
        )
        itemView.self<EditText>(R.id.name_edit_tv)
            .setSelection(itemView.self<EditText>(R.id.name_edit_tv).text.toString().length)
        // Confirmed rows swap the editable name for a static label and show the count as text.
        // Unconfirmed rows show the edit field and a name-length counter out of 20.
        if (thingWrap.customConfirmed) {
            itemView.self<ConstraintLayout>(R.id.root_layout)
                .setBackgroundResource(R.drawable.bg_thing_object_index_confirmed)
            itemView.self<TextView>(R.id.name_tv).visibility = View.VISIBLE
            itemView.self<EditText>(R.id.name_edit_tv).visibility = View.INVISIBLE
            thingWrap.thingInfo?.let { thing->
                itemView.self<TextView>(R.id.name_tv).text = thing.mainContent ?: ""
            }
            itemView.self<TextView>(R.id.thing_name_length_tv).text =
                "数量:${thingWrap.realDischargedCount}"
            itemView.self<TextView>(R.id.thing_name_length_tv).setTextColor(bg6B6F7E)
            itemView.self<TextView>(R.id.confirmed_tv).visibility = View.VISIBLE
        } else {
            itemView.self<ConstraintLayout>(R.id.root_layout)
                .setBackgroundResource(0)
            itemView.self<EditText>(R.id.name_edit_tv).visibility = View.VISIBLE
            itemView.self<TextView>(R.id.name_tv).visibility = View.INVISIBLE
            // The length counter is refreshed only when thingInfo exists; otherwise it keeps its
            // previous text.
            if (thingWrap.thingInfo != null) {
                itemView.self<TextView>(R.id.thing_name_length_tv).text =
                    "${itemView.self<EditText>(R.id.name_edit_tv).text.length}/20"
            }
            itemView.self<TextView>(R.id.thing_name_length_tv).setTextColor(colorB9BDC5)
            itemView.self<TextView>(R.id.confirmed_tv).visibility = View.INVISIBLE
        }
        ImageLoader.getInstance().displayImage(
            thingWrap.customPicUrl ?: "",
            itemView.self<ImageView>(R.id.thing_photo_img),
            options
        )
        // One-shot auto-focus for a newly added row. The flag is cleared first, so later rebinds
        // do not steal focus or toggle the keyboard again.
        if (thingWrap.firstAdd) {
            thingWrap.firstAdd = false
            (itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            itemView.self<EditText>(R.id.name_edit_tv).isFocusable = true
            itemView.self<EditText>(R.id.name_edit_tv).isFocusableInTouchMode = true
            itemView.self<EditText>(R.id.name_edit_tv).requestFocus()
            val context = (itemView as ViewGroup).context
            val activity = context as? Activity
            val decorView = activity?.window?.decorView
            // Keyboard height is estimated as screen height minus the visible frame height.
            // Example: screen 1920, visible frame 1100 gives 820, which is more than 1920/6 = 320,
            // so the keyboard counts as open and nothing happens. A visible frame of 1850 gives
            // 70, so the keyboard is toggled open.
            if (decorView != null) {
                val screenHeight = DisplayUtil.getScreenHeight(context)
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)
                //获取软件盘高度
                val keyboardHeight = screenHeight - (r.bottom - r.top)
                //如果高度大于screenHeight的1/6贼视为键盘被弹起
                if (keyboardHeight > screenHeight / 6) {
                } else {
                    val manager: InputMethodManager =
                        itemView.self<EditText>(R.id.name_edit_tv).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        setCountBySelf = false
    }

    /**
     * Unbinds the wrap so later listener calls do nothing.
     */
    override fun detach() {
        curThingWrap = null
    }

    init {

        itemView.self<ImageView>(R.id.thing_remove_img).setOnClickListener {
            showRemoveDialog()
        }

        // Decrements from the displayed text, not from the wrap. Text that does not parse counts
        // as 1, so the result is 0 and the remove dialog opens. Example: "3" becomes 2, is stored
        // and redrawn.
        itemView.self<TextView>(R.id.minus_tv).setOnClickListener {
            val realCount = itemView.self<EditText>(R.id.thing_count_edit).text.toString().toIntOrNull() ?: 1
            val newCount = realCount - 1
            curThingWrap?.let { thingWrap ->
                if (newCount > 0) {
                    thingWrap.realDischargedCount = newCount
                    setData(thingWrap)
                } else {
                    showRemoveDialog()
                }
            }
        }

        // Increments the displayed count with no upper bound. Unparseable text counts as 1, so the
        // new count is 2.
        itemView.self<TextView>(R.id.plus_tv).setOnClickListener {
            val realCount = itemView.self<EditText>(R.id.thing_count_edit).text.toString().toIntOrNull() ?: 1
            val newCount = realCount + 1
            curThingWrap?.let { thingWrap ->
                thingWrap.realDischargedCount = newCount
                setData(thingWrap)
            }
        }

        itemView.self<EditText>(R.id.thing_count_edit)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Clearing the field asks whether to remove the item. Numeric input is stored in
                // the wrap without redrawing. Non-numeric text is ignored.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (setCountBySelf) {
                        return
                    }
                    if (itemView.self<EditText>(R.id.thing_count_edit).text.toString().isEmpty()) {
                        showRemoveDialog()
                    } else {
                        itemView.self<EditText>(R.id.thing_count_edit).text.toString().toIntOrNull()
                            ?.let { typed -> curThingWrap?.realDischargedCount = typed }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

        itemView.self<EditText>(R.id.name_edit_tv)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Each keystroke copies the name into thingInfo.mainContent, if present, and
                // updates the "n/20" counter.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    //设置数据
                    curThingWrap?.thingInfo?.mainContent =
                        itemView.self<EditText>(R.id.name_edit_tv).text.toString()
                    //刷新
                    itemView.self<TextView>(R.id.thing_name_length_tv).text =
                        "${itemView.self<EditText>(R.id.name_edit_tv).text.length}/20"
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

        itemView.self<EditText>(R.id.name_edit_tv).setOnEditorActionListener(onEditActionListener)
        itemView.self<EditText>(R.id.thing_count_edit).setOnEditorActionListener(onEditActionListener)

        // Touching the row outside the fields blocks focus on its children. Touching either edit
        // field restores focus. All of these return false, so the touch still reaches normal
        // handling.
        itemView.setOnTouchListener { _, _ ->
            (itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            false
        }
        itemView.self<EditText>(R.id.thing_count_edit).setOnTouchListener { _, _ ->
            (itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            false
        }
        itemView.self<EditText>(R.id.name_edit_tv).setOnTouchListener { _, _ ->
            (itemView as ViewGroup).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            false
        }

        // Photo picking is left to the listener, which receives the wrap and its position.
        itemView.self<ImageView>(R.id.thing_photo_img).setOnClickListener {
            curThingWrap?.let { thingWrap ->
                thingEditListener.onChosePic(thingWrap, adapterPosition)
            }
        }

    }

    /**
     * Confirming the dialog asks the listener to delete the bound item. Cancelling resets the
     * field to "1" with the flag raised, so the count watcher neither reopens the dialog nor
     * writes the count.
     */
    private fun showRemoveDialog() {
        SweetAlertDialog(itemView.context)
            .setContentText("是否删除此物品?")
            .setCancelText("取消")
            .setConfirmText("确定")
            .setConfirmClickListener { dialog ->
                dialog.dismiss()
                curThingWrap?.let { thing ->
                    thingEditListener.onDeleteCustom(thing, adapterPosition)
                }
            }.setCancelClickListener { dialog ->
                dialog.dismiss()
                setCountBySelf = true
                itemView.self<EditText>(R.id.thing_count_edit).setText("1")
                setCountBySelf = false
            }.show()
    }

}

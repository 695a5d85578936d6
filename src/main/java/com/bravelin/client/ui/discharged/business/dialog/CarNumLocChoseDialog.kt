/*
 * Bottom-anchored dialog for entering a plate one character at a time, with the current slot held
 * in index. Slot 0 shows the region keyboard from vs_loc, and later slots show the number keyboard
 * from vs_num; each stub is inflated the first time it is needed. Tapping a key reports its text
 * and slot to the listener, then moves to the next slot. Delete reports the slot and steps back,
 * returning to the region keyboard at slot 0.
 */
package com.bravelin.client.ui.discharged.business.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.bravelin.client.R

class CarNumLocChoseDialog(context: Context, private var index: Int, private val carNumChoseListener: CarNumChoseListener) : Dialog(context, R.style.banerDialog), View.OnClickListener {
    /**
     * Lazy, so each lookup happens after setContentView in onCreate.
     */
    private val tv_close: TextView by lazy {
        findViewById<TextView>(R.id.tv_close)
    }
    private val tv_delete: TextView by lazy {
        findViewById<TextView>(R.id.tv_delete)
    }
    private val group_loc : ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.group_loc)
    }
    private val group_num: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.group_num)
    }

    private val vs_loc : ViewStub by lazy {
        findViewById<ViewStub>(R.id.vs_loc)
    }
    private val vs_num: ViewStub by lazy {
        findViewById<ViewStub>(R.id.vs_num)
    }

    /**
     * Ensure each stub is inflated only once, and tell showLoc whether the other group exists yet
     * so it can be hidden.
     */
    private var locInflate = false
    private var numInflate = false;

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_car_number)
        val window: Window = window!!
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        tv_close.setOnClickListener {
            dismiss()
        }
        tv_delete.setOnClickListener {
            carNumChoseListener.onDeleteNum(index)
            // Decrement after reporting. Reaching 0 clamps the index and switches to the region
            // keyboard, while other slots keep the current keyboard.
            if (--index <= 0) {
                index = 0
                showLoc(true)
            }
        }
        if (index == 0) {
            showLoc(true)
        } else {
            showLoc(false)
        }
    }

    private fun showLoc(show: Boolean) {
        if (show) {
            if (!locInflate) {
                locInflate = true
                // Every child except tv_close becomes a key routed to onClick, which casts it to
                // TextView.
                vs_loc.inflate()
                group_loc.children.forEach {
                    if (it != tv_close) {
                        it.setOnClickListener(this)
                    }
                }
            }
            if (numInflate) {
                group_num.visibility = View.GONE
            }
            group_loc.visibility = View.VISIBLE
        } else {
            if (!numInflate) {
                numInflate = true
                vs_num.inflate()
                group_num.children.forEach {
                    if (it != tv_close) {
                        it.setOnClickListener(this)
                    }
                }
            }
            if (locInflate) {
                group_loc.visibility = View.GONE
            }
            group_num.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        carNumChoseListener.onChose((v as TextView).text.toString(), index)
        // Slots run from 0 to 7: a key at slot 7 makes index 8 and closes the dialog; otherwise
        // the number keyboard shows next.
        if (++index > 7) {
            dismiss()
        } else {
            showLoc(false)
        }
    }
}

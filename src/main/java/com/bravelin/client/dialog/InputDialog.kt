/*
 * Shows a text-input dialog with an optional title, a hint and a length cap, and passes the typed
 * text to a registered ConfirmListener when confirm is tapped. When the dialog is shown, the input
 * field takes focus and the soft keyboard is raised. Both dismiss paths hide the keyboard again.
 * setConfirmListener returns the dialog, so it can be chained before show().
 */
package com.bravelin.client.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.bravelin.client.R
import com.bravelin.client.util.KeyboardUtil

class InputDialog constructor(
    context: Context,
    private val title: String = "",
    private val hint: String = "请输入审核不通过原因",
    private val inputLimit: Int = 140,
) : Dialog(context, R.style.dialog_style) {

    /**
     * The back key cancels the dialog, but touches outside it are ignored.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Looked up lazily because the view exists only after setContentView in onCreate.
     */
    private val etInput by lazy {
        findViewById<EditText>(R.id.et_input)
    }

    private var confirmListener: ConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.input_dialog_layout)
        findViewById<TextView>(R.id.tv_comfirm).setOnClickListener {
            // Confirm does not dismiss the dialog; the listener gets it so it can close the dialog
            // itself.
            confirmListener?.onConfirm(etInput.text.toString(), this)
        }
        etInput.hint = hint
        // Caps the typed length; with the default of 140, a 141st character is rejected.
        etInput.filters = arrayOf(InputFilter.LengthFilter(inputLimit))
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_title).run {
                visibility = View.VISIBLE
                text = title
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        setOnDismissListener {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(etInput.windowToken, 0)
        }

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Focus and the keyboard are requested on show, once the window can take input.
        setOnShowListener {
            etInput.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                KeyboardUtil.showInputMethod(this@InputDialog.context, etInput)
            }

        }
    }

    fun setConfirmListener(confirmListener: ConfirmListener): InputDialog {
        this.confirmListener = confirmListener
        return this
    }

    override fun dismiss() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_input).windowToken, 0)
        super.dismiss()
    }
}

/*
 * Shows a bottom sheet over a dimmed backdrop that lists focus categories, each with its items
 * underneath. `start` passes the data as a JSON string extra, and `initView` parses it into a list
 * of `FocusInfo` and inflates one catalog row per entry into `llInfoRoot`. It then slides the
 * sheet into place and fades the backdrop in. `finish` is overridden to run the reverse animation
 * first, and only when that ends does `superFinish` close the activity with no window transition.
 */
package com.bravelin.client.ui.visitor.manage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.selletor.view.lib.util.DisplayUtil
import com.bravelin.client.R
import com.bravelin.client.model.util.GsonUtil
import com.bravelin.client.model.visitor.manage.FocusInfo
import com.bravelin.client.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_visit_info.*

import com.google.gson.reflect.TypeToken

class VisitInfoActivity : BaseActivity() {

    /**
     * Read lazily, so the extra is fetched on first use in `initView`, not at construction.
     */
    private val info by lazy { intent.getStringExtra(KEY_INFO) }

    override fun setStatusBarColorViaTitleBar(): Boolean {
        return true
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        setContentView(R.layout.activity_visit_info)
        // The extra must be a JSON array of `FocusInfo` objects, matching this `TypeToken`.
        val focusInfoList = GsonUtil.jsonToObjByType<List<FocusInfo>>(
            info,
            object : TypeToken<List<FocusInfo>>() {}.type
        )
        // Both close paths go through the overridden `finish`, so they play the exit animation
        // instead of closing at once.
        tvUnfocus.setOnClickListener { finish() }
        vDimArea.setOnClickListener { finish() }
        focusInfoList.forEach { info ->
            val inflater = layoutInflater
            val root = findViewById<LinearLayout>(R.id.llInfoRoot)
            val tvCatalog = inflater.inflate(R.layout.item_visitor_manage_info_catalog, root, false)
            tvCatalog.findViewById<TextView>(R.id.tvInfoCatalog)
                .text = info.focusName
            // Joins the items with newlines and adds none after the last one, so ["a","b"] gives
            // "a\nb". A null `itemList` leaves the content text empty.
            val infoStringBuilder = StringBuilder()
            info.itemList?.apply {
                for (index in this.indices) {
                    infoStringBuilder.append(this[index])
                    if (index != this.size - 1) {
                        infoStringBuilder.append("\n")
                    }
                }
            }
            tvCatalog.findViewById<TextView>(R.id.tvInfoContent)
                .text = infoStringBuilder.toString()
            llInfoRoot.addView(tvCatalog)
        }
        // Both entry animations run together for 250 ms: the backdrop fades to full opacity and
        // the sheet moves to translation 0. `finish` reverses both.
        vDimArea.animate()
            .alpha(1f)
            .setDuration(250)
        clRoot.animate()
            .translationY(0f)
            .setDuration(250)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // no window transition; the content animates itself in initView
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    /**
     * Set once and never cleared, because the activity is ending. Repeated calls, such as a second
     * tap or a back press during the exit, therefore don't restart the animation.
     */
    private var finishing = false
    override fun finish() {
        if (!finishing) {
            finishing = true
            // Cancels any running entry animation so the exit starts from the current alpha and
            // offset.
            vDimArea.animate()
                .cancel()
            clRoot.animate()
                .cancel()
            vDimArea.animate()
                .alpha(0f)
                .setDuration(250)
            // Slides the sheet down by 329 dp converted to pixels, about 987 px at 3x density. The
            // listener sits only on this animator, and the backdrop fade runs alongside for the
            // same 250 ms.
            clRoot.animate()
                .translationY(
                    DisplayUtil.dip2px(this, 329f).toFloat()
                ).apply {
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            superFinish()
                        }
                    })
                }
                .setDuration(250)

        }
    }

    /**
     * Calls the base `finish` directly, skipping the override. The zero transitions stop a system
     * window animation from playing after the custom one.
     */
    private fun superFinish() {
        overridePendingTransition(0, 0)
        super.finish()
    }


    override fun initData() {
        initImmersionBar(R.color.black_60, false)
    }


    companion object {
        private const val KEY_INFO = "KEY_INFO"

        /**
         * `info` must be the JSON array that `initView` parses.
         */
        fun start(context: Context, info: String) {
            val intent = Intent(context, VisitInfoActivity::class.java)
            intent.putExtra(KEY_INFO, info)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts a ViewPager of BusinessDischargedFragment tabs, one per status type, built only after the
 * user's permissions are fetched. initView sets up the title bar, a page listener that slides
 * guideline1 under the current tab, and a retry button. initData fills TYPES and TITLE in matching
 * order: 待审核 if verify is allowed, 待放行 if release is allowed, then always 全部 with an empty type.
 * Those lists size the guideline step and feed the tabs and the pager adapter.
 */
package com.bravelin.client.ui.discharged.business

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.bravelin.client.R
import com.bravelin.client.permission.UserPermission
import com.bravelin.client.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout

/**
 * 功能：物品放行业务处理Activity
 */
class BusinessDischargedListActivity: BaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BusinessDischargedListActivity::class.java))
        }

        /**
         * Status codes are two-digit strings, and ALL_TYPE lists them in code order. Of these,
         * only TYPE_WAIT_VERIFY and TYPE_WAIT_DISCHARGED become tabs in this class.
         */
        const val TYPE_CANCEL = "00"

        // 待接收
        const val TYPE_WAIT_ACCEPT = "01"

        // 待审核
        const val TYPE_WAIT_VERIFY = "02"

        // 待放行
        const val TYPE_WAIT_DISCHARGED = "03"

        // 已放行
        const val TYPE_DISCHARGED = "04"

        // 已过期
        const val TYPE_EXPIRED = "05"

        // 已评价
        const val TYPE_JUDGED = "06"

        // 审核失败
        const val TYPE_VERIFY_FAILED = "07"

        // 已拒绝
        const val TYPE_REJECTED = "08"

        // 业务人员代审核
        const val TYPE_WAIT_VERIFY_BY_BUSINESS_PERSON = "09"

        // 业务人员代审核失败
        const val TYPE_WAIT_VERIFY_FAILED_BY_BUSINESS_PERSON = "10"

        val ALL_TYPE = arrayOf(
            TYPE_CANCEL,
            TYPE_WAIT_ACCEPT,
            TYPE_WAIT_VERIFY,
            TYPE_WAIT_DISCHARGED,
            TYPE_DISCHARGED,
            TYPE_EXPIRED,
            TYPE_JUDGED,
            TYPE_VERIFY_FAILED,
            TYPE_REJECTED,
            TYPE_WAIT_VERIFY_BY_BUSINESS_PERSON,
            TYPE_WAIT_VERIFY_FAILED_BY_BUSINESS_PERSON,
        )
    }

    override fun initView() {
        setContentView(R.layout.activity_business_discharged_list)

        // 初始化titleBar
        findViewById<View>(R.id.title_discharge).apply {
            findViewById<TextView>(R.id.title_bar_title).text = "物品放行"
            findViewById<ImageView>(R.id.title_bar_left).setOnClickListener { finish() }
        }

        // 初始化viewpage
        findViewById<ViewPager>(R.id.viewpage_item).apply {
            // At most three tabs exist, so keeping three pages on each side alive keeps every
            // tab's fragment created.
            offscreenPageLimit = 3
            addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) { }

                // Moves the guideline smoothly between tab centres. With 3 tabs the base is 1/3
                // and the offset 1/6: halfway from page 0 to 1 gives 1/6 + 0 + 0.5·1/3 = 1/3, and
                // settling on page 1 gives 1/6 + 1/3 = 0.5.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    this@BusinessDischargedListActivity.findViewById<Guideline>(R.id.guideline1).setGuidelinePercent(
                        guideLineOffset + position * guideLineBase + positionOffset * guideLineBase
                    )
                }

                override fun onPageSelected(position: Int) {}
            })
        }

        // 错误重试
        findViewById<TextView>(R.id.tv_error).setOnClickListener {
            initData()
        }
    }

    override fun setStatusBarColorViaTitleBar() = true

    /**
     * Parallel lists: index i of TYPES is the status for the tab titled TITLE[i], and the adapter
     * relies on that pairing.
     */
    private val TYPES: MutableList<String> = ArrayList()
    private val TITLE: MutableList<String> = ArrayList()
    private var guideLineBase = 0f
    private var guideLineOffset = 0f

    override fun initData() {
        findViewById<TextView>(R.id.tv_error).visibility = View.GONE
        loadingDialog.showDialog()

        // The loading dialog is dismissed on both outcomes. On failure only the error text appears
        // and the pager is left as it was.
        UserPermission.forceGetPermission(lifecycleScope) { result, errMsg ->
            loadingDialog.dismiss()
            if (result != null) {
                // Cleared so a retry after an earlier success does not duplicate tabs.
                TYPES.clear()
                TITLE.clear()

                if (result.isBusinessDischargedAllowVerify()) {
                    TYPES.add(TYPE_WAIT_VERIFY)
                    TITLE.add("待审核")
                }

                if (result.isBusinessDischargedAllowDischarged()) {
                    TYPES.add(TYPE_WAIT_DISCHARGED)
                    TITLE.add("待放行")
                }

                // The 全部 tab passes an empty type to its fragment.
                TYPES.add("")
                TITLE.add("全部")

                initCount()

                // With only 全部, the step is 1 and the guideline sits at 0.5; with two tabs, the
                // step is 0.5 and it starts at 0.25.
                guideLineBase = 1f / TYPES.size
                guideLineOffset = guideLineBase / 2
                findViewById<Guideline>(R.id.guideline1).setGuidelinePercent(guideLineOffset)
                findViewById<View>(R.id.content_business_discharged_list).visibility = View.VISIBLE
                // Each successful fetch builds a new adapter from the filled lists, and the
                // TabLayout is then bound to the pager.
                findViewById<ViewPager>(R.id.viewpage_item).adapter = FragmentPageAdapter(supportFragmentManager, TYPES, TITLE)
                findViewById<TabLayout>(R.id.tab_list_type).setupWithViewPager(findViewById(R.id.viewpage_item))
            } else {
                findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces any existing tabs with one tab per entry in TITLE, in list order.
     */
    private fun initCount() {
        findViewById<TabLayout>(R.id.tab_list_type).removeAllTabs()

        TITLE.forEach { title ->
            findViewById<TabLayout>(R.id.tab_list_type).addTab(
                findViewById<TabLayout>(R.id.tab_list_type).newTab().setText(title)
            )
        }
    }

    /**
     * Each page creates a fragment for TYPES[position], while the count comes from TITLE, so both
     * lists must have the same length.
     */
    private class FragmentPageAdapter(
        fm: FragmentManager,
        val TYPES: List<String>,
        val TITLE: List<String>
    ): FragmentPagerAdapter(fm) {

        override fun getCount() = TITLE.size

        override fun getItem(position: Int) = BusinessDischargedFragment.newInstant(TYPES[position])

        override fun getPageTitle(position: Int) = TITLE[position]
    }
}

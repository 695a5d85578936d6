/*
 * Shows a swipeable, tabbed list of air-conditioner add-time items, where the tabs depend on the
 * user's permissions. initView sets up the title bar, a page listener that slides a guideline
 * under the tabs, and a retry button. initData then fetches permissions, rebuilds the parallel
 * TYPES and TITLE lists, and connects the ViewPager and TabLayout to a fragment adapter built from
 * those lists. Once the adapter is set, the pager jumps to the tab whose type equals the status
 * passed in the intent. If the permission fetch fails, only the retry button is shown, and it
 * calls initData again.
 */
package com.bravelin.client.ui.addtime.airconditioner

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bravelin.client.R
import com.bravelin.client.model.userpermission.UserPermissionResult
import com.bravelin.client.permission.UserPermission
import com.bravelin.client.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout

class AirConditionerAddTimeListActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the status code that chooses the tab opened first.
         */
        private const val KEY_STATUS = "KEY_STATUS"

        /**
         * start always asks for the "5" tab. If the user lacks that permission, no type matches
         * and the pager stays on its first page.
         */
        @JvmStatic
        fun start(context: Context) {
            Intent(context, AirConditionerAddTimeListActivity::class.java).apply {
                putExtra(KEY_STATUS, "5")
            }.run {
                context.startActivity(this)
            }
        }

        /**
         * A null status leaves the intent untouched, so the activity falls back to "3".
         */
        @JvmStatic
        fun putExtras(intent: Intent, status: String?) {
            status?.run {
                intent.putExtra(KEY_STATUS, status)
            }
        }
    }

    /**
     * Status code per tab, kept index-aligned with TITLE. The last entry is always the empty
     * string for the catch-all tab.
     */
    private val TYPES: MutableList<String> = mutableListOf()
    private val TITLE: MutableList<String> = mutableListOf()

    /**
     * Evaluated once on first access, so later changes to the intent are not seen.
     */
    private val jumpStatusType by lazy {
        intent.getStringExtra(KEY_STATUS) ?: "3"
    }

    /**
     * One tab's width as a fraction of the row, and half of it, so the guideline sits at a tab's
     * centre. With four tabs, base is 0.25 and offset is 0.125.
     */
    private var guideLineBase: Float = 0F
    private var guideLineOffset: Float = 0F

    override fun initView() {
        setContentView(R.layout.act_reprint)
        findViewById<View>(R.id.include_title).apply {
            findViewById<TextView>(R.id.text_title).text = "空调加时"
            findViewById<ImageView>(R.id.image_back).setOnClickListener {
                finish()
            }
        }

        findViewById<ViewPager>(R.id.reprint_viewpager).run {
            // Keeps up to four pages on each side of the current one alive, which covers every tab
            // since there are at most four.
            offscreenPageLimit = 4
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Example: with four tabs, scrolling from page 1 at offset 0.5 gives 0.125 +
                    // 0.25 + 0.125 = 0.5, the boundary between tabs 1 and 2. Before the first
                    // successful load both fields are 0, so the guideline stays at 0.
                    this@AirConditionerAddTimeListActivity.findViewById<Guideline>(R.id.guideline1).setGuidelinePercent(
                        guideLineOffset + guideLineBase * position + guideLineBase * positionOffset
                    )
                }

            })
        }

        findViewById<TextView>(R.id.text_retry).setOnClickListener {
            initData()
        }

    }

    override fun initData() {
        // Hides retry and shows loading during the request. The callback dismisses the dialog on
        // both outcomes.
        findViewById<TextView>(R.id.text_retry).visibility = View.GONE
        loadingDialog.showDialog()
        UserPermission.forceGetPermission(lifecycleScope) { result, errMsg ->
            loadingDialog.dismiss()
            if (result != null) {
                // Clearing first stops the lists from growing on a retry or a repeated successful
                // call.
                TYPES.clear()
                TITLE.clear()
                // Each permission flag adds one tab in a fixed order, so there are between one and
                // four tabs.
                if (result.isAirConditionerAddTimeAllowVerify) {
                    TYPES.add("3")
                    TITLE.add("待审核")
                }

                if (result.isAirConditionerAddTimeAllowHelpConfirm) {
                    TYPES.add("5")
                    TITLE.add("待确认")
                }

                if (result.isAirConditionerAddTimeAllowConfirmAdd) {
                    TYPES.add("7")
                    TITLE.add("待续时")
                }

                TYPES.add("")
                TITLE.add("全部")

                // Must run after the lists are filled, because it reads TITLE.
                initCount()
                // The divisor is never zero, because the catch-all tab is always added.
                guideLineBase = 1F / TYPES.size
                guideLineOffset = guideLineBase / 2

                findViewById<Guideline>(R.id.guideline1).setGuidelinePercent(guideLineOffset)
                findViewById<View>(R.id.include_content).visibility = View.VISIBLE

                findViewById<ViewPager>(R.id.reprint_viewpager).apply {
                    // Each call creates a new adapter that shares the same list instances.
                    adapter = FragmentPageAdapter(supportFragmentManager, TYPES, TITLE)
                }

                findViewById<TabLayout>(R.id.reprint_tabs).setupWithViewPager(
                    findViewById<ViewPager>(
                        R.id.reprint_viewpager
                    )
                )
                // Runs after the adapter is set, because setCurrentItem needs pages. With no
                // match, for example "7" without confirm-add permission, the first tab stays
                // selected.
                TYPES.forEachIndexed { index, s ->
                    if (jumpStatusType == s) {
                        findViewById<ViewPager>(R.id.reprint_viewpager).setCurrentItem(
                            index, false
                        )
                    }
                }

            } else {
                // Earlier content is left as it was, and the user can only retry.
                findViewById<TextView>(R.id.text_retry).visibility = View.VISIBLE
            }
        }
    }

    private fun initCount() {
        findViewById<TabLayout>(R.id.reprint_tabs).removeAllTabs()
        TITLE.forEach {
            findViewById<TabLayout>(R.id.reprint_tabs).addTab(
                findViewById<TabLayout>(R.id.reprint_tabs).newTab().setText(it)
            )
        }
    }

    /**
     * Makes one fragment per position from TYPES and takes titles from TITLE. The page count comes
     * from TITLE alone, so both lists must be the same size.
     */
    private class FragmentPageAdapter(
        fm: FragmentManager,
        val TYPES: MutableList<String>,
        val TITLE: MutableList<String>
    ) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = TITLE.size

        override fun getItem(position: Int): Fragment {
            return AirConditionerAddTimeFragment.newInstant(TYPES[position])
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return TITLE[position]
        }
    }

    override fun setStatusBarColorViaTitleBar(): Boolean {
        return true
    }
}

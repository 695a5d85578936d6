/*
 * Shows the contacts screen as a mixed list of project rows and org rows, chosen by item type. A
 * project row shows its name with an optional user count, then either a loading or error message
 * or a nested list of people, depending on its loading state. An org row shows a nested
 * ContactOrgListAdapter of child regions. Nested adapters are cached in their RecyclerView's tag,
 * and both row types open OrganizationActivity through the shared see-all listener.
 */
package com.bravelin.client.ui.main.contact.adapter

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selletor.view.lib.util.DisplayUtil
import com.selletor.view.lib.view.baserecyclerview.BaseMultiItemQuickAdapter
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder
import com.bravelin.base.extensions.invisible
import com.bravelin.base.extensions.visible
import com.bravelin.client.R
import com.bravelin.client.ui.contacts.OrganizationActivity

private const val TYPE_PROJECT = 11
private const val TYPE_ORG = 22
/**
 * A projectUserCount of this value or below shows no count: 5 gives "(5)" while -1 gives an empty
 * suffix.
 */
private const val PROJECT_COUNT_UN_GET = -1

class ContactProjectListAdapter(dataList: List<ContactProjectWrapData>, private val queryListener: ContactProjectQueryListener) :
    BaseMultiItemQuickAdapter<ContactProjectWrapData, BaseViewHolder>(dataList) {

    /**
     * One pool shared by all nested person lists so their rows can be reused across project rows.
     */
    private val pool by lazy {
        RecyclerView.RecycledViewPool()
    }

    /**
     * Created once and shared; it reads the bound ContactProjectWrapData from the clicked view's
     * tag and uses orgInfo when present, otherwise the project's region.
     */
    private val seeAllClickListener by lazy {
        View.OnClickListener {
            it.tag.run {
                this as ContactProjectWrapData
                if (this.orgInfo != null) {
                    toOrganizationActivity(this.orgInfo!!.regionCode, this.orgInfo!!.regionName, this.orgInfo!!.type)
                } else {
                    toOrganizationActivity(this.projectInfo!!.projectInfo.regionCode, this.projectInfo!!.projectInfo.regionName, this.projectInfo!!.projectInfo.type)
                }
            }
        }
    }

    /**
     * Acts only in the ERROR state: it switches to LOADING, starts the query through queryListener
     * with the tab info's position, tab index and order, and refreshes that position so the row
     * shows the loading text.
     */
    private val retryClickListener by lazy {
        View.OnClickListener {
            (it.tag as ContactProjectTabInfo)
                .run {
                    if (loadingState == ContactProjectLoadingState.ERROR) {
                        loadingState = ContactProjectLoadingState.LOADING
                        request(queryListener.query(position, this, tabIndex, order))
                        notifyItemChanged(position, "")
                    }
                }
        }
    }


    /**
     * Project rows use the TYPE_PROJECT layout and org rows the TYPE_ORG layout.
     */
    init {
        addItemType(TYPE_PROJECT, R.layout.fragment_contacts_project_item)
        addItemType(TYPE_ORG, R.layout.fragment_contacts_org_item_v2)
    }

    /**
     * 跳转通讯录组织详情页面
     */
    private fun toOrganizationActivity(regionCode: String, regionName: String, type: String) {
        val intent = Intent(mContext, OrganizationActivity::class.java)
        intent.putExtra("regionCode", regionCode)
        intent.putExtra("isComplain", false)
        intent.putExtra("type", type)
        intent.putExtra("regionName", regionName)
        mContext.startActivity(intent)
    }

    override fun convert(helper: BaseViewHolder, item: ContactProjectWrapData) {
        when (helper.itemViewType) {
            TYPE_PROJECT -> {
                // TYPE_PROJECT items must carry projectInfo and TYPE_ORG items orgInfo; otherwise
                // the !! throws.
                val project = item.projectInfo!!
                val visibleUserCount = project.projectUserCount.run {
                    if (this > PROJECT_COUNT_UN_GET) "($this)" else ""
                }
                val seeAll = helper.getView<View>(R.id.tv_contacts_fragment_project_item_see_all)
                seeAll.tag = item
                seeAll.setOnClickListener(seeAllClickListener)
                helper.setText(R.id.tv_contacts_fragment_project_item_name, "${project.projectInfo.regionName}$visibleUserCount")
                val rv_project_person = helper.getView<RecyclerView>(R.id.rv_contacts_fragment_project_item_person)
                val loadingOrError = helper.getView<TextView>(R.id.tv_contacts_fragment_project_item_loading_complete)
                // The retry listener is attached in every state but does nothing unless loading
                // failed.
                loadingOrError.setOnClickListener(retryClickListener)
                loadingOrError.tag = project
                when (project.loadingState) {
                    ContactProjectLoadingState.LOADING -> {
                        rv_project_person.invisible()
                        loadingOrError.visible()
                        loadingOrError.text = "加载中..."
                    }
                    ContactProjectLoadingState.ERROR -> {
                        rv_project_person.invisible()
                        loadingOrError.visible()
                        loadingOrError.text = "加载失败，点击重试"
                    }
                    ContactProjectLoadingState.COMPLETE -> {
                        rv_project_person.visible()
                        loadingOrError.invisible()
                        setQueryPersonList(rv_project_person, project)
                    }
                }
            }
            TYPE_ORG -> {
                val myOrg = item.orgInfo!!
                val rv = helper.getView<RecyclerView>(R.id.rv_fragment_contacts_org_list)
                // The nested adapter is created on first bind and kept in the RecyclerView's tag,
                // so rebinding only swaps its data.
                var orgAdapter = rv.tag as? ContactOrgListAdapter
                if (orgAdapter == null) {
                    orgAdapter = ContactOrgListAdapter()
                    rv.tag = orgAdapter
                    rv.adapter = orgAdapter
                }
                orgAdapter.setNewData(myOrg.children)

                helper.setText(R.id.tv_fragment_contacts_org_sub_org_name, myOrg.regionName)
                // The same see-all listener handles org rows; orgInfo is set, so it opens the
                // org's own region.
                helper.getView<View>(R.id.tv_contacts_fragment_project_item_see_all)
                    .run {
                        tag = item
                        setOnClickListener(seeAllClickListener)
                    }
            }
        }

    }

    private fun setQueryPersonList(rv_project_person: RecyclerView, projectInfo: ContactProjectTabInfo) {
        // Created once per nested RecyclerView and cached in its tag; later binds only replace the
        // project code and the data.
        var personAdapter = rv_project_person.tag as? ContactProjectUserAdapter
        if (personAdapter == null) {
            personAdapter = ContactProjectUserAdapter(queryListener, projectInfo.projectInfo.regionCode)
            val emptyView = TextView(rv_project_person.context).apply {
                gravity = Gravity.CENTER
                text = "空空如也"
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(rv_project_person.context, 60F))
            }
            personAdapter.setEmptyView(emptyView)
            rv_project_person.setRecycledViewPool(pool)
            rv_project_person.adapter = personAdapter
            rv_project_person.tag = personAdapter
        }
        // Updated on every bind because a recycled row may now belong to a different project than
        // the one it was created for.
        personAdapter.projectCode = projectInfo.projectInfo.regionCode
        personAdapter.setNewData(projectInfo.filterUserList)
    }
}

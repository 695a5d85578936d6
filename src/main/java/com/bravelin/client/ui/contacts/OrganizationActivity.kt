/*
 * Lets the user browse an organization tree level by level and search its people, with a
 * breadcrumb of chosen levels at the top, child organizations in a list header and the level's
 * people below. Level data and search pages are requested by dispatching an EnjoyBaseSource with
 * mHandler and a what code. The handler sends what 0 to initOrganization and what 1 to initSeach.
 * regionCode, regionName and type hold the current level; every click on a child or a breadcrumb
 * tab rewrites them before loadDate. Row actions fetch the user's detail through a coroutine post,
 * and vaccine-status events patch both people lists.
 */
package com.bravelin.client.ui.contacts

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.pelreren.im.model.SessionTypeEnum
import com.selletor.view.lib.watermark.WaterMarkView
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.network.httpPost
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.constants.HttpCodes
import com.bravelin.client.event.contact.ContactVaccineStatusChangeEvent
import com.bravelin.client.model.source.EnjoyBaseSource
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.ui.contacts.adapter.OrganizationListAdapter
import com.bravelin.client.ui.contacts.adapter.OrganizationSelectAdapter
import com.bravelin.client.ui.contacts.model.ContactDetailResult
import com.bravelin.client.ui.contacts.model.OrganizationParamter
import com.bravelin.client.ui.contacts.model.OrganizationResult
import com.bravelin.client.ui.enjoylinkim.MyChatActivity
import com.bravelin.client.ui.main.adapter.ContactMansAdapter
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult
import com.bravelin.client.ui.main.model.ContactsSeachParamter
import com.bravelin.client.ui.main.model.ContactsSeachResult
import com.bravelin.client.util.startPhoneCall
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * TextWatcher restores the browse lists when the search box is cleared. OnLoadMoreListener drives
 * search paging, and OnConcatActionListener receives the call, chat and detail taps from both
 * people adapters.
 */
class OrganizationActivity : BaseActivity(), TextWatcher, OnLoadMoreListener,
    ContactMansAdapter.OnConcatActionListener {

    /**
     * Toast texts shown when a call or chat cannot go ahead, either before the request or after
     * the detail comes back.
     */
    companion object {
        private const val UN_SUPPORT_CALL_TIP = "号码未空"
        private const val UN_SUPPORT_CHAT_TIP = "此用户暂不支持聊天功能"
        private const val UN_SUPPORT_SHOW_DETAIL = "该用户不可见"
    }

    /**
     * Breadcrumb path shown by organizationSelectAdapter. Clicking a child organization appends to
     * it, tabMake cuts it back, and setView extends it with orgChainList when the level type is
     * "02".
     */
    private var selectTab: MutableList<ContactsAuthAreaResult.OrgListAndProject?> = arrayListOf()
    private lateinit var rv_organization_select: RecyclerView
    private lateinit var rv_organization_list: RecyclerView
    private lateinit var rv_worker: RecyclerView
    private lateinit var rv_worker_list: RecyclerView
    private lateinit var et_search: EditText
    private lateinit var organizationListAdapter: OrganizationListAdapter
    private lateinit var contactMansAdapter: ContactMansAdapter
    /**
     * People of the current level. The header holding the child organization list is attached to
     * it in initView, so organizations scroll above the people. contactMansAdapter holds search
     * results instead.
     */
    private lateinit var manslistAdapter: ContactMansAdapter
    private lateinit var organizationSelectAdapter: OrganizationSelectAdapter
    private lateinit var header: View
    private lateinit var srl_worker_list: SmartRefreshLayout
    /**
     * Search results gathered across pages. It stays null until the first non-empty search page,
     * is replaced on a first page and is appended to on later pages.
     */
    private var mDate: MutableList<ContactsSeachResult.ContactsSeachInfo>? = null
    private var isComplain = false;
    private lateinit var waterMarkView: WaterMarkView

    /**
     * Handler() with no looper binds to the looper of the thread that builds the activity, so
     * results are handled on that thread. The casts rely on what 0 carrying an OrganizationResult
     * and what 1 a ContactsSeachResult, matching the codes passed in loadDate and seachKey.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> initOrganization(msg.obj as OrganizationResult)
                1 -> initSeach(msg.obj as ContactsSeachResult)

            }

        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_organization_chart)
        val context = this@OrganizationActivity
        // Inflated without a parent because it becomes the adapter header at the addHeaderView
        // call below. It holds rv_organization_list and iv_static, which setView toggles.
        header = LayoutInflater.from(context).inflate(R.layout.item_organization_header, null);
        srl_worker_list = findViewById(R.id.srl_worker_list)
        // Pull-to-refresh stays off. Load more is switched on only by initSeach after a full
        // search page.
        srl_worker_list.setEnableRefresh(false)
        srl_worker_list.setEnableLoadMore(false)
        srl_worker_list.setOnLoadMoreListener(this)
        rv_organization_select = findViewById(R.id.rv_organization_select)
        rv_organization_list = header.findViewById(R.id.rv_organization_list)
        rv_worker_list = findViewById(R.id.rv_worker_list)
        rv_worker = findViewById(R.id.rv_worker)
        waterMarkView = findViewById(R.id.waterMarkView)
        // An entry of type "02" is left out of the breadcrumb here. Its chain of levels arrives
        // later as orgChainList in setView.
        if (!TextUtils.equals("02", intent.getStringExtra("type"))) {//只记录组织
            selectTab.add(ContactsAuthAreaResult.OrgListAndProject().apply {
                regionCode = intent.getStringExtra("regionCode")
                regionName = intent.getStringExtra("regionName")
                type = intent.getStringExtra("type")
            })
        }
        isComplain = intent.getBooleanExtra("isComplain", false);
        regionCode = intent.getStringExtra("regionCode")
        regionName = intent.getStringExtra("regionName")
        type = intent.getStringExtra("type")
        // Type "01" hides the breadcrumb entirely.
        if (TextUtils.equals("01", type)) {//只能是项目
            rv_organization_select.visibility = View.GONE
        } else {
            rv_organization_select.visibility = View.VISIBLE
        }
        et_search = findViewById(R.id.et_search)
        et_search.addTextChangedListener(this)
        var addString = ""
        // The watermark shows the user's name plus the last four digits of an 11-digit mobile.
        // substring(7, 11) takes indexes 7 to 10. Any other length leaves just the name and a
        // trailing space.
        if (!TextUtils.isEmpty(UserInstance.getInstance().userInfo.mobile) && UserInstance.getInstance().userInfo.mobile.length == 11) {
            val substring = UserInstance.getInstance().userInfo.mobile
            addString = substring.substring(7, 11);
        }

        waterMarkView.setText(UserInstance.getInstance().userInfo.name + " " + addString)

        rv_worker = findViewById(R.id.rv_worker)


        contactMansAdapter = ContactMansAdapter(isComplain, this@OrganizationActivity)

        //搜索条目adapter
        rv_worker.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_worker.adapter = contactMansAdapter
        //条目adapter
        manslistAdapter = ContactMansAdapter(isComplain, this@OrganizationActivity)
        rv_worker_list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_worker_list.adapter = manslistAdapter
        manslistAdapter.addHeaderView(header)

        // The IME search key on empty text is consumed with no request. Otherwise lastId is reset
        // so initSeach treats the reply as a first page and replaces mDate rather than appending
        // to it.
        et_search.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(et_search.text)) {
                    return@setOnEditorActionListener true
                } else {
                    lastId = ""
                    lastKey = et_search.text.toString()
                    seachKey(lastKey, lastId, regionCode, type)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


    }

    override fun initData() {
        setImmersionBar(R.color.base_main_color)
        setTitle(regionName)
        organizationListAdapter = OrganizationListAdapter(R.layout.item_organization_rv)
        val context = this@OrganizationActivity
        rv_organization_list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_organization_list.adapter = organizationListAdapter

        // Opening a child organization pushes it onto the breadcrumb, scrolls the breadcrumb
        // toward its end, makes it the current level and reloads. It uses
        // organizationSelectAdapter and linearLayoutManager, which are assigned further down in
        // this method before any click can occur.
        organizationListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ContactsAuthAreaResult.OrgListAndProject
            //更新可以选择的组织

            selectTab.add(bean)
            organizationSelectAdapter.setNewData(selectTab)
            //滚动到最后一个层级
            runOnUiThread(Runnable {
                var topSmoothScroller = TopSmoothScroller(this@OrganizationActivity)
                topSmoothScroller.setTargetPosition(organizationSelectAdapter.data.size) // 需要滚到的位置
                linearLayoutManager.startSmoothScroll(topSmoothScroller)
            })

            //修改type
            type = bean.type
            //修改选择
            regionName = bean.regionName
            //修改当前选择组织
            regionCode = bean.regionCode
            setTitle(regionName)   //修改顶部标题
            //获取数据

            loadDate()
        }
        //上方选择组织
        organizationSelectAdapter = OrganizationSelectAdapter(R.layout.item_organization_rv_select)
        // lateinit, assigned only here. The scroll code in both click handlers and in setView
        // needs initData to have run first.
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_organization_select.layoutManager = linearLayoutManager
        rv_organization_select.adapter = organizationSelectAdapter
        organizationSelectAdapter.setNewData(selectTab)
        organizationSelectAdapter.setOnItemClickListener { adapter, view, position ->
            if (position + 1 == adapter.data.size) {//最新
                return@setOnItemClickListener
            }
            val bean = adapter.getItem(position) as ContactsAuthAreaResult.OrgListAndProject
            // Keeps the tabs up to and including the tapped one. For example, with tabs [A, B, C],
            // tapping position 1 leaves [A, B] and loads B.
            organizationSelectAdapter.setNewData(tabMake(adapter.data as MutableList<ContactsAuthAreaResult.OrgListAndProject?>, position))
            //修改type
            type = bean.type
            //修改选择
            regionName = bean.regionName
            //修改当前选择组织
            regionCode = bean.regionCode
            setTitle(regionName)   //修改顶部标题
            loadDate()

        }
        //获取数据
        loadDate()
    }

    /**
     * Current level. These defaults are overwritten from the intent in initView before the first
     * loadDate.
     */
    private var regionCode: String? = "";
    private var regionName: String? = "";
    private var type: String? = "";

    /**
     * 获取组织架构
     * */
    private fun loadDate() {
        // The dialog shown here is closed in initOrganization when the what-0 reply arrives
        // through mHandler.
        loadingDialog.showDialog()
        var organizationParamter = OrganizationParamter()
        organizationParamter.orgCode = regionCode
        organizationParamter.type = type
        BraveLinApplication.Instance().dispatch(EnjoyBaseSource<OrganizationParamter, OrganizationResult>(0, mHandler, organizationParamter, OrganizationResult::class.java))

    }

    /**
     * 初始组织架构数据
     * */
    private fun initOrganization(resultdata: OrganizationResult) {
        loadingDialog.closeDialog()
        // On a non-success code only the message is shown, and both lists keep their previous
        // level's data.
        if (resultdata.code == HttpCodes.SUCCESS) {
            setView(resultdata)
        } else {
            showToast(resultdata.desc)
        }
    }

    private lateinit var linearLayoutManager: LinearLayoutManager
    private fun setView(resultdata: OrganizationResult) {
        if (resultdata.result != null) {
            // iv_static shows only when the level has both organizations and people. The no-data
            // layout shows only when it has neither.
            val hasOrg = resultdata.result.orgList != null && resultdata.result.orgList.size >= 1//有组织
            if (hasOrg) {
                rv_organization_list.visibility = View.VISIBLE
            } else {
                rv_organization_list.visibility = View.GONE
            }
            val hasWorker = resultdata.result.userList != null && resultdata.result.userList.size >= 1//有人员
            if (hasOrg && hasWorker) {
                header.findViewById<View>(R.id.iv_static).visibility = View.VISIBLE
            } else {
                header.findViewById<View>(R.id.iv_static).visibility = View.GONE
            }
            if (hasWorker || hasOrg) {
                findViewById<View>(R.id.layoutNoData).visibility = View.GONE
            } else {
                findViewById<View>(R.id.layoutNoData).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView4).text = "暂无人员"
            }

            //设置组织
            organizationListAdapter.setNewData(resultdata.result.orgList)
            //设置人员
            manslistAdapter.setNewData(resultdata.result.userList)
            // For type "02" the returned orgChainList is appended to the breadcrumb. The scroll is
            // posted 200 ms later rather than run at once.
            if (TextUtils.equals(type, "02")) {//项目切换后添加层级
                val orgChainList = resultdata.result.orgChainList
                selectTab.addAll(orgChainList)
                organizationSelectAdapter.setNewData(selectTab)
                mHandler.postDelayed(Runnable {
                    var topSmoothScroller = OrganizationChooseActivity.TopSmoothScroller(this@OrganizationActivity)
                    topSmoothScroller.setTargetPosition(organizationSelectAdapter.data.size) // 需要滚到的位置
                    linearLayoutManager.startSmoothScroll(topSmoothScroller)

                }, 200L)

            }
            // The title carries the people count of this level. For example, 12 entries in
            // userList give "regionName(12)".
            setTitle(regionName + "(" + manslistAdapter.data.size + ")")
        }
    }

    /**
     * 点组织时tab变化
     * */
    private fun tabMake(stringList: MutableList<ContactsAuthAreaResult.OrgListAndProject?>, position: Int): MutableList<ContactsAuthAreaResult.OrgListAndProject?> {
        // selectTab is reassigned to the shortened list, so a later child click appends after the
        // tapped tab.
        selectTab = stringList.subList(0, position + 1);
        return selectTab
    }

    private var lastId = ""
    private var lastKey = ""
    /**
     * 获取人员搜索
     * */
    private fun seachKey(keyWord: String, lastId: String, orgCode: String?, type: String?) {
        loadingDialog.showDialog()
        var contactsSeachParamter = ContactsSeachParamter()
        contactsSeachParamter.keyWord = keyWord
        contactsSeachParamter.lastId = lastId
        contactsSeachParamter.orgCode = orgCode
        contactsSeachParamter.type = if (TextUtils.equals(type, "02")) {
            "00"
        } else {
            type
        }
        contactsSeachParamter.pageSize = "20"
        BraveLinApplication.Instance().dispatch(EnjoyBaseSource<ContactsSeachParamter, ContactsSeachResult>(1, mHandler, contactsSeachParamter, ContactsSeachResult::class.java))

    }

    /**
     * 初始人员搜索数据
     * */
    private fun initSeach(resultdata: ContactsSeachResult) {
        // The load-more footer is stopped before any branch so it never stays spinning, even on an
        // error reply.
        srl_worker_list.finishLoadMore();
        loadingDialog.closeDialog()
        if (resultdata.code == HttpCodes.SUCCESS) {
            // A non-empty page switches the screen from the browse lists to the search list.
            if (resultdata.result != null && resultdata.result.size > 0) {
                rv_worker.visibility = View.VISIBLE
                srl_worker_list.visibility = View.VISIBLE
                rv_organization_list.visibility = View.GONE
                rv_worker_list.visibility = View.GONE
                //首次根据搜索条件刷新
                if (TextUtils.isEmpty(lastId)) {
                    mDate = resultdata.result
                } else {//加载更多
                    mDate?.addAll(resultdata.result)
                }
                // A page whose size is a multiple of 20, with pageSize 20, is treated as full. For
                // example, 20 results store the last employeeId as the cursor and enable load
                // more, while 7 results disable it. A full final page leads to one more request
                // that returns empty.
                if (null != resultdata.result && resultdata.result.size % 20 == 0) {
                    lastId = resultdata.result[resultdata.result.size - 1].employeeId
                    //允许加载更多
                    srl_worker_list.setEnableLoadMore(true)
                } else {
                    srl_worker_list.setEnableLoadMore(false)
                }
                contactMansAdapter.setNewData(mDate)
                findViewById<View>(R.id.layout_seach_no_data).visibility = View.GONE
            } else if (!TextUtils.isEmpty(lastId)) {
                srl_worker_list.setEnableLoadMore(false)
            } else {
                rv_worker.visibility = View.GONE
                srl_worker_list.visibility = View.GONE
                if (organizationListAdapter.data != null) {
                    if (organizationListAdapter.data.size > 0) {
                        rv_organization_list.visibility = View.VISIBLE
                    }
                }
                rv_worker_list.visibility = View.VISIBLE
                findViewById<View>(R.id.layout_seach_no_data).visibility = View.VISIBLE
            }
        } else {
            showToast(resultdata.desc)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Clearing the box restores the browse view but leaves lastId and lastKey as they were. The
     * next IME search resets lastId and replaces lastKey anyway.
     */
    override fun afterTextChanged(s: Editable) {
        if (TextUtils.isEmpty(s)) {
            //清空搜索结果，恢复组织和人员列表
            rv_worker.visibility = View.GONE
            srl_worker_list.visibility = View.GONE
            contactMansAdapter.setNewData(null)
            if (organizationListAdapter.data != null) {
                if (organizationListAdapter.data.size > 0) {
                    rv_organization_list.visibility = View.VISIBLE
                }
            }
            findViewById<View>(R.id.layout_seach_no_data).visibility = View.GONE
            rv_worker_list.visibility = View.VISIBLE

        }
    }

    /**
     * Pages continue with the stored keyword and cursor but with the current regionCode and type.
     * If the level changed since the search began, the next page uses the new level.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

        seachKey(lastKey, lastId, regionCode, type);
    }

    /**
     * Snapping to start aligns the target item with the leading edge, which is the left end of the
     * horizontal breadcrumb.
     */
    class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * Decides what getUserDetail does with the fetched detail.
     */
    private enum class DealType {
        CALL_PHONE, CHAT
    }

    /**
     * An empty id shows the tip without any request. The mobile is still checked again once the
     * detail comes back.
     */
    override fun toCall(employeeId: String?) {
        if (employeeId.isNullOrEmpty()) {
            showToast(UN_SUPPORT_CALL_TIP)
            return
        }
        getUserDetail(employeeId, DealType.CALL_PHONE)
    }

    override fun toMessage(employeeId: String?) {
        if (employeeId.isNullOrEmpty()) {
            showToast(UN_SUPPORT_CHAT_TIP)
            return
        }
        getUserDetail(employeeId, DealType.CHAT)
    }

    /**
     * The id is passed on as is, even when null or empty.
     */
    override fun toDetail(employeeId: String?) {
        ContactUserDetailActivity.start(this, employeeId)
    }

    /**
     * Posts employeeId and acts on the reply according to type. It dials the mobile or opens a P2P
     * chat with msgUserId, and a missing value shows the matching tip instead. onFinish dismisses
     * the dialog after both success and failure.
     */
    private fun getUserDetail(employeeId: String, type: DealType) {
        launch {
            showLoadingDialog()
            val params = hashMapOf<String, String>()
            params["employeeId"] = employeeId

            httpPost<ContactDetailResult.ContactDeatInfo>("app/bravelin/contacts/getUserDetail.do", params).obs {
                onSuccess {
                    when (type) {
                        DealType.CALL_PHONE -> {
                            if (it.result.mobile.isNullOrEmpty()) {
                                showToast(UN_SUPPORT_CALL_TIP)
                                return@onSuccess
                            }
                            startPhoneCall(this@OrganizationActivity, it.result.mobile)
                        }
                        DealType.CHAT -> {
                            if (it.result.msgUserId.isNullOrEmpty()) {
                                showToast(UN_SUPPORT_CHAT_TIP)
                                return@onSuccess
                            }
                            MyChatActivity.startChatActivity(this@OrganizationActivity, it.result.msgUserId, SessionTypeEnum.P2P.value)
                        }
                    }
                }
                onFailed { errMsg, _ ->
                    showToast(errMsg)
                }
                onFinish {
                    dismissLoadingDialog()
                }
            }
        }
    }

    //疫苗接种状态改变
    @Subscribe
    fun onVaccineStatusChangeEvent(event: ContactVaccineStatusChangeEvent) {
        // Updates the matching person in the search results and in the current level's people,
        // refreshing an adapter each time a match is found.
        mDate?.let {
            it.forEach {
                if (it.employeeId == event.employeeId) {
                    it.vaccineStatus = event.vaccineStatus
                    contactMansAdapter.notifyDataSetChanged()
                }
            }
        }

        manslistAdapter.data.forEach {
            if (it.employeeId == event.employeeId) {
                it.vaccineStatus = event.vaccineStatus
                manslistAdapter.notifyDataSetChanged()
            }
        }


    }

    /**
     * Pairs with the EventBus registration at the start of initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}

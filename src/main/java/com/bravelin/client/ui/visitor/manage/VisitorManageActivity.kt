/*
 * Runs a visitor-management screen: a row of project tabs sits above a list of today's visitor
 * passes, and that list's header holds a horizontal list of self-registered visitors waiting for
 * review. On start, initView wires up the adapters and calls getPassDetail. That chain fetches the
 * user's region skills into curResult. Then getProjectList keeps only the authorised projects
 * whose region carries the visitor-manage function, and loadVisitorData fetches the selected
 * project's visitors. The tab adapter and the loaders share curProjectSelectPos and
 * todayTotalVisitorList. Rejecting or confirming a registration posts a review and then reloads
 * the current tab.
 */
package com.bravelin.client.ui.visitor.manage

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selletor.view.lib.util.DisplayUtil
import com.selletor.view.lib.view.baserecyclerview.BaseMultiItemQuickAdapter
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder
import com.selletor.view.lib.view.dialog.SweetAlertDialog
import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.extensions.visible
import com.bravelin.base.network.RequestType
import com.bravelin.base.network.httpPostLess
import com.bravelin.base.network.httpPostMore
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.dialog.ConfirmListener
import com.bravelin.client.dialog.InputDialog
import com.bravelin.client.model.visitor.manage.TodayVisitorListResult
import com.bravelin.client.model.visitor.manage.TodayVisitorListResult.VisitorPassBean
import com.bravelin.client.model.visitor.manage.TodayVisitorListResult.VisitorRegisterBean
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult.ContactsAuthInfo
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult.OrgListAndProject
import com.bravelin.client.ui.main.model.WorkBenchResult
import com.bravelin.client.util.startPhoneCall
import kotlinx.coroutines.Job

class VisitorManageActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key. Its value is matched against each tab's regionCode to choose which tab
         * is selected first.
         */
        const val KEY_PROJECT_CODE = "KEY_PROJECT_CODE"

        /**
         * keyType codes that choose the pass icon in visitorTodayTotalAdapter; any code other than
         * the first two gets the scan icon.
         */
        private const val KEY_TYPE_QRCODE = "00"
        private const val KEY_TYPE_BLUE_TOOTH = "01"
        private const val KEY_TYPE_SCAN = "02"

        /**
         * Sex codes; a visitor row shows the male label only when sex equals MAN, and every other
         * value gets the female label.
         */
        private const val MAN = "01"
        private const val WOMAN = "02"

        /**
         * The visitor-manage code is passed through fixCommonFunctionCode before it is compared
         * with functionCode, while the confirm code is compared unchanged with skillCode.
         */
        private const val PERMISSION_VISITOR_MANAGE = "gk036"
        private const val PERMISSION_CONFIRM = "ST043602"

        /**
         * Status values that doVerify sends for an accepted or a rejected registration.
         */
        private const val ACCEPT = "02"
        private const val REJECT = "03"

        fun start(context: Context) {
            val intent = Intent(context, VisitorManageActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The in-flight visitor load. Each loadVisitorData call cancels it first, so a slow response
     * for a previously tapped tab cannot overwrite the tab chosen later.
     */
    private var loadVisitorListJob: Job? = null

    /**
     * Resolved lazily because resources need the activity context, which is not usable while
     * fields are initialised.
     */
    private val colorWhite: Int by lazy { ContextCompat.getColor(this, R.color.colorWhite) }
    private val color_226fff: Int by lazy { ContextCompat.getColor(this, R.color.color_226fff) }

    /**
     * dp values converted to pixels once, for the item padding in the two horizontal adapters.
     */
    private val padding_10dp: Int by lazy { DisplayUtil.dip2px(this, 10f) }
    private val padding_12dp: Int by lazy { DisplayUtil.dip2px(this, 12f) }
    private val padding_15dp: Int by lazy { DisplayUtil.dip2px(this, 15f) }

    /**
     * A missing extra becomes an empty string rather than null, so the comparison in
     * getProjectList needs no null check.
     */
    private val projectCode: String by lazy {
        intent.getStringExtra(KEY_PROJECT_CODE).orEmpty()
    }

    //下面是当前tab对应的数据
    private var curProjectSelectPos = 0

    /**
     * Backing list handed to visitorTodayTotalAdapter by reference; loadVisitorData clears and
     * refills it and then notifies. It is never left empty: when there are no passes, it holds a
     * single placeholder from makeEmptyItem.
     */
    private val todayTotalVisitorList: MutableList<VisitorPassBean> = mutableListOf()
    /**
     * Inflated against recyVisitorTodayTotal only for its layout params, with attachToRoot false,
     * because addHeaderView attaches it. The first access comes in initView after setContentView,
     * so findViewById can find that parent.
     */
    private val unRegisterVisitorHeadView: View by lazy {
        layoutInflater.inflate(
            R.layout.recy_headerview_visitor_unregister,
            findViewById<RecyclerView>(R.id.recyVisitorTodayTotal),
            false
        )
    }

    //上面是当前tab对应的数据

    private var curResult: WorkBenchResult? = null

    /**
     * The selected tab gets the filled blue background with white text, and the others get a
     * border with blue text. The tag holds the bound position so projectItemClickListener knows
     * which project to load. Only the first item gets left padding, which insets the row.
     */
    private val projectTabAdapter: BaseQuickAdapter<OrgListAndProject, BaseViewHolder> by lazy {
        @Suppress("DEPRECATION")
        object : BaseQuickAdapter<OrgListAndProject, BaseViewHolder>(R.layout.rb_common_top_tab_item) {
            override fun convert(helper: BaseViewHolder, item: OrgListAndProject) {
                val tvOrg = helper.getView<TextView>(R.id.tvName)
                tvOrg.text = item.regionName
                tvOrg.setBackgroundResource((if (helper.adapterPosition == curProjectSelectPos) R.drawable.bg_blue_3_corner else R.drawable.bg_common_border))
                tvOrg.setTextColor(if (helper.adapterPosition == curProjectSelectPos) colorWhite else color_226fff)
                tvOrg.tag = helper.adapterPosition
                tvOrg.setOnClickListener(projectItemClickListener)
                helper.itemView.setPadding(if (helper.adapterPosition == 0) padding_12dp else 0, 0, padding_12dp, 0)
            }
        }
    }

    /**
     * View type 1 binds a full visitor row; type 2 is the empty-data layout, which has nothing to
     * bind, so convert ignores it.
     */
    private val visitorTodayTotalAdapter: BaseMultiItemQuickAdapter<VisitorPassBean, BaseViewHolder> by lazy {
        object : BaseMultiItemQuickAdapter<VisitorPassBean, BaseViewHolder>(todayTotalVisitorList) {
            init {
                addItemType(1, R.layout.recy_item_visitor)
                addItemType(2, R.layout.recy_item_data_empty)
            }

            override fun convert(helper: BaseViewHolder, item: VisitorPassBean) {
                when (helper.itemViewType) {
                    1 -> {
                        val ivIdCardAvatar = helper.itemView.findViewById<ImageView>(R.id.ivIdCardAvatar)
                        ivIdCardAvatar.setImageResource(when (item.keyType) {
                            KEY_TYPE_QRCODE -> R.mipmap.ic_ke_qrcode
                            KEY_TYPE_BLUE_TOOTH -> R.mipmap.ic_ke_bt
                            else -> R.mipmap.ic_ke_scan
                        })
                        // For example, a visitor with sex "01" is shown as "name(男)".
                        helper.itemView.findViewById<TextView>(R.id.tvName).text =
                            "${item.name}(${if (item.sex == MAN) "男" else "女"})"
                        helper.itemView.findViewById<TextView>(R.id.tvVisitorHost).text = item.userName
                        helper.itemView.findViewById<TextView>(R.id.tvVisitorMobile).text = item.mobile
                        helper.itemView.findViewById<TextView>(R.id.tvVisitingFlat).text = item.houseName
                        helper.itemView.findViewById<TextView>(R.id.tvVisitorDate).text = "邀请于${item.createDate}"

                        // The focus string rides in the tag for moreInfoClickListener; a null
                        // focus leads to the no-more-info toast.
                        helper.itemView.findViewById<ImageView>(R.id.ivMoreInfo).tag = item.focus
                        helper.itemView.findViewById<ImageView>(R.id.ivMoreInfo).setOnClickListener(moreInfoClickListener)
                    }
                }
            }
        }
    }

    /**
     * Binds one pending self-registration. Both action buttons carry the whole bean in their tag
     * so the shared listeners can recover it.
     */
    private val visitorRegisterAdapter: BaseQuickAdapter<VisitorRegisterBean, BaseViewHolder> by lazy {
        @Suppress("DEPRECATION")
        object : BaseQuickAdapter<VisitorRegisterBean, BaseViewHolder>(R.layout.recy_item_vistor_unregister) {
            override fun convert(helper: BaseViewHolder, item: VisitorRegisterBean) {
                helper.itemView.findViewById<TextView>(R.id.tvName).text = item.visitorName
                helper.itemView.findViewById<TextView>(R.id.tvPhoneNumber).text = item.visitorMobile
                helper.itemView.findViewById<ImageView>(R.id.ivDialPhone).setOnClickListener {
                    startPhoneCall(this@VisitorManageActivity, item.visitorMobile)
                }
                helper.itemView.findViewById<TextView>(R.id.tvVisitorReason).text = item.visitorReason
                helper.itemView.findViewById<TextView>(R.id.tvVisitorHost).text = item.userName
                helper.itemView.findViewById<TextView>(R.id.tvVisitingFlat).text = item.houseName

                // The first card gets 15dp of left padding and every card gets 10dp on the right,
                // which spaces the horizontal list.
                helper.itemView.setPadding(if (helper.adapterPosition == 0) padding_15dp else 0, 0, padding_10dp, 0)

                helper.itemView.findViewById<TextView>(R.id.tvReject).tag = item
                helper.itemView.findViewById<TextView>(R.id.tvConfirm).tag = item

                helper.itemView.findViewById<TextView>(R.id.tvReject).setOnClickListener(registerRejectClickListener)
                helper.itemView.findViewById<TextView>(R.id.tvConfirm).setOnClickListener(registerConfirmClickListener)
                helper.itemView.findViewById<ImageView>(R.id.ivMore).tag = item.focus
                helper.itemView.findViewById<ImageView>(R.id.ivMore).setOnClickListener(moreInfoClickListener)
            }
        }
    }

    /**
     * The tag is cast to a nullable String, so an item without focus reaches showInfo as null
     * instead of failing the cast.
     */
    private val moreInfoClickListener = View.OnClickListener {
        val info = it.tag as String?
        showInfo(info)
    }

    private val registerRejectClickListener = View.OnClickListener {
        val item = it.tag as VisitorRegisterBean
        reject(item)
    }

    private val registerConfirmClickListener = View.OnClickListener {
        val item = it.tag as VisitorRegisterBean
        confirm(item)
    }

    /**
     * The tag is the tab position set in convert; the highlight moves only once that tab's load
     * succeeds.
     */
    private val projectItemClickListener by lazy {
        View.OnClickListener {
            val loadPos = it.tag as Int
            loadVisitorData(loadPos)
        }
    }

    /**
     * The placeholder is added and the header is attached before the adapter is set, so the empty
     * state and header show before the first load. getPassDetail then starts the network chain.
     */
    override fun initView() {
        setContentView(R.layout.activity_common_refresh_list)
        val titleBar = findViewById<View>(R.id.titleBarRoot)
        titleBar.findViewById<TextView>(R.id.titleBarCenterText).text = "访客管理"
        titleBar.findViewById<ImageView>(R.id.titleBarLeftImg).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.projectRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.projectRecyclerView).adapter = projectTabAdapter

        val dummy = VisitorPassBean.makeEmptyItem()
        todayTotalVisitorList.add(dummy)
        unRegisterVisitorHeadView.findViewById<RecyclerView>(R.id.recyVisitorUnregister).setHasFixedSize(true)
        unRegisterVisitorHeadView.findViewById<RecyclerView>(R.id.recyVisitorUnregister).adapter =
            visitorRegisterAdapter
        visitorTodayTotalAdapter.addHeaderView(unRegisterVisitorHeadView)
        findViewById<RecyclerView>(R.id.recyVisitorTodayTotal).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyVisitorTodayTotal).adapter = visitorTodayTotalAdapter

        // Tapping the error text retries the whole chain from the permission request.
        findViewById<TextView>(R.id.noPermissionText).setOnClickListener {
            getPassDetail()
        }
        getPassDetail()
    }

    override fun initData() {
    }

    override fun setStatusBarColorViaTitleBar(): Boolean = true

    /**
     * Opens VisitInfoActivity with the focus string, or shows a toast when there is none.
     */
    private fun showInfo(info: String?) {
        info?.let {
            VisitInfoActivity.start(this, it)
        } ?: showToast("没有更多信息")
    }

    /**
     * Hides any previous error text before a fresh attempt.
     */
    private fun getPassDetail() {
        findViewById<TextView>(R.id.noPermissionText).gone()
        getPermissions()
    }

    /**
     * On success it stores the skill data and chains getProjectList; on failure the message
     * appears in noPermissionText, which doubles as the retry button.
     */
    private fun getPermissions() {
        launch {
            val params = HashMap<String, Any>()
            httpPostMore<WorkBenchResult>("app/bravelin/user/getGroupFunctionAndSkills.do",
                params,
                RequestType.POST
            ).obs {
                onSuccess {
                    curResult = it.result
                    getProjectList()
                }
                onFailed { errorMsg, result ->
                    findViewById<TextView>(R.id.noPermissionText).text = errorMsg
                    findViewById<TextView>(R.id.noPermissionText).visible()
                }
                onFinish { dismissLoadingDialog() }
            }
        }
    }

    /**
     * Keeps a project when some region entry with the same regionCode has a skill whose
     * functionCode equals the fixed visitor-manage code. If curResult is null the list ends up
     * empty, and loadVisitorData then returns without loading. A failure closes the screen.
     */
    private fun getProjectList() {
        launch {
            showLoadingDialog()
            val param = HashMap<String, Any>().apply {
                put("userId", UserInstance.getInstance().userInfo.userId.toString())
            }
            httpPostMore<ContactsAuthInfo>("app/bravelin/contacts/getAuthArea.do",
                param,
                RequestType.POST).obs {
                onSuccess {
                    dismissLoadingDialog()
                    val projectList = mutableListOf<OrgListAndProject>()

                    curResult?.let { curResult ->
                        curResult.regionSkillList?.forEach { regionFunctionInfo ->
                            it.result.projectList.forEach { projectInfo ->
                                if (regionFunctionInfo.regionCode == projectInfo.regionCode) {
                                    // The skillList null check makes the result null, and == true
                                    // turns that into a rejection.
                                    if (regionFunctionInfo.skillList?.any { functionInfo ->
                                            functionInfo.functionCode == BraveLinApplication.fixCommonFunctionCode(
                                                PERMISSION_VISITOR_MANAGE
                                            )
                                        } == true
                                    ) {
                                        // A project is added once for each matching region entry
                                        // that qualifies, so repeated region entries add it more
                                        // than once.
                                        projectList.add(projectInfo)
                                    }
                                }
                            }
                        }
                    }

                    projectTabAdapter.setNewData(projectList)
                    // The last matching index wins. For example, if projectCode equals
                    // data[2].regionCode, the selection becomes 2. With no match, the previous
                    // value stays, which is 0 on first entry.
                    projectTabAdapter.data.forEachIndexed { index, orgListAndProject ->
                        if (projectCode == orgListAndProject.regionCode) {
                            curProjectSelectPos = index
                        }
                    }
                    loadVisitorData(curProjectSelectPos)
                }
                onFailed { errorMsg, result ->
                    dismissLoadingDialog()
                    showToast(errorMsg)
                    finish()
                }
            }
        }
    }

    /**
     * loadProjectPos must be a valid index into projectTabAdapter.data; the early return covers
     * the case with no tabs.
     */
    private fun loadVisitorData(loadProjectPos: Int) {
        loadVisitorListJob?.cancel()
        if (projectTabAdapter.data.isNullOrEmpty()) {
            return
        }
        loadVisitorListJob = launch {
            showLoadingDialog()
            val params = HashMap<String, Any>().apply {
                put("projectCode", projectTabAdapter.data[loadProjectPos].regionCode)
            }
            httpPostMore<TodayVisitorListResult>("ghome/pass/getTodayVisitor.do",
                params,
                RequestType.POST).obs {
                onSuccess {
                    // The selection is committed only here, so a failed load leaves the old tab
                    // highlighted.
                    curProjectSelectPos = loadProjectPos
                    projectTabAdapter.notifyDataSetChanged()
                    val curProjectCode =
                        projectTabAdapter.data[curProjectSelectPos].regionCode

                    // All three header sections are hidden first; they are shown again below only
                    // when the user holds the confirm skill for this project's region.
                    unRegisterVisitorHeadView.findViewById<TextView>(R.id.registerTotalNums).gone()
                    unRegisterVisitorHeadView.findViewById<RecyclerView>(R.id.recyVisitorUnregister).gone()
                    unRegisterVisitorHeadView.findViewById<View>(R.id.emptyView).gone()

                    todayTotalVisitorList.clear()
                    // For example, three passes set the text to "共 3 位访客今日到访"; an empty or null
                    // list puts in the placeholder and a count of 0.
                    if (it.result.visitorPass.isNullOrEmpty()) {
                        val dummy = VisitorPassBean.makeEmptyItem()
                        todayTotalVisitorList.add(dummy)
                        unRegisterVisitorHeadView.findViewById<TextView>(R.id.passTotalNums).text =
                            "共 0 位访客今日到访"
                    }
                    else {
                        todayTotalVisitorList.addAll(it.result.visitorPass)
                        unRegisterVisitorHeadView.findViewById<TextView>(R.id.passTotalNums).text =
                            "共 ${todayTotalVisitorList.size} 位访客今日到访"
                    }
                    visitorTodayTotalAdapter.notifyDataSetChanged()


                    // Finds the region entry for the current project and, if its skills include
                    // PERMISSION_CONFIRM, shows the count text and either the list or the empty
                    // view.
                    curResult?.let { curResult ->
                        curResult.regionSkillList?.forEach { regionFunctionInfo ->
                            if (regionFunctionInfo.regionCode == curProjectCode) {
                                regionFunctionInfo.skillList?.let { functionList ->
                                    if (functionList.any { functionInfo ->
                                            PERMISSION_CONFIRM == functionInfo.skillCode
                                        }) {
                                        unRegisterVisitorHeadView.findViewById<TextView>(R.id.registerTotalNums)
                                            .visible()

                                        if (it.result.visitorRegister.isNullOrEmpty()) {
                                            unRegisterVisitorHeadView.findViewById<RecyclerView>(R.id.recyVisitorUnregister).gone()
                                            unRegisterVisitorHeadView.findViewById<View>(R.id.emptyView).visible()
                                        }
                                        else {
                                            unRegisterVisitorHeadView.findViewById<RecyclerView>(R.id.recyVisitorUnregister)
                                                .visible()
                                            unRegisterVisitorHeadView.findViewById<View>(R.id.emptyView).gone()
                                        }
                                    }
                                }
                                // return@forEach only ends this lambda call, so later entries with
                                // the same regionCode are still checked.
                                return@forEach
                            }
                        }
                    }

                    // The register data is replaced even when the section stays hidden. The count
                    // comes from the adapter's data, so two pending entries give "共 2
                    // 位自助登记访客信息需确认".
                    visitorRegisterAdapter.setNewData(it.result.visitorRegister)
                    unRegisterVisitorHeadView.findViewById<TextView>(R.id.registerTotalNums).text =
                        "共 ${visitorRegisterAdapter.data.size} 位自助登记访客信息需确认"
                    // Scrolls back to the first card so that switching tabs does not keep the
                    // previous scroll offset.
                    unRegisterVisitorHeadView.findViewById<RecyclerView>(R.id.recyVisitorUnregister)
                        .scrollToPosition(0)
                }
                onFailed { errorMsg, result ->
                    showToast(errorMsg)
                }
                onFinish {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * An empty reason keeps the dialog open and shows a toast; otherwise the dialog closes and the
     * reason is sent with the rejection.
     */
    private fun reject(item: VisitorRegisterBean) {
        InputDialog(
            this@VisitorManageActivity,
            "",
            "请输入拒绝原因"
        ).setConfirmListener(object : ConfirmListener {
            override fun onConfirm(inputStr: String, dialog: InputDialog) {
                if (inputStr.isEmpty()) {
                    showToast("请输入拒绝原因")
                    return
                }
                dialog.dismiss()
                doVerify(item, false, inputStr)
            }
        }).show()
    }

    /**
     * Confirming sends no reason, so doVerify posts its empty default.
     */
    private fun confirm(item: VisitorRegisterBean) {
        SweetAlertDialog(this@VisitorManageActivity)
            .setContentText("是否确认该到访信息？")
            .setCancelText("取消")
            .setConfirmText("确认")
            .setCancelTextColor(ContextCompat.getColor(this, R.color.color_666666))
            .setConfirmClickListener {
                it.dismiss()
                doVerify(item, true)
            }
            .show()
    }

    /**
     * Posts the review with the registration id, the reason and ACCEPT or REJECT. On success it
     * reloads the current tab so the reviewed entry and the counts refresh.
     */
    private fun doVerify(item: VisitorRegisterBean, accept: Boolean, reason: String = "") {
        launch {
            showLoadingDialog()
            val params = HashMap<String, Any>().apply {
                put("registerId", item.tid.toString())
                put("reviewReason", reason)
                put("status", if (accept) ACCEPT else REJECT)
            }
            httpPostLess("ghome/pass/registerReview.do", params)
                .obs {
                    onSuccess {
                        showToast("审核成功")
                        loadVisitorData(curProjectSelectPos)
                    }
                    onFailed { errorMsg, _ ->
                        showToast(errorMsg)
                    }
                    onFinish {
                        dismissLoadingDialog()
                    }
                }
        }
    }
}

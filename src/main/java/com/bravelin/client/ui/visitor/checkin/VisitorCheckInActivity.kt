/*
 * Shows a scanned visitor pass and lets a user with the right project skill confirm the visitor's
 * arrival. The screen is opened through start with a scanned pass model. It first asks the server
 * for the user's region skills. If the skill is present for the pass's project, it loads the pass
 * details and fills the screen. Otherwise it shows a no-permission panel. The confirm button is
 * enabled only when the pass status falls through to the default branch and its visit date equals
 * today's date string; pressing it and accepting the dialog sends letPass.
 */
package com.bravelin.client.ui.visitor.checkin

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.selletor.view.lib.util.DisplayUtil
import com.selletor.view.lib.view.dialog.SweetAlertDialog
import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.invisible
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.extensions.visible
import com.bravelin.base.network.httpPost
import com.bravelin.base.network.httpPostLess
import com.bravelin.client.R
import com.bravelin.client.model.util.GsonUtil
import com.bravelin.client.model.visitor.manage.FocusInfo
import com.bravelin.client.model.visitor.scan.VisitorPassDetailResult
import com.bravelin.client.model.visitor.scan.VisitorPassScanModel
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.ui.main.model.FunctionResult
import com.bravelin.client.ui.main.model.WorkBenchResult
import com.bravelin.client.util.DateTimeUtil
import com.bravelin.client.util.startPhoneCall

import java.util.HashMap

import com.google.gson.reflect.TypeToken

class VisitorCheckInActivity : BaseActivity() {

    companion object {

        /**
         * Extra key under which start stores the scanned model and the lazy visitorPassScanModel
         * reads it back.
         */
        private const val KEY_PASS_ID = "KEY_PASS_ID"

        /**
         * Pass status codes matched against VisitorPassDetailResult.status in setDetail;
         * STATUS_VALID is not named in that match, so it reaches the default branch along with any
         * unlisted value.
         */
        private const val STATUS_UN_USE: String = "00"
        private const val STATUS_VALID: String = "01"
        private const val STATUS_USED: String = "02"
        private const val STATUS_UN_VALID: String = "03"


        private const val PERMISSION_PASS = "ST043601"//确认访客到访权限

        /**
         * The model is cast to Parcelable so that the Parcelable overload of putExtra is used,
         * matching the getParcelableExtra read in this activity.
         */
        fun start(context: Context, model: VisitorPassScanModel) {
            context.startActivity(Intent(context, VisitorCheckInActivity::class.java).apply {
                putExtra(KEY_PASS_ID, model as Parcelable)
            })
        }
    }

    /**
     * Reads the extra on first access; if it is missing or not a VisitorPassScanModel, the !!
     * throws NullPointerException.
     */
    private val visitorPassScanModel: VisitorPassScanModel by lazy {
        (intent.getParcelableExtra<Parcelable>(KEY_PASS_ID) as? VisitorPassScanModel)!!
    }

    /**
     * A null project code becomes an empty string, so the permission filter then matches only a
     * region whose code is also empty.
     */
    private val projectCode: String by lazy { visitorPassScanModel.projectCode ?: "" }

    /**
     * Used only in the no-permission message, where a null project name shows as "?".
     */
    private val projectName: String by lazy { visitorPassScanModel.projectName ?: "?" }

    /**
     * Assigned only when getPass succeeds, just before setDetail reads it; any read before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var detailResult: VisitorPassDetailResult

    override fun initView() {
        setContentView(R.layout.activity_visitor_check_in)
        val passId: String? = visitorPassScanModel.passId
        // A null or empty pass id closes the screen before any request is made, so the later
        // passId!! reads on the same lazily loaded model see a non-empty value.
        if (passId == null || passId.isEmpty()) {
            finish()
            return
        }
        //初始化布局
        findViewById<View>(R.id.head_layout).findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.head_layout).findViewById<TextView>(R.id.subtitle_tv).text = "访客登记"
        // The content and the confirm button stay hidden until the permission check and then
        // setDetail decide what to show.
        findViewById<ScrollView>(R.id.sv_content).invisible()
        findViewById<TextView>(R.id.tv_confirm).invisible()
        // The button can only be tapped after setDetail has enabled it; tapping it asks for
        // confirmation first, and only the confirm action dismisses the dialog and sends the
        // request.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            SweetAlertDialog(this)
                .setContentText("确认访客已到访？")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setCancelTextColor(ContextCompat.getColor(this, R.color.gray_9))
                .setConfirmClickListener { dialog ->
                    dialog.dismiss()
                    doConfirm(this.visitorPassScanModel.passId!!)
                }
                .show()
        }
        //判断有无确认到访权限
        getPermission()
    }

    override fun initData() {
    }

    /**
     * 获取确认访客到访权限
     */
    private fun getPermission() {
        showLoadingDialog()
        launch {
            val param = HashMap<String, Any>()
            // Sends an empty parameter map; the server returns the current user's region skill
            // lists.
            val result = httpPost<WorkBenchResult>("app/bravelin/user/getGroupFunctionAndSkills.do", param)
            result.obs {
                onSuccess {
                    //过滤输出想要的有效数据
                    val collection: List<FunctionResult.ResultBean.RegionSkillListBean> = it.result.regionSkillList.filter { regionSkill ->
                        if (regionSkill.regionCode == projectCode) {
                            regionSkill.skillList.any { skill -> skill.skillCode == PERMISSION_PASS }
                        } else {
                            false
                        }
                    }
                    // A non-empty list means the permission exists, so the detail request starts
                    // and the info panels are shown. The scroll view and button stay hidden until
                    // setDetail runs.
                    if (collection.isNotEmpty()) {//有权限
                        getPassDetail()
                        findViewById<ConstraintLayout>(R.id.cl_empty).gone()
                        findViewById<ConstraintLayout>(R.id.cl_info_bottom).visible()
                        findViewById<ConstraintLayout>(R.id.cl_info_top).visible()
                        findViewById<TextView>(R.id.tv_confirm).invisible()
                    } else {//无权限
                        findViewById<ScrollView>(R.id.sv_content).visible()
                        findViewById<ConstraintLayout>(R.id.cl_empty).visible()
                        findViewById<ConstraintLayout>(R.id.cl_info_bottom).gone()
                        findViewById<ConstraintLayout>(R.id.cl_info_top).gone()
                        findViewById<TextView>(R.id.tv_confirm).gone()
                        // The project name is inserted in the text; a null name shows as "?".
                        findViewById<TextView>(R.id.no_permission_tv).text =
                            "您未认证「${projectName}」项目，\n或您无权进行访客扫码放行"
                    }
                }
                // If the permission request fails, the message is shown as a toast and the screen
                // closes.
                onFailed { msg, _ ->
                    showToast(msg)
                    finish()
                }
                onFinish {
                    dismissLoadingDialog()
                }
            }
        }
    }

    private fun doConfirm(passId: String) {
        showLoadingDialog()
        launch {
            val param = HashMap<String, Any>()
            param["passId"] = passId
            // httpPostLess is used because no result body is read; only success or failure matters
            // here.
            val result = httpPostLess("ghome/pass/letPass.do", param)
            result.obs {
                // On success the screen closes after the toast. On failure it stays open, so the
                // user can press confirm again.
                onSuccess {
                    showToast("确认到访成功")
                    finish()
                }
                onFailed { msg, _ ->
                    showToast(msg)
                }
                onFinish {
                    dismissLoadingDialog()
                }
            }
        }
    }

    private fun getPassDetail() {
        showLoadingDialog()
        launch {
            val param = HashMap<String, Any>()
            param["passId"] = visitorPassScanModel.passId!!
            // Loads the full pass for the validated pass id; setDetail runs only after
            // detailResult is stored.
            val result = httpPost<VisitorPassDetailResult>("ghome/pass/getPass.do", param)
            result.obs {
                onSuccess {
                    detailResult = it.result
                    setDetail()
                }
                // A failed detail load closes the screen, as the permission failure does.
                onFailed { msg, _ ->
                    showToast(msg)
                    finish()
                }
                onFinish {
                    dismissLoadingDialog()
                }
            }
        }
    }

    private fun setDetail() {
        findViewById<ScrollView>(R.id.sv_content).visible()
        findViewById<TextView>(R.id.tv_confirm).visible()
        val result = detailResult
        //跳转到电话拨打界面
        findViewById<ImageView>(R.id.call_iv).setOnClickListener {
            startPhoneCall(this, result.mobile)
        }
        // The sex code "01" gives 男; any other value, including null, gives 女. For example, name
        // "Li" with "01" is shown as "Li(男)".
        findViewById<TextView>(R.id.guest_name_value).text = "${result.name}(${if (result.sex == "01") "男" else "女"})"
        findViewById<TextView>(R.id.visit_time_value).text = result.visitDate
        findViewById<TextView>(R.id.license_plate_value).text = ""
        val focus: String? = result.focus
        // A null or empty focus string hides the whole focus section; otherwise one inflated row
        // is added per entry.
        if (focus.isNullOrEmpty()) findViewById<LinearLayout>(R.id.ll_info_focus).gone()
        else {
            // 12dp is converted to pixels and used as the top margin of each focus title.
            val px = DisplayUtil.dip2px(this, 12.0f)
            // focus holds JSON text, which is parsed into a list of FocusInfo through a Gson
            // TypeToken and then cast.
            val focusInfoList: List<FocusInfo> =
                GsonUtil.jsonToObjByType(focus, object : TypeToken<List<FocusInfo?>?>() {}.type) as List<FocusInfo>
            for (focusInfo in focusInfoList) {
                // Inflated with attachToRoot false so the LinearLayout params can be adjusted
                // before the row is added explicitly.
                val item: View = layoutInflater.inflate(R.layout.layout_focus_item, findViewById(R.id.ll_info_focus), false)
                item.findViewById<TextView>(R.id.focus_title_value).text = focusInfo.focusName
                item.findViewById<TextView>(R.id.focus_title_value).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                val layoutParams = item.findViewById<TextView>(R.id.focus_title_value).layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = px
                item.findViewById<TextView>(R.id.focus_title_value).layoutParams = layoutParams
                val focusItemsText = StringBuilder()
                if (focusInfo.itemList != null) {
                    // The items are joined with newlines and nothing follows the last one. For
                    // example, items a, b and c become "a\nb\nc". A null item list leaves the
                    // content text empty.
                    focusInfo.itemList?.forEachIndexed { index, o ->
                        focusItemsText.append(o)
                        if (index != focusInfo.itemList!!.size - 1) focusItemsText.append("\n")
                    }
                }
                item.findViewById<TextView>(R.id.focus_content_value).text = focusItemsText.toString()
                item.findViewById<TextView>(R.id.focus_content_value).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                findViewById<LinearLayout>(R.id.ll_info_focus).addView(item)
            }
        }
        findViewById<TextView>(R.id.applicant_value).text = result.userName
        findViewById<TextView>(R.id.house_value).text = result.houseName
        findViewById<TextView>(R.id.house_value).translationY
        findViewById<TextView>(R.id.create_time_value).text = "申请时间：${result.createDate}"
        // The button starts dimmed and disabled. Only the matching-date case in the default branch
        // restores full alpha and enables it.
        findViewById<TextView>(R.id.tv_confirm).alpha = 0.3f
        findViewById<TextView>(R.id.tv_confirm).isEnabled = false
        when (result.status) {
            STATUS_USED -> {
                findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.color.rect_blue_m)
                // A used pass shows its modify date in front of the arrived text, for example
                // "<modifyDate>已到访", and stays disabled.
                findViewById<TextView>(R.id.tv_confirm).text = "${result.modifyDate}已到访"
            }
            STATUS_UN_USE -> {
                findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.color.rect_light_red)
                findViewById<TextView>(R.id.tv_confirm).text = "已废弃"
            }
            STATUS_UN_VALID -> {
                findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.color.rect_light_red)
                findViewById<TextView>(R.id.tv_confirm).text = "申请已过期"
            }
            else -> {
                //判断当前时间是否为到访日期
                val dateStr = DateTimeUtil.getDateStr()
                if (dateStr == result.visitDate) {//日期相同
                    findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.color.rect_blue_m)
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = true
                    findViewById<TextView>(R.id.tv_confirm).text = "确认到访"
                    findViewById<TextView>(R.id.tv_confirm).alpha = 1f
                } else {
                    findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.color.rect_blue_m)
                    // On any other day the button keeps its dimmed, disabled state with a
                    // not-yet-visit-day label.
                    findViewById<TextView>(R.id.tv_confirm).text = "未到到访日"
                }
            }
        }
    }

    override fun setStatusBarColorViaTitleBar(): Boolean = true
}

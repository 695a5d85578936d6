/*
 * Shows the details of one contact-list employee as a panel that slides in over a dimmed
 * background, using the employee id passed in through start(). initView reads that id and calls
 * getDetail, which fetches the record, stores it in detailInfo and fills the name, phone, work
 * status, projects and departments. If the employee is not yet marked as vaccinated,
 * getVaccineConfirmPermission checks whether the current user is a butler of one of the employee's
 * projects and, if so, shows the mark controls that lead to confirmVaccineAccept. finish is
 * overridden so every close path plays a slide-out animation first and only then really finishes
 * the activity.
 */
package com.bravelin.client.ui.main.contact

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelreren.im.model.SessionTypeEnum
import com.selletor.view.lib.util.DisplayUtil
import com.google.android.flexbox.FlexboxLayout
import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.invisible
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.extensions.visible
import com.bravelin.base.network.httpPost
import com.bravelin.base.network.httpPostLess
import com.bravelin.client.R
import com.bravelin.client.event.contact.ContactVaccineStatusChangeEvent
import com.bravelin.client.model.user.GetUserDetailResult
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.ui.contacts.model.ContactDetailResult
import com.bravelin.client.ui.enjoylinkim.MyChatActivity
import com.bravelin.client.util.DateTimeUtil
import com.bravelin.client.util.StringUtil
import com.bravelin.client.util.startPhoneCall
import com.bravelin.client.view.CustomRoundAngleImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/***
 * 通讯录中员工详情页
 */
class ContactUserDetailActivity : BaseActivity() {

    companion object {
        private const val KEY_EMPLOYEE_ID = "KEY_EMPLOYEE_ID"
        /**
         * The extra is only put when employeeId is non-null; a missing extra later reads as null
         * in employeeId, so initView shows the "not visible" toast and closes.
         */
        fun start(context: Context,employeeId: String?){
            val intent=Intent(context,ContactUserDetailActivity::class.java)
            if(employeeId!=null){
                intent.putExtra(KEY_EMPLOYEE_ID,employeeId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Returns false instead of the BaseActivity default; this works together with initImmersionBar
     * in initData and the transparent bar color there.
     */
    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun setStatusBarColorViaTitleBar(): Boolean {
        return true
    }

    /**
     * Assigned only in getDetail's onSuccess. The vaccine, project, org and message code all reads
     * it and is reached only after that assignment; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailInfo: ContactDetailResult.ContactDeatInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        //取消默认的切换动画，在设计的可移动页中，启动和关闭动画改用属性动画来做
        overridePendingTransition(0,0)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setContentView(R.layout.activity_contact_user_detail)
        // A tap on the dimmed background closes the page just like the close icon. Both go through
        // the animated finish override.
        findViewById<View>(R.id.mDetailBackground).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.mCloseIv).setOnClickListener {
            finish()
        }
        // Local copy of the lazy property so the null/empty check smart-casts it to a non-null
        // String for getDetail.
        val employeeId=employeeId
        if(employeeId.isNullOrEmpty()){
            showToast("该用户不可见")
            finish()
        }else{
            getDetail(employeeId)
        }
    }


    //头像查看器
    val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)            // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true)              // 设置下载的图片是否缓存在SD卡中
            .considerExifParams(true)       // 是否考虑JPEG图像EXIF参数（旋转，翻转）
            .showImageOnLoading(R.drawable.default_user_header_gray)  // 设置图片在下载期间显示的图片
            .showImageOnFail(R.drawable.default_user_header_gray)     // 设置图片加载/解码过程中错误时候显示的图片
            .showImageForEmptyUri(R.drawable.default_user_header_gray) // 设置图片Uri为空或是错误的时候显示的图片
            .build()



    /**
     * The loading dialog is shown before the coroutine starts and is dismissed in onFinish whether
     * the request succeeds or fails. A failure shows the server message and closes the page, so
     * the page is never left empty.
     */
    private fun getDetail(employeeId:String){
        showLoadingDialog()
        launch {
            val map = HashMap<String,Any>()
            map["employeeId"] = employeeId
            httpPost<ContactDetailResult.ContactDeatInfo>("app/bravelin/contacts/getUserDetail.do", map)
                    .obs {

                        // The entrance animation starts only once data has arrived: the background
                        // fades to alpha 1 and the panel slides to translationX 0, both over 300
                        // ms.
                        onSuccess {
                            findViewById<View>(R.id.mDetailBackground)
                                    .animate()
                                    .alpha(1f)
                                    .setDuration(300)

                            findViewById<ConstraintLayout>(R.id.mParentLayout)
                                    .animate()
                                    .translationX(0f)
                                    .setDuration(300)
                            detailInfo=it.result


                            ImageLoader.getInstance().displayImage(StringUtil.checkUrlProfix(detailInfo.headImg),
                                findViewById<CustomRoundAngleImageView>(R.id.mUserHeadImg),options)


                            findViewById<TextView>(R.id.mUserNameTv).text=detailInfo.name
                            // Masks the middle four digits: "13812345678" becomes "138****5678".
                            // A number shorter than 7 characters is shown unmasked.
                            findViewById<TextView>(R.id.mUserPhoneTv).text=detailInfo.mobile.let { if(it.length>=7) it.replaceRange(3,7,"****") else it }


                            // The click listeners capture the loaded record, so call and message
                            // always use this employee's mobile and employeeId.
                            findViewById<TextView>(R.id.mPhoneCall).setOnClickListener {
                                startPhoneCall(this@ContactUserDetailActivity,detailInfo.mobile)
                            }
                            findViewById<TextView>(R.id.mSendMessageTv).setOnClickListener {
                                sendMessage(detailInfo.employeeId)
                            }


                            //完成接种状态
                            val mMarkLabel=findViewById<TextView>(R.id.mWorkTimeLabel)
                            //点击标记完成按钮和提升按钮区域
                            if(detailInfo.vaccineStatus=="01"){
                                findViewById<TextView>(R.id.mMarkedLabel).visible()
                                findViewById<ConstraintLayout>(R.id.mMarkButtonParent).gone()
                                findViewById<TextView>(R.id.mMarkTipsButton).gone()
                            }else{
                                findViewById<TextView>(R.id.mMarkedLabel).gone()
                                //不是已标记，就检查权限
                                getVaccineConfirmPermission()
                            }


                            //工作状态
                            findViewById<TextView>(R.id.mWorkStatusLabel).also {
                                // Only workStatus "01" counts as working: blue text on a light
                                // blue background. Every other value, null included, shows the
                                // resting text in gray.
                                it.text=
                                    if(detailInfo.workStatus=="01") "工作中"
                                    else  "休息中"
                                it.setTextColor(
                                    if(detailInfo.workStatus=="01") color226fff
                                    else color9ca5b6
                                )
                                it.setBackgroundResource(
                                    if(detailInfo.workStatus=="01") R.drawable.shape_radius_2_solid_d1e2ff
                                    else R.drawable.shape_radius_2_solid_f6f7f8
                                )
                            }
                            //工作时间
                            if(detailInfo.workStatus=="01"){
                                findViewById<TextView>(R.id.mWorkTimeLabel).apply {
                                    visible()
                                    text= DateTimeUtil.formatOtherDate(
                                            detailInfo.workTime,
                                            "yyyy-MM-dd HH:mm:ss",
                                            "本次开始工作时间：yyyy-MM-dd HH:mm"
                                    )
                                }
                            }else{
                                findViewById<TextView>(R.id.mWorkTimeLabel).gone()
                            }
                            // Both run on every successful load and only append children. They
                            // rely on getDetail running once per activity, from initView.
                            initProjectList()
                            initOrg()
                        }

                        onFailed { errMsg, result ->
                            showToast(errMsg)
                            finish()
                        }

                        onFinish {
                            dismissLoadingDialog()
                        }
                    }
        }

    }





    //管家权限检查,普通用户不显示标记授种完成按钮
    private fun getVaccineConfirmPermission(){
        // Fetches the current user's own details, not the viewed employee's, to read its
        // per-project butler flags.
        launch {
            httpPost<GetUserDetailResult.GetUserDetail>("app/bravelin/user/userDetail.do")
                    .obs {
                        onSuccess {
                            //检查现在是不是我们设置的管家
                            var isButlerOfProject=false
                            it.result.butlerMap?.forEach { butlerMapItem->
                                detailInfo.projectCodeList?.forEach { detailInfoProjectCode->
                                    if(butlerMapItem.projectCode == detailInfoProjectCode){
                                        if(butlerMapItem.isButler=="01"){
                                            isButlerOfProject=true
                                            return@forEach
                                        }
                                    }
                                }
                                if(isButlerOfProject){
                                    return@forEach
                                }
                            }
                            if(isButlerOfProject){
                                showVaccineConfirm()
                            }
                        }
                        // Failure only shows a toast; the mark controls simply stay hidden.
                        onFailed { errMsg, result ->
                            showToast(result.desc,result.code)
                        }
                    }

        }
    }


    /**
     * Two states swap between the tips button and the button group: the tips button reveals the
     * group, cancel hides it again, and only the mark button sends the request. The group is set
     * invisible, not gone, so the layout keeps its space while switching.
     */
    private fun showVaccineConfirm(){
        findViewById<ConstraintLayout>(R.id.mMarkButtonParent).invisible()
        findViewById<TextView>(R.id.mMarkTipsButton).visible()
        findViewById<TextView>(R.id.mMarkTipsButton).setOnClickListener {
            findViewById<TextView>(R.id.mMarkTipsButton).invisible()
            findViewById<ConstraintLayout>(R.id.mMarkButtonParent).visible()
        }
        findViewById<TextView>(R.id.mMarkTv).setOnClickListener {
            confirmVaccineAccept()
        }
        findViewById<TextView>(R.id.mMarkCancelTv).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.mMarkButtonParent).invisible()
            findViewById<TextView>(R.id.mMarkTipsButton).visible()
        }
    }


    //确认所选人员接种情况
    private fun confirmVaccineAccept(){
        // Here the loading dialog is shown inside the coroutine, while getDetail and sendMessage
        // show it before launching; onFinish dismisses it in every case.
        launch {
            showLoadingDialog()
            val map = HashMap<String,Any>()
            map["vaccineStatus"] = "01"
            // Sends status "01", the same value getDetail treats as already marked.
            map["employeeId"] = detailInfo.employeeId
            httpPostLess("app/bravelin/employee/setVaccineStatus.do",map)
                    .obs {
                        // On success the screen switches to the marked state directly, without
                        // reloading the detail.
                        onSuccess {
                            findViewById<TextView>(R.id.mMarkedLabel).visible()
                            findViewById<ConstraintLayout>(R.id.mMarkButtonParent).gone()
                            findViewById<TextView>(R.id.mMarkTipsButton).gone()
                            showToast("设置成功")
                            //发送接种状态改变事件
                            EventBus.getDefault().post(ContactVaccineStatusChangeEvent(
                                detailInfo.employeeId,
                                "01"
                            ))
                        }
                        onFailed { errMsg, result ->
                            showToast(errMsg)
                        }
                        onFinish {
                            dismissLoadingDialog()
                        }
                    }
        }
    }








    /**
     * Lazy because ContextCompat.getColor needs the activity as a context; each color is resolved
     * on first use in getDetail and then cached.
     */
    val color9ca5b6:Int by lazy { ContextCompat.getColor(this,R.color._9ca5b6) }
    val color226fff:Int by lazy { ContextCompat.getColor(this,R.color._226fff) }

    /**
     * Requests the same detail endpoint again and reads only msgUserId from the fresh result. A
     * null or empty id gets a toast and the page stays open; otherwise a P2P chat opens and this
     * page closes through the animated finish.
     */
    private fun sendMessage(employeeId:String){
        showLoadingDialog()
        launch {
            val map = HashMap<String,Any>()
            map["employeeId"] = employeeId
            httpPost<ContactDetailResult.ContactDeatInfo>("app/bravelin/contacts/getUserDetail.do", map)
                    .obs {
                        onSuccess {
                            val userId = it.result.msgUserId
                            if(userId.isNullOrEmpty()) {
                                showToast("此用户暂不支持聊天功能")
                            }else{
                                MyChatActivity.startChatActivity(
                                    this@ContactUserDetailActivity,
                                    it.result.msgUserId,
                                    SessionTypeEnum.P2P.getValue()
                                )
                                finish()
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



    /**
     * projectNames is split on the full-width semicolon, so "A；B；C" adds three chips. A null value
     * hides the label, the chip container and the divider. A non-null empty string still yields
     * one chip with empty text, because split returns a single empty element.
     */
    private fun initProjectList(){
        detailInfo.projectNames?.also {
            it.split("；")?.forEach { str->
                findViewById<FlexboxLayout>(R.id.mProjectNameListParent).also { parent ->
                    val childView = layoutInflater.inflate(R.layout.item_flex_box_layout,
                            findViewById<FlexboxLayout>(R.id.mProjectNameListParent), false)
                    // item_flex_box_layout is expected to have a ViewGroup root whose first child
                    // is a TextView; any other layout shape throws a ClassCastException here.
                    val child=(childView as ViewGroup).getChildAt(0) as TextView
                    child.text=str
                    parent.addView(childView,FlexboxLayout.LayoutParams.WRAP_CONTENT,FlexboxLayout.LayoutParams.WRAP_CONTENT)
                }
            }
        }?:run{
            findViewById<TextView>(R.id.mProjectLabel).gone()
            findViewById<FlexboxLayout>(R.id.mProjectNameListParent).gone()
            findViewById<View>(R.id.mProjectLine).gone()
        }
    }

    private fun initOrg(){
        // The department section is hidden when orgInfo is null, when departmentNames is null, or
        // when departmentNames is empty; the takeIf turns an empty list into null so the run
        // branch handles all three.
        detailInfo.orgInfo?.departmentNames?.takeIf { it.isNotEmpty() }?.also {
            it.forEach { orgName->
                findViewById<LinearLayout>(R.id.mOrgNameListParent).also { parent->
                    val childView = layoutInflater.inflate(R.layout.item_flex_box_layout,findViewById<LinearLayout>(R.id.mOrgNameListParent),false)
                    val child=(childView as ViewGroup).getChildAt(0) as TextView
                    child.text=orgName
                    // Inflated with attachToRoot false and then added with explicit WRAP_CONTENT
                    // sizes, so each department row sizes to its text.
                    parent.addView(childView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            }
        } ?: run{
            findViewById<TextView>(R.id.mOrgLabel).gone()
            findViewById<View>(R.id.mOrgLine).gone()
            findViewById<LinearLayout>(R.id.mOrgNameListParent).gone()
        }


    }


    /**
     * Read lazily from the launching intent the first time initView uses it; it stays null when
     * start() was given a null id.
     */
    private val employeeId:String? by lazy { intent.getStringExtra(KEY_EMPLOYEE_ID) }







    override fun initData() {
        initImmersionBar(R.color.transparent_black,false)
    }


    //增加自定义的退出动画
    var finishing:Boolean=false
    override fun finish() {
        if(finishing){
            return
        }

        finishing=true

        // Cancels any entrance animation still running so the exit animation starts from the
        // views' current alpha and position.
        findViewById<View>(R.id.mDetailBackground).animate().cancel()
        findViewById<ConstraintLayout>(R.id.mParentLayout).animate().cancel()

        findViewById<View>(R.id.mDetailBackground)
                .animate()
                .alpha(0f)
                .setDuration(250)

        // Slides the panel 300 dp to the right over 250 ms while the background fades to 0.
        findViewById<ConstraintLayout>(R.id.mParentLayout)
                .animate()
                .translationX(DisplayUtil.dip2px(this, 300f).toFloat())
                .apply {
                    setListener(object : AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)

                            // The real finish happens only when the slide-out ends. super.finish
                            // cannot be called from the anonymous listener, so it goes through
                            // superFinish.
                            superFinish()
                        }
                    })
                }
                .setDuration(250)
    }

    private fun superFinish(){
        // Asks for no window transition, so only the property animation is seen, matching the zero
        // transition set in onCreate.
        overridePendingTransition(0,0)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any animation still running on the two views when the activity is destroyed.
        findViewById<View>(R.id.mDetailBackground).animate().cancel()
        findViewById<ConstraintLayout>(R.id.mParentLayout).animate().cancel()
    }
}

/*
 * Lets a worker switch between resting ("00") and working ("01") and choose the registered regions
 * and stations to work in. On load, getProject fetches the registration list, merges it with the
 * selections cached in SPUtil, and splits it into house and business item lists, which one
 * RecyclerView shows; setOption swaps the adapter according to currentOption. Starting work first
 * refreshes the user details through the shared handler, passes canWork, then sends the checked
 * items of the visible tab through changeWorkStatus and caches those checks. Stopping work sends
 * every loaded region as "00" after a confirmation. A successful change updates UserInstance,
 * posts a "changeWork" MainEvent on EventBus and finishes the activity.
 */
package com.bravelin.client.ui.main

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selletor.view.lib.view.dialog.SweetAlertDialog
import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.visible
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.constants.HttpCodes
import com.bravelin.client.model.http.NewHttpListener
import com.bravelin.client.model.source.GetUserDetailSource
import com.bravelin.client.model.source.SignAreaAndSkillQuerySource
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryParamter
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryResult
import com.bravelin.client.model.user.GetUserDetailParamter
import com.bravelin.client.model.user.GetUserDetailResult
import com.bravelin.client.model.user.RegisterAreaListResult
import com.bravelin.client.model.user.RegisterAreasCombineResult
import com.bravelin.client.model.user.db.GetServiceAreaParamter
import com.bravelin.client.model.user.db.SignSkillsDao
import com.bravelin.client.model.util.GsonUtil
import com.bravelin.client.model.util.SPUtil
import com.bravelin.client.model.work.WorkStatusUpdateResult
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.ui.main.adapter.RegisterServiceAdapter
import com.bravelin.client.ui.main.adapter.workstatus.WorkItemAdapter
import com.bravelin.client.ui.main.adapter.workstatus.WorkItemInfo
import com.bravelin.client.ui.main.model.MainEvent
import com.bravelin.client.ui.main.model.WorkStatusParam
import com.bravelin.client.ui.main.model.WorkStatusResult
import com.bravelin.client.ui.main.util.MainPageUtil
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity
import com.bravelin.client.ui.mvp.user.MyAuthenticationMvpActivity
import com.bravelin.client.util.SPUtils
import com.bravelin.client.util.ToastUtil
import com.bravelin.client.util.push.PushNotificationManager

import org.greenrobot.eventbus.EventBus

//新工作状态页
class NewChangeWorkStatusActivity : BaseActivity() {
    /**
     * OPTION_HOUSE and OPTION_BUSINESS are the tab codes held in currentOption, and getProject
     * also compares OPTION_BUSINESS against the user's workStatus. The *_NAME strings are the
     * labels shown for each tab.
     */
    companion object {
        private const val OPTION_HOUSE="00"
        private const val OPTION_BUSINESS="01"
        private const val OPTION_HOUSE_NAME="住宅"
        private const val OPTION_BUSINESS_NAME="商业"

        /**
         * SPUtil keys under which startWork stores the JSON of LocalCheck and LocalChildCheck, and
         * from which getProject reads them back.
         */
        private const val LOACLCHECKS="localChecks"
        private const val LOACLCHILDCHECKS="localChildChecks"
    }

    private var mIsShowBack = false
    private var confirmAdapter: RegisterServiceAdapter? = null

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so the
     * results dispatched by GetUserDetailSource and SignAreaAndSkillQuerySource are handled there.
     * The msg.what code passed to each source picks the callback, and msg.obj is cast to that
     * callback's result type.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Code 2 comes from the userInfo getter, 8 from onStartWorkClick and 11 from
            // checkSkills. Codes 5 and 12 are routed to the start and stop result handlers.
            when (msg.what) {
                2 -> initGetUserDetailResult(msg.obj as GetUserDetailResult)
                5 -> initStartWorkResult(msg.obj as WorkStatusUpdateResult)
                12 -> initStopWorkResult(msg.obj as WorkStatusUpdateResult)
                8 -> initGetUserDetailResults(msg.obj as GetUserDetailResult)
                11 -> initUserSkillsResult(msg.obj as GetSignAreaAndSkillQueryResult)
            }
        }
    }

    /**
     * Builds the static parts of the screen. Its labels depend on the cached workStatus, so they
     * reflect the state held before this screen changes it.
     */
    override fun initView() {
        setContentView(R.layout.activity_new_change_work_status)

        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener { finish() }

        // "00" means resting, so the button offers to start work. Any other status is treated as
        // working.
        if("00" == UserInstance.getInstance().userInfo.workStatus){
            findViewById<TextView>(R.id.tv_submit).setText("开始工作")
            setOptionCurrentVisible(true)
            findViewById<TextView>(R.id.tvTitle).setText("休息中")
        }else{
            findViewById<TextView>(R.id.tv_submit).setText("结束工作")
            setOptionCurrentVisible(false)
            findViewById<TextView>(R.id.tvTitle).setText("工作中")
        }

        // This hides the tab bar whatever the branch above did. The bar only shows again when
        // setOption runs after the area list loads, and only while the user is resting.
        setOptionCurrentVisible(false)
        // The drop-down toggles only while img_option_tip is visible. getProject shows that icon
        // only when a resting user has both house and business items, so with one kind of item the
        // tab cannot be switched.
        findViewById<ConstraintLayout>(R.id.cl_option_current).setOnClickListener {//选项卡切换
            if(findViewById<ImageView>(R.id.img_option_tip).visibility== View.VISIBLE) {
                setOptionOtherVisible(findViewById<ConstraintLayout>(R.id.cl_option_other).visibility != View.VISIBLE)
            }
        }
        findViewById<ConstraintLayout>(R.id.cl_option_other).setOnClickListener { setOptionOtherVisible(false) }

        // tvOption always shows the other tab's name, so tapping it flips currentOption, closes
        // the drop-down and lets setOption swap the adapter and labels.
        findViewById<TextView>(R.id.tvOption).setOnClickListener{
            currentOption = if(currentOption== OPTION_HOUSE) OPTION_BUSINESS else OPTION_HOUSE
            setOptionOtherVisible(false)
            setOption()
        }
    }

    /**
     * Shows or hides the drop-down that holds the other tab. The arrow is at 0 degrees while it is
     * open and at 180 while it is closed.
     */
    private fun setOptionOtherVisible(isOpen:Boolean){
        if(isOpen){
            findViewById<ConstraintLayout>(R.id.cl_option_other).visible()
            findViewById<ImageView>(R.id.img_option_tip).rotation=0F
        }else{
            findViewById<ConstraintLayout>(R.id.cl_option_other).gone()
            findViewById<ImageView>(R.id.img_option_tip).rotation=180F
        }
    }

    /**
     * Shows or hides the current-tab bar together with its view_shape background.
     */
    private fun setOptionCurrentVisible(isVisible:Boolean){
        if(isVisible){
            findViewById<ConstraintLayout>(R.id.cl_option_current).visible()
            findViewById<View>(R.id.view_shape).visible()
        }else{
            findViewById<ConstraintLayout>(R.id.cl_option_current).gone()
            findViewById<View>(R.id.view_shape).gone()
        }
    }

    /**
     * Binds the RecyclerView to the adapter of currentOption. tvOptionName gets the current tab's
     * name and tvOption the other tab's name. The bar is re-shown only for a resting user, so a
     * working user never sees it.
     */
    private fun setOption(){
        if("00"==UserInstance.getInstance().userInfo.workStatus){
            setOptionCurrentVisible(true)
        }

        if(currentOption== OPTION_BUSINESS) {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = businessWorkItemAdapter
            findViewById<TextView>(R.id.tvOptionName).text = OPTION_BUSINESS_NAME
            findViewById<TextView>(R.id.tvOption).setText(OPTION_HOUSE_NAME)
        }else {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = houseWorkItemAdapter
            findViewById<TextView>(R.id.tvOptionName).text = OPTION_HOUSE_NAME
            findViewById<TextView>(R.id.tvOption).setText(OPTION_BUSINESS_NAME)
        }
    }

    /**
     * Checks the cached status, serviceStatus and skillStatus in order, and shows a dialog for the
     * first check that fails. The showDialog jump type decides where the dialog leads. For
     * example, status "00" gives the identity-verification prompt with jump 2. Status "02" with
     * service "01" and skill "00" gives the service-verification prompt with jump 1. Status "02"
     * with both service and skill "02" returns true.
     */
    private fun canWork(): Boolean {
        val status = UserInstance.getInstance().userInfo.status
        val serviceStatus = UserInstance.getInstance().userInfo.serviceStatus
        val skillStatus = UserInstance.getInstance().userInfo.skillStatus
        // Status "03" or "00" stops here with the identity-verification prompt, which opens
        // InputPersionInfoMvpActivity.
        if (status != "03" && status != "00") {
            // If either serviceStatus or skillStatus is "00", the user is sent to service
            // verification.
            if (serviceStatus != "00" && skillStatus != "00") {
                // Status "01" shows the identity message with jump type 0, so the dialog only
                // closes.
                if (status == "01") {
                    showDialog("身份认证通过后才能开始工作",0)
                    return false
                } else if (status != "00" && status != "03") {
                    // Status "02" with skill and service both "01" is also refused. Every other
                    // combination that reaches this point may start work.
                    if (status == "02" && skillStatus == "01" && serviceStatus == "01") {
                        showDialog("身份认证通过后才能开始工作",0)
                        return false
                    } else {
                        return true
                    }
                } else {
                    showDialog("身份认证通过后才能开始工作",2)
                    return false
                }
            } else {
                showDialog("请先进行服务认证",1)
                return false
            }
        } else {
            showDialog("请先进行身份认证",2)
            return false
        }
    }

    /**
     * Loads the registered regions, builds ProjectRegionBean entries for both tabs and chooses the
     * starting tab. initData calls it once, after showLoadingDialog, and both callbacks dismiss
     * that dialog. A null result body leaves the screen unchanged.
     */
    private fun getProject() {
        doPost("app/bravelin/user/getRegisterAreaList.do", GetServiceAreaParamter(UserInstance.getInstance().userInfo.userId), true, RegisterAreaListResult::class.java, object : NewHttpListener<RegisterAreaListResult>(RegisterAreaListResult::class.java) {
            override fun onSucceed(result: RegisterAreaListResult) {
                dismissLoadingDialog()
                if (result.result == null) {
                    return
                }
                var localChecks: LocalCheck? = null
                var localChildChecks: LocalChildCheck? = null

                // These are the selections saved by the last startWork. An empty string leaves the
                // matching local value null, so the server's check flags are kept.
                val localCheckStr=SPUtil.getString(this@NewChangeWorkStatusActivity, LOACLCHECKS)
                val localChildCheckStr=SPUtil.getString(this@NewChangeWorkStatusActivity, LOACLCHILDCHECKS)

                if(!TextUtils.isEmpty(localCheckStr)) localChecks=GsonUtil.jsonToObj(localCheckStr,LocalCheck::class.java)
                if(!TextUtils.isEmpty(localChildCheckStr)) localChildChecks=GsonUtil.jsonToObj(localChildCheckStr,LocalChildCheck::class.java)

                // adapterList holds the beans built in this call. Each bean is also appended to
                // the results field, which stopWork later reads.
                val adapterList = ArrayList<RegisterAreasCombineResult.ProjectRegionBean>()
                if (result.result.orgRegion != null) {
                    for (bean in result.result.orgRegion) {
                        // A working user only sees regions with status "02" and workStatus "01",
                        // and their stations are narrowed to workStatusX "01". The continue skips
                        // the resting branch below.
                        if (OPTION_BUSINESS == UserInstance.getInstance().userInfo.workStatus) {
                            if ("02" == bean.status && "01" == bean.workStatus) {
                                val regionBean = RegisterAreasCombineResult.ProjectRegionBean()
                                regionBean.regionCode = bean.regionCode
                                regionBean.regionName = bean.regionName
                                regionBean.type = 0
                                regionBean.commerce = bean.commerce
                                regionBean.stationList = getStationListByStatus(bean.stationList, "01")
                                adapterList.add(regionBean)
                                results.add(regionBean)
                            }
                            continue
                        }
                        // A resting user sees every region with status "02". The stations and the
                        // region's isCheck are restored from the cache when one exists. Org
                        // regions get type 0, and project regions in the next loop get type 1.
                        if ("02" == bean.status) {
                            val regionBean = RegisterAreasCombineResult.ProjectRegionBean()
                            regionBean.regionCode = bean.regionCode
                            regionBean.regionName = bean.regionName
                            regionBean.commerce = bean.commerce

                            // Without cached station checks, the server's station list and its
                            // flags are used as they are.
                            if(null!=localChildChecks) regionBean.stationList = getStationListByCheck(bean.regionCode,bean.stationList,localChildChecks)
                            else regionBean.stationList = bean.stationList

                            regionBean.type = 0
                            // A region counts as checked only if its regionCode is in the cached
                            // list. Without a cache, isCheck keeps whatever value the bean was
                            // built with.
                            if (null != localChecks) regionBean.isCheck = localChecks.list!!.contains(bean.regionCode)

                            adapterList.add(regionBean)
                            results.add(regionBean)
                        }
                    }
                }
                if (result.result.projectRegion != null) {
                    for (bean in result.result.projectRegion) {
                        if (OPTION_BUSINESS == UserInstance.getInstance().userInfo.workStatus) {
                            if ("02" == bean.status && "01" == bean.workStatus) {
                                val regionBean = RegisterAreasCombineResult.ProjectRegionBean()
                                regionBean.regionCode = bean.regionCode
                                regionBean.regionName = bean.regionName
                                regionBean.commerce = bean.commerce
                                regionBean.stationList = getStationListByStatus(bean.stationList, "01")
                                regionBean.type = 1
                                adapterList.add(regionBean)
                                results.add(regionBean)
                            }
                            continue
                        }
                        if ("02" == bean.status) {
                            val regionBean = RegisterAreasCombineResult.ProjectRegionBean()
                            regionBean.regionCode = bean.regionCode
                            regionBean.regionName = bean.regionName
                            regionBean.commerce = bean.commerce

                            if(null!=localChildChecks) regionBean.stationList = getStationListByCheck(bean.regionCode,bean.stationList,localChildChecks)
                            else regionBean.stationList = bean.stationList

                            regionBean.type = 1
                            if (null != localChecks) regionBean.isCheck = localChecks.list!!.contains(bean.regionCode)

                            adapterList.add(regionBean)
                            results.add(regionBean)
                        }
                    }
                }
                // confirmAdapter is created on the first load and refilled afterwards. startWork
                // also creates it with an empty list if it is still null.
                if (confirmAdapter == null) {
                    confirmAdapter = RegisterServiceAdapter(this@NewChangeWorkStatusActivity, adapterList, UserInstance.getInstance().userInfo.workStatus)
                } else {
                    confirmAdapter!!.setDataList(adapterList)
                }

                // Both tab lists are rebuilt from scratch, so the adapters, which hold these same
                // list objects, show only this load's data.
                houseDataList.clear()
                businessDataList.clear()
                var houseIndex = 0
                var businessIndex = 0
                // Each region adds a header item with no station, followed by one item per
                // station. The index rises per station only. For example, a house region with 2
                // stations starting at 0 gives a header at 0 and stations at 0 and 1, and the next
                // house region's header is at 2. A bean that is both house and business type
                // appears in both lists.
                for (bean in adapterList) {
                    //住宅列表
                    if (bean.isHouseType) {
                        // A null station marks a header. startWork relies on this to pick out the
                        // regions of a tab.
                        houseDataList.add(WorkItemInfo.wrap(houseIndex,bean,null))
                        if(bean.stationList!=null) {
                            for (stationBean in bean.stationList) {
                                houseDataList.add(WorkItemInfo.wrap(houseIndex,bean,stationBean))
                                houseIndex += 1
                            }
                        }
                    }
                    //商业列表
                    if (bean.isBusinessType) {
                        // The continue skips only the station loop. The header has already been
                        // added, and the surrounding loop moves on to the next bean.
                        businessDataList.add(WorkItemInfo.wrap(businessIndex,bean,null))
                        if(bean.stationList==null) continue
                        for (stationBean in bean.stationList) {
                            businessDataList.add(WorkItemInfo.wrap(businessIndex,bean,stationBean))
                            businessIndex += 1
                        }
                    }
                }
                // Chooses the tab to open on. House is the default.
                currentOption= OPTION_HOUSE
                // A working user lands on business when the first loaded region is business type.
                if(OPTION_BUSINESS==UserInstance.getInstance().userInfo.workStatus){
                    if(adapterList.isNotEmpty() && adapterList[0].isBusinessType) currentOption=OPTION_BUSINESS
                }else{
                    // A resting user opens on business only when there are no house items. The
                    // tab-switch icon is shown only when both lists have items, which enables the
                    // toggle set up in initView.
                    findViewById<ImageView>(R.id.img_option_tip).gone()
                    if(houseDataList.isEmpty()) currentOption=OPTION_BUSINESS
                    else if(!businessDataList.isEmpty()) findViewById<ImageView>(R.id.img_option_tip).visible()
                }
                setOption()
            }//end onSucceed

            // On failure the lists and tab stay as they were, and the server's desc is shown as a
            // toast.
            override fun onFailed(result: RegisterAreaListResult) {
                dismissLoadingDialog()
                showToast(result.desc)
            }
        })//end doPost
    }

    /**
     * The loading dialog opened here is dismissed by either callback of getProject.
     */
    override fun initData() {
        showLoadingDialog()
        getProject()
    }

    /**
     * Reading userInfo dispatches a user-detail request. On each resume, this refreshes the
     * verification statuses that canWork reads.
     */
    override fun onResume() {
        super.onResume()
        userInfo
    }

    /**
     * jumpType 1 opens MyAuthenticationMvpActivity after confirming, 2 opens
     * InputPersionInfoMvpActivity with isGotoCenterActivity set, and any other value, such as the
     * 0 from canWork, only dismisses the dialog.
     */
    private fun showDialog(desc:String, jumpType: Int) {
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText(desc)
                .showContentText(false).setConfirmClickListener { sweetAlertDialog ->
                    sweetAlertDialog.dismiss()
                    when(jumpType){
                        1 -> {
                            startActivity(Intent(this, MyAuthenticationMvpActivity::class.java))
                        }
                        2 -> {
                            startActivity(Intent(this, InputPersionInfoMvpActivity::class.java)
                                    .putExtra("isGotoCenterActivity", true))
                        }
                    }
                }.setConfirmText("确定").setBlueTheme(true).show()
    }

    /**
     * Public and takes a View, as a click handler would. A resting user first re-fetches the user
     * details with code 8, and initGetUserDetailResults continues to isCanWork with fresh
     * statuses. Any other status goes straight to stopWork.
     */
    fun onStartWorkClick(v: View) {
        if ("00" == UserInstance.getInstance().userInfo.workStatus) {
            val paramter = GetUserDetailParamter()
            BraveLinApplication.Instance().dispatch(GetUserDetailSource(8, handler, paramter))
        } else {
            stopWork()
        }
    }

    /**
     * Sends the new status with its region list. On success it stores the sent parameters as JSON
     * under "workStatusParam", updates workStatus in memory and in the UserInstance cache, and
     * then either closes the screen ("01") or clears the working-state data first.
     */
    private fun changeWorkStatus(workStatusParam:WorkStatusParam,status:String){
        doPost("app/bravelin/user/workStatusUpdate.do", workStatusParam, true, WorkStatusResult::class.java, object : NewHttpListener<WorkStatusResult>(WorkStatusResult::class.java) {
            override fun onSucceed(result: WorkStatusResult) {
                // The parameters are saved only after the server accepts them, so the stored value
                // always matches a successful update.
                SPUtils.putString(this@NewChangeWorkStatusActivity, "workStatusParam", GsonUtil.objToString(workStatusParam))
                UserInstance.getInstance().userInfo.workStatus = status
                UserInstance.setWorkStatusAndCache(status)
                // Only the house tab counts as bravelin mode; currentOption is whatever tab was
                // showing when the request was sent.
                BraveLinApplication.setIsBravelin(OPTION_HOUSE==currentOption)
                BraveLinApplication.Instance().setImgUrl()
                // When starting work, initWorkData posts the change event and finishes. Stopping
                // work clears the project lists and skill flags, cancels the push notification,
                // then posts the same event and finishes.
                if("01" == status){
                    initWorkData()
                }else{
                    UserInstance.getInstance().userInfo.safeProjectList = null
                    UserInstance.getInstance().userInfo.customerProjectList = null
                    UserInstance.getInstance().userInfo.safetyskills = false
                    UserInstance.getInstance().userInfo.customerServiceskills = false
                    PushNotificationManager.getInstance().forceCancelNotification()
                    EventBus.getDefault().post(MainEvent("changeWork"))
                    finish()
                }

            }

            override fun onFailed(result: WorkStatusResult) {

            }
        })
    }

    /**
     * Builds a "00" entry for every bean collected in results, whichever tab is showing. Each
     * station's workStatusX is set to "00" before the dialog appears. The request is sent only
     * when the user confirms.
     */
    private fun stopWork() {
        val results = results
        val bean1 = ArrayList<WorkStatusParam.ResultsBean>()
        // A region without stations is sent without a station list. The type is sent as a string,
        // so "0" means org and "1" means project.
        for (bean in results) {
            if (bean.stationList == null) {
                bean1.add(WorkStatusParam.ResultsBean(bean.getRegionCode(), bean.regionName, "00", "" + bean.type))
            } else {
                for (bean0 in bean.stationList) {
                    bean0.workStatusX = "00"
                }
                bean1.add(WorkStatusParam.ResultsBean(bean.getRegionCode(), bean.regionName, "00", "" + bean.type, bean.stationList))
            }
        }
        val workStatusParam = WorkStatusParam()
        workStatusParam.results = bean1
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("亲，确定要结束工作吗？")
                .setConfirmClickListener { sweetAlertDialog ->
                    sweetAlertDialog.dismiss()
                    changeWorkStatus(workStatusParam,"00")
                }.setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show()
    }

    /**
     * Sends only the checked items of the visible tab and remembers those checks for the next
     * visit. Only header items (station == null) are used to reach the regions, because each
     * header holds the region bean whose stationList carries the station check flags.
     */
    private fun startWork() {
        if (confirmAdapter == null) {
            confirmAdapter = RegisterServiceAdapter(this, ArrayList(), UserInstance.getInstance().userInfo.workStatus)
        }
        // The other tab's selections are ignored, even if some of its items are checked.
        val currentDataList=if(OPTION_HOUSE==currentOption) houseDataList else businessDataList
        val dataList=ArrayList<RegisterAreasCombineResult.ProjectRegionBean>()
        for (item in currentDataList) {
            if(item.station==null) dataList.add(item.project)
        }
        val bean1 = ArrayList<WorkStatusParam.ResultsBean>()

        //缓存参数
        val checks=LocalCheck()
        val childChecks=LocalChildCheck()

        val tmpCodes=ArrayList<String>()
        val tmpMap=HashMap<String,List<String>>()
        // tmpCodes collects the checked region codes. tmpMap maps each such code to the
        // functionCodes of its checked stations.
        for (bean in dataList) {
            if (!bean.isCheck) continue
            // A checked region whose stations are all unchecked is still sent, with an empty
            // station list, and is cached with an empty code list. For example, region R1 with F2
            // checked out of F1 and F2 caches {"R1": ["F2"]} and sends only F2 with workStatusX
            // "01".
            if (bean.stationList != null && bean.stationList.size > 0) {
                val beans = ArrayList<RegisterAreaListResult.StationListBean>()

                val tmpStationList=ArrayList<String>()
                for (bean0 in bean.stationList) {
                    if (bean0.isCheck) {
                        bean0.workStatusX = "01"
                        beans.add(bean0)

                        tmpStationList.add(bean0.functionCode)
                    }
                }
                tmpMap.put(bean.regionCode,tmpStationList)

                bean1.add(WorkStatusParam.ResultsBean(bean.regionCode, bean.regionName, "01", "" + bean.type, beans))
            } else {
                bean1.add(WorkStatusParam.ResultsBean(bean.regionCode, bean.regionName, "01", "" + bean.type))
            }

            tmpCodes.add(bean.regionCode)
        }

        //保存
        if (bean1.size == 0) {
            ToastUtil.showToast("请至少要选择一个企业或者项目")
            return
        }

        val workStatusParam = WorkStatusParam()
        workStatusParam.results = bean1

        // The request runs asynchronously. The lines below store the checks right after sending
        // it, whether or not the server later accepts the change.
        changeWorkStatus(workStatusParam,"01")

        //本地保存
        checks.list=tmpCodes
        SPUtil.putString(this,LOACLCHECKS,GsonUtil.objToString(checks))

        childChecks.map=tmpMap
        SPUtil.putString(this,LOACLCHILDCHECKS,GsonUtil.objToString(childChecks))
    }

    /**
     * Returns a new list holding only the stations whose workStatusX equals status. A null input
     * gives an empty list rather than null.
     */
    private fun getStationListByStatus(stationList: List<RegisterAreaListResult.StationListBean>?, status: String) : List<RegisterAreaListResult.StationListBean> {
        val beanList = ArrayList<RegisterAreaListResult.StationListBean>()
        if(stationList==null) return beanList
        for (bean in stationList) {
            if (status == bean.workStatusX) {
                beanList.add(bean)
            }
        }
        return beanList
    }

    /**
     * Applies the cached station checks of region code to its stations and returns a new list of
     * the same bean objects. For example, with the cache {"R1": ["F2"]}, stations F1 and F2 of R1
     * get isCheck false and true.
     */
    private fun getStationListByCheck(code: String, stationList: List<RegisterAreaListResult.StationListBean>?, localChildCheck: LocalChildCheck) : List<RegisterAreaListResult.StationListBean>?{
        val beanList = ArrayList<RegisterAreaListResult.StationListBean>()
        // A null list is passed back as null. A region with no cache entry keeps its list and the
        // server's flags.
        if(stationList==null) return stationList
        if(null==localChildCheck.map!!.get(code)) return stationList

        for (bean in stationList) {
            bean.isCheck=localChildCheck.map!!.get(code)!!.contains(bean.functionCode)
            beanList.add(bean)
        }

        return beanList
    }

    /**
     * Closes the loading dialog first. On success it marks the user as working and copies
     * dispatchStatus and closeStatus when the result carries them, then posts the change event and
     * finishes. On failure it shows a toast with the server's code.
     */
    private fun initStartWorkResult(obj: WorkStatusUpdateResult) {
        loadingDialog.closeDialog()
        if (obj.code == HttpCodes.SUCCESS) {
            if(obj.result!=null){
                UserInstance.getInstance().userInfo.workStatus = "01"
                UserInstance.getInstance().userInfo.dispatchStatus = obj.result.dispatchStatus
                UserInstance.getInstance().userInfo.closeStatus = obj.result.closeStatus
            }
            initWorkData()
        } else {
            showToast(obj.desc, obj.code)
        }
    }

    /**
     * The result comes back through the handler with code 11 and is stored through signSkillsDao
     * by initUserSkillsResult.
     */
    private fun checkSkills() {
        val paramter = GetSignAreaAndSkillQueryParamter()
        BraveLinApplication.Instance().dispatch(SignAreaAndSkillQuerySource(11, handler, paramter))
    }

    /**
     * The event is posted before finish, so listeners learn of the status change while this screen
     * is closing.
     */
    private fun initWorkData() {
        EventBus.getDefault().post(MainEvent("changeWork"))
        finish()
    }

    /**
     * On success, MainPageUtil.initUserSkills processes the result together with signSkillsDao. On
     * failure it shows a toast.
     */
    private fun initUserSkillsResult(obj: GetSignAreaAndSkillQueryResult) {
        if (obj.code == HttpCodes.SUCCESS) {
            MainPageUtil.initUserSkills(obj,signSkillsDao)
        } else {
            showToast(obj.desc, obj.code)
        }
    }

    /**
     * The house and business items built by getProject. Each adapter holds its list, so clearing
     * and refilling the list in place keeps the adapter bound to the current data.
     */
    private val houseDataList =ArrayList<WorkItemInfo>()
    /**
     * The flag is read once, on first access in setOption, so it reflects the workStatus at the
     * time the list first loads.
     */
    private val houseWorkItemAdapter by lazy { WorkItemAdapter(houseDataList,"00"==UserInstance.getInstance().userInfo.workStatus) }
    private val businessDataList =ArrayList<WorkItemInfo>()
    private val businessWorkItemAdapter by lazy { WorkItemAdapter(businessDataList,"00"==UserInstance.getInstance().userInfo.workStatus) }

    /**
     * The tab code, either OPTION_HOUSE or OPTION_BUSINESS. It selects the adapter in setOption
     * and the item list in startWork. It also decides whether changeWorkStatus sets bravelin mode.
     */
    private var currentOption=OPTION_HOUSE
    /**
     * Grows with every load of getProject. stopWork reads it to send all regions as "00".
     */
    var results: MutableList<RegisterAreasCombineResult.ProjectRegionBean> = ArrayList()

    /**
     * Created on first use, in initUserSkillsResult.
     */
    private val signSkillsDao by lazy { SignSkillsDao(this)}

    /**
     * Stored as JSON under LOACLCHECKS, holding the region codes that were checked on the last
     * start.
     */
    private class LocalCheck{
        var list:List<String>?=null
    }

    /**
     * Stored as JSON under LOACLCHILDCHECKS, mapping each checked region code to the functionCodes
     * of its checked stations.
     */
    private class LocalChildCheck{
        var map:HashMap<String,List<String>>?=null
    }

    /**
     * getUserDetail
     */
    val userInfo: Unit
        get() {
            // Every read of this property sends a request, and the result comes back through the
            // handler with code 2 into initGetUserDetailResult.
            val paramter = GetUserDetailParamter()
            BraveLinApplication.Instance().dispatch(GetUserDetailSource(2, handler,paramter))
        }

    /**
     * 更新用户信息
     */
    private fun initGetUserDetailResult(obj: GetUserDetailResult) {
        // Name and certificateId are overwritten only when the server sends a non-empty value. The
        // three status fields are always copied, and the updated user is then saved.
        if (obj.code == HttpCodes.SUCCESS) {
            if (!TextUtils.isEmpty(obj.result.name)) {
                UserInstance.getInstance().userInfo.name = obj.result.name
            }
            if (!TextUtils.isEmpty(obj.result.certificateId)) {
                UserInstance.getInstance().userInfo.certificateId = obj.result.certificateId
            }
            UserInstance.getInstance().userInfo.status = obj.result.status//状态返回的是00时也要更新
            UserInstance.getInstance().userInfo.skillStatus = obj.result.skillStatus
            UserInstance.getInstance().userInfo.serviceStatus = obj.result.serviceStatus
            UserInstance.getInstance().save()
        } else {
            showToast(obj.desc, obj.code)
        }
    }

    /**
     * Does the same refresh as initGetUserDetailResult, then continues the start-work flow through
     * isCanWork. A failed fetch stops the flow with a toast.
     */
    private fun initGetUserDetailResults(obj: GetUserDetailResult) {
        if (obj.code == HttpCodes.SUCCESS) {
            if (!TextUtils.isEmpty(obj.result.name)) {
                UserInstance.getInstance().userInfo.name = obj.result.name
            }
            if (!TextUtils.isEmpty(obj.result.certificateId)) {
                UserInstance.getInstance().userInfo.certificateId = obj.result.certificateId
            }
            UserInstance.getInstance().userInfo.status = obj.result.status//状态返回的是00时也要更新
            UserInstance.getInstance().userInfo.skillStatus = obj.result.skillStatus
            UserInstance.getInstance().userInfo.serviceStatus = obj.result.serviceStatus
            UserInstance.getInstance().save()
            isCanWork
        } else {
            showToast(obj.desc, obj.code)
        }
    }

    /**
     * Reading this property runs canWork and, if it passes, startWork. A failed check leaves its
     * dialog on screen and sends nothing.
     */
    val isCanWork: Unit
        get() {
            if (!canWork()) {
                return
            }
            startWork()
        }
    /**
     * Mirrors the stop branch of changeWorkStatus. On success it marks the user as resting, clears
     * the working project lists and skill flags, cancels the push notification, posts the change
     * event and finishes.
     */
    private fun initStopWorkResult(obj: WorkStatusUpdateResult) {
        loadingDialog.closeDialog()
        if (obj.code == HttpCodes.SUCCESS) {
            UserInstance.getInstance().userInfo.workStatus = "00"
            UserInstance.getInstance().userInfo.safeProjectList = null
            UserInstance.getInstance().userInfo.customerProjectList = null
            UserInstance.getInstance().userInfo.safetyskills = false
            UserInstance.getInstance().userInfo.customerServiceskills = false
            PushNotificationManager.getInstance().forceCancelNotification()
            UserInstance.getInstance().userInfo.workStatus = "00"
            EventBus.getDefault().post(MainEvent("changeWork"))
            finish()
        } else {
            showToast(obj.desc, obj.code)
        }
    }
    /**
     * Returning true makes BaseActivity apply its status-bar color through the title bar for this
     * screen.
     */
    override fun setStatusBarColorViaTitleBar(): Boolean {
        return true
    }
}

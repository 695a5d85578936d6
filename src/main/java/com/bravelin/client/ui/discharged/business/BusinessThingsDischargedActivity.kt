/*
 * Shows the items of one discharge request passed in through the intent, lets the user add custom
 * items with a count and a photo and fill in the vehicle row, then submits the result to the
 * `onlineWork/finish.do` endpoint. `dataList` is shared by reference with
 * `BusinessThingsDischargedAdapter`, and it is changed both here and through the
 * `ThingEditListener` callbacks. The list always holds the request's own items first and the
 * single car-info row last. A photo is picked in `PicSelectActivity`, received in
 * `onActivityResult` and uploaded by `uploadPic`, which writes the URL into the row remembered by
 * `onChosePic`. `confirm` checks the rows and asks the user to confirm, then `doConfirm` posts the
 * request and broadcasts a refresh event before closing.
 */
package com.bravelin.client.ui.discharged.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selletor.view.lib.picselect.PicSelectActivity
import com.selletor.view.lib.util.DisplayUtil
import com.selletor.view.lib.view.dialog.SweetAlertDialog
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.network.httpPostLess
import com.bravelin.base.network.uploadSingleImage
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.model.discharged.business.DischargedInfo
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.ui.discharged.business.adapter.BusinessThingsDischargedAdapter
import com.bravelin.client.ui.discharged.business.adapter.ThingWrap
import com.bravelin.client.ui.discharged.business.adapter.ThingWrapType
import com.bravelin.client.ui.discharged.business.adapter.holder.ThingEditListener
import com.bravelin.client.ui.discharged.business.event.BusinessDischargedRefreshEvent

import org.greenrobot.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.Locale

class BusinessThingsDischargedActivity : BaseActivity(), ThingEditListener {

    companion object {

        private const val KEY_BEAN = "KEY_BEAN"

        @JvmStatic
        fun start(context: Context, item: DischargedInfo.ResultBean) {
            context.startActivity(Intent(context, BusinessThingsDischargedActivity::class.java).apply {
                putExtra(KEY_BEAN, item)
            })
        }

    }

    /**
     * Reformats the parsed `appointmentEndTime` as month and day followed by the literal suffix in
     * the pattern; `inputSdf` must match the server's timestamp format.
     */
    private val outputSdf = SimpleDateFormat("MM月dd日物品", Locale.CHINESE)

    private val inputSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

    /**
     * Invariant: the last element is always the `CAR_INFO` row, because `confirm`, `doConfirm` and
     * the custom-row insertion all rely on `last()` or `size - 1`.
     */
    private val dataList: MutableList<ThingWrap> = mutableListOf()

    /**
     * Created lazily on first access, so it wraps `dataList` only after `initDataList` has filled
     * it.
     */
    private val adapter by lazy {
        BusinessThingsDischargedAdapter(dataList, this)
    }

    private val dischargedInfo by lazy {
        // The `!!` throws if the activity was started without going through `start`.
        intent.getParcelableExtra<DischargedInfo.ResultBean>(KEY_BEAN)!!
    }

    private val recyclerView: RecyclerView
        get() = findViewById(R.id.recyclerView)

    /**
     * Remembers the row that asked for a photo until the upload returns. Only one slot exists, so
     * a second pick before the upload finishes replaces the target.
     */
    var uploadingImageThingPos: Int = -1
    var uploadingImageThing: ThingWrap? = null

    override fun initView() {
        // The list must be filled before the adapter is attached at the end of `initView`.
        initDataList()
        setContentView(R.layout.activity_discharged_via_bussiness)
        findViewById<View>(R.id.title_bar).apply {
            this.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                finish()
            }
            findViewById<TextView>(R.id.tv_title).text = "物品放行"
        }
        // An `onlineWorkType` of "00" picks the first label and any other value picks the second;
        // the label is appended after the formatted date.
        findViewById<TextView>(R.id.things_discharged_via_business_list_tv_title).text =
            (if (dischargedInfo.onlineWorkType == "00")
                "搬出申请" else "搬入申请").let {
                outputSdf.format(inputSdf.parse(dischargedInfo.appointmentEndTime)) + it
            }

        findViewById<TextView>(R.id.things_discharged_via_business_list_tv_confirm).setOnClickListener {
            confirm()
        }

        findViewById<TextView>(R.id.things_discharged_via_business_list_tv_custome).setOnClickListener {
            val newCustom = custom()
            // Inserting at `size - 1` keeps the car row last. For example, with 3 items plus the
            // car row (size 4), the new row goes to index 3 and the car row moves to 4; the list
            // then scrolls to index `size - 2`, the new row, 30dp from the top.
            dataList.add(dataList.size - 1, newCustom)
            adapter.notifyDataSetChanged()
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                dataList.size - 2, DisplayUtil.dip2px(this, 30f)
            )
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //滑动的时候隐藏键盘
                    hideInput()
                }
            }
        })
        recyclerView.adapter = adapter
    }

    /**
     * Clearing first stops repeated calls from duplicating rows.
     */
    private fun initDataList() {
        dataList.clear()
        dischargedInfo.detailList.forEach {
            dataList.add(pined(it))
        }
        dataList.add(carInfo(dischargedInfo))
    }

    private fun pined(thingInfo: DischargedInfo.ResultBean.DetailListBean): ThingWrap {
        return ThingWrap(
            type = ThingWrapType.PINED_THING,
            thingInfo = thingInfo
        )
    }

    /**
     * A new custom row starts with empty main content and a count text of "1".
     */
    private fun custom(): ThingWrap {
        return ThingWrap(
            ThingWrapType.CUSTOM_THING,
            DischargedInfo.ResultBean.DetailListBean().apply {
                mainContent = ""
                extraContent = "1"
            },
            1,
            null,
            true
        )
    }

    /**
     * The car row carries the whole request bean as `info` and no `thingInfo`; the loops in
     * `confirm` and `doConfirm` check the row type before dereferencing `thingInfo`.
     */
    private fun carInfo(thingInfo: DischargedInfo.ResultBean): ThingWrap {
        return ThingWrap(
            ThingWrapType.CAR_INFO,
            null,
            0,
            null,
            false,
            false,
            info = thingInfo
        )
    }

    override fun initData() {
    }

    override fun onConfirm(editThingWrap: ThingWrap, position: Int) {
        // Copies the edited count into `extraContent`, which `confirm` later validates. The empty
        // payload triggers a partial rebind of that row.
        editThingWrap.thingInfo!!.extraContent = editThingWrap.realDischargedCount.toString()
        editThingWrap.customConfirmed = true
        adapter.notifyItemChanged(position, "")
    }

    override fun onDeleteCustom(editThingWrap: ThingWrap, position: Int) {
        // `position` comes from the adapter callback, and rows after it shift down by one.
        dataList.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    override fun onChosePic(editThingWrap: ThingWrap, position: Int) {
        uploadingImageThing = editThingWrap
        uploadingImageThingPos = position
        // Request code 110 opens the picker; `onActivityResult` reads the `picList` extra from the
        // result.
        Intent(
            this,
            PicSelectActivity::class.java
        ).apply { putExtra("select_count_mode", 0) }.apply { startActivityForResult(this, 110) }
    }

    private fun uploadPic(url: String) {
        loadingDialog.showDialog()
        launch {
            uploadSingleImage(url).obs {
                onSuccess {
                    // Posting to the view queue makes the row update and rebind run on the main
                    // thread. `onFinish` dismisses the dialog whether the upload succeeded or
                    // failed.
                    recyclerView.post {
                        uploadingImageThing?.customPicUrl = it.result
                        adapter.notifyItemChanged(uploadingImageThingPos, "")
                    }
                }
                onFailed { errMsg, _ ->
                    showToast(errMsg)
                }
                onFinish {
                    loadingDialog.dismiss()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only the first selected path is uploaded; an empty or missing list does nothing.
            data.getStringArrayListExtra("picList")?.apply {
                if (isNotEmpty()) {
                    recyclerView.post {
                        uploadPic(get(0))
                    }
                }
            }
        }
    }

    /**
     * One entry of `executeList` in the finish request: item name, carried count as text, and
     * image URL.
     */
    private class ThingParam(
        val executeContent: String,
        val executeExtraContent: String,
        val executeImgUrl: String?
    )

    private fun hideInput() {
        //隐藏输入法
        window.peekDecorView()?.apply {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun confirm() {
        //最后一个是车信息
        dataList.last().apply {
            // An empty plate or one made only of the 7- or 8-underscore placeholder passes.
            // Otherwise a plate shorter than 7 characters or one still containing "_" is rejected;
            // for example "A12345_" is rejected, while seven characters with no underscore pass.
            if (carNumStr.isNotEmpty() &&
                carNumStr != "_______" &&
                carNumStr != "________" &&
                (carNumStr.length < 7 || carNumStr.contains("_"))
            ) {
                showToast("请补全车牌号码")
                return
            }
        }

        // The number shown to the user is the list position plus one, so it counts the pinned rows
        // too.
        dataList.forEachIndexed { index, editThingWrap ->
            if (editThingWrap.type == ThingWrapType.CUSTOM_THING) {
                editThingWrap.thingInfo!!.apply {
                    if (mainContent.isEmpty() || extraContent.isEmpty()) {
                        showToast("请补全搬运物品-${index + 1}的信息")
                        return
                    }

                    // A count that is not an integer skips this check; only a parsed zero is
                    // rejected.
                    extraContent.toIntOrNull()?.let {
                        if (it == 0) {
                            showToast("新添加搬运物品-${index + 1}的数量不能为0")
                            return
                        }
                    }
                }
                // Custom rows need an uploaded photo; pinned rows use their own `imgUrl` instead.
                if (editThingWrap.customPicUrl.isNullOrEmpty()) {
                    showToast("请补充搬运物品-${index + 1}的图片")
                    return
                }
            }
        }
        SweetAlertDialog(this)
            .setContentText("是否确认搬运?")
            .setCancelText("取消")
            .setConfirmText("确认")
            .setConfirmClickListener {
                it.dismiss()
                doConfirm()
            }
            .show()
    }

    /**
     * `projectCode` is sent only when it is non-null, `userType` is fixed at "02", and the plate
     * and licence come from the trailing car row.
     */
    private fun doConfirm() {
        loadingDialog.showDialog()
        val map = hashMapOf<String, Any>()
        map["onlineWorkId"] = dischargedInfo.onlineWorkId
        map["onlineWorkNo"] = dischargedInfo.onlineWorkNo
        dischargedInfo.projectCode?.let {
            map["projectCode"] = it
        }
        map["userName"] = UserInstance.getInstance().userInfo.name
        map["userType"] = "02"
        map["licensePlate"] = dataList.last().carNumStr
        map["driverLicenseNo"] = dataList.last().driverLicense
        //携带的有效物品
        val executeList = mutableListOf<ThingParam>()

        // Every row except the car row becomes one `ThingParam`, and the row type decides whether
        // the stored or the uploaded image URL is sent.
        dataList.forEach {
            if (it.type != ThingWrapType.CAR_INFO) {
                if (it.type == ThingWrapType.PINED_THING) {
                    executeList.add(
                        ThingParam(
                            it.thingInfo!!.mainContent,
                            it.realDischargedCount.toString(), it.thingInfo!!.imgUrl
                        )
                    )
                } else {
                    executeList.add(
                        ThingParam(
                            it.thingInfo!!.mainContent,
                            it.realDischargedCount.toString(), it.customPicUrl
                        )
                    )
                }
            }
        }

        map["executeList"] = executeList
        launch {
            // On success the dialog is dismissed and listeners are told to reload through EventBus
            // before the screen closes. On failure the dialog is dismissed and the screen stays
            // open.
            httpPostLess("gelinkgkeeper/bravelin/onlineWork/finish.do", map).obs {
                onSuccess {
                    loadingDialog.dismiss()
                    EventBus.getDefault().post(BusinessDischargedRefreshEvent())
                    showToast("放行成功")
                    finish()
                }
                onFailed { errMsg, _ ->
                    showToast(errMsg)
                    loadingDialog.dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        // The keyboard is hidden before teardown so it does not stay over the previous screen.
        hideInput()
        super.onDestroy()
    }

    override fun setStatusBarColorViaTitleBar(): Boolean {
        return true
    }

}

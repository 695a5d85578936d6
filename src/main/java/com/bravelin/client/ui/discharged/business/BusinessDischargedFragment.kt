/*
 * Shows one paged list of item-release applications for the status code passed in as type, backed
 * by BusinessDischargedListVM. init wires the list view, observes the view model's sort order,
 * list results and verify results, then triggers the first refresh. Refresh and load-more results
 * are merged into dataList, which the adapter shares. Approving or rejecting an item goes through
 * doVerify, and a successful verify posts BusinessDischargedRefreshEvent; every registered
 * instance receives it in refreshList and reloads. The instance registers with EventBus in init
 * and unregisters in onDestroy.
 */
package com.bravelin.client.ui.discharged.business

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.selletor.view.lib.view.dialog.SweetAlertDialog
import com.bravelin.base.extensions.obs
import com.bravelin.client.R
import com.bravelin.client.dialog.ConfirmListener
import com.bravelin.client.dialog.InputDialog
import com.bravelin.client.model.discharged.business.DischargedInfo
import com.bravelin.client.permission.UserPermission
import com.bravelin.client.ui.base.SimpleFragment
import com.bravelin.client.ui.discharged.business.adapter.BusinessDischargedAdapter
import com.bravelin.client.ui.discharged.business.adapter.DischargedActionListener
import com.bravelin.client.ui.discharged.business.event.BusinessDischargedRefreshEvent
import com.bravelin.client.ui.discharged.business.vm.BusinessDischargedListVM
import com.bravelin.client.util.KeyboardUtil
import com.uit.pullrefresh.XListView

import kotlinx.android.synthetic.main.fragment_business_discharged.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

// 测试用的列表数据
private const val TEST_JSON = "{\n" +
        "    \"encrypt\":true,\n" +
        "    \"code\":10000,\n" +
        "    \"desc\":\"请求执行成功！\",\n" +
        "    \"rts\":\"0000000000\",\n" +
        "    \"sign\":null,\n" +
        "    \"result\":[\n" +
        "        {\n" +
        "            \"jmsType\":null,\n" +
        "            \"onlineWorkId\":1,\n" +
        "            \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "            \"onlineWorkType\":null,\n" +
        "            \"appointmentEndTime\":\"2021-07-25 22:00:00\",\n" +
        "            \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "            \"status\":\"05\",\n" +
        "            \"typeName\":\"示例小区1号楼101\",\n" +
        "            \"relationType\":\"32\",\n" +
        "            \"contactor\":\"李明\",\n" +
        "            \"userId\":2284933,\n" +
        "            \"reason\":null,\n" +
        "            \"applyKindCount\":null,\n" +
        "            \"execKindCount\":null,\n" +
        "            \"applyTotal\":null,\n" +
        "            \"execTotal\":null,\n" +
        "            \"detailList\":[\n" +
        "                {\n" +
        "                    \"jmsType\":null,\n" +
        "                    \"onlineWorkDetailId\":1,\n" +
        "                    \"onlineWorkId\":1,\n" +
        "                    \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "                    \"mainContent\":\"电脑\",\n" +
        "                    \"extraContent\":\"5\",\n" +
        "                    \"executeContent\":null,\n" +
        "                    \"executeDate\":null,\n" +
        "                    \"imgUrl\":\"test\",\n" +
        "                    \"createBy\":\"2284933\",\n" +
        "                    \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "                    \"allDetail\":null\n" +
        "                },\n" +
        "                {\n" +
        "                    \"jmsType\":null,\n" +
        "                    \"onlineWorkDetailId\":2,\n" +
        "                    \"onlineWorkId\":1,\n" +
        "                    \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "                    \"mainContent\":\"办公桌\",\n" +
        "                    \"extraContent\":\"10\",\n" +
        "                    \"executeContent\":null,\n" +
        "                    \"executeDate\":null,\n" +
        "                    \"imgUrl\":\"test\",\n" +
        "                    \"createBy\":\"2284933\",\n" +
        "                    \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "                    \"allDetail\":null\n" +
        "                },\n" +
        "                {\n" +
        "                    \"jmsType\":null,\n" +
        "                    \"onlineWorkDetailId\":3,\n" +
        "                    \"onlineWorkId\":1,\n" +
        "                    \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "                    \"mainContent\":\"办公椅\",\n" +
        "                    \"extraContent\":\"20\",\n" +
        "                    \"executeContent\":null,\n" +
        "                    \"executeDate\":null,\n" +
        "                    \"imgUrl\":\"test\",\n" +
        "                    \"createBy\":\"2284933\",\n" +
        "                    \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "                    \"allDetail\":null\n" +
        "                }\n" +
        "            ]\n" +
        "        }\n" +
        "    ]\n" +
        "}\n" +
        "\n"

/**
 * 功能：物品放行业务处理Fragment
 */
class BusinessDischargedFragment : SimpleFragment(), XListView.IXListViewListener,
    DischargedActionListener {

    /**
     * KEY_TYPE carries the status filter in the arguments; PAGE_SIZE is compared with each
     * result's size to decide whether load-more stays enabled.
     */
    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstant(type: String) = BusinessDischargedFragment().apply {
            arguments = Bundle().apply { putString(KEY_TYPE, type) }
        }
    }

    /**
     * Missing arguments or a missing key fall back to an empty string.
     */
    private val type by lazy { arguments?.getString(KEY_TYPE) ?: "" }
    override fun layoutId() = R.layout.fragment_business_discharged

    override fun init() {
        // Guarded because init runs from onActivityCreated, which can run again for the same
        // instance when its view is recreated, and EventBus throws if a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Hides the empty state and shows the loading dialog before asking the view model to
        // switch the order for this type.
        tv_order.setOnClickListener {
            loadingDialog.showDialog()
            setEmptyView(false)
            viewModel.switchOrder(type)
        }
        xlv_record.setXListViewListener(this)
        xlv_record.setAdapter(adapter)
        // Load-more starts disabled and is turned on only once a result fills a whole page.
        xlv_record.setPullLoadEnable(false)

        // true shows the new-to-old label with the up arrow; false shows old-to-new with the down
        // arrow.
        viewModel.orderLiveData.observe(viewLifecycleOwner) { isNewToOld ->
            tv_order.text = if (isNewToOld) "按申请时间由新到旧排序" else "按申请时间由旧到新排序"
            iv_order.setImageResource(if (isNewToOld) R.drawable.ic_up_b else R.drawable.ic_down_b)
        }
        // The view model's isRefresh flag tells a refresh result from a load-more result. A
        // refresh clears dataList and decides the empty state, while a load-more only appends. For
        // example, a refresh returning 20 items keeps load-more enabled, and a later page of 7
        // items is appended and disables it.
        viewModel.disChargedListLiveData.obs(this) {
            onSuccess {
                if (viewModel.isRefresh) {
                    dataList.clear()
                    xlv_record.stopRefresh()
                    setEmptyView(it.result.isEmpty())
                } else xlv_record.stopLoadMore()
                // a full page means more data may follow
                xlv_record.setPullLoadEnable(it.result.size == PAGE_SIZE)
                dataList.addAll(it.result)
                adapter.notifyDataSetChanged()
            }
            // Both indicators are stopped because the failure does not say which request failed;
            // the data already shown is kept.
            onFailed { msg, _ ->
                showToast(msg)
                xlv_record.stopRefresh()
                xlv_record.stopLoadMore()
            }
            // Dismisses the dialog shown by the order toggle, refreshList or doVerify, whichever
            // started this request.
            onFinish {
                loadingDialog.dismiss()
            }
        }
        // A successful approve or reject posts a refresh event instead of editing dataList, so
        // this tab and any other registered tab reload from the server. A failure only shows the
        // message.
        viewModel.doVerifyResultLivaData.obs(this) {
            onSuccess {
                showToast(it.desc)
                EventBus.getDefault().post(BusinessDischargedRefreshEvent())
            }
            onFailed { msg, any ->
                showToast(msg)
            }
            onFinish {
                loadingDialog.dismiss()
            }
        }
        // Starts the first page load after all observers are attached.
        onRefresh()
    }

    /**
     * Mutated in place and shared with the adapter, so every change is followed by
     * notifyDataSetChanged.
     */
    private val dataList = mutableListOf<DischargedInfo.ResultBean>()
    /**
     * Lazy, so the adapter is built on first use in init, when the arguments that supply type are
     * available.
     */
    private val adapter: BusinessDischargedAdapter by lazy {
        BusinessDischargedAdapter(
            dataList,
            this,
            type
        )
    }

    /**
     * Scoped to this fragment, so each tab keeps its own view model, list paging and sort state.
     */
    private val viewModel: BusinessDischargedListVM by viewModels()

    /**
     * When empty, shows the no-record layout, keeps the list visible, hides the order text with
     * INVISIBLE so it keeps its space, removes the icon with GONE and switches the background to
     * white.
     */
    private fun setEmptyView(isEmpty: Boolean) {
        ll_lock_no_record.visibility = if (isEmpty) View.VISIBLE else View.GONE
        xlv_record.visibility = View.VISIBLE
        tv_order.visibility = if (!isEmpty) View.VISIBLE else View.INVISIBLE
        iv_order.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        clg.setBackgroundResource(if (!isEmpty) R.color.background_cor else R.color.white)
    }

    /**
     * Called by pull-to-refresh, by init and by refreshList; it always hides the empty view before
     * loading page one.
     */
    override fun onRefresh() {
        setEmptyView(false)
        viewModel.getDischargedListOnRefresh(type)
    }

    override fun onLoadMore() {
        viewModel.getDischargedListOnLoadMore(type)
    }

    /**
     * Looks up the permission on every tap before asking for confirmation. A null result means the
     * lookup failed, and msg or a default text is shown.
     */
    override fun onAccept(v: View, item: DischargedInfo.ResultBean) {
        UserPermission.getPermission(viewLifecycleOwner.lifecycleScope) { result, msg ->
            if (result != null) {
                if (result.isBusinessDischargedAllowVerify) {
                    SweetAlertDialog(requireContext())
                        .setContentText("是否确认审核通过？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setCancelTextColor(ContextCompat.getColor(requireContext(), R.color.red_E5))
                        .setConfirmClickListener {
                            it.dismiss()
                            doVerify(item)
                        }
                        .show()
                } else {
                    showToast("您无权进行放行审核")
                }
            } else {
                showToast(msg ?: "获取权限失败")
            }
        }

    }

    /**
     * An empty reason leaves the dialog open with a prompt. A non-empty reason closes it, hides
     * the keyboard and is sent as the reject reason.
     */
    override fun onReject(v: View, item: DischargedInfo.ResultBean) {
        InputDialog(requireContext())
            .setConfirmListener(object : ConfirmListener {
                override fun onConfirm(inputStr: String, dialog: InputDialog) {
                    if (inputStr.isEmpty()) {
                        showToast("请填写不通过的原因")
                        return
                    }
                    dialog.dismiss()
                    KeyboardUtil.HideKeyboard(requireActivity())
                    doVerify(item, inputStr)
                }
            }).show()
    }

    override fun onRecord(v: View, item: DischargedInfo.ResultBean) {
        BusinessThingsDischargedActivity.start(requireContext(), item)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. A null or empty mobile shows a toast instead.
     */
    override fun onCall(v: View, item: DischargedInfo.ResultBean) {
        if (item.mobile != null && item.mobile.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${item.mobile}")
            startActivity(intent)
        } else {
            showToast("申请人没有填写电话号码")
        }
    }

    /**
     * onAccept calls this with no reason and onReject with the typed reason. The loading dialog is
     * dismissed by the verify observer's onFinish.
     */
    private fun doVerify(item: DischargedInfo.ResultBean, rejectReason: String? = null) {
        loadingDialog.showDialog()
        viewModel.doVerify(item, rejectReason)
    }

    /**
     * Posted from the verify observer on the main thread, so with EventBus's default posting mode
     * it runs there too and can touch views.
     */
    @Subscribe
    fun refreshList(event: BusinessDischargedRefreshEvent) {
        loadingDialog.showDialog()
        onRefresh()
    }

    /**
     * Pairs with the registration in init; staying registered across view recreation is why init
     * checks isRegistered first.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

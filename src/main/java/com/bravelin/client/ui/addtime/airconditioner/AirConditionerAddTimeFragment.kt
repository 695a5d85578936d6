/*
 * Shows a paged list of air-conditioner add-time requests for one type, with pull-to-refresh,
 * load-more, and per-row actions to accept, reject, confirm, confirm as added, or call the
 * applicant. init attaches observers to the view model's results and then requests the first page.
 * Each page is written into dataList, which the adapter also holds. The action dialogs call the
 * view model, and each successful action posts a refresh event on EventBus that makes registered
 * instances reload from the first page. Registration happens in init and is undone in onDestroy.
 */
package com.bravelin.client.ui.addtime.airconditioner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.selletor.view.lib.view.dialog.SweetAlertDialog
import com.bravelin.base.extensions.obs
import com.bravelin.client.R
import com.bravelin.client.dialog.ConfirmListener
import com.bravelin.client.dialog.InputDialog
import com.bravelin.client.model.addtime.airconditioner.AirConditionerAddTimeResult
import com.bravelin.client.ui.addtime.airconditioner.adapter.AirConditionerAddTimeActionListener
import com.bravelin.client.ui.addtime.airconditioner.adapter.AirConditionerAddTimeAdapter
import com.bravelin.client.ui.addtime.airconditioner.event.AirConditionerAddTimeListRefreshEvent
import com.bravelin.client.ui.addtime.airconditioner.vm.AirConditionerAddTimeListVM
import com.bravelin.client.ui.base.SimpleFragment
import com.bravelin.client.util.DateTimeUtil
import com.uit.pullrefresh.XListView

import kotlinx.android.synthetic.main.fragment_air_conditioner_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AirConditionerAddTimeFragment : SimpleFragment(), XListView.IXListViewListener,
    AirConditionerAddTimeActionListener {
    companion object {
        private const val KEY_TYPE = "KEY_TYPE"

        /**
         * The type is stored in the arguments bundle so it is still there when the fragment is
         * recreated, and the lazy type property reads it from there.
         */
        @JvmStatic
        fun newInstant(type: String): AirConditionerAddTimeFragment {
            return AirConditionerAddTimeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE, type)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_air_conditioner_list
    }

    private val type: String by lazy {
        // If the argument is missing, the empty string is passed on to both the view model and the
        // adapter.
        arguments?.getString(KEY_TYPE) ?: ""
    }

    /**
     * The adapter is given this exact list, so pages are changed in place and then announced with
     * notifyDataSetChanged.
     */
    private val dataList: MutableList<AirConditionerAddTimeResult> = mutableListOf()
    private val adapter: AirConditionerAddTimeAdapter by lazy {
        AirConditionerAddTimeAdapter(dataList, this, type)
    }
    private val viewModel: AirConditionerAddTimeListVM by viewModels()

    override fun init() {
        // EventBus throws if the same subscriber is registered twice, so the guard covers init
        // running again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Tapping the hint asks the view model to switch the sort order for this type; the loading
        // dialog opened here is closed by the addTimeList observer's onFinish.
        empty_hint_text.setOnClickListener {
            loadingDialog.showDialog()
            setEmptyView(false)
            viewModel.switchOrder(type)
        }
        lv_list.setXListViewListener(this)
        lv_list.adapter = adapter
        lv_list.setPullLoadEnable(false)

        viewModel.addTimeList.obs(this) {
            onSuccess {
                // A refresh replaces the list contents, while a load-more result is appended after
                // the rows already loaded.
                if (viewModel.isRefresh()) {
                    dataList.clear()
                    lv_list.stopRefresh()
                    setEmptyView(it.result.isEmpty())
                } else {
                    lv_list.stopLoadMore()
                }
                // 通过数据条数判断是否继续加载更多
                lv_list.setPullLoadEnable(it.result.size == 20)
                dataList.addAll(it.result)
                adapter.notifyDataSetChanged()
            }
            // Both refresh and load-more are stopped because the failed request could have come
            // from either mode.
            onFailed { msg, _ ->
                showToast(msg)
                lv_list.stopRefresh()
                lv_list.stopLoadMore()
            }
            onFinish {
                loadingDialog.closeDialog()
            }
        }
        // All three action results follow one pattern: on success a refresh event is posted, and
        // this fragment receives it itself through onRefreshListEvent; the outcome message is
        // shown whether the action succeeded or failed.
        viewModel.doVerifyResult.obs(this) {
            onSuccess {
                EventBus.getDefault().post(AirConditionerAddTimeListRefreshEvent())
            }
            onFinish {
                showToast(it.desc)
                loadingDialog.dismiss()
            }
        }
        viewModel.doConfirmResult.obs(this) {
            onSuccess {
                EventBus.getDefault().post(AirConditionerAddTimeListRefreshEvent())
            }
            onFinish {
                showToast(it.desc)
                loadingDialog.dismiss()
            }
        }
        viewModel.doConfirmAddedResult.obs(this) {
            onSuccess {
                EventBus.getDefault().post(AirConditionerAddTimeListRefreshEvent())
            }
            onFinish {
                showToast(it.desc)
                // Unlike the two observers above, this one hides its spinner through
                // dismissLoading instead of calling loadingDialog directly.
                dismissLoading()
            }
        }
        // true means newest first, which sets both the hint text and the direction icon.
        viewModel.listDataOrder.observe(viewLifecycleOwner) {
            empty_hint_text.text = if (it) {
                "按申请时间由新到旧排序"
            } else {
                "按申请时间由旧到新排序"
            }
            iv_sort_direction.setImageResource(if (it) R.drawable.icon_sort_desc else R.drawable.icon_sort_asc)
        }
        onRefresh()
    }

    override fun onRefresh() {
        setEmptyView(false)
        viewModel.getAddTimeListOnRefresh(type)
    }

    override fun onLoadMore() {
        viewModel.getAddTimeListOnLoadMore(type)
    }

    @Subscribe
    fun onRefreshListEvent(event: AirConditionerAddTimeListRefreshEvent) {
        onRefresh()
    }

    /**
     * When the argument is true, empty_view is shown, the hint and sort icon are hidden, and the
     * header is white; when false, the reverse. The list itself stays visible in both cases.
     */
    private fun setEmptyView(isData: Boolean) {
        empty_view.visibility = if (isData) View.VISIBLE else View.GONE
        lv_list.visibility = View.VISIBLE
        empty_hint_text.visibility = if (isData) View.INVISIBLE else View.VISIBLE
        iv_sort_direction.visibility = if (isData) View.GONE else View.VISIBLE
        cs_head.setBackgroundResource(if (isData) R.color.white else R.color.darkGray)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onAccept(v: View, item: AirConditionerAddTimeResult) {
        // Accepting opens a separate screen, and no refresh is started from here.
        AirConditionerAddTimeAcceptActivity.start(requireContext(), item)
    }

    override fun onReject(v: View, item: AirConditionerAddTimeResult) {
        InputDialog(
            requireContext()
        ).setConfirmListener(object : ConfirmListener {
            override fun onConfirm(inputStr: String, dialog: InputDialog) {
                // An empty reason leaves the dialog open and sends nothing.
                if (inputStr.isEmpty()) {
                    showToast("请填写不通过的原因")
                    return
                }
                dialog.dismiss()
                showLoading()
                viewModel.doVerify(item, inputStr)
            }
        }).show()
    }

    override fun onConfirm(v: View, item: AirConditionerAddTimeResult) {
        InputDialog(
            requireContext(),
            "请确认，是否与客户进行沟通，可代替客户对本次申请的时间、费用、结算方式进行确认",
            "请输入确认说明，客户可见该原因"
        ).setConfirmListener(object : ConfirmListener {
            override fun onConfirm(inputStr: String, dialog: InputDialog) {
                when {
                    inputStr.isEmpty() -> {
                        showToast("请输入确认说明")
                        return
                    }
                    else -> {
                        dialog.dismiss()
                        showLoading()
                        viewModel.doConfirm(inputStr, item)
                    }
                }
            }
        }).show()
    }

    override fun onConfirmAdded(v: View, item: AirConditionerAddTimeResult) {
        // If overtimeBegin falls on today, only the short question is asked; otherwise the request
        // date, parsed as yyyy-MM-dd HH:mm:ss, is shown as month and day next to today's date so
        // the mismatch is visible.
        val content: String = if (DateTimeUtil.isToday(DateTimeUtil.getDate(item.overtimeBegin))) {
            "是否确认已做好续时操作？"
        } else {
            "客户申请${
                DateTimeUtil.formatOtherDate(
                    item.overtimeBegin,
                    "yyyy-MM-dd HH:mm:ss",
                    "MM月dd日"
                )
            }加时，" +
                    "今天是${DateTimeUtil.getDateStr("MM月dd日")}。" +
                    "是否确认已做好续时操作？"
        }
        SweetAlertDialog(requireContext())
            .setContentText(content)
            .setCancelText("取消")
            .setConfirmText("确认")
            .setCancelTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue))
            .setConfirmClickListener {
                it.dismiss()
                showLoading()
                viewModel.doConfirmAdded(item)
            }
            .show()
    }

    override fun onCall(v: View, item: AirConditionerAddTimeResult) {
        // A null number and an empty number both end in the toast; ACTION_DIAL only fills in the
        // dialer and does not place the call.
        if (item.applicantMobile?.isNotEmpty() == true) {
            startActivity(Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:${item.applicantMobile}")
            })
        } else {
            showToast("申请人没有填写电话号码")
        }
    }
}

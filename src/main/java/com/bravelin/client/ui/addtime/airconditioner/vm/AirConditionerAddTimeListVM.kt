/*
 * Backs a paged list of air-conditioner overtime records and three actions on a record: audit,
 * confirm on the customer's behalf, and a follow-up step after that confirmation. Paging uses a
 * cursor: each page request sends the acoId of the last loaded item, and a refresh clears that
 * cursor first. The sort direction is kept between loads, and flipping it restarts from the first
 * page. Each action posts one request and publishes the result to its own LiveData, with a fixed
 * message on success.
 */
package com.bravelin.client.ui.addtime.airconditioner.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravelin.base.extensions.asLiveData
import com.bravelin.base.extensions.asMutable
import com.bravelin.base.extensions.launch
import com.bravelin.base.livedata.FleetingLiveData
import com.bravelin.base.model.BaseResult
import com.bravelin.base.network.httpPost
import com.bravelin.base.network.httpPostLess
import com.bravelin.client.model.addtime.airconditioner.AirConditionerAddTimeResult

class AirConditionerAddTimeListVM : ViewModel() {

    companion object {
        /**
         * 单次结算
         */
        const val SETTLEMENT_SINGLE_TIME = "1"

        /**
         * 月度结算
         */
        const val SETTLEMENT_MONTH = "2"

        /**
         * 待核实
         */
        const val TYPE_WAIT_VERIFY = "3"

        /**
         * 核实不通过
         */
        const val TYPE_VERIFY_FAILED = "4"

        /**
         * 待代客户确认
         */
        const val TYPE_WAIT_CONFIRM = "5"

        /**
         * 待商务代确认
         */
        const val TYPE_WAIT_CONFIRM_BY_BUSINESS_PERSON = "6"

        /**
         * 待添加
         */
        const val TYPE_WAIT_ADD_TIME = "7"
        const val TYPE_DONE = "8"

        const val PAGE_SIZE = 20

        /**
         * Holds the nine status strings "0" through "8" in order.
         */
        val ALL_TYPE = arrayOf("0","1","2","3","4","5","6","7","8")
        /**
         * Sent as auditStatus by doVerify, chosen only by whether a reject reason is given.
         */
        private const val REJECT = "0"
        private const val ACCEPT = "1"
    }

    /**
     * 列表最后一条数据id
     */
    private var lastIdInList: String? = null

    /**
     * 加时数据列表
     */
    val addTimeList: LiveData<BaseResult<List<AirConditionerAddTimeResult>>> =
        MutableLiveData<BaseResult<List<AirConditionerAddTimeResult>>>().asLiveData()

    /**
     * 审核操作返回结果
     */
    val doVerifyResult: LiveData<BaseResult<Any>> = FleetingLiveData<BaseResult<Any>>().asLiveData()

    /**
     * 待代客户确认操作返回结果
     */
    val doConfirmResult: LiveData<BaseResult<Any>> = FleetingLiveData<BaseResult<Any>>().asLiveData()

    /**
     * 获取商务代客户确认后操作返回结果
     */
    val doConfirmAddedResult: LiveData<BaseResult<Any>> = FleetingLiveData<BaseResult<Any>>().asLiveData()

    /**
     * This is true before the first load and after a refresh is requested, until a page returns
     * items.
     */
    fun isRefresh() = lastIdInList == null

    /**
     * Set at the start of each load so observers know which direction the incoming page uses.
     */
    private val _listDataOrder: MutableLiveData<Boolean> = MutableLiveData()
    val listDataOrder: LiveData<Boolean> = _listDataOrder.asLiveData()
    /**
     * true asks the server for "desc" order and false for "asc"; loading starts in "desc" order.
     */
    private var order = true

    /**
     * 切换排列顺序
     */
    fun switchOrder(type: String) {
        // The saved cursor belongs to the list in the old direction, so paging restarts from the
        // first page.
        order = !order
        getAddTimeListOnRefresh(type)
    }

    /**
     * 获取更多数据
     */
    fun getAddTimeListOnLoadMore(type: String) {
        launch {
            _listDataOrder.value = order
            val params: HashMap<String, Any?> = HashMap()
            // An empty type leaves out the status filter.
            if (type.isNotEmpty()) {
                params["status"] = type
            }
            params["pageSize"] = PAGE_SIZE
            // With no cursor, acoId is left out and the first page is requested.
            lastIdInList?.let {
                params["acoId"] = it
            }
            params["convertType"] = if (order) "desc" else "asc"
            // Each call replaces the value with just this page, not the accumulated list.
            // Observers are notified before the cursor below moves, so isRefresh() read in an
            // observer still tells whether this page started from the top.
            addTimeList.asMutable().value = httpPost<List<AirConditionerAddTimeResult>>(
                "gelinkgkeeper/app/bravelin/airConditionOvertime/getList.do",
                params
            )
            // The last acoId on this page becomes the cursor for the next load. If the page is
            // empty or the request failed, the cursor is kept, so the next load-more continues
            // from the same position.
            addTimeList.value?.result?.lastOrNull()?.acoId?.let { lastIdInList = it }
        }
    }

    /**
     * 刷新数据
     */
    fun getAddTimeListOnRefresh(type: String) {
        // Clearing the cursor first means the request does not continue after the old last item.
        lastIdInList = null
        getAddTimeListOnLoadMore(type)
    }

    /**
     * 审核操作
     */
    fun doVerify(
        item: AirConditionerAddTimeResult,
        rejectReason: String?,
        overtimeBegin: String? = null,
        overtimeEnd: String? = null,
        overtime: String? = null,
        fee: String? = null,
        feeDesc: String? = null,
        settlement: String? = null
    ) {
        launch {
            val params: HashMap<String, Any> = HashMap()
            params["acoId"] = item.acoId
            item.projectCode?.let { params["projectCode"] = it }
            // Any non-null reason, even an empty one, makes this a rejection: doVerify(item, "")
            // sends "0", while doVerify(item, null) sends "1" with an empty auditReason.
            params["auditStatus"] = if (rejectReason == null) ACCEPT else REJECT
            params["auditReason"] = rejectReason ?: ""
            // Each optional field is added only when given, because the map does not accept null
            // values.
            overtimeBegin?.let { params["overtimeBegin"] = it }
            overtimeEnd?.let { params["overtimeEnd"] = it }
            overtime?.let { params["overtime"] = it }
            fee?.let { params["fee"] = it }
            feeDesc?.let { params["feeDesc"] = it }
            settlement?.let { params["settlement"] = it }
            doVerifyResult.asMutable().value = httpPostLess(
                "gelinkgkeeper/app/bravelin/airConditionOvertime/audit.do",
                params
            ).apply {
                // On success, no reason gives 审核成功 and a reason gives 审核不通过. On failure, the
                // server's own desc is kept.
                desc = if (isSuccess) {
                    if (rejectReason == null) "审核成功" else "审核不通过"
                } else {
                    desc
                }
            }
        }
    }

    /**
     * 代客户确认操作。
     * [reason]客户原话
     * [item]当前操作item
     */
    fun doConfirm(reason: String, item: AirConditionerAddTimeResult) {
        launch {
            val params: HashMap<String, Any> = HashMap()
            params["acoId"] = item.acoId
            // Fee, fee description and settlement are taken from the item as loaded, so no edited
            // values are sent.
            params["fee"] = item.fee
            params["feeDesc"] = item.feeDesc
            params["settlement"] = item.settlement
            params["comfirmReason"] = reason
            doConfirmResult.asMutable().value = httpPostLess(
                "gelinkgkeeper/app/bravelin/airConditionOvertime/comfirm.do",
                params
            ).apply {
                desc = if (isSuccess) {
                    "代客户确认成功"
                } else {
                    desc
                }
            }
        }
    }

    /**
     * 代客户确认后操作
     */
    fun doConfirmAdded(item: AirConditionerAddTimeResult) {
        launch {
            val params: HashMap<String, Any> = HashMap()
            params["acoId"] = item.acoId
            // Only the record id is sent. Success replaces desc with a fixed message, and failure
            // keeps the server's desc.
            doConfirmAddedResult.asMutable().value = httpPostLess(
                "gelinkgkeeper/app/bravelin/airConditionOvertime/overtime.do",
                params
            ).apply {
                desc = if (isSuccess) {
                    "操作续时成功"
                } else {
                    desc
                }
            }
        }
    }
}

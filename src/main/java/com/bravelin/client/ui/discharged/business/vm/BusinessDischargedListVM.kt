/*
 * Loads a paged, sortable list of discharged-business records and sends an approve or reject
 * decision for one record, publishing each server result through LiveData. Paging uses a cursor:
 * the last item's onlineWorkId from the previous page is sent as "id", and clearing it makes the
 * next request start from the first page. Verification results go to a separate FleetingLiveData.
 */
package com.bravelin.client.ui.discharged.business.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravelin.base.extensions.asLiveData
import com.bravelin.base.extensions.launch
import com.bravelin.base.livedata.FleetingLiveData
import com.bravelin.base.model.BaseResult
import com.bravelin.base.network.httpPost
import com.bravelin.base.network.httpPostLess
import com.bravelin.client.UserInstance
import com.bravelin.client.model.discharged.business.DischargedInfo.ResultBean

/**
 * 业务出院已布控详情列表 --- viewModel
 */
class BusinessDischargedListVM : ViewModel() {

    private val _disChargedListLiveData = MutableLiveData<BaseResult<List<ResultBean>>>()
    public val disChargedListLiveData: LiveData<BaseResult<List<ResultBean>>> = _disChargedListLiveData.asLiveData()

    private val _doVerifyResultLivaData = FleetingLiveData<BaseResult<Any>>()
    val doVerifyResultLivaData = _doVerifyResultLivaData.asLiveData()

    /**
     * Paging cursor; null means the next request loads the first page, which is also what
     * isRefresh reports.
     */
    private var lastIdInList: String? = null              // 列表最后一项的id

    val isRefresh: Boolean
        get() = lastIdInList == null                      // true/false refresh/load

    private val _orderLiveData = MutableLiveData<Boolean>()
    val orderLiveData = _orderLiveData.asLiveData()       // 排序LiveData
    private var order = true                              // true/false -> desc/asc

    /**
     * Flips the direction and restarts from the first page, so pages fetched in different orders
     * are never mixed.
     */
    fun switchOrder(type:String) {
        order = !order
        getDischargedListOnRefresh(type)
    }

    fun getDischargedListOnLoadMore(type: String) {
        // Published before the request so observers see the direction the coming page is sorted
        // by.
        _orderLiveData.value = order
        val paramsMap = HashMap<String, Any?>()
        if (type.isNotEmpty()) {
            paramsMap["status"] = type                // 状态筛选，为空时不传
        }
        paramsMap["userType"] = "02"                      // 用户类型
        paramsMap["pageSize"] = 20
        lastIdInList?.also {                  // 如果lastIdInList不为空 那么就加载更多
            paramsMap["id"] = it
        }
        paramsMap["convertType"] = if (order) "desc" else "asc"
        launch {
            _disChargedListLiveData.value = httpPost("gelinkgkeeper/bravelin/onlineWork/list.do", paramsMap)
            // Read back after the post; an empty page leaves the cursor null, so the next
            // load-more fetches the first page.
            lastIdInList = disChargedListLiveData.value?.result?.lastOrNull()?.onlineWorkId
        }
    }

    fun getDischargedListOnRefresh(type: String) {
        lastIdInList = null
        getDischargedListOnLoadMore(type)
    }

    fun doVerify(item: ResultBean, rejectReason: String?) {
        val params = hashMapOf<String, Any?>()
        params["userType"] = "02"
        params["onlineWorkId"] = item.onlineWorkId
        item.projectCode?.also { params["projectCode"] = it }
        // A null reason sends status "03" with an empty description; any reason, even empty, sends
        // "07".
        if (null == rejectReason) {
            params["status"] = "03"
        } else {
            params["status"] = "07"
        }
        params["userName"] = UserInstance.getInstance().userInfo.name
        params["description"] = if (null == rejectReason) "" else rejectReason
        launch {
            val result = httpPostLess("gelinkgkeeper/bravelin/onlineWork/deal.do", params)
            // Only success messages are replaced; failures keep the server's desc.
            result.desc = if (result.isSuccess) {
                if (null == rejectReason) "审核成功" else "拒绝成功"
            } else {
                result.desc
            }
            _doVerifyResultLivaData.value = result
        }
    }

}

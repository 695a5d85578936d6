/*
 * Fetches the employee's function list from the server, caches it in this singleton and derives
 * boolean permission flags from it. Each getPermission overload hands back the cached result
 * unless force is set or nothing is cached yet. Otherwise it launches a POST in the caller's
 * scope, stores the result, runs setPermission on it and then reports it. The force variants
 * always refetch and replace the cache. Success passes an empty error string; failure passes null
 * with the server's message and leaves the cache as it was.
 */
package com.bravelin.client.permission

import com.bravelin.base.extensions.obs
import com.bravelin.base.network.httpPostMore
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.model.userpermission.UserPermissionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object UserPermission{
    /**
     * Each code is run through fixCommonFunctionCode before it is compared with an entry's
     * functionCode, and each one maps to a single flag in setPermission.
     */
    private const val PERMISSION_BUSINESS_DISCHARGED_VERIFY = "ST040201"
    private const val PERMISSION_BUSINESS_DISCHARGED_DISCHARGED = "ST040202"
    private const val PERMISSION_AIR_CONDITIONER_ADD_TIME_VERIFY = "ST040203"
    private const val PERMISSION_AIR_CONDITIONER_ADD_TIME_HELP_CONFIRM = "ST040204"
    private const val PERMISSION_AIR_CONDITIONER_ADD_TIME_CONFIRM_ADD = "ST040205"

    /**
     * Shared by both overload pairs; null until the first successful fetch and replaced by every
     * later one.
     */
    private var userPermission : UserPermissionResult? = null

    /**
     * 获取权限
     */
    fun forceGetPermission(scope: CoroutineScope, userPermissionCallBack: UserPermissionCallBack) =
        getPermission(scope,true, userPermissionCallBack)

    fun getPermission(scope: CoroutineScope, force : Boolean = false, userPermissionCallBack: UserPermissionCallBack){
        // With force true, takeIf yields null, so the run branch fetches even when a cached value
        // exists.
        userPermission?.takeIf { !force }?.let {
            userPermissionCallBack.onPermissionGet(it,"")
        }?:run {
            scope.launch {
                "gelinkgkeeper/bravelin/user/getEmployeeFunctionList.do"
                    .httpPostMore<UserPermissionResult, List<UserPermissionResult.SinglePermissionModel>>()
                    .obs<UserPermissionResult> {
                        onSuccess {
                            // Cached before setPermission runs, but it is the same object, so the
                            // cache also ends up holding the derived flags.
                            userPermission = it
                            setPermission(it)
                            // Reported after setPermission so the callback already sees the flags.
                            userPermissionCallBack.onPermissionGet(it,"")
                        }
                        onFailed { errMsg, _ ->
                            userPermissionCallBack.onPermissionGet(null,errMsg)
                        }
                    }
            }
        }
    }

    fun forceGetPermission(scope: CoroutineScope, userPermissionCallBack: (result: UserPermissionResult?, errMsg: String)->Unit) =
        getPermission(scope,true, userPermissionCallBack)

    fun getPermission(scope: CoroutineScope, force : Boolean = false, userPermissionCallBack: (result: UserPermissionResult?, errMsg: String)->Unit){
        // invoke returns Unit, so let yields a non-null value and the run block is skipped
        // whenever the cache is used.
        userPermission?.takeIf { !force }?.let {
            userPermissionCallBack.invoke(it,"")
        }?:run {
            // Sends an empty body map, whereas the interface overload's request passes no map.
            val params = hashMapOf<String, Any>()
            scope.launch {
                "gelinkgkeeper/bravelin/user/getEmployeeFunctionList.do"
                    .httpPostMore<UserPermissionResult, List<UserPermissionResult.SinglePermissionModel>>(params)
                    .obs<UserPermissionResult> {
                        onSuccess {
                            userPermission = it
                            setPermission(it)
                            userPermissionCallBack.invoke(it,"")
                        }
                        onFailed { errMsg, _ ->
                            userPermissionCallBack.invoke(null,errMsg)
                        }
                    }
            }

        }
    }

    /**
     * Mutates the given result in place and only ever sets flags to true. A null result list
     * changes nothing, and entries that match no code are ignored. Each entry sets at most one
     * flag, the first branch it matches. For example, entries matching the adjusted
     * BUSINESS_DISCHARGED_VERIFY and AIR_CONDITIONER_ADD_TIME_CONFIRM_ADD codes set
     * businessDischargedAllowVerify and airConditionerAddTimeAllowConfirmAdd. The other three
     * flags keep whatever the model holds.
     */
    private fun setPermission(userPermission : UserPermissionResult){
        userPermission.result?.forEach {
            it.run {
                if (functionCode == BraveLinApplication.fixCommonFunctionCode(PERMISSION_BUSINESS_DISCHARGED_VERIFY)){
                    userPermission.businessDischargedAllowVerify = true
                }else if (functionCode == BraveLinApplication.fixCommonFunctionCode(PERMISSION_BUSINESS_DISCHARGED_DISCHARGED)){
                    userPermission.businessDischargedAllowDischarged = true
                }else if (functionCode == BraveLinApplication.fixCommonFunctionCode(PERMISSION_AIR_CONDITIONER_ADD_TIME_VERIFY)){
                    userPermission.airConditionerAddTimeAllowVerify = true
                }else if (functionCode == BraveLinApplication.fixCommonFunctionCode(PERMISSION_AIR_CONDITIONER_ADD_TIME_HELP_CONFIRM)){
                    userPermission.airConditionerAddTimeAllowHelpConfirm = true
                }else if (functionCode == BraveLinApplication.fixCommonFunctionCode(PERMISSION_AIR_CONDITIONER_ADD_TIME_CONFIRM_ADD)){
                    userPermission.airConditionerAddTimeAllowConfirmAdd = true
                }
            }
        }
    }

}

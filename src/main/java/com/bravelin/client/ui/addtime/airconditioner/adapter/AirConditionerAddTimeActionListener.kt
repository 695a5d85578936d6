/*
 * Callbacks a list adapter fires for the per-item actions on an air-conditioner add-time entry,
 * passing the tapped view and that entry's data.
 */
package com.bravelin.client.ui.addtime.airconditioner.adapter

import android.view.View
import com.bravelin.client.model.addtime.airconditioner.AirConditionerAddTimeResult

interface AirConditionerAddTimeActionListener {
    fun onReject(v: View, item: AirConditionerAddTimeResult)

    fun onAccept(v: View, item: AirConditionerAddTimeResult)

    fun onCall(v: View, item: AirConditionerAddTimeResult)

    fun onConfirm(v: View, item: AirConditionerAddTimeResult)

    fun onConfirmAdded(v: View, item: AirConditionerAddTimeResult)
}

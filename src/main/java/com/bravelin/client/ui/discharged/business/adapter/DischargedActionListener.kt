/*
 * Callbacks a screen implements to react to record, call, reject and accept actions, each
 * receiving the clicked view and its DischargedInfo result.
 */
package com.bravelin.client.ui.discharged.business.adapter

import android.view.View
import com.bravelin.client.model.discharged.business.DischargedInfo

interface DischargedActionListener {
    fun onRecord(v: View, item: DischargedInfo.ResultBean)

    fun onCall(v: View, item: DischargedInfo.ResultBean)

    fun onReject(v: View, item: DischargedInfo.ResultBean)

    fun onAccept(v: View, item: DischargedInfo.ResultBean)
}

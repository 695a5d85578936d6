/*
 * Holds one adapter row: its type plus optional item, custom photo, confirmation and car details.
 */
package com.bravelin.client.ui.discharged.business.adapter

import com.bravelin.client.model.discharged.business.DischargedInfo

/**
 * realDischargedCount defaults to extraContent parsed as Int, so "3" gives 3, while "abc", null or
 * no thingInfo give 0.
 */
data class ThingWrap constructor(
    var type: ThingWrapType,
    var thingInfo: DischargedInfo.ResultBean.DetailListBean? = null,
    var realDischargedCount: Int = thingInfo?.extraContent?.toIntOrNull() ?: 0,
    var customPicUrl: String? = null,
    var firstAdd: Boolean = false,
    var customConfirmed: Boolean = false,
    var carNumStr: String = "",
    var driverLicense: String = "",
    var info: DischargedInfo.ResultBean? = null
)

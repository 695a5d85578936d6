/*
 * Record of one air-conditioner overtime application that Android components can pass to each
 * other as a Parcelable. writeToParcel writes all sixteen properties as strings in declaration
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order. Only
 * the three overtime properties are var, so just those can change after construction.
 */
package com.bravelin.client.model.addtime.airconditioner

import android.os.Parcel
import android.os.Parcelable

/**
 * 空调加时申请（airConditionOvertime/getList.do 的一条）。时间为 "yyyy-MM-dd HH:mm:ss"；
 * status 见 AirConditionerAddTimeListVM 的 TYPE_*，settlement "1" 单次结算、"2" 月结。
 */
data class AirConditionerAddTimeResult(
    val acoId: String,
    val projectCode: String?,
    val status: String?,
    val houseName: String?,
    val houseArea: String?,
    val applicantName: String?,
    val applicantRelationType: String?,
    val applicantMobile: String?,
    val createDate: String?,
    var overtimeBegin: String?,
    var overtimeEnd: String?,
    var overtime: String?,
    val fee: String,
    val feeDesc: String,
    val settlement: String,
    val auditReason: String?
) : Parcelable {

    /**
     * Parcel strings carry no names, so reads must follow the writeToParcel order exactly. For the
     * four non-null properties (acoId, fee, feeDesc, settlement), a null read becomes an empty
     * string so construction cannot fail on them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    /**
     * If a property is added, removed or reordered, the Parcel constructor needs the same change.
     * Otherwise every later field is read into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acoId)
        parcel.writeString(projectCode)
        parcel.writeString(status)
        parcel.writeString(houseName)
        parcel.writeString(houseArea)
        parcel.writeString(applicantName)
        parcel.writeString(applicantRelationType)
        parcel.writeString(applicantMobile)
        parcel.writeString(createDate)
        parcel.writeString(overtimeBegin)
        parcel.writeString(overtimeEnd)
        parcel.writeString(overtime)
        parcel.writeString(fee)
        parcel.writeString(feeDesc)
        parcel.writeString(settlement)
        parcel.writeString(auditReason)
    }

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up the static field named CREATOR to unparcel this class. createFromParcel
     * only delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AirConditionerAddTimeResult> {
        override fun createFromParcel(parcel: Parcel) = AirConditionerAddTimeResult(parcel)

        /**
         * Returns a null-filled array of the requested size, as the Parcelable contract expects.
         */
        override fun newArray(size: Int): Array<AirConditionerAddTimeResult?> = arrayOfNulls(size)
    }
}

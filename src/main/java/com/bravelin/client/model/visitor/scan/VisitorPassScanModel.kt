/*
 * Holds four nullable strings and makes them Parcelable by hand. writeToParcel and the Parcel
 * constructor must keep the same order (qrType, passId, projectName, projectCode), or values are
 * read back into the wrong fields.
 */
package com.bravelin.client.model.visitor.scan

import android.os.Parcel
import android.os.Parcelable

data class VisitorPassScanModel(
    val qrType: String?,
    val passId: String?,
    val projectName:String?,
    val projectCode:String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrType)
        parcel.writeString(passId)
        parcel.writeString(projectName)
        parcel.writeString(projectCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitorPassScanModel> {
        override fun createFromParcel(parcel: Parcel): VisitorPassScanModel {
            return VisitorPassScanModel(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<VisitorPassScanModel?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries a notification id and an optional path, filled from JSON by Gson and passed between
 * Android components as a Parcelable. The parcel constructor reads an int, then a string, in the
 * same order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.synolor.common.network.bean.reponse.push

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateNotifiEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("path")
    val path: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateNotifiEntity> {
        override fun createFromParcel(parcel: Parcel): UpdateNotifiEntity {
            return UpdateNotifiEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UpdateNotifiEntity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a push message's id and nullable path, filled by Gson from the "id" and "path" keys, and
 * passes it between Android components as a hand-written Parcelable.
 */
package com.synolor.common.network.bean.response.push

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateNotifiEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("path") val path: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must read in the same order writeToParcel writes, int then string; reordering either side
     * misaligns the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<UpdateNotifiEntity> {
        override fun createFromParcel(parcel: Parcel): UpdateNotifiEntity {
            return UpdateNotifiEntity(parcel)
        }

        override fun newArray(size: Int): Array<UpdateNotifiEntity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the share button text, share content, image and link for a chosen course, filled by Gson
 * from the serialized names and passed between Android components as a Parcelable. The parcel
 * constructor reads the fields in the same order writeToParcel writes them, and CREATOR hands that
 * constructor to the framework.
 */
package com.synolor.common.network.bean.reponse.chooseCourse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class ChooseCourseShareInfo(
    @SerializedName("isValid")
    val isValid: Boolean,
    @SerializedName("shareBtnText")
    val shareBtnText: String?,
    @SerializedName("shareContent")
    val shareContent: String?,
    @SerializedName("shareImgUrl")
    val shareImgUrl: String?,
    @SerializedName("shareText")
    val shareText: String?,
    @SerializedName("shareUrl")
    val shareUrl: String?
) : Marker, Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: one byte for isValid, where any nonzero
     * byte means true, then the five strings, each of which may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isValid) 1 else 0)
        parcel.writeString(shareBtnText)
        parcel.writeString(shareContent)
        parcel.writeString(shareImgUrl)
        parcel.writeString(shareText)
        parcel.writeString(shareUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooseCourseShareInfo> {
        override fun createFromParcel(parcel: Parcel): ChooseCourseShareInfo {
            return ChooseCourseShareInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChooseCourseShareInfo?> {
            return arrayOfNulls(size)
        }
    }

}

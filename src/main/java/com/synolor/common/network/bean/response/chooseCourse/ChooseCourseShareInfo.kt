/*
 * Carries the share settings for a course selection. Gson fills it from JSON keys named in the
 * SerializedName annotations, and it moves between Android components as a Parcelable.
 * writeToParcel writes the flag as one byte and then the five strings in declaration order. The
 * secondary constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order.
 */
package com.synolor.common.network.bean.response.chooseCourse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 选课分享信息
 */
data class ChooseCourseShareInfo(
        @SerializedName("isValid") val isValid: Boolean,
        @SerializedName("shareBtnText") val shareBtnText: String?,
        @SerializedName("shareContent") val shareContent: String?,
        @SerializedName("shareImgUrl") val shareImgUrl: String?,
        @SerializedName("shareText") val shareText: String?,
        @SerializedName("shareUrl") val shareUrl: String?
) : IGsonBean,Parcelable{
    /**
     * Any nonzero byte reads as true. The read order must match writeToParcel exactly, or each
     * string lands in the wrong property.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as a byte, with true as 1 and false as 0.
        parcel.writeByte(if (isValid) 1 else 0)
        parcel.writeString(shareBtnText)
        parcel.writeString(shareContent)
        parcel.writeString(shareImgUrl)
        parcel.writeString(shareText)
        parcel.writeString(shareUrl)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooseCourseShareInfo> {
        override fun createFromParcel(parcel: Parcel): ChooseCourseShareInfo {
            return ChooseCourseShareInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<ChooseCourseShareInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a titled list of TTZSGGPartInfo items that Gson can read from JSON and that Android
 * components can pass as a Parcelable. The Parcel constructor reads the list and then the title,
 * and writeToParcel writes them in that same order. The companion named CREATOR is the factory
 * that Parcelable unmarshalling looks up.
 */
package com.synolor.common.network.bean.response.curriculum.tt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class TTZSGGClassify(

        @SerializedName("questionList")
        val questionList: ArrayList<TTZSGGPartInfo>?,


        //标题
        @SerializedName("wareTitleName")
        val wareTitleName: String?
) : IGsonBean, Parcelable {
    /**
     * When a null list was written, createTypedArrayList returns null, which the nullable property
     * accepts.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(TTZSGGPartInfo.CREATOR),
            parcel.readString()) {
    }

    // Written in the same order the Parcel constructor reads
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(questionList)
        parcel.writeString(wareTitleName)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TTZSGGClassify> {
        override fun createFromParcel(parcel: Parcel): TTZSGGClassify {
            return TTZSGGClassify(parcel)
        }

        /**
         * Android calls this to size arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<TTZSGGClassify?> {
            return arrayOfNulls(size)
        }
    }
}

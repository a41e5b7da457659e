/*
 * A list of uploaded files, each with an id, a pdf link, an upload date, a read flag and a
 * version, plus a total count. Both classes parcel their fields directly rather than as JSON, each
 * behind a leading int 1 that its creator tests before reading the rest. The outer list goes
 * through writeTypedList and createTypedArrayList, so each GFFAData is written and rebuilt by its
 * own writeToParcel and CREATOR.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

class OOGFFAList : Marker, Parcelable {
    //   总数
    @SerializedName("total")
    var total: Int = 0

    //    列表
    @SerializedName("list")
    var list: ArrayList<GFFAData>? = null

    /**
     * Every field is a nullable boxed type, so writeValue and readValue can carry a null for any
     * of them.
     */
    class GFFAData : Marker, Parcelable {
        @SerializedName("id")
        var id: String? = ""

        @SerializedName("pdfUrl")
        var pdfUrl: String? = ""

        @SerializedName("uploadDate")
        var uploadDate: Long? = 0

        @SerializedName("readStatus")
        var readStatus: Boolean? = false

        // 版本 默认value = 2
        @SerializedName("version")
        var version: Int? = 2

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            // writeValue tags each value with its type, so readValue(null) can rebuild a String,
            // Long, Boolean, Integer or null without a class loader; the five reads must stay in
            // this order.
            dest.writeValue(id)
            dest.writeValue(pdfUrl)
            dest.writeValue(uploadDate)
            dest.writeValue(readStatus)
            dest.writeValue(version)
        }

        companion object CREATOR : Parcelable.Creator<GFFAData> {
            override fun createFromParcel(parcel: Parcel): GFFAData? {
                return if (parcel.readInt() != 0) GFFAData().apply {
                    id = parcel.readValue(null) as String?
                    pdfUrl = parcel.readValue(null) as String?
                    uploadDate = parcel.readValue(null) as Long?
                    readStatus = parcel.readValue(null) as Boolean?
                    version = parcel.readValue(null) as Int?
                } else null
            }

            override fun newArray(size: Int): Array<GFFAData?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // total goes before the list, and createFromParcel reads them in the same order.
        dest.writeInt(total)
        // Writes the size (-1 for a null list), then for each element a presence int before
        // calling its writeToParcel, which adds its own int 1.
        dest.writeTypedList(list)
    }


    companion object CREATOR : Parcelable.Creator<OOGFFAList> {
        /**
         * 文件类型 -- 图片
         */
        const val IMAGE = 1

        /**
         * 文件类型 -- 是 pdf
         */
        const val PDF = 2

        /**
         * Nonzero gives a new instance with the parcelled total and list. 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): OOGFFAList? {
            return if (parcel.readInt() != 0) OOGFFAList().apply {
                total = parcel.readInt()
                // The GFFAData companion is the creator here, and a list written as null comes
                // back null.
                list = parcel.createTypedArrayList(GFFAData)
            } else null
        }

        override fun newArray(size: Int): Array<OOGFFAList?> {
            return arrayOfNulls(size)
        }
    }
}

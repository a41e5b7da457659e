/*
 * Holds a paged response: a list of entries, each with an id, a PDF URL, a read flag, an upload
 * time and a version, plus a total count. Gson fills the fields from JSON. The companion Parcelers
 * flatten both levels into a Parcel and rebuild them, so the read order in each create must mirror
 * its write.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOGFFAList : IGsonBean, Parcelable {
    @SerializedName("list")
    var list: ArrayList<GFFAData>? = null

    @SerializedName("total")
    var total: Int = 0

    @Parcelize
    class GFFAData : IGsonBean, Parcelable {
        @SerializedName("id")
        var id: String? = ""

        @SerializedName("pdfUrl")
        var pdfUrl: String? = ""

        @SerializedName("readStatus")
        var readStatus: Boolean? = false

        @SerializedName("uploadDate")
        var uploadDate: Long? = 0

        @SerializedName("version")
        var version: Int? = 2

        companion object : Parceler<GFFAData> {
            /**
             * id and pdfUrl use writeString, which accepts null; the three boxed fields use
             * writeValue, so a null is stored as null rather than failing on unboxing.
             */
            override fun GFFAData.write(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(pdfUrl)
                parcel.writeValue(readStatus)
                parcel.writeValue(uploadDate)
                parcel.writeValue(version)
            }

            /**
             * Reads fields back in exactly the write order. A null loader is enough here because
             * only strings and boxed primitives are read.
             */
            override fun create(parcel: Parcel): GFFAData = GFFAData().apply {
                id = parcel.readString()
                pdfUrl = parcel.readString()
                readStatus = parcel.readValue(null) as Boolean?
                uploadDate = parcel.readValue(null) as Long?
                version = parcel.readValue(null) as Int?
            }
        }
    }

    companion object : Parceler<OOGFFAList> {
        const val IMAGE = 1
        const val PDF = 2

        override fun OOGFFAList.write(parcel: Parcel, flags: Int) {
            // writeValue tags the ArrayList as a list and writes each item as a Parcelable with
            // its class name, so create must pass a loader that can find GFFAData.
            parcel.writeValue(list)
            parcel.writeInt(total)
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): OOGFFAList = OOGFFAList().apply {
            list = parcel.readValue(GFFAData::class.java.classLoader) as ArrayList<GFFAData>?
            total = parcel.readInt()
        }
    }
}

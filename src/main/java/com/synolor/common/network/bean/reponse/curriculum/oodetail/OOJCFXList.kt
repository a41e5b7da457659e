/*
 * Carries a JSON list of JCFXData entries with a total count and lets it cross an Android Parcel.
 * Gson fills the fields by their @SerializedName keys, while the companion Parcelers take the
 * place of the generated parcel code. OOJCFXList.write passes the list to Parcel.writeList, which
 * writes each entry through JCFXData's Parceler, and create reads everything back in the same
 * order.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOJCFXList : Marker, Parcelable {

    companion object : Parceler<OOJCFXList> {
        const val IMAGE = 1
        const val PDF = 2

        /**
         * The order of list and then total must match create. A null list is written as a -1
         * length and comes back as null, not as an empty list.
         */
        override fun OOJCFXList.write(parcel: Parcel, flags: Int) {
            parcel.writeList(list)
            parcel.writeInt(total)
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): OOJCFXList = OOJCFXList().apply {
            // readArrayList needs JCFXData's class loader to rebuild each element from the class
            // name that writeList stored. The cast is unchecked because the list comes back
            // untyped.
            list = parcel.readArrayList(JCFXData::class.java.classLoader) as ArrayList<JCFXData>?
            total = parcel.readInt()
        }
    }

    @SerializedName("list")
    var list : ArrayList<JCFXData>? = null

    @SerializedName("total")
    var total: Int = 0


    @Parcelize
    class JCFXData: Marker, Parcelable {
        @SerializedName("id")
        var id: String? = ""

        @SerializedName("pdfUrl")
        var pdfUrl: String? = ""

        @SerializedName("gradeName")
        var gradeName: String? = ""

        @SerializedName("termName")
        var termName: String? = ""

        @SerializedName("readStatus")
        var readStatus: Boolean? = false

        @SerializedName("uploadDate")
        var uploadDate:Long? = 0

        @SerializedName("subjectName")
        var subjectName:String? = ""

        @SerializedName("examTypeName")
        var examTypeName: String? = ""

        @SerializedName("version")
        var version: Int? = 2

        companion object : Parceler<JCFXData> {
            override fun JCFXData.write(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(pdfUrl)
                parcel.writeString(gradeName)
                parcel.writeString(termName)
                // readStatus, uploadDate and version go through writeValue, which adds a type tag
                // so that a null survives the round trip. create must read all nine values in
                // exactly this order.
                parcel.writeValue(readStatus)
                parcel.writeValue(uploadDate)
                parcel.writeString(subjectName)
                parcel.writeString(examTypeName)
                parcel.writeValue(version)
            }

            override fun create(parcel: Parcel): JCFXData = JCFXData().apply {
                id = parcel.readString()
                pdfUrl = parcel.readString()
                gradeName = parcel.readString()
                termName = parcel.readString()
                readStatus = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                uploadDate = parcel.readValue(Long::class.java.classLoader) as Long?
                subjectName = parcel.readString()
                examTypeName = parcel.readString()
                version = parcel.readValue(Int::class.java.classLoader) as Int?
            }
        }

    }
}

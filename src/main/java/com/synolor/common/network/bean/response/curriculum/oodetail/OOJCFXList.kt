/*
 * Holds the same paged shape as the other list bean, but each entry also carries exam type, grade,
 * subject and term names. Each entry is parcelled by writing all nine fields as tagged values in
 * one fixed order. The list itself uses writeList and readArrayList, so the writer and reader in
 * each Parceler must change together.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOJCFXList : IGsonBean, Parcelable {
    @SerializedName("list")
    var list: ArrayList<JCFXData>? = null

    @SerializedName("total")
    var total: Int = 0

    @Parcelize
    class JCFXData : IGsonBean, Parcelable {
        @SerializedName("examTypeName")
        var examTypeName: String? = ""

        @SerializedName("gradeName")
        var gradeName: String? = ""

        @SerializedName("id")
        var id: String? = ""

        @SerializedName("pdfUrl")
        var pdfUrl: String? = ""

        @SerializedName("readStatus")
        var readStatus: Boolean? = false

        @SerializedName("subjectName")
        var subjectName: String? = ""

        @SerializedName("termName")
        var termName: String? = ""

        @SerializedName("uploadDate")
        var uploadDate: Long? = 0

        @SerializedName("version")
        var version: Int? = 2

        companion object : Parceler<JCFXData> {
            override fun JCFXData.write(parcel: Parcel, flags: Int) {
                // The listOf order is the wire order, and create must follow it. For example,
                // moving version to the front here alone would hand an Int to the examTypeName
                // cast and throw ClassCastException.
                listOf(examTypeName, gradeName, id, pdfUrl, readStatus, subjectName, termName, uploadDate, version)
                    .forEach { parcel.writeValue(it) }
            }

            override fun create(parcel: Parcel): JCFXData = JCFXData().apply {
                // All nine reads share one loader taken from JCFXData's class. writeValue tags
                // nulls too, so a null field reads back as null.
                val loader: ClassLoader? = JCFXData::class.java.classLoader
                examTypeName = parcel.readValue(loader) as String?
                gradeName = parcel.readValue(loader) as String?
                id = parcel.readValue(loader) as String?
                pdfUrl = parcel.readValue(loader) as String?
                readStatus = parcel.readValue(loader) as Boolean?
                subjectName = parcel.readValue(loader) as String?
                termName = parcel.readValue(loader) as String?
                uploadDate = parcel.readValue(loader) as Long?
                version = parcel.readValue(loader) as Int?
            }
        }
    }

    companion object : Parceler<OOJCFXList> {
        const val IMAGE = 1
        const val PDF = 2

        override fun OOJCFXList.write(parcel: Parcel, flags: Int) {
            // writeList writes -1 for a null list, otherwise the size followed by each item, so
            // readArrayList returns null or a list of the same size. total is written on its own
            // and need not equal the list size.
            parcel.writeList(list)
            parcel.writeInt(total)
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): OOJCFXList = OOJCFXList().apply {
            list = parcel.readArrayList(JCFXData::class.java.classLoader) as ArrayList<JCFXData>?
            total = parcel.readInt()
        }
    }
}

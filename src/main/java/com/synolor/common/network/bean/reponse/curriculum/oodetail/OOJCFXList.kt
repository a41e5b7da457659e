package com.synolor.common.network.bean.reponse.curriculum.oodetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOJCFXList : Marker, Parcelable {

    companion object {
        const val IMAGE = 1
        const val PDF = 2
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

    }
}

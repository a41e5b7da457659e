package com.synolor.common.network.bean.response.curriculum.oodetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOJCFXList : IGsonBean, Parcelable {
    @SerializedName("list")
    var list: ArrayList<JCFXData>? = null

    @SerializedName("total")
    var total: Int = 0

    /**
     * Same fields as GFFAData plus exam type, grade, subject and term names, which default to
     * empty strings rather than null.
     */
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

        /**
         * Defaults to 2, equal to PDF below; a JSON null still replaces it.
         */
        @SerializedName("version")
        var version: Int? = 2
    }

    companion object {
        const val IMAGE = 1
        const val PDF = 2
    }
}

package com.synolor.common.network.bean.response.curriculum.oodetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

/**
 * Only the class-body fields below carry the data; the class has no constructor parameters.
 */
@Parcelize
class OOGFFAList : IGsonBean, Parcelable {
    @SerializedName("list")
    var list: ArrayList<GFFAData>? = null

    /**
     * Read separately from list, so it need not match the list's size.
     */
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

        /**
         * Defaults to 2, the value of PDF below; a JSON null still overwrites it because the type
         * is nullable.
         */
        @SerializedName("version")
        var version: Int? = 2
    }

    companion object {
        const val IMAGE = 1
        const val PDF = 2
    }
}

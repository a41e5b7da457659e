package com.synolor.common.network.bean.reponse.curriculum.oodetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOStatisticsTime : Marker, Parcelable {

    /*** 巩固时间 */
    @SerializedName("promotion")
    var promotion: Float = 0f

    /*** 学习总时间 */
    @SerializedName("total")
    var total: Float = 0f
}

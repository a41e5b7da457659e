package com.synolor.common.network.bean.response.curriculum.oodetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

/**
 * Gson skips null for primitive fields, so missing or null keys leave both at 0F.
 */
@Parcelize
class OOStatisticsTime : IGsonBean, Parcelable {

    /**
     * promotion
     */
    @SerializedName("promotion")
    var promotion: Float = 0F

    /**
     * total
     */
    @SerializedName("total")
    var total: Float = 0F
}

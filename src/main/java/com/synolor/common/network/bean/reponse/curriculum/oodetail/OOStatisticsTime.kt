/*
 * Holds two study-time figures from JSON, a consolidation time and a total time, and parcels them
 * as two floats.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOStatisticsTime : Marker, Parcelable {

    /*** 巩固时间 */
    @SerializedName("promotion")
    var promotion: Float = 0f

    /*** 学习总时间 */
    @SerializedName("total")
    var total: Float = 0f

    companion object : Parceler<OOStatisticsTime> {
        /**
         * promotion is written first and total second, and create reads them in the same order, so
         * swapping either side would swap the two values.
         */
        override fun OOStatisticsTime.write(parcel: Parcel, flags: Int) {
            parcel.writeFloat(promotion)
            parcel.writeFloat(total)
        }

        override fun create(parcel: Parcel): OOStatisticsTime = OOStatisticsTime().apply {
            promotion = parcel.readFloat()
            total = parcel.readFloat()
        }
    }
}

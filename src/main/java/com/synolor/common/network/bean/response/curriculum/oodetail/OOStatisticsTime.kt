/*
 * Holds two float figures, promotion and total, that Gson reads from JSON and that can be passed
 * between Android components as a Parcelable.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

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

    /**
     * This custom Parceler writes and reads both fields in the same order, promotion first and
     * total second, so changing one order without the other would swap the two values.
     */
    companion object : Parceler<OOStatisticsTime> {
        override fun OOStatisticsTime.write(parcel: Parcel, flags: Int) {
            parcel.writeFloat(promotion)
            parcel.writeFloat(total)
        }

        /**
         * A new instance starts with both fields at 0F, and both are then overwritten from the
         * parcel.
         */
        override fun create(parcel: Parcel): OOStatisticsTime = OOStatisticsTime().apply {
            promotion = parcel.readFloat()
            total = parcel.readFloat()
        }
    }
}

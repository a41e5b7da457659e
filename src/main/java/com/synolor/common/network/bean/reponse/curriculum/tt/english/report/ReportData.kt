/*
 * Holds a report's web address and star count, and writes and reads them through an Android Parcel
 * in a fixed order.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt.english.report

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 报告数据
 */
data class ReportData(
    @SerializedName("reportUrl")
    val reportUrl: String, // 报告网页地址
    @SerializedName("starNum")
    val starNum: Int // 星星数量
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, URL and then star count, is the wire format, so createFromParcel must read
     * the fields in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reportUrl)
        parcel.writeInt(starNum)
    }

    companion object CREATOR : Parcelable.Creator<ReportData> {
        override fun createFromParcel(parcel: Parcel): ReportData {
            return ReportData(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReportData?> {
            return arrayOfNulls(size)
        }
    }
}

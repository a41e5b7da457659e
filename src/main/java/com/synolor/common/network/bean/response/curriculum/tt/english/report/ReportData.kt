/*
 * Gson fills the link and star count from the reportUrl and starNum keys, and Parcelize generates
 * the Parcelable code.
 */
package com.synolor.common.network.bean.response.curriculum.tt.english.report

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReportData(
    @SerializedName("reportUrl")
    val reportUrl: String,
    @SerializedName("starNum")
    val starNum: Int
): Parcelable

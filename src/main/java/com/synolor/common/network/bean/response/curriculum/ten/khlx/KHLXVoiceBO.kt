/*
 * Holds one voice entry that Gson reads from JSON; readStatus is the only mutable field and
 * defaults to 1.
 */
package com.synolor.common.network.bean.response.curriculum.ten.khlx

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KHLXVoiceBO(
        @SerializedName("readStatus")
        var readStatus: Int = 1,
        @SerializedName("voiceId")
        val voiceId: Int = 0,
        @SerializedName("voiceTime")
        val voiceTime: Int = 0,
        @SerializedName("voiceUrl")
        val voiceUrl: String = ""
) : IGsonBean, Parcelable { }

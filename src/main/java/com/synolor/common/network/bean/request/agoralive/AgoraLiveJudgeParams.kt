/*
 * Request payload with optional share and live sections and an optional record id, serialized by
 * Gson under the annotated keys and made Parcelable so it can pass between Android components.
 */
package com.synolor.common.network.bean.request.agoralive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AgoraLiveJudgeParams(
    @SerializedName("share")
    val share: ShareJudgeParams? = null,
    @SerializedName("live")
    val live: AppJudgeParams? = null,
    @SerializedName("recordId")
    val recordId: String? = null
) : IGsonBean, Parcelable {
    /**
     * Share section with course code and numeric live id, defaulting to an empty string and zero.
     */
    @Parcelize
    data class ShareJudgeParams(
        @SerializedName("courseCode")
        val courseCode: String = "",
        @SerializedName("liveId")
        val liveId: Int = 0,
    ) : IGsonBean, Parcelable

    /**
     * Live section identifying a class by id, numeric type and course number.
     */
    @Parcelize
    data class AppJudgeParams(
        @SerializedName("classId")
        val classId: String = "",
        @SerializedName("classType")
        val classType: Int = 0,
        @SerializedName("courseNum")
        val courseNum: Int = 0,
    ) : IGsonBean, Parcelable
}

/*
 * Replay request payload pairing an optional live section with an optional numeric live id,
 * written under the annotated Gson keys and Parcelable.
 */
package com.synolor.common.network.bean.request.agoralive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AgoraReplayParams(
    @SerializedName("live")
    val live: TenJudgeParams? = null,
    @SerializedName("liveId")
    val liveId: Int? = null
) : IGsonBean, Parcelable {
    /**
     * Uses the same three keys as AppJudgeParams, with each field defaulting to an empty string or
     * zero.
     */
    @Parcelize
    data class TenJudgeParams(
        @SerializedName("classId")
        val classId: String = "",
        @SerializedName("classType")
        val classType: Int = 0,
        @SerializedName("courseNum")
        val courseNum: Int = 0
    ) : IGsonBean, Parcelable
}

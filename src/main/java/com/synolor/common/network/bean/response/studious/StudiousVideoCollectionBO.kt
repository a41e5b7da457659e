/*
 * Carries one video collection entry read by Gson from JSON, and can travel between Android
 * components as a Parcelable.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class StudiousVideoCollectionBO(
    @SerializedName("collectionId")
    val collectionId: Long?,

    @SerializedName("detail")
    val detail: String?,

    @SerializedName("likeAmount")
    val likeAmount: Int?,

    @SerializedName("poster")
    val poster: String?,

    @SerializedName("src")
    val src: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("videoId")
    val videoId: Long?
) : Parcelable, IGsonBean {
    /**
     * Kept out of the constructor, so Parcelize skips it and an unparceled copy starts false.
     */
    var isSelecting: Boolean = false
}

/*
 * Holds one curriculum entry as Gson reads it from a network response, with names, lesson ids, HD
 * and SD video links, a cover image and a detail link. Parcelable lets a single entry travel
 * between Android components inside an Intent or Bundle.
 */
package com.synolor.common.network.bean.response.studious

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the constructor properties, and every one is nullable, so callers must
 * check each field before use.
 */
@Parcelize
data class StudiousCurriculumCollectionBO(
    @SerializedName("curriculumName")
    val curriculumName: String?,
    @SerializedName("id")
    val id: Long?,
    @SerializedName("knowledgeName")
    val knowledgeName: String?,
    @SerializedName("lessonDetailId")
    val lessonDetailId: Int?,
    @SerializedName("lessonId")
    val lessonId: Int?,
    @SerializedName("lessonName")
    val lessonName: String?,
    @SerializedName("videoHdUrl")
    val videoHdUrl: String?,
    @SerializedName("videoHeadImg")
    val videoHeadImg: String?,
    @SerializedName("videoSdUrl")
    val videoSdUrl: String?,
    @SerializedName("studiousDetailUrl")
    val studiousDetailUrl: String?,
    @SerializedName("videoTime")
    val videoTime: String?
) : Parcelable, IGsonBean {
    // UI selection state; not parcelled and not part of equals/hashCode
    var isSelecting = false
}

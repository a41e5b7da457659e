/*
 * Holds the after-class result for one paper part, filled by Gson and parcelled by code that
 * @Parcelize generates, so no writeToParcel is hand-written here.
 */
package com.synolor.common.network.bean.response.twoteacher.english

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.timu.status.TimuVideoEntity

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

/**
 * The Kotlin name rightAccuracy maps to the JSON key "rightAccuary"; only the annotation string
 * has to match the incoming JSON.
 */
@Parcelize
data class TwoTeacherAfterClassEntity(
    @SerializedName("newStatus")
    val newStatus: Int,
    @SerializedName("paperPartId")
    val paperPartId: Int,
    @SerializedName("partType")
    val partType: Int,
    @SerializedName("rightAccuary")
    val rightAccuracy: Double,
    @SerializedName("workQuestionSize")
    val workQuestionSize: Int,
    @SerializedName("videoList")
    val videoList: ArrayList<TimuVideoEntity>?
) : Parcelable

/*
 * Parcelable wrapper around a mutable list of AnswerEntity that is empty by default.
 */
package com.xiao.question.model.custom

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AnswerEntityList(
    var answerEntityList: ArrayList<AnswerEntity> = ArrayList()
): Parcelable

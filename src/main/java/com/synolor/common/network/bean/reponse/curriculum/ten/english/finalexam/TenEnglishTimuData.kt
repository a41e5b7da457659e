/*
 * Holds one answered exam question, read from JSON through Gson's SerializedName keys, and lets it
 * be passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same order of fields: the two ids, the optional sub-question id, the type id, the
 * answer and the flag.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class TenEnglishTimuData(
    /**试卷问题id*/
    @SerializedName("papQuestionId")
    val papQuestionId: Int,
    /**题库试题id*/
    @SerializedName("tikuId")
    val tikuId: Int,
    /**题库小题id*/
    @SerializedName("tikuSubQuestionId")
    val tikuSubQuestionId: Int?,
    /**题型id*/
    @SerializedName("questionTypeId")
    val questionTypeId: Int,
    /**学生答案*/
    @SerializedName("studentAnswer")
    var studentAnswer: String?,
    /**是否答对*/
    @SerializedName("rightFlag")
    var rightFlag: Int,
): Marker,Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(papQuestionId)
        dest.writeInt(tikuId)
        // presence flag, then the value only when present
        if (tikuSubQuestionId != null) {
            dest.writeInt(1)
            dest.writeInt(tikuSubQuestionId)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(questionTypeId)
        // writeString accepts null and readString gives it back as null, so an unanswered question
        // keeps a null answer after the round trip.
        dest.writeString(studentAnswer)
        dest.writeInt(rightFlag)
    }

    companion object CREATOR : Parcelable.Creator<TenEnglishTimuData> {
        override fun createFromParcel(parcel: Parcel): TenEnglishTimuData {
            // Reads the values in the order writeToParcel wrote them. The int after tikuId decides
            // whether one more int is read, so when the sub-question id is null the next int read
            // is questionTypeId.
            return TenEnglishTimuData(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TenEnglishTimuData?> {
            return arrayOfNulls(size)
        }
    }
}

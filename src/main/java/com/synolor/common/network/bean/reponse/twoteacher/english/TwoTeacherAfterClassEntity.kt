/*
 * Holds after-class results for a paper part, namely status, ids, type, accuracy, question count
 * and an optional video list, read from JSON by Gson and sent between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep: five scalar fields
 * in fixed order, then an int flag for whether the video list exists, then its size and each
 * element. Reordering one side without the other misreads every later value.
 */
package com.synolor.common.network.bean.reponse.twoteacher.english

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity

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
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(newStatus)
        parcel.writeInt(paperPartId)
        parcel.writeInt(partType)
        parcel.writeDouble(rightAccuracy)
        parcel.writeInt(workQuestionSize)
        // presence flag, then size and each element
        val list = videoList
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (entity in list) {
                parcel.writeParcelable(entity, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TwoTeacherAfterClassEntity> {
        override fun createFromParcel(parcel: Parcel): TwoTeacherAfterClassEntity {
            // Reads back in the exact order written: three ints, the accuracy double, then
            // workQuestionSize.
            val newStatus = parcel.readInt()
            val paperPartId = parcel.readInt()
            val partType = parcel.readInt()
            val rightAccuracy = parcel.readDouble()
            val workQuestionSize = parcel.readInt()
            val videoList: ArrayList<TimuVideoEntity>?
            if (parcel.readInt() != 0) {
                // Counts down from the written size; a flag of 1 with size 2 reads two
                // parcelables, while size 0 yields an empty but non-null list.
                var size = parcel.readInt()
                videoList = ArrayList(size)
                while (size != 0) {
                    // Resolves each element through this class's class loader.
                    videoList.add(
                        parcel.readParcelable<TimuVideoEntity>(
                            TwoTeacherAfterClassEntity::class.java.classLoader
                        ) as TimuVideoEntity
                    )
                    size--
                }
            } else {
                // A 0 flag restores null, so a null list and an empty list stay distinct across
                // the round trip.
                videoList = null
            }
            return TwoTeacherAfterClassEntity(
                newStatus,
                paperPartId,
                partType,
                rightAccuracy,
                workQuestionSize,
                videoList
            )
        }

        override fun newArray(size: Int): Array<TwoTeacherAfterClassEntity?> {
            return arrayOfNulls(size)
        }
    }
}

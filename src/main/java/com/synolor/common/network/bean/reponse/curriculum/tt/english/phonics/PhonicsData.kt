/*
 * Holds a phonics item (a spell name, a video URL and a list of spell tests, each with optional
 * explanations) whose fields Gson maps by their `@SerializedName` keys, and lets it move between
 * Android components as a hand-written `Parcelable`. Writing goes from the outer object down:
 * `PhonicsData` writes its list count and then asks each `SpellTest` to write itself inline, and
 * each test does the same for its explanations. Each `createFromParcel` must read fields in
 * exactly the order its `writeToParcel` wrote them, because the parcel carries no field names and
 * one misplaced read shifts every later value.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt.english.phonics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class PhonicsData(
    @SerializedName("papQuestionId") val papQuestionId: Int,
    @SerializedName("spellName") val spellName: String,
    @SerializedName("spellTestList") val spellTestList: List<SpellTest>,
    @SerializedName("videoUrl") val videoUrl: String
) : Marker, Parcelable {

    data class SpellTest(
        @SerializedName("papQuestionId") val papQuestionId: Int,
        @SerializedName("audioUrl") val audioUrl: String,
        @SerializedName("explanationList") val explanationList: List<Explanation>?,
        @SerializedName("name") val name: String,
        @SerializedName("score") var score: Double?,
        @SerializedName("stuAudioUrl") var stuAudioUrl: String?,
        @SerializedName("symbol") val symbol: String,
        @SerializedName("type") val type: Int,
        @SerializedName("symbolSplitJson") val symbolSplitJson: String
    ) : Marker, Parcelable {

        data class Explanation(
            @SerializedName("explanation") val explanation: String,
            @SerializedName("speechPart") val speechPart: String
        ) : Marker, Parcelable {

            /**
             * Writes only the two strings; the reader in `CREATOR` takes them back in the same
             * order, and its `!!` throws `NullPointerException` if either was written as null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(explanation)
                parcel.writeString(speechPart)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion `CREATOR` makes Kotlin expose it as the static `CREATOR` field
             * that Android's `Parcelable` contract requires.
             */
            companion object CREATOR : Parcelable.Creator<Explanation> {
                override fun createFromParcel(parcel: Parcel): Explanation {
                    return Explanation(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Explanation?> {
                    return arrayOfNulls(size)
                }
            }

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(papQuestionId)
            parcel.writeString(audioUrl)
            // An int flag before the list tells the reader whether the list is null, so a null
            // list and an empty list stay distinct: null writes just 0, while an empty list writes
            // 1 then 0.
            if (explanationList != null) {
                parcel.writeInt(1)
                // Count followed by the items, without per-item presence flags
                parcel.writeInt(explanationList.size)
                explanationList.forEach { it.writeToParcel(parcel, 0) }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            // Same presence flag as the list, since `writeDouble` has no null form; the `!!`
            // re-reads the `var` after the check.
            if (score != null) {
                parcel.writeInt(1)
                parcel.writeDouble(score!!)
            } else {
                parcel.writeInt(0)
            }
            // `stuAudioUrl` needs no flag, because `writeString` accepts null and `readString`
            // gives it back as null.
            parcel.writeString(stuAudioUrl)
            parcel.writeString(symbol)
            parcel.writeInt(type)
            parcel.writeString(symbolSplitJson)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SpellTest> {
            override fun createFromParcel(parcel: Parcel): SpellTest {
                val papQuestionId = parcel.readInt()
                val audioUrl = parcel.readString()
                val explanationList: ArrayList<Explanation>?
                if (parcel.readInt() != 0) {
                    // The count says how many `Explanation` records follow. With a count of 2, the
                    // loop reads two records, and the next read then lands on the `name` string.
                    var count = parcel.readInt()
                    explanationList = ArrayList(count)
                    while (count != 0) {
                        explanationList.add(Explanation.CREATOR.createFromParcel(parcel))
                        count--
                    }
                } else {
                    explanationList = null
                }
                val name = parcel.readString()
                val score = if (parcel.readInt() != 0) parcel.readDouble() else null
                val stuAudioUrl = parcel.readString()
                val symbol = parcel.readString()
                val type = parcel.readInt()
                val symbolSplitJson = parcel.readString()
                // The `!!` calls enforce the non-null fields, so a parcel that holds null for any
                // of them fails here with `NullPointerException` rather than producing an object.
                return SpellTest(
                    papQuestionId,
                    audioUrl!!,
                    explanationList,
                    name!!,
                    score,
                    stuAudioUrl,
                    symbol!!,
                    type,
                    symbolSplitJson!!
                )
            }

            override fun newArray(size: Int): Array<SpellTest?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(papQuestionId)
        parcel.writeString(spellName)
        // `spellTestList` is non-nullable, so no presence flag is written, only the size followed
        // by each test's full record.
        parcel.writeInt(spellTestList.size)
        spellTestList.forEach { it.writeToParcel(parcel,0) }
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhonicsData> {
        override fun createFromParcel(parcel: Parcel): PhonicsData {
            val papQuestionId = parcel.readInt()
            val spellName = parcel.readString()
            // The outer list is rebuilt the same way. A size of 0 skips the loop and gives an
            // empty list, after which `videoUrl` is read next.
            var count = parcel.readInt()
            val spellTestList = ArrayList<SpellTest>(count)
            while (count != 0) {
                spellTestList.add(SpellTest.CREATOR.createFromParcel(parcel))
                count--
            }
            val videoUrl = parcel.readString()
            return PhonicsData(papQuestionId, spellName!!, spellTestList, videoUrl!!)
        }

        override fun newArray(size: Int): Array<PhonicsData?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one vocabulary word as read from JSON under the SerializedName keys: its phonetic symbol,
 * media URLs, linked exercises, example sentences and parts of speech, plus the learner's
 * follow-read recording and score. As a Parcelable it can be passed between Android components. A
 * Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must visit the
 * fields in the same order. The nested Example and SpeechPart types are written inline by the
 * outer type and follow the same pairing. The nullable question list and score each carry an int
 * presence flag before their data.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten.english.word

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.marker.Marker

/**
 * stuAudioUrl and score are the only var properties, so they can change after construction. As a
 * data class, equality and copy cover all eleven constructor properties.
 */
data class TenEnglishWordData(

    @SerializedName("papQuestionId")
    val papQuestionId: Int,
    /**
     * 单词
     */
    @SerializedName("word")
    val word: String,
    /**
     * 音标识
     */
    @SerializedName("symbol")
    val symbol: String,
    /**
     * 发音地址
     */
    @SerializedName("audioUrl")
    val audioUrl: String,
    /**
     * 图片地址
     */
    @SerializedName("picUrl")
    val picUrl: String,
    /**
     * 范读录音地址
     */
    @SerializedName("representation")
    val representation: String?,
    /**
     * 关联习题列表
     */
    @SerializedName("relativeQuestionList")
    val relativeQuestionList: ArrayList<TenEnglishTimuData>?,
    /**
     * 跟读录音地址
     */
    @SerializedName("stuAudioUrl")
    var stuAudioUrl: String?,
    /**
     * 跟读得分
     */
    @SerializedName("score")
    var score: Double?,
    /**
     * 例句
     */
    @SerializedName("exampleList")
    val exampleList: List<Example>,
    /**
     * 词性
     */
    @SerializedName("speechPartList")
    val speechPartList: List<SpeechPart>,
) : Marker, Parcelable {

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in exactly this
     * order. Adding, removing or reordering a write here needs the same change there, or every
     * later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(papQuestionId)
            writeString(word)
            writeString(symbol)
            writeString(audioUrl)
            writeString(picUrl)
            writeString(representation)

            // A presence flag comes first so that null and empty stay distinct. Null writes only
            // 0, while a list of two questions writes 1, then 2, then each question's fields. An
            // empty list writes 1, 0 and reads back as an empty list.
            if (relativeQuestionList != null) {
                writeInt(1)
                writeInt(relativeQuestionList.size)
                for (index in 0 until relativeQuestionList.size) {
                    // Each question writes itself inline, so TenEnglishTimuData.CREATOR must
                    // consume exactly what this call writes, or the fields after the list shift.
                    relativeQuestionList[index].writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeString(stuAudioUrl)
            // Uses the same flag scheme: a score of 80.5 writes 1 then 80.5, and null writes only
            // 0. The !! is needed because score is a var, which Kotlin cannot smart-cast.
            if (score != null) {
                writeInt(1)
                writeDouble(score!!)
            } else {
                writeInt(0)
            }

            // The two non-null lists need no flag, only a size prefix followed by their items.
            writeInt(exampleList.size)
            for (index in 0 until exampleList.size) {
                exampleList[index].writeToParcel(parcel, 0)
            }

            writeInt(speechPartList.size)
            for (index in 0 until speechPartList.size) {
                speechPartList[index].writeToParcel(parcel, 0)
            }

        }

    }

    /**
     * Named CREATOR so the Android runtime finds it as the Parcelable creator. It is typed to
     * nullable TenEnglishWordData, matching newArray.
     */
    companion object CREATOR : Parcelable.Creator<TenEnglishWordData?> {
        override fun createFromParcel(source: Parcel): TenEnglishWordData? {

            // These locals are assigned once inside the apply block, so they can stay val. Only
            // relativeQuestionList starts as null, because it is filled only when its flag is set.
            val papQuestionId: Int
            val word: String?
            val symbol: String?
            val audioUrl: String?
            val picutreUrl: String?
            val representation: String?
            var relativeQuestionList: ArrayList<TenEnglishTimuData>? = null


            val stuAudioUrl: String?
            val score: Double?


            val exampleList: ArrayList<Example>

            val speechPartList: ArrayList<SpeechPart>


            source.apply {
                papQuestionId = readInt()
                word = readString()
                symbol = readString()
                audioUrl = readString()
                picutreUrl = readString()
                representation = readString()
                // Reads the flag written by writeToParcel. A 0 leaves the list null; any other
                // value reads the size and then that many questions.
                if (readInt() != 0) {
                    var size = readInt()
                    relativeQuestionList = ArrayList(size)
                    for (index in 0 until size) {
                        relativeQuestionList!!.add(TenEnglishTimuData.CREATOR.createFromParcel(this))
                    }
                }
                stuAudioUrl = readString()
                // Mirrors the score flag: a nonzero flag reads the double, and 0 gives null.
                if (readInt() != 0) {
                    score = readDouble()
                } else {
                    score = null
                }

                // size is reused for the second list, and each read pairs with the size written
                // for that list.
                var size = readInt()
                exampleList = ArrayList(size)
                for (index in 0 until size) {
                    exampleList.add(Example.CREATOR.createFromParcel(this))
                }

                size = readInt()
                speechPartList = ArrayList(size)
                for (index in 0 until size) {
                    speechPartList.add(SpeechPart.CREATOR.createFromParcel(this))
                }

            }
            // The four non-null strings are asserted with !!. If word, symbol, audioUrl or the
            // picture URL reads back null, this throws a NullPointerException instead of building
            // an object.
            return TenEnglishWordData(papQuestionId, word!!, symbol!!, audioUrl!!, picutreUrl!!, representation, relativeQuestionList,
                stuAudioUrl, score, exampleList, speechPartList)
        }

        /**
         * Returns an array of nulls of the requested length.
         */
        override fun newArray(size: Int): Array<TenEnglishWordData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * 例句
     */
    data class Example(
        /**
         * 例句
         */
        @SerializedName("example")
        val example: String,
        /**
         * 例句翻译
         */
        @SerializedName("exampleExplanation")
        val exampleExplanation: String,
    ) : Marker, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the two strings in declaration order, which is the order createFromParcel reads
         * them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(example)
                writeString(exampleExplanation)
            }
        }

        companion object CREATOR : Parcelable.Creator<Example> {
            override fun createFromParcel(source: Parcel): Example {
                return source.let {
                    // Kotlin evaluates arguments left to right, so the first readString fills
                    // example and the second fills exampleExplanation. Both are asserted non-null.
                    Example(it.readString()!!, it.readString()!!)
                }
            }

            override fun newArray(size: Int): Array<Example?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * 词性
     */
    data class SpeechPart(
        /**
         * 词性解析
         */
        @SerializedName("explanation")
        val explanation: String,
        /**
         * 词性
         */
        @SerializedName("speechPart")
        val speechPart: String,
    ) : Marker, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same two-string layout as Example: explanation first, then speechPart. Changing
         * the order on only one side would swap the values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(explanation)
                writeString(speechPart)
            }
        }

        companion object CREATOR : Parcelable.Creator<SpeechPart> {
            override fun createFromParcel(source: Parcel): SpeechPart {
                return source.let {
                    SpeechPart(it.readString()!!, it.readString()!!)
                }
            }

            override fun newArray(size: Int): Array<SpeechPart?> {
                return arrayOfNulls(size)
            }
        }

    }

}

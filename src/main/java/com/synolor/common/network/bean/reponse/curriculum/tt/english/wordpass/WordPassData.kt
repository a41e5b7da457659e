/*
 * Describes one word for a word exercise: its audio, picture, phonetic symbol, examples, parts of
 * speech, related quiz questions, and the student's recording and score. It writes the word into
 * an Android Parcel and reads it back. writeToParcel writes fields in declaration order, writes
 * each list as a count followed by each element's own output, and puts a 1/0 presence int before
 * the nullable list and the score. WordPassDataCreator reads that same sequence back. The nested
 * Example, RelativeQuestion and SpeechPart types are written inline inside the parent's parcel, so
 * every reader must consume exactly what its writer produced, or every later field shifts.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.synolor.framework.marker.Marker

/**
 * 过关斩将互动数据
 *
 * @param audioUrl 单词发音音频地址
 * @param relativeQuestionList 该单词相关的测验
 * @param score 学生发音分数
 * @param stuAudioUrl 学生发音音频地址
 */
data class WordPassData(
    @SerializedName("audioUrl")
    val audioUrl: String,
    @SerializedName("exampleList")
    val exampleList: List<Example>,
    @SerializedName("papQuestionId")
    val papQuestionId: Int,
    @SerializedName("picUrl")
    val picUrl: String,
    @SerializedName("relativeQuestionList")
    val relativeQuestionList: ArrayList<RelativeQuestion>?,
    @SerializedName("score")
    var score: Double?,
    @SerializedName("speechPartList")
    val speechPartList: List<SpeechPart>,
    @SerializedName("stuAudioUrl")
    var stuAudioUrl: String?,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("word")
    val word: String
) : Marker, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Elements are written by calling their writeToParcel directly, which records no class name,
     * so the reader has to know each element's type and use its CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioUrl)
        // The size comes before the elements so the reader can loop over them. For example, two
        // examples give int 2, then the two strings of the first example, then the two strings of
        // the second.
        parcel.writeInt(exampleList.size)
        exampleList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(papQuestionId)
        parcel.writeString(picUrl)
        // A null list writes only int 0, while a present list writes 1, its size and then each
        // question. An empty list (1, 0) therefore stays distinct from null after the round trip.
        relativeQuestionList?.let {
            parcel.writeInt(1)
            parcel.writeInt(relativeQuestionList.size)
            relativeQuestionList.forEach {
                it.writeToParcel(parcel,0)
            }
        } ?: parcel.writeInt(0)
        // The score uses the same presence flag: null becomes a lone 0, while 85.5 becomes 1
        // followed by the double 85.5.
        score?.let {
            parcel.writeInt(1)
            parcel.writeDouble(score!!)
        } ?: parcel.writeInt(0)
        parcel.writeInt(speechPartList.size)
        speechPartList.forEach {
            it.writeToParcel(parcel, 0)
        }
        // stuAudioUrl needs no flag because Parcel.writeString records null itself and readString
        // returns null for it.
        parcel.writeString(stuAudioUrl)
        parcel.writeString(symbol)
        parcel.writeString(word)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordPassData> = WordPassDataCreator
    }

    object WordPassDataCreator : Parcelable.Creator<WordPassData> {
        override fun createFromParcel(parcel: Parcel): WordPassData {
            val audioUrl = parcel.readString()
            // Each block below mirrors one write step in writeToParcel, in the same order.
            val exampleSize = parcel.readInt() // 读取数组长度
            val exampleList = ArrayList<Example>(exampleSize)
            for (i in 0 until exampleSize) {
                exampleList.add(Example.CREATOR.createFromParcel(parcel))
            }
            val papQuestionId = parcel.readInt()
            val picUrl = parcel.readString()
            // A non-zero flag means the list was present and the next int is its length. A flag of
            // 0 yields null and consumes nothing more.
            val relativeQuestionList = if (parcel.readInt() != 0) {
                val length = parcel.readInt()
                ArrayList<RelativeQuestion>(length).apply {
                    for (j in 0 until length) {
                        this.add(RelativeQuestion.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
            // A flag of 0 means no double follows, so reading one anyway would consume the speech
            // part count and the bytes after it.
            val scoreNoNull = parcel.readInt()
            val score:Double? = when(scoreNoNull) {
                0 -> null
                else -> {
                    parcel.readDouble()
                }
            }
            // positionSize is the speech part count, which was written just before those entries.
            val positionSize = parcel.readInt()
            val speechPartList = ArrayList<SpeechPart>(positionSize)
            for (q in 0 until positionSize) {
                speechPartList.add(SpeechPart.CREATOR.createFromParcel(parcel))
            }
            val stuAudioUrl = parcel.readString()
            val symbol = parcel.readString()
            val word = parcel.readString()
            return WordPassData(audioUrl, exampleList, papQuestionId,
                picUrl, relativeQuestionList, score, speechPartList, stuAudioUrl, symbol, word)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<WordPassData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 例句
     *
     * @param example 例句英文
     * @param exampleExplanation 例句中文解释
     */
    data class Example(
        @SerializedName("example")
        val example: String,
        @SerializedName("exampleExplanation")
        val exampleExplanation: String
    ): Marker, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the English sentence and then its explanation, and ExampleCreator reads them back
         * in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(example)
            parcel.writeString(exampleExplanation)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Example> = ExampleCreator
        }

        object ExampleCreator : Parcelable.Creator<Example> {
            override fun createFromParcel(parcel: Parcel): Example {
                return Example(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Example?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 关联题目
     *
     * @param papQuestionId 该测验题目papQuestionId
     * @param rightAnswer 正确答案
     * @param rightFlag 是否回答正确
     * @param studentAnswer 用户作答
     * @param tikuId 题库id
     * @param tikuSubQuestionId 题库子题目id
     */
    data class RelativeQuestion(
        @SerializedName("papQuestionId")
        val papQuestionId: Int,
        @SerializedName("rightAnswer")
        val rightAnswer: String,
        @SerializedName("rightFlag")
        var rightFlag: Int,
        @SerializedName("studentAnswer")
        var studentAnswer: String?,
        @SerializedName("tikuId")
        val tikuId: Int,
        @SerializedName("tikuSubQuestionId")
        val tikuSubQuestionId: Int?
    ): Marker, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only tikuSubQuestionId carries a presence flag here, while the nullable studentAnswer
         * relies on writeString's own null handling.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(papQuestionId)
            parcel.writeString(rightAnswer)
            parcel.writeInt(rightFlag)
            parcel.writeString(studentAnswer)
            parcel.writeInt(tikuId)
            // A value of 7 is written as 1 then 7, and null as a lone 0, matching the flag check
            // in RelativeQuestionCreator.
            tikuSubQuestionId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RelativeQuestion> = RelativeQuestionCreator
        }

        object RelativeQuestionCreator : Parcelable.Creator<RelativeQuestion> {
            /**
             * Arguments are read by position, so their order must equal the write order:
             * papQuestionId, rightAnswer, rightFlag, studentAnswer, tikuId, then the flagged
             * tikuSubQuestionId.
             */
            override fun createFromParcel(parcel: Parcel): RelativeQuestion {
                return RelativeQuestion(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() !=0 ) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<RelativeQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 词性
     *
     * @param explanation  释义
     * @param speechPart  词性名称
     */
    data class SpeechPart(
        @SerializedName("explanation")
        val explanation: String,
        @SerializedName("speechPart")
        val speechPart: String
    ): Marker, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The explanation is written before the part-of-speech name, and SpeechPartCreator reads
         * them in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(explanation)
            parcel.writeString(speechPart)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpeechPart> = SpeechPartCreator
        }

        object SpeechPartCreator : Parcelable.Creator<SpeechPart> {
            override fun createFromParcel(parcel: Parcel): SpeechPart {
                return SpeechPart(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SpeechPart?> {
                return arrayOfNulls(size)
            }
        }
    }
}

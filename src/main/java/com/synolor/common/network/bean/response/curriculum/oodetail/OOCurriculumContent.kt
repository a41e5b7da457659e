/*
 * Holds the parsed response for a curriculum detail screen: an optional next course with its teach
 * plan, homework, feedback and wrong-review entries, plus an optional statistics block, all filled
 * by Gson from the keys in @SerializedName. Each class here except the enum is Parcelable through
 * @Parcelize, but its companion Parceler supplies the parcel code: write turns the whole object
 * into one JSON string with Gson, and create parses that string back. A Parcel round trip is
 * therefore a Gson round trip, and any field Gson sees travels under its Kotlin name, even without
 * @SerializedName. Both create methods that can reach moreArrayList empty it after parsing.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class OOCurriculumContent : IGsonBean, Parcelable {

    @SerializedName("nextCourse")
    var nextCourse: NextCourse? = null

    @SerializedName("statistics")
    var statistics: Statistics? = null

    @Parcelize
    class NextCourse : IGsonBean, Parcelable {

        @SerializedName("courseId")
        var courseId: String = ""

        @SerializedName("lessonNum")
        var lessonNum: Int = 0

        @SerializedName("courseTitle")
        var courseTitle: String? = ""

        @SerializedName("teacher")
        var teacher: String? = ""

        @SerializedName("courseStartAt")
        var courseStartAt: String = ""

        @SerializedName("courseEndAt")
        var courseEndAt: String = ""

        @SerializedName("courseDate")
        var courseDate: String = ""

        @SerializedName("taskNum")
        var taskNum: Int = 0

        @SerializedName("finishedTaskNum")
        var finishedTaskNum: Int = 0

        @SerializedName("campus")
        var campus: String = ""

        @SerializedName("classId")
        var classId: String = ""

        /**
         * Expected to match TEACH_WAY_ONLIVE or TEACH_WAY_OFFLIVE from the companion; it is
         * declared val, so only Gson's reflection sets it, and a NextCourse built in code keeps
         * the empty string.
         */
        @SerializedName("teachWay")
        val teachWay: String = ""

        @SerializedName("teachWayName")
        val teachWayName: String = ""

        @SerializedName("dayOfWeek")
        var dayOfWeek: String = ""

        /**
         * No response key maps here, so Gson leaves it at 0 on parsing; as a plain field it is
         * still written into the parcel JSON, so a value set later survives a Parcel round trip.
         */
        var moreRecyclerViewHeight: Int = 0

        /**
         * Like moreRecyclerViewHeight, false after parsing a response but kept across a Parcel.
         */
        var isShowMore = false

        /**
         * Its expected values are the four LIVE_STATUS_* constants in the companion, which spell
         * the same strings as the note beside it.
         */
        @SerializedName("onliveStatus")
        val onliveStatus: String = ""//在线直播状态，ONLIVING（直播中），RECORDING（录制中），RECORDED（录制完成），NO_ONLIVE（未开始）

        @SerializedName("teachPlan")
        var teachPlan: TeachPlan? = null

        @SerializedName("homework")
        var homework: HomeWork? = null

        @SerializedName("feedBack")
        var feedBack: FeedBack? = null

        @SerializedName("reviewWrong")
        var reviewWrong: ReviewWrong? = null

        /**
         * Nullable so an absent liveId stays null instead of becoming 0; Gson leaves null fields
         * out of the JSON it writes, and reading that JSON back gives null again.
         */
        @SerializedName("liveId")
        var liveId: Int? = null//直播Id

        @Parcelize
        class HomeWork : IGsonBean, Parcelable {
            @SerializedName("lessonId")
            var lessonId: String = ""

            @SerializedName("homeworkStatus")
            var hasSubmmit: Int = 0

            companion object : Parceler<HomeWork> {
                const val TYPE_UN_DO = 0
                const val TYPE_DONE = 1

                /**
                 * Reads the single string that write below put into the Parcel, so the two must
                 * stay in step: one writeString, one readString.
                 */
                override fun create(parcel: Parcel): HomeWork =
                    Gson().fromJson(parcel.readString(), HomeWork::class.java)

                override fun HomeWork.write(parcel: Parcel, flags: Int) {
                    parcel.writeString(Gson().toJson(this))
                }
            }
        }

        @Parcelize
        class ReviewWrong : IGsonBean, Parcelable {
            @SerializedName("lessonId")
            var lessonId: String = ""

            @SerializedName("lessonPlanId")
            var lessonPlanId: String = ""

            /**
             * Unlike HomeWork.hasSubmmit, this is a Boolean taken from a key of the same name.
             */
            @SerializedName("hasSubmmit")
            var hasSubmmit: Boolean = false

            companion object : Parceler<ReviewWrong> {
                override fun create(parcel: Parcel): ReviewWrong =
                    Gson().fromJson(parcel.readString(), ReviewWrong::class.java)

                override fun ReviewWrong.write(parcel: Parcel, flags: Int) {
                    parcel.writeString(Gson().toJson(this))
                }
            }
        }

        @Parcelize
        class FeedBack : IGsonBean, Parcelable {

            @SerializedName("reportId")
            var reportId: String? = ""

            @SerializedName("feedId")
            var feedId: String? = ""//id string 反馈id

            @SerializedName("feedBackReadStatus")
            var feedBackReadStatus: Boolean = false

            @SerializedName("courseFeedbackUrl")
            var courseFeedbackUrl: String? = ""

            @SerializedName("shareContent")
            var shareContent: String? = ""

            companion object : Parceler<FeedBack> {
                override fun create(parcel: Parcel): FeedBack =
                    Gson().fromJson(parcel.readString(), FeedBack::class.java)

                override fun FeedBack.write(parcel: Parcel, flags: Int) {
                    parcel.writeString(Gson().toJson(this))
                }
            }
        }

        /**
         * Marked so Parcelize skips it. Its contents are not kept across a Parcel; it comes back empty.
         */
        @IgnoredOnParcel
        val moreArrayList = arrayListOf<CourseTaskType>()

        companion object : Parceler<NextCourse> {
            // write serializes moreArrayList along with the other fields, so Gson would refill it
            // here; the clear() after parsing is what empties it. A NextCourse parsed as part of
            // OOCurriculumContent never passes through this method.
            override fun create(parcel: Parcel): NextCourse =
                Gson().fromJson(parcel.readString(), NextCourse::class.java).apply { moreArrayList.clear() }

            override fun NextCourse.write(parcel: Parcel, flags: Int) {
                parcel.writeString(Gson().toJson(this))
            }

            // Values compared against onliveStatus.
            const val LIVE_STATUS_ONLIVING = "ONLIVING"
            const val LIVE_STATUS_NO_ONLIVE = "NO_ONLIVE"
            const val LIVE_STATUS_RECORDING = "RECORDING"
            const val LIVE_STATUS_RECORDED = "RECORDED"

            // Values compared against teachWay.
            const val TEACH_WAY_ONLIVE = "ONLIVE"
            const val TEACH_WAY_OFFLIVE = "OFFLIVE"
        }

    }

    @Parcelize
    class Statistics : IGsonBean, Parcelable {

        @SerializedName("totalHours")
        var totalHours: Int = 0

        @SerializedName("availableHours")
        var availableHours: Int = 0

        @SerializedName("tutorPlanTotal")
        var tutorPlanTotal: Int = 0

        /**
         * Each *Total count is paired with a hasNew* flag for the same kind of item: tutor plans,
         * feedback and evaluate analysis.
         */
        @SerializedName("hasNewTutorPlan")
        var hasNewTutorPlan: Boolean = false

        @SerializedName("feedBackTotal")
        var feedBackTotal: Int = 0

        @SerializedName("hasNewFeedBack")
        var hasNewFeedBack: Boolean = false

        @SerializedName("evaluateAnalysisTotal")
        var evaluateAnalysisTotal: Int = 0

        @SerializedName("hasNewEvaluateAnalysis")
        var hasNewEvaluateAnalysis: Boolean = false

        companion object : Parceler<Statistics> {
            override fun create(parcel: Parcel): Statistics =
                Gson().fromJson(parcel.readString(), Statistics::class.java)

            override fun Statistics.write(parcel: Parcel, flags: Int) {
                parcel.writeString(Gson().toJson(this))
            }
        }
    }

    /**
     * Declared at the outer level, but in this file only NextCourse.teachPlan refers to it.
     */
    @Parcelize
    class TeachPlan : IGsonBean, Parcelable {

        @SerializedName("title")
        var title: String = ""

        @SerializedName("uploadDate")
        var uploadDate: Long = 0

        @SerializedName("id")
        var id: String = ""

        @SerializedName("url")
        var url: String = ""

        @SerializedName("fileSize")
        var fileSize: String = ""

        @SerializedName("existPdf")
        var existPdf: Boolean = false

        companion object : Parceler<TeachPlan> {
            override fun create(parcel: Parcel): TeachPlan =
                Gson().fromJson(parcel.readString(), TeachPlan::class.java)

            override fun TeachPlan.write(parcel: Parcel, flags: Int) {
                parcel.writeString(Gson().toJson(this))
            }
        }

    }

    /**
     * Element type of NextCourse.moreArrayList. Gson writes enum constants by name, so renaming an
     * entry changes the JSON stored in a Parcel.
     */
    enum class CourseTaskType : IGsonBean {
        CUSTOM_TYPE_XSJA,
        CUSTOM_TYPE_CTFX,
        CUSTOM_TYPE_KTFK,
        CUSTOM_TYPE_KHLX,
        CUSTOM_TYPE_LIVE
    }

    companion object : Parceler<OOCurriculumContent> {
        /**
         * One Gson call parses the whole object graph, so NextCourse.create does not run for the
         * nested course; this clear() is what empties its moreArrayList, and the ?. calls do
         * nothing when nextCourse is null.
         */
        override fun create(parcel: Parcel): OOCurriculumContent =
            Gson().fromJson(parcel.readString(), OOCurriculumContent::class.java)
                .apply { nextCourse?.moreArrayList?.clear() }

        /**
         * Writes the whole graph, nested objects included, as a single string, which create above
         * must read back as one string.
         */
        override fun OOCurriculumContent.write(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }
    }

}

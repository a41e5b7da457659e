/*
 * Models a next course and learning statistics filled by Gson from a response, plus task-bar
 * display state kept on each NextCourse. Every class here parcels itself the same way: an int 1
 * followed by the whole object as a Gson JSON string. Its creator reads the int and, if it is
 * nonzero, rebuilds the object from that string. Because Gson walks nested objects by reflection,
 * parcelling OOCurriculumContent carries nextCourse (with its teachPlan, feedBack and reviewWrong)
 * and statistics inside one string, without calling their own writeToParcel. Each write and read
 * creates a new Gson instance.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

class OOCurriculumContent : Marker, Parcelable {

    @SerializedName("nextCourse")
    var nextCourse: NextCourse? = null

    @SerializedName("statistics")
    var statistics: Statistics? = null

    /**
     * Entries for the task part kept in moreArrayList; Gson writes and reads these constants by
     * name when a NextCourse goes through JSON.
     */
    enum class CourseTaskType : Marker {
        TYPE_XSJA, TYPE_CTFX, TYPE_KTFK
    }

    class NextCourse : Marker, Parcelable {
        //课程开始时间
        @SerializedName("courseStartAt")
        var courseStartAt: String = ""

        //课程结束时间
        @SerializedName("courseEndAt")
        var courseEndAt: String = ""

        //    周几
        @SerializedName("dayOfWeek")
        var dayOfWeek: String = ""

        //    课程日期
        @SerializedName("courseDate")
        var courseDate: String = ""

        //     老师
        @SerializedName("teacher")
        var teacher: String? = ""

        //课程标题
        @SerializedName("courseTitle")
        var courseTitle: String? = ""

        //    第几节课
        @SerializedName("lessonNum")
        var lessonNum: Int = 0

        @SerializedName("courseId")
        var courseId: String = ""

        @SerializedName("campus")
        var campus: String = ""

        // 是否需要任务条显示更多 默认false
        var isShowMore: Boolean = false

        //    设置动画的高度
        var moreRecyclerViewHeight: Int = 0

        // 任务部分的展示数据
        var moreArrayList: ArrayList<CourseTaskType> = ArrayList()

        //教学计划
        @SerializedName("teachPlan")
        var teachPlan: TeachPlan? = null

        @SerializedName("feedBack")
        var feedBack: FeedBack? = null

        @SerializedName("reviewWrong")
        var reviewWrong: ReviewWrong? = null

        /**
         * Nothing in the parcel is a file descriptor, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the int 1, which the creator checks for, then the properties as JSON.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            // The string includes teachPlan, feedBack and reviewWrong, so one readString on the
            // other side restores the whole nested tree.
            dest.writeString(Gson().toJson(this))
        }

        companion object CREATOR : Parcelable.Creator<NextCourse> {
            /**
             * A nonzero int gives the NextCourse read back from the JSON. A 0 gives null, which is
             * why the return type is nullable.
             */
            override fun createFromParcel(parcel: Parcel): NextCourse? {
                // Example: a parcel holding 1 and {"lessonNum":3} gives a NextCourse with
                // lessonNum 3, while every other field keeps its declared default from the
                // no-argument constructor, such as an empty moreArrayList.
                return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), NextCourse::class.java) else null
            }

            override fun newArray(size: Int): Array<NextCourse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Lives inside NextCourse, so when a NextCourse is parcelled this object travels in the
         * parent's JSON. Its own writeToParcel and CREATOR run only when a FeedBack is parcelled
         * by itself.
         */
        class FeedBack : Marker, Parcelable {

            //  课堂反馈报告id
            @SerializedName("reportId")
            var reportId: String? = ""

            //  课堂反馈报告链接
            @SerializedName("courseFeedbackUrl")
            var courseFeedbackUrl: String? = ""

            //  课程反馈id
            @SerializedName("feedId")
            var feedId: String? = ""

            // 课程反馈已读状态
            @SerializedName("feedBackReadStatus")
            var feedBackReadStatus: Boolean = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Same layout as NextCourse: 1 and then the JSON are written, and nonzero reads the
             * FeedBack back from the JSON.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
                dest.writeString(Gson().toJson(this))
            }

            companion object CREATOR : Parcelable.Creator<FeedBack> {
                override fun createFromParcel(parcel: Parcel): FeedBack? {
                    return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), FeedBack::class.java) else null
                }

                override fun newArray(size: Int): Array<FeedBack?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds hasSubmmit together with lessonPlanId and lessonId, and parcels with the same
         * 1-then-JSON layout as NextCourse.
         */
        class ReviewWrong : Marker, Parcelable {

            @SerializedName("hasSubmmit")
            var hasSubmmit: Boolean = false

            @SerializedName("lessonPlanId")
            var lessonPlanId: String = ""

            @SerializedName("lessonId")
            var lessonId: String = ""

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
                dest.writeString(Gson().toJson(this))
            }

            companion object CREATOR : Parcelable.Creator<ReviewWrong> {
                override fun createFromParcel(parcel: Parcel): ReviewWrong? {
                    // A 0 int yields null. Any other value makes the following string be parsed as
                    // JSON.
                    return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), ReviewWrong::class.java) else null
                }

                override fun newArray(size: Int): Array<ReviewWrong?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    /**
     * Referenced by NextCourse.teachPlan, but declared at this level. If a key is missing from the
     * JSON, Gson leaves the defaults from the no-argument constructor, such as uploadDate 0 and an
     * empty title.
     */
    class TeachPlan : Marker, Parcelable {

        //是否存在pdf
        @SerializedName("existPdf")
        var existPdf: Boolean = false

        //上传日期
        @SerializedName("uploadDate")
        var uploadDate: Long = 0

        //标题
        @SerializedName("title")
        var title: String = ""

        //id
        @SerializedName("id")
        var id: String = ""

        //文件大小
        @SerializedName("fileSize")
        var fileSize: String = ""

        //    url
        @SerializedName("url")
        var url: String = ""

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the int 1 and then the properties as JSON, which createFromParcel reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            // The int 1 and the string must stay in this order, because createFromParcel reads the
            // int first and only then reads the string.
            dest.writeString(Gson().toJson(this))
        }

        companion object CREATOR : Parcelable.Creator<TeachPlan> {

            override fun createFromParcel(parcel: Parcel): TeachPlan? {
                return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), TeachPlan::class.java) else null
            }

            override fun newArray(size: Int): Array<TeachPlan?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Hour counts and totals with flags for new items. Any key absent from the JSON stays at 0 or
     * false.
     */
    class Statistics : Marker, Parcelable {
        @SerializedName("availableHours")
        var availableHours: Int = 0

        @SerializedName("hasNewEvaluateAnalysis")
        var hasNewEvaluateAnalysis: Boolean = false

        @SerializedName("hasNewTutorPlan")
        var hasNewTutorPlan: Boolean = false

        @SerializedName("totalHours")
        var totalHours: Int = 0

        @SerializedName("evaluateAnalysisTotal")
        var evaluateAnalysisTotal: Int = 0

        @SerializedName("tutorPlanTotal")
        var tutorPlanTotal: Int = 0

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same layout as the other classes here; Statistics.CREATOR reads the 1 back before
            // parsing the string.
            dest.writeInt(1)
            dest.writeString(Gson().toJson(this))
        }

        companion object CREATOR : Parcelable.Creator<Statistics> {
            override fun createFromParcel(parcel: Parcel): Statistics? {
                // A parcel holding 1 and {"totalHours":20,"availableHours":5} gives those two
                // counts, with the other totals at 0 and both flags false.
                return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), Statistics::class.java) else null
            }

            override fun newArray(size: Int): Array<Statistics?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the int 1 and then nextCourse and statistics as JSON.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // One string holds nextCourse, its nested objects and statistics, so this single write is
        // the whole parcel content.
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<OOCurriculumContent> {
        /**
         * Nonzero gives the instance read back from the JSON, with its nextCourse and statistics.
         * 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): OOCurriculumContent? {
            return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), OOCurriculumContent::class.java) else null
        }

        /**
         * Slots start as null and are filled by whoever unparcels an array of these.
         */
        override fun newArray(size: Int): Array<OOCurriculumContent?> {
            return arrayOfNulls(size)
        }
    }
}

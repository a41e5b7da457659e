/*
 * A banner that sums up one class-begin reminder and opens that lesson when its enter button is
 * tapped. update stores the response, picks the first non-null curriculum kind, fills two text
 * lines, and hides the view when there is nothing to show. The click listener reads remindData at
 * click time and checks the kinds in the same order as update, so it opens the lesson that the
 * banner shows. Small-class and mini-live lessons go through the agora entry screen with a class
 * type, big-live lessons open the live video screen, and recorded lessons open the record video
 * screen.
 */
package com.syvatro.live.control.curriculum.live.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO
import com.synolor.common.network.bean.response.curriculum.mine.MyMiniLiveCurriculumBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeOOLiveBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeTenRecordBO
import com.synolor.common.network.bean.response.curriculum.minlive.CourseRemindDialogBO
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.agoralive.entry.AgoraLiveEntryActivity
import com.syvatro.live.control.curriculum.live.liveroom.LiveVideoActivity
import com.syvatro.live.control.curriculum.ten.recordvideo.TenRecordVideoActivity

/**
 * Description:开课提醒控件
 */
class ClassBeginNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the last value passed to update; it is null until then, so a click before any update
     * does nothing.
     */
    private var remindData: CourseRemindDialogBO? = null

    init {
        // The layout is inflated into this FrameLayout and the button listener is attached once,
        // at construction.
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.notice_class_begin_view, this, true)
        // Handles taps on the enter button by opening the lesson stored in remindData.
        findViewById<TextView>(R.id.mEnterBtnTv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                remindData?.let { data ->
                    when {
                        data.bigLiveCurriculum != null -> {
                            //大班课
                            enterBigLive(data.bigLiveCurriculum!!)
                        }
                        data.miniLiveCurriculum != null -> {
                            //智能互动课/小班精品课
                            enterMiniLive(data.miniLiveCurriculum!!)
                        }
                        data.recordVideoCurriculum != null -> {
                            //录播课
                            enterRecordVideo(data.recordVideoCurriculum!!)
                        }
                        data.xhOneCurriculum != null -> {
                            //小班课
                            enterOneOnNLive(data.xhOneCurriculum!!)
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Null hides the view, and so does a response whose four curriculum fields are all null. Both
     * text lines are rewritten for whichever kind matches first.
     */
    fun update(courseRemindDialogBO: CourseRemindDialogBO?) {

        remindData = courseRemindDialogBO
        if (remindData == null) {
            this.visibility = View.GONE
        } else {
            when {
                remindData!!.bigLiveCurriculum != null -> {
                    //大班课
                    this.visibility = View.VISIBLE
                    // Example: courseNum 3 shows 第3次课 on the first line and the class name on the
                    // second.
                    findViewById<TextView>(R.id.mLine1Tv).text = "第${remindData!!.bigLiveCurriculum!!.courseNum}次课"
                    findViewById<TextView>(R.id.mLine2Tv).text = remindData!!.bigLiveCurriculum!!.className
                }
                remindData!!.miniLiveCurriculum != null -> {
                    //智能互动课/小班精品课
                    this.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mLine1Tv).text = "第${remindData!!.miniLiveCurriculum!!.courseNum}次课"
                    findViewById<TextView>(R.id.mLine2Tv).text = remindData!!.miniLiveCurriculum!!.className
                }
                remindData!!.recordVideoCurriculum != null -> {
                    //录播课
                    this.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mLine1Tv).text = "第${remindData!!.recordVideoCurriculum!!.courseNum}次课"
                    findViewById<TextView>(R.id.mLine2Tv).text = remindData!!.recordVideoCurriculum!!.className
                }
                remindData!!.xhOneCurriculum != null -> {
                    //小班课
                    this.visibility = View.VISIBLE
                    val curriculum = remindData!!.xhOneCurriculum!!
                    // Small-class reminders show no lesson number. The first line is the teacher
                    // name alone, or with teacherName A and courseTitle B it reads "A | B".
                    findViewById<TextView>(R.id.mLine1Tv).text = if (curriculum.courseTitle.isNullOrEmpty()) {
                        "${curriculum.teacherName}"
                    } else {
                        "${curriculum.teacherName} | ${curriculum.courseTitle}"
                    }
                    findViewById<TextView>(R.id.mLine2Tv).text = curriculum.className
                }
                else -> {
                    this.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 进入小班课
     */
    private fun enterOneOnNLive(noticeOOLiveBO: NoticeOOLiveBO?) {
        noticeOOLiveBO?.let {
            // Only the classId is passed with classType 1; no lesson number is sent for
            // small-class lessons.
            AgoraLiveEntryActivity.startFromApp(context, AgoraLiveJudgeParams(null, AgoraLiveJudgeParams.AppJudgeParams(it.classId, classType = 1), null))
        }
    }

    /**
     * 进入智能互动课
     */
    private fun enterMiniLive(noticeTenMiniLiveBO: MyMiniLiveCurriculumBO?) {
        noticeTenMiniLiveBO?.let {
            // Unlike the small-class entry, the lesson number is passed together with classType 5.
            val params = AgoraLiveJudgeParams(null, AgoraLiveJudgeParams.AppJudgeParams(it.classId, courseNum = it.courseNum, classType = 5), null)
            AgoraLiveEntryActivity.startFromApp(context, params)
        }
    }

    /**
     * 进入大班课
     */
    private fun enterBigLive(noticeTenBigLiveBO: LiveCurriculumDetailBO.LiveLessonBO?) {
        noticeTenBigLiveBO?.let {
            // Opens the live room directly with class, course, lesson, main class and contract
            // product ids, without going through the agora entry screen.
            LiveVideoActivity.start(context, it.classId, it.courseId, it.courseNum, it.mainClassId, it.contractProductId)
        }
    }

    /**
     * 进入录播课
     */
    private fun enterRecordVideo(noticeTenRecordBO: NoticeTenRecordBO?) {
        noticeTenRecordBO?.let {
            // Opens the recorded video player for the lesson given by class, course, lesson number
            // and video id.
            TenRecordVideoActivity.start(context, it.classId, it.courseId, it.courseNum, it.videoId)
        }
    }

}

/*
 * Shows one of today's courses as a list row. setData writes the course's time, name, subject,
 * lecture number, address, teacher and status colours onto the inflated binding, and uses an
 * optional live-course status to show or hide the live tag and the enter-classroom controls.
 * setCourseList stores the list that the row's click handler searches for a course with the same
 * contractProductId, so it must be called before the row is tapped. Tapping the enter-classroom
 * text opens LiveCourseActivity. Tapping the row first notifies the registered listener and then
 * opens OfflineCourseDetailActivity2.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.synolor.common.network.bean.gf.StudentLiveCourseResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.bean.response.gf.TeacherInfoBean
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.OfflineCourseDetailActivity2
import com.syvatro.live.control.tab.learn.live.LiveCourseActivity
import com.syvatro.live.databinding.ItemTodayCourseViewBinding
import com.syvatro.live.util.GlobalData

import java.text.SimpleDateFormat

/**
 * @describe    今日课程条目控件
 */

class TodayCourseItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Kotlin runs init blocks and property initializers in the order they appear. This block runs
     * before the declarations below, which works because binding is lateinit and has no
     * initializer that could overwrite the inflated value.
     */
    init {
        inflateLayout()
    }

    private lateinit var binding: ItemTodayCourseViewBinding
    private var context: Context? = getContext()

    /**
     * Callback for a tap on the whole row. It fires before the detail screen is started.
     */
    interface OnTodayCourseItemViewClickListener {
        fun onClick()
    }

    private var clickListener: OnTodayCourseItemViewClickListener? = null

    private fun inflateLayout() {
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_today_course_view, this, true)
    }

    /**
     * Written only by setCourseList. Read only by the row click handler, which dereferences it
     * with !!.
     */
    private var courseList: List<OfflineCourseResp>? = null

    /**
     * Always shows the live tag. The enter controls are visible from 30 minutes before the start
     * until the end. The start is the live course's courseDate plus its courseTime, and the end is
     * that same date plus todayCourseBean.courseEndTime. For a 19:00 to 20:30 class, the controls
     * show at 18:35 (18:35 + 30 min = 19:05, which is at or after 19:00). They are hidden at 18:25
     * (18:55 is before 19:00) and at 20:31.
     */
    private fun updateEnterClassroomVisibility(
        todayCourseBean: OfflineCourseResp,
        liveCourseResp: StudentLiveCourseResp
    ) {
        binding.ivLiveTag.visibility = View.VISIBLE
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val startTime = liveCourseResp.courseDate + " " + liveCourseResp.courseTime
        val endTime = liveCourseResp.courseDate + " " + todayCourseBean.courseEndTime
        // The times are parsed in the device's default time zone. A string that does not match
        // "yyyy-MM-dd HH:mm" makes parse throw ParseException, and nothing here catches it.
        val startTimeMills = simpleDateFormat.parse(startTime).time
        val endTimeMills = simpleDateFormat.parse(endTime).time

        // 开课前 30 分钟至下课前可进入教室
        if ((System.currentTimeMillis() + 30 * 60 * 1000) >= startTimeMills && System.currentTimeMillis() <= endTimeMills) {
            binding.tvEnterClassroom.visibility = View.VISIBLE
            binding.ivEnterClassroom.visibility = View.VISIBLE
        } else {
            binding.tvEnterClassroom.visibility = View.GONE
            binding.ivEnterClassroom.visibility = View.GONE
        }
    }

    /**
     * Edits the items in place. Each item with no teacherInfo but a non-empty teacherName gets a
     * TeacherInfoBean built from its name, and from its sex when that is non-empty. Items that
     * already have teacherInfo are left unchanged.
     */
    fun setCourseList(courseList: List<OfflineCourseResp>) {
        this.courseList = courseList
        //填充名字
        for (offlineCourseResp in courseList) {
            if (offlineCourseResp.teacherInfo == null && !TextUtils.isEmpty(offlineCourseResp.teacherName)) {
                val teacherInfo = TeacherInfoBean()
                teacherInfo.name = offlineCourseResp.teacherName
                if (!TextUtils.isEmpty(offlineCourseResp.sex)) {
                    teacherInfo.sex = offlineCourseResp.sex
                }
                offlineCourseResp.teacherInfo = teacherInfo
            }
        }
    }

    /**
     * Fills in a missing teacherInfo in the same way as setCourseList, then binds all fields. The
     * live controls depend only on liveCourseResp. When it is null, the tag and both enter views
     * are hidden.
     */
    fun setData(todayCourseBean: OfflineCourseResp, liveCourseResp: StudentLiveCourseResp?) {
        //填充名字
        if (todayCourseBean.teacherInfo == null && !TextUtils.isEmpty(todayCourseBean.teacherName)) {
            val teacherInfo = TeacherInfoBean()
            teacherInfo.name = todayCourseBean.teacherName
            if (!TextUtils.isEmpty(todayCourseBean.sex)) {
                teacherInfo.sex = todayCourseBean.sex
            }
            todayCourseBean.teacherInfo = teacherInfo
        }
        binding.tvCourseTime.text = todayCourseBean.courseTime + "-" + todayCourseBean.courseEndTime
        binding.tvCourseName.text = todayCourseBean.miniClassName
        binding.tvCourseType.text = todayCourseBean.subjectName
        binding.tvCourseNum.text = "第${todayCourseBean.courseNum}讲"

        // Status mapping: 10 hides all three views and 20 shows all three. 25 and 30 use the time
        // window in updateEnterClassroomVisibility. 40 shows only the tag. Any other status hides
        // everything.
        when {
            liveCourseResp != null -> {
                when {
                    liveCourseResp.status == 10 -> {
                        binding.ivLiveTag.visibility = View.GONE
                        binding.tvEnterClassroom.visibility = View.GONE
                        binding.ivEnterClassroom.visibility = View.GONE
                    }
                    liveCourseResp.status == 20 -> {
                        binding.ivLiveTag.visibility = View.VISIBLE
                        binding.tvEnterClassroom.visibility = View.VISIBLE
                        binding.ivEnterClassroom.visibility = View.VISIBLE
                    }
                    liveCourseResp.status == 25 -> {
                        updateEnterClassroomVisibility(todayCourseBean, liveCourseResp)
                    }
                    liveCourseResp.status == 30 -> {
                        updateEnterClassroomVisibility(todayCourseBean, liveCourseResp)
                    }
                    liveCourseResp.status == 40 -> {
                        binding.ivLiveTag.visibility = View.VISIBLE
                        binding.tvEnterClassroom.visibility = View.GONE
                        binding.ivEnterClassroom.visibility = View.GONE
                    }
                    else -> {
                        binding.ivLiveTag.visibility = View.GONE
                        binding.tvEnterClassroom.visibility = View.GONE
                        binding.ivEnterClassroom.visibility = View.GONE
                    }
                }
            }
            else -> {
                binding.ivLiveTag.visibility = View.GONE
                binding.tvEnterClassroom.visibility = View.GONE
                binding.ivEnterClassroom.visibility = View.GONE
            }
        }

        when {
            // An empty campus shows the placeholder text. Otherwise the campus is shown, with "·"
            // and the classroom appended when a classroom is present. For example, campus "A" and
            // classroom "101" give "A·101".
            TextUtils.isEmpty(todayCourseBean.blCampusName) -> {
                binding.tvAddress.text = "暂未安排上课地点"
            }
            else -> {
                var campusName = todayCourseBean.blCampusName
                if (!TextUtils.isEmpty(todayCourseBean.classroomName)) campusName += "·${todayCourseBean.classroomName}"
                binding.tvAddress.text = campusName
            }
        }

        // The name falls back to placeholder text when it is empty. The photo comes from picUrl
        // through Glide. Without a picUrl, sex "0" picks the default_teacher_nv drawable and any
        // other value, including null, picks default_teacher_nan. When teacherInfo is null,
        // ivTeacher is not touched.
        if (todayCourseBean.teacherInfo != null) {
            with(todayCourseBean.teacherInfo) {
                when {
                    !TextUtils.isEmpty(name) -> {
                        binding.tvTeacher.text = name
                    }
                    else -> {
                        binding.tvTeacher.text = "暂未安排老师"
                    }
                }
                when {
                    !TextUtils.isEmpty(picUrl) -> {
                        Glide.with(getContext()).load(picUrl).into(binding.ivTeacher)
                    }
                    else -> {
                        when (sex) {
                            "0" -> binding.ivTeacher.setImageResource(R.drawable.default_teacher_nv)
                            else -> binding.ivTeacher.setImageResource(R.drawable.default_teacher_nan)
                        }
                    }
                }
            }
        } else {
            binding.tvTeacher.text = "暂未安排老师"
        }

        // The status is shown as received, with null becoming an empty string. The branch below
        // can replace this text.
        binding.tvStatus.text = todayCourseBean.courseStudentStatusName.orEmpty()

        // Only "待上课" and "上课中" get the orange styling. Every other value, including null, has its
        // text replaced with "已结课" and is styled grey.
        when (todayCourseBean.courseStudentStatusName) {
            "待上课", "上课中" -> {
                binding.tvCourseTime.setTextColor(Color.parseColor("#232533"))
                binding.tvStatus.setTextColor(Color.parseColor("#FF8600"))
                binding.stvLine.setSolid(Color.parseColor("#FF8600"))
                binding.stvDot.setStrokeColor(Color.parseColor("#FF8600"))
                binding.clItem.setBackgroundResource(R.drawable.bg_course_item_wait)
            }
            else -> {
                binding.tvStatus.text = "已结课"
                binding.tvCourseTime.setTextColor(Color.parseColor("#AAACB6"))
                binding.tvStatus.setTextColor(Color.parseColor("#7C7F8D"))
                binding.stvLine.setSolid(Color.parseColor("#DFDFEE"))
                binding.stvDot.setStrokeColor(Color.parseColor("#DFDFEE"))
                binding.clItem.setBackgroundResource(R.drawable.bg_course_item_complete)
            }
        }

        // Does nothing when liveCourseResp is null. The title is the live course's miniClassName
        // followed by "第N讲".
        binding.tvEnterClassroom.setOnClickListener {
            liveCourseResp?.let { bean ->
                val name = bean.miniClassName + "第${bean.courseNum}讲"
                LiveCourseActivity.start(
                    getContext(),
                    bean.miniClassCourseId,
                    name
                )
            }
        }
        binding.root.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                clickListener?.onClick()
                val intent = Intent(getContext(), OfflineCourseDetailActivity2::class.java)
                // Takes the first list entry whose contractProductId equals this course's. This
                // throws a NullPointerException if setCourseList was never called.
                val courseResp =
                    courseList!!.firstOrNull { it.contractProductId == todayCourseBean.contractProductId }
                intent.putExtra("courseNum", todayCourseBean.courseNum)
                // With a match, GlobalData's productVersion and productQuarter are copied from the
                // match, the match is passed as classData, and isfromClass is true. Without a
                // match, the row's own course is passed and isfromClass is false.
                when {
                    courseResp != null -> {
                        GlobalData.instance.productVersion = courseResp.productVersion
                        GlobalData.instance.productQuarter = courseResp.productQuarter
                        intent.putExtra("classData", courseResp)
                        intent.putExtra("isfromClass", true)
                    }
                    else -> {
                        intent.putExtra("classData", todayCourseBean)
                        intent.putExtra("isfromClass", false)
                    }
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // Context that is not an Activity, and the view's context is not checked here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                getContext().startActivity(intent)
            }

        })
    }

    /**
     * Passing null removes the listener, so row taps only open the detail screen.
     */
    fun setOnTodayCourseItemViewClickListener(listener: OnTodayCourseItemViewClickListener?) {
        clickListener = listener
    }

}

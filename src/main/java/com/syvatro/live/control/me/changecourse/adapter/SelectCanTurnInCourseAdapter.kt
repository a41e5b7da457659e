/*
 * Binds each course that can be transferred into to one RecyclerView row, showing its lecture
 * number and time, location, hot tag, teacher, subject tag, class status and the navigation and
 * guidance entries. fillData fills every view for one row and then calls updateCountDownView. That
 * method compares the course's change-start time with the current clock to lock or enable the
 * transfer button. setTurnInButtonEnabled and updateCountDownText are internal so the countdown
 * timer can update the same row binding. A tap on the transfer button passes the bound course to
 * the listener set through setOnTurnInClickListener.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import android.graphics.Color
import com.bumptech.glide.Glide
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideTopThreeQuartersTransformation
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.acyivity.AddressGuidanceActivity
import com.syvatro.live.control.me.changecourse.acyivity.TeacherInfoActivity
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import com.syvatro.live.databinding.CourseItemTurnInLectureBinding
import com.syvatro.live.util.MapUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 可调入课程适配器（RecyclerView版本）
 */
class SelectCanTurnInCourseAdapter(context: Context, dataList: MutableList<MiniClassCourseInfo>) :
    CommomRvBindingAdapter<MiniClassCourseInfo, CourseItemTurnInLectureBinding>(context, dataList) {

    /**
     * Callback for the transfer button; while it is null, taps do nothing because it is invoked
     * through a safe call.
     */
    private var turnInListener: ((MiniClassCourseInfo) -> Unit)? = null

    private val mContext = context
    private val courseList = dataList


    override fun getItemLayoutId(): Int = R.layout.course_item_turn_in_lecture

    /**
     * Replaces any earlier listener, and null turns taps into no-ops. The click lambda reads this
     * field at tap time, so a listener set after binding still takes effect.
     */
    fun setOnTurnInClickListener(listener: ((MiniClassCourseInfo) -> Unit)?) {
        turnInListener = listener
    }

    override fun fillData(
        binding: CourseItemTurnInLectureBinding,
        position: Int,
        itemData: MiniClassCourseInfo
    ) {
        // The lecture number prefers originalCourseNum when it is positive. For example,
        // originalCourseNum 0 with courseNum 5 shows lecture 5, while originalCourseNum 3 shows 3
        // whatever courseNum is.
        val course = itemData

        // 课次信息（取原始课次信息）
        val courseNumber = if (course.originalCourseNum > 0) {
            course.originalCourseNum
        } else {
            course.courseNum
        }

        // An empty courseDate puts the unscheduled label in place of the time range. Otherwise
        // date, start time and end time are joined as "date start - end".
        val courseTime =
            if (course.courseDate.isNotEmpty()) "${course.courseDate} ${course.courseTime} - ${course.courseEndTime}" else "未排课"
        binding.mTvLectureTime.text = "第 ${courseNumber} 讲 $courseTime"

        // 地点信息（使用校区和教室）
        val campusText = course.blCampusName
        // The room is appended only when a campus exists. Campus and room are joined with a middle
        // dot, a blank room leaves just the campus, and a blank campus shows the no-location text
        // even if a room is set.
        val locationText = if (campusText.isNullOrBlank()) {
            "暂未安排上课地点"
        } else {
            val roomText = course.classroomName
            if (roomText.isNullOrBlank()) campusText else "$campusText·$roomText"
        }
        binding.mTvAddress.text = locationText

        // 总人数与已有人数的差值即缺额数
        val remainPeople = course.totalPeople - course.inCoursePeople
        // 有热门标签时才展示
        if (course.hotTag.isNullOrBlank()) {
            // Because rows are recycled, hiding or showing the view explicitly keeps an earlier
            // item's tag from staying visible.
            binding.mTvRemainPeoples.gone()
        } else {
            binding.mTvRemainPeoples.visible()
            binding.mTvRemainPeoples.text = course.hotTag
        }
        //avatar   teacher
        if (course.promoPhoto.isNullOrEmpty()) {
            // Without a photo, the default avatar drawable is loaded through GlideLoader. With
            // one, FileUrlUtils resolves the path, and Glide shows the same default while loading
            // and on error, then crops with GlideTopThreeQuartersTransformation.
            GlideLoader.get(context).displayImage(
                context,
                R.drawable.course_default_teacher_avatar,
                binding.mIvTeacherAvatar,
                GlideLoader.DEFAULT_OPTIONS_TRANSPARENT
            )
        } else {
            Glide.with(context)
                .load(FileUrlUtils.getFileUrl(course.promoPhoto))  // 网络/本地URL
                .placeholder(R.drawable.course_default_teacher_avatar) // 加载中占位图
                .error(R.drawable.course_default_teacher_avatar) // 加载失败占位图
                .transform(GlideTopThreeQuartersTransformation())
                .into(binding.mIvTeacherAvatar) // 目标 ImageView
        }

        // A null or blank teacherName falls back to a fixed default name.
        binding.mTvTeacherName.text = if (course.teacherName.isNullOrBlank()) "晨曦教师" else course.teacherName
        // teacher type
        val teacherType = when {
            !course.productGroup.isNullOrBlank() -> "${course.productGroup}·${course.subjectName}"
            else -> course.subjectName
        }

        // The tag list holds only subjectName and is passed with miniClassName to the combined
        // title view.
        val tags = ArrayList<String>().apply {
            add(course.subjectName)     // subjectName 始终添加
        }

        // 调用带标签的设置方法
        binding.mSubjectNameAndCurriculumNameView.setContentAndTag(
            course.miniClassName,
            tags
        )

        // 绑定点击事件
        binding.mTvTurnCourse.setOnClickListener {
            // Hands over the course captured at bind time rather than looking up a position, so
            // the listener gets the item this row shows.
            turnInListener?.invoke(course)
        }

        // 更新倒计时视图
        updateCountDownView(course, binding)

        // 课程状态
        when(course.courseStudentStatus){
            "FINISH" -> {
                // Only these three status strings set the icon, text and color; any other value
                // leaves the status views unchanged.
                binding.mIvStatus.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus.text = "已结课"
                binding.mTvStatus.setTextColor(Color.parseColor("#7C7F8D"))

            }
            "WAIT_FOR_CLASS" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_wait_icon)
                binding.mTvStatus.text = "待上课"
                binding.mTvStatus.setTextColor(Color.parseColor("#FF8600"))
            }
            "IN_CLASS" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_started_icon)
                binding.mTvStatus.text = "上课中"
                binding.mTvStatus.setTextColor(Color.parseColor("#3B84FC"))
            }
        }

        //location
        if (!course.lat.isNullOrEmpty() && !course.lng.isNullOrEmpty()) {
            // The navigation entry is visible only when both lat and lng are non-empty, but its
            // click handler is attached either way.
            binding.mLlNavigation.visible()
        } else {
            binding.mLlNavigation.gone()
        }
        //Guidance
        if (course.guideMap.isNullOrEmpty()) {
            binding.mLlGuidance.gone()
        } else {
            binding.mLlGuidance.visible()
        }
        binding.mLlNavigation.setOnClickListener {
            MapUtils.showMapChooser(context, course.lat,course.lng,course.addressDetail )
        }

        binding.mLlGuidance.setOnClickListener {
            // A null guideMap is passed on as an empty string. The entry is hidden whenever
            // guideMap is null or empty.
            AddressGuidanceActivity.startActivity(context, course.guideMap ?: "")
        }

        // The avatar, name and teacher-type views all open the same teacher page, passing an empty
        // id when teacherId is null.
        binding.mIvTeacherAvatar.setOnClickListener {
            TeacherInfoActivity.start(context, course.teacherId ?: "")
        }

        binding.mTvTeacherName.setOnClickListener {
            TeacherInfoActivity.start(context, course.teacherId ?: "")
        }

        binding.mTvTeacherType.setOnClickListener {
            TeacherInfoActivity.start(context, course.teacherId ?: "")
        }
    }

    /**
     * Sets both the fill color and isEnabled, so a disabled button ignores taps and the turn-in
     * listener is not reached. It is called from updateCountDownView and from the countdown
     * timer's onFinish.
     */
    internal fun setTurnInButtonEnabled(isEnable: Boolean, binding: CourseItemTurnInLectureBinding) {
        if (!isEnable) {
            //E1E2E6
            binding.mTvTurnCourse.setSolid(Color.parseColor("#E1E2E6"))
            binding.mTvTurnCourse.isEnabled = false
        } else {
            //A764FE
            binding.mTvTurnCourse.setSolid(Color.parseColor("#A764FE"))
            binding.mTvTurnCourse.isEnabled = true
        }
    }

    private fun updateCountDownView(course: MiniClassCourseInfo, binding: CourseItemTurnInLectureBinding) {

        // There are three outcomes. With no start time, the not-allowed notice shows with the
        // countdown parts hidden and the button disabled. A start time later than now shows the
        // not-yet-open notice and the countdown views, button disabled. A start time at or before
        // now hides the whole countdown block and enables the button.
        if (course.changeCourseStartTime.isNullOrEmpty()) {
            // 无调课开始时间：不启用倒计时，按钮置灰
            binding.tvCountDownKey.text = "该课程暂不允许调入"
            binding.mLlCountdownView.visible()
            binding.tvCountDown.gone()
            binding.tvCountDownKey2.gone()
            setTurnInButtonEnabled(false, binding)

        } else {
            // DateUtils turns the start string into epoch milliseconds, which is compared with the
            // device clock, so the outcome follows the device time.
            val countDownTime = DateUtils.convertToMillis(course.changeCourseStartTime)
            val remTime = System.currentTimeMillis()
            if (countDownTime > remTime) {
                binding.tvCountDownKey.text = "调课暂未开启,"
                binding.mLlCountdownView.visible()
                binding.tvCountDown.visible()
                binding.tvCountDownKey2.visible()
                setTurnInButtonEnabled(false, binding)
                // Here the countdown view shows the start time string itself; updateCountDownText
                // writes remaining time into the same view.
                binding.tvCountDown.text = course.changeCourseStartTime.toString()
            } else {
                binding.mLlCountdownView.gone()
                //恢复调课按钮
                setTurnInButtonEnabled(true, binding)
            }
        }

    }

    internal fun updateCountDownText(millisUntilFinished: Long, bind: CourseItemTurnInLectureBinding) {
        // Splits the remaining milliseconds into whole days, then hours, minutes and seconds
        // within that day, each truncated. For example, 90061000 ms gives 1 day 01:01:01.
        val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

        // The day part is dropped below one day, so 3661000 ms shows 01:01:01.
        val countdownText = if (days > 0) {
            String.format(Locale.getDefault(), "%d 天 %02d:%02d:%02d", days, hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }

        bind.tvCountDown.text = countdownText
    }

}

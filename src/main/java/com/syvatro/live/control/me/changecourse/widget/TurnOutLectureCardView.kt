/*
 * A card that inflates its bound layout into itself, then fills it from a MiniClassCourseInfo each
 * time setData runs. setData picks one of two status icon and label pairs to show and builds the
 * lecture, location and teacher text, each with a fallback. It loads the avatar and sets three
 * click targets that each open TeacherInfoActivity with the teacher id. Each call resets
 * visibility and replaces the listeners, so the card can be rebound to new data.
 */
package com.syvatro.live.control.me.changecourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideTopThreeQuartersTransformation
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.acyivity.TeacherInfoActivity
import com.syvatro.live.databinding.CourseTurnOutLectureViewBinding

class TurnOutLectureCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * 声明一个bind
     */
    private lateinit var mBinding: CourseTurnOutLectureViewBinding

    /**
     * attachToRoot is true, so the layout becomes this FrameLayout's child, and mBinding is ready
     * before any setData call.
     */
    init {
        // 加载布局并绑定
        mBinding = DataBindingUtil.inflate<CourseTurnOutLectureViewBinding>(
            LayoutInflater.from(context), R.layout.course_turn_out_lecture_view, this, true
        )
    }

    fun setData(itemData: MiniClassCourseInfo, isShowStatus: Boolean = false) {

        // Exactly one status pair is visible; the default false shows mIvStatus and mTvStatus.
        if (isShowStatus) {
            mBinding.mIvStatus2.visible()
            mBinding.mTvStatus2.visible()
            mBinding.mIvStatus.gone()
            mBinding.mTvStatus.gone()
        } else {
            mBinding.mIvStatus2.gone()
            mBinding.mTvStatus2.gone()
            mBinding.mIvStatus.visible()
            mBinding.mTvStatus.visible()
        }

        // A positive originalCourseNum wins: originalCourseNum 3 with courseNum 5 shows 3, and
        // originalCourseNum 0 with courseNum 5 shows 5.
        val courseIndex = if (itemData.originalCourseNum > 0) {
            itemData.originalCourseNum
        } else {
            itemData.courseNum
        }

        // Only courseDate is checked, so a date with empty times still gives the joined "date
        // start - end" form.
        val courseStr = if (itemData.courseDate.isNotEmpty()) {
            "${itemData.courseDate} ${itemData.courseTime} - ${itemData.courseEndTime}"
        } else {
            "未排课"
        }

        // 第几讲
        mBinding.mTvLectureTime.text = "第 $courseIndex 讲 $courseStr"

        // 课程名称
        val tagList = mutableListOf<String?>()
        // subjectName is added even when null, so the list always holds one tag.
        tagList.add(itemData.subjectName)
        mBinding.mSubjectNameAndCurriculumNameView.setContentAndTag(
            itemData.miniClassName,
            tagList
        )

        // 上课地点
        mBinding.mTvAddress.text = when {
            // The campus is checked first, so a classroom without a campus still gets the
            // unscheduled text; campus A with classroom B gives "A·B", and campus A alone gives
            // "A".
            itemData.blCampusName.isNullOrBlank() -> {
                "暂未安排上课地点"
            }
            itemData.classroomName.isNullOrBlank() -> {
                itemData.blCampusName ?: ""
            }
            else -> {
                "${itemData.blCampusName}·${itemData.classroomName}"
            }
        }

        // 老师名称
        mBinding.mTvTeacherName.text = if (itemData.teacherName.isNullOrBlank()) {
            "星火教师"
        } else {
            itemData.teacherName
        }


        // A null or empty promoPhoto shows the default avatar; otherwise that same drawable covers
        // loading and failure.
        if (itemData.promoPhoto.isNullOrEmpty()) {
            GlideLoader.get(context).displayImage(context, R.drawable.course_default_teacher_avatar, mBinding.mIvTeacherAvatar, GlideLoader.DEFAULT_OPTIONS_NORMAL)
        } else {
            Glide.with(context).load(FileUrlUtils.getFileUrl(itemData.promoPhoto))
                    .placeholder(R.drawable.course_default_teacher_avatar)
                    .error(R.drawable.course_default_teacher_avatar)
                    .transform(GlideTopThreeQuartersTransformation())
                    .into(mBinding.mIvTeacherAvatar)
        }

        // Listeners are set again on every call so that they capture the current itemData.
        mBinding.mIvTeacherAvatar.setOnClickListener { view ->
            run {
                onAvatarClick(this, itemData, view)
            }
        }
        mBinding.mTvTeacherName.setOnClickListener { view ->
            run {
                onTeacherNameClick(this, itemData, view)
            }
        }
        mBinding.mTvTeacherType.setOnClickListener { view ->
            run {
                onTeacherTypeClick(this, itemData, view)
            }
        }
    }

    private fun onTeacherTypeClick(view: TurnOutLectureCardView, itemData: MiniClassCourseInfo, clickedView: View) {
        // A null teacherId is passed on as an empty string, as in the other two handlers.
        TeacherInfoActivity.start(view.context, itemData.teacherId?:"")
    }

    private fun onTeacherNameClick(view: TurnOutLectureCardView, itemData: MiniClassCourseInfo, clickedView: View) {
        TeacherInfoActivity.start(view.context, itemData.teacherId?:"")
    }

    private fun onAvatarClick(view: TurnOutLectureCardView, itemData: MiniClassCourseInfo, clickedView: View) {
        TeacherInfoActivity.start(view.context, itemData.teacherId?:"")
    }

}

/*
 * Renders one row per lesson of a mini class, in a mode picked by the constructor's type: the
 * class-detail view or the pick-a-lesson-to-move-out view. fillData builds the lesson number and
 * time line, the change tag, the address text and the status styling, then wires the navigation,
 * guide-map and change-button clicks. The status strings IN_CLASS, FINISH and WAIT_FOR_CLASS drive
 * both the mask and button fill and the status icon, text and timeline colours. Taps on the change
 * button go to the listener set through setTurnOutCourseListener.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import android.graphics.Color
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.acyivity.AddressGuidanceActivity
import com.syvatro.live.databinding.CourseItemCourseDetailLectureBinding
import com.syvatro.live.util.MapUtils

/**
 * type defaults to TYPE_CLASS_DETAIL; any value other than the two constants gets no button text
 * in the first when and hides the navigation and guide links, as the selection mode does.
 */
class MiniClassDetailCourseListAdapter(mContext: Context, mDataList: MutableList<MiniClassCourseInfo>, private val type:Int = TYPE_CLASS_DETAIL) :
    CommomRvBindingAdapter<MiniClassCourseInfo, CourseItemCourseDetailLectureBinding>(mContext, mDataList) {

    companion object{
        const val TYPE_CLASS_DETAIL = 0
        const val TYPE_SELECT_TURN_OUT_COURSE = 1
    }


    /**
     * Nullable so the click handler can skip the call when nothing is registered; passing null to
     * the setter clears it.
     */
    private var turnOutCourseListener: ((MiniClassCourseInfo) -> Unit)? = null
    fun setTurnOutCourseListener(listener: ((MiniClassCourseInfo) -> Unit)?){
        this.turnOutCourseListener = listener
    }

    override fun getItemLayoutId(): Int {
        return R.layout.course_item_course_detail_lecture
    }

    override fun fillData(
        binding: CourseItemCourseDetailLectureBinding,
        position: Int,
        itemData: MiniClassCourseInfo
    ) {
        // Only the selection mode forces the change button visible; the detail mode sets its text
        // and leaves its visibility as the layout or an earlier bind left it.
        when (type) {
            TYPE_CLASS_DETAIL -> {
                binding.mTvTurnCourse.text = "调课"
            }
            TYPE_SELECT_TURN_OUT_COURSE -> {
                binding.mTvTurnCourse.text = "调课"
                binding.mTvTurnCourse.visible()
            }
        }
        // A null or blank status hides the mask and uses the grey fill; a non-blank status outside
        // the three listed changes neither the mask nor the fill.
        itemData.courseStudentStatus.let {
            if (!it.isNullOrBlank()){
                when(itemData.courseStudentStatus){
                    "IN_CLASS" ->{
                        binding.mMaskView.gone()
                        binding.mTvTurnCourse.setSolid(Color.parseColor("#E1E2E6"))
                    }
                    "FINISH" ->{
                        binding.mMaskView.visible()
                        binding.mTvTurnCourse.setSolid(Color.parseColor("#E1E2E6"))
                    }
                    "WAIT_FOR_CLASS" ->{
                        binding.mMaskView.gone()
                        binding.mTvTurnCourse.setSolid(Color.parseColor("#A764FE"))
                    }
                }
            }else{
                binding.mMaskView.gone()
                binding.mTvTurnCourse.setSolid(Color.parseColor("#E1E2E6"))
            }
        }

        // Prefers originalCourseNum when positive; e.g. originalCourseNum 3 and courseNum 7 give
        // "第 3 讲", while 0 and 7 give "第 7 讲".
        val lectureNum = if (itemData.originalCourseNum > 0) itemData.originalCourseNum else itemData.courseNum

        // An empty courseDate replaces the whole span with "未排课" even if the times are set;
        // otherwise date, start and end join as "date start - end".
        val lectureTime = if (itemData.courseDate.isNotEmpty()) "${itemData.courseDate} ${itemData.courseTime} - ${itemData.courseEndTime}" else "未排课"
        binding.mTvLectureTime.text = "第 ${lectureNum} 讲 $lectureTime"

        //是否调课
        if (itemData.isChange == 1) {
            binding.mLlClassName.visible()
            binding.mIvIsTurnCourseTag.visible()
            if (type == TYPE_CLASS_DETAIL){
                binding.mSubjectNameAndCurriculumNameView.visible()
                binding.mTvNewClassName.gone()
                val list = ArrayList<String>()
                list.add(itemData.subjectName)
                binding.mSubjectNameAndCurriculumNameView.setContentAndTag(itemData.miniClassName,list)
            }else{
                binding.mSubjectNameAndCurriculumNameView.gone()
                binding.mTvNewClassName.visible()
                binding.mTvNewClassName.text = itemData.miniClassName
            }
        } else {
            binding.mLlClassName.gone()
            binding.mIvIsTurnCourseTag.gone()
        }


        //地址显示
        binding.mTvAddress.text =
            if (itemData.blCampusName.isNullOrBlank()) "暂未安排上课地点"
            else itemData.blCampusName + if (itemData.classroomName.isNullOrBlank()) "" else "·${itemData.classroomName}"
        //上课状态
        when (itemData.courseStudentStatus) {
            "WAIT_FOR_CLASS" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_wait_icon)
                binding.mTvStatus.text = "待上课"
                binding.mTvStatus.setTextColor(Color.parseColor("#FF8600"))
                // The connector line takes the status colour, except that FINISH gives it a
                // lighter grey than its text; an unknown or null status leaves the icon, text and
                // colours untouched.
                binding.mViewLine.setBackgroundColor(Color.parseColor("#FF8600"))
                binding.mTvDot.setStrokeColor(Color.parseColor("#FF8600"))
            }
            "IN_CLASS" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_started_icon)
                binding.mTvStatus.text = "上课中"
                binding.mTvStatus.setTextColor(Color.parseColor("#3B84FC"))
                binding.mViewLine.setBackgroundColor(Color.parseColor("#3B84FC"))
                binding.mTvDot.setStrokeColor(Color.parseColor("#3B84FC"))
            }
            "FINISH" -> {
                binding.mIvStatus.setImageResource(R.drawable.course_status_complete_icon)
                binding.mTvStatus.text = "已上课"
                binding.mTvStatus.setTextColor(Color.parseColor("#7C7F8D"))
                binding.mViewLine.setBackgroundColor(Color.parseColor("#DCDCDC"))
                binding.mTvDot.setStrokeColor(Color.parseColor("#C9CDD4"))
            }
        }

        //界面调整
        if (position == dataList.size - 1) {
            // Only the row at the last index of the base adapter's dataList hides its connector
            // line; every other row shows it.
            binding.mViewLine.gone()
        } else{
            binding.mViewLine.visible()
        }
        when(type){

            TYPE_CLASS_DETAIL -> {
                // Navigation appears only when both lat and lng are non-empty, and the guide link
                // only with a non-empty guideMap.
                if (!itemData.lat.isNullOrEmpty() && !itemData.lng.isNullOrEmpty()) {
                    binding.mLlNavigation.visible()
                } else {
                    binding.mLlNavigation.gone()
                }

                if (!itemData.guideMap.isNullOrEmpty()){
                    binding.mLlGuidance.visible()
                }else{
                    binding.mLlGuidance.gone()
                }


            }
            else -> {
                binding.mLlNavigation.gone()
                binding.mLlGuidance.gone()
            }
        }


        //上课地址导航
        binding.mLlNavigation.setOnClickListener {
            // Listeners are set on every bind and capture this itemData, so a row always acts on
            // the item it currently shows; the coordinates are passed as the item's strings
            // together with addressDetail.
            MapUtils.showMapChooser(
                context,
                itemData.lat, itemData.lng,
                itemData.addressDetail
            )
        }

        //导航图
        binding.mLlGuidance.setOnClickListener {
            // The link is visible only with a non-empty guideMap, so the elvis fallback covers
            // just a null value.
            AddressGuidanceActivity.startActivity(context, itemData.guideMap ?: "")
        }

        binding.mTvTurnCourse.setOnClickListener {
            // Hands the whole lesson to the listener whatever the status colour; with no listener
            // set, the tap does nothing.
            turnOutCourseListener?.invoke(itemData)
        }

    }
}

/*
 * Binds each chapter item of a change-class schedule into a row showing its lecture number (第N讲),
 * its original and new class times, a change marker and a mask. Both time labels come from
 * formatTurnDate, which builds the text from the item's date, turn-out status and isChange flag.
 * The change icon follows the same isChange flag, so a row that shows the marker always shows "--"
 * as its new time. The mask follows isCanTurnCourse.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.IChapterItem
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.CourseItemLectureScheduleBinding

class ChangeClassLectureScheduleAdapter(mContext: Context, dataList: MutableList<IChapterItem>) :
    CommomRvBindingAdapter<IChapterItem, CourseItemLectureScheduleBinding>(mContext, dataList) {

    /**
     * @param type : 0 转出   1 转入
     *
     */
    private fun formatTurnDate(type: Int, date: String?, itemData: IChapterItem) =
        (if (date.isNullOrEmpty()) "--" else date).let {
            /**
             * 转出日期
             */
            if (type == 0) "原:$it" else {
                run {
                    // The local copy shadows the date parameter, so the status check can blank it
                    // only on the new-time path.
                    var date = it
                    val status = itemData.turnOutCourseStatus
                    // Any non-empty status other than WAIT_FOR_CLASS hides the new date, while a
                    // null or empty status keeps it. For example, date "D" with status
                    // WAIT_FOR_CLASS and isChange 0 gives "新:D", and the same item with isChange 1
                    // gives "新:--".
                    if (!status.isNullOrEmpty() && status != "WAIT_FOR_CLASS") date = "--"
                    "新:" + if (itemData.isChange == 1) "--" else date
                }
            }
        }

    override fun fillData(
        binding: CourseItemLectureScheduleBinding,
        position: Int,
        itemData: IChapterItem
    ) {
        binding.apply {
            mTvCourseNum.text = "第${itemData.courseNum}讲"

            //原上课时间
            mTvTurnOutCourseTime.text = formatTurnDate(
                0,
                itemData.turnOutCourseDate, itemData = itemData
            )

            //新上课时间
            mTvTurnInourseTime.text = formatTurnDate(
                1,
                itemData.turnInCourseDate, itemData = itemData
            )

            // Both branches set visibility, so a reused row never keeps the previous item's
            // marker.
            if (itemData.isChange == 1) {
                ivChange.visible()
            } else {
                ivChange.gone()
            }

            // Rows whose item cannot be turned stay covered by the mask.
            if (!itemData.isCanTurnCourse) {
                mMaskView.visible()
            } else {
                mMaskView.gone()
            }
        }
    }

    override fun getItemLayoutId() = R.layout.course_item_lecture_schedule
}

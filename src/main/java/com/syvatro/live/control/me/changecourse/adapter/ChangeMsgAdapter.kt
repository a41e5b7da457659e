/*
 * Binds class-change message records into expandable rows: title, content, time, an unread dot,
 * and a folded block with old and new class details. The details come from the record's json
 * string, which Gson parses into ChangeCourseMsgInfo. They are laid out in one of two formats,
 * picked by whether the title contains 调课. Expansion state lives on each record's isExpand. The
 * adapter only reads that flag and forwards taps to the listener set through
 * setOnExpandClickListener, so a block opens or closes only after the caller changes isExpand and
 * the row is bound again.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.google.gson.Gson
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.ChangeCourseMsgInfo
import com.synolor.common.network.bean.gf.MessageRecords
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemChangeClassCourseMsgBinding

class ChangeMsgAdapter(context: Context, dataList: MutableList<MessageRecords>) :
    CommomRvBindingAdapter<MessageRecords, ItemChangeClassCourseMsgBinding>(context, dataList) {

    override fun fillData(
        binding: ItemChangeClassCourseMsgBinding,
        position: Int,
        itemData: MessageRecords
    ) {
        binding.apply {
            mTvTitle.text = itemData.title
            mTvContent.text = itemData.content
            mTvDate.text = itemData.notificationTime

            // isExpand picks the toggle label (收起 or 展开), its icon, and whether the detail group
            // is shown.
            val isExpand = itemData.isExpand
            if (isExpand) {
                mTvExpand.text = "收起"
                mIvExpand.setImageResource(R.drawable.icon_chang_class_shouqi_msg)
                mTurnInfoGroup.visible()
            } else {
                mTvExpand.text = "展开"
                mIvExpand.setImageResource(R.drawable.icon_chang_class_expand_msg)
                mTurnInfoGroup.gone()
            }

            // Only readFlag exactly equal to "1" hides the unread dot; null or any other value
            // shows it.
            if (itemData.readFlag == "1") {
                mStvDot.gone()
            } else {
                mStvDot.visible()
            }


            // All six detail fields are cleared first, so a reused row shows nothing stale when
            // this record's json is null or blank.
            mTvTurnOutDate.text = ""
            mTvTurnOutClassName.text = ""
            mTvTurnOutAddress.text = ""
            mTvTurnInDate.text = ""
            mTvTurnInClassName.text = ""
            mTvTurnInAddress.text = ""

            val title = itemData.title
            // A title containing 调课 shows single-lecture details; any other title gets the
            // class-transfer layout with a date range and phase.
            if (title.contains("调课")) {
                mTvTurnOutTitle.text = "调出讲次:"
                mTvTurnInTitle.text = "调入讲次:"
                if (!itemData.json.isNullOrBlank()) {
                    // A new Gson is built on each bind. fromJson throws on malformed json, and
                    // nothing in this bind catches it.
                    val changeCourseMsgInfo =
                        Gson().fromJson(itemData.json, ChangeCourseMsgInfo::class.java)

                    // For example, course 3 on date D from T1 to T2 reads "第 3 讲 D T1-T2".
                    mTvTurnOutDate.text =
                        "第 ${changeCourseMsgInfo.oldCourseNum} 讲 ${changeCourseMsgInfo.oldStartDate} ${changeCourseMsgInfo.oldStartTime}-${changeCourseMsgInfo.oldEndTime}"
                    mTvTurnOutClassName.text = "上课班级: ${changeCourseMsgInfo.oldClassName}"
                    mTvTurnOutAddress.text =
                        "${changeCourseMsgInfo.oldBlCampus}"

                    mTvTurnInDate.text =
                        "第 ${changeCourseMsgInfo.newCourseNum} 讲 ${changeCourseMsgInfo.newStartDate} ${changeCourseMsgInfo.newStartTime}-${changeCourseMsgInfo.newEndTime}"
                    mTvTurnInClassName.text = "上课班级: ${changeCourseMsgInfo.newClassName}"
                    mTvTurnInAddress.text = "${changeCourseMsgInfo.newBlCampus}"
                }
            } else {
                mTvTurnOutTitle.text = "转出班:"
                mTvTurnInTitle.text = "转入班:"
                if (!itemData.json.isNullOrBlank()) {
                    val changeCourseMsgInfo =
                        Gson().fromJson(itemData.json, ChangeCourseMsgInfo::class.java)
                    // For example, dates D1 to D2 in phase P from T1 to T2 read "D1 至 D2 | P ·
                    // T1-T2".
                    mTvTurnOutDate.text =
                        "${changeCourseMsgInfo.oldStartDate} 至 ${changeCourseMsgInfo.oldEndDate} | ${changeCourseMsgInfo.oldPhase} · ${changeCourseMsgInfo.oldStartTime}-${changeCourseMsgInfo.oldEndTime}"
                    mTvTurnOutClassName.text = "上课班级: ${changeCourseMsgInfo.oldClassName}"
                    mTvTurnOutAddress.text = "${changeCourseMsgInfo.oldBlCampus}"

                    mTvTurnInDate.text=
                        "${changeCourseMsgInfo.newStartDate} 至 ${changeCourseMsgInfo.newEndDate} | ${changeCourseMsgInfo.newPhase} · ${changeCourseMsgInfo.newStartTime}-${changeCourseMsgInfo.newEndTime}"
                    mTvTurnInClassName.text = "上课班级: ${changeCourseMsgInfo.newClassName}"
                    mTvTurnInAddress.text = "${changeCourseMsgInfo.newBlCampus}"
                }

            }

            // The click sends the position captured at bind time, together with the record,
            // through onExpandClick to expandListener.
            mLlExpand.setOnClickListener {
                onExpandClick(position, itemData)
            }

        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_change_class_course_msg
    }


    /**
     * Stays null until setOnExpandClickListener is called; taps before then do nothing.
     */
    private var expandListener: ((Int, MessageRecords) -> Unit)? = null

    private fun onExpandClick(position: Int, itemData: MessageRecords) {
        expandListener?.invoke(position, itemData)
    }

    fun setOnExpandClickListener(listener: (Int, MessageRecords) -> Unit) {
        this.expandListener = listener
    }


}

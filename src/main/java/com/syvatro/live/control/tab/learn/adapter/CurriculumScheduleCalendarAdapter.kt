/*
 * Binds each day cell of a course-schedule calendar grid, driven by the base binding adapter,
 * which inflates the layout given by getItemLayoutId and calls fillData per item. Each cell's
 * visibility, label, course dot and colors come from the item's flags, applied in order so later
 * checks override earlier ones.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.CurriculumScheduleInfo
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemCurriculumScheduleCalendarBinding

/**
 * 课表日历Adapter
 */
class CurriculumScheduleCalendarAdapter(
    context: Context,
    dataList: List<CurriculumScheduleInfo>
) : CommomRvBindingAdapter<CurriculumScheduleInfo, ItemCurriculumScheduleCalendarBinding>(context, dataList) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_curriculum_schedule_calendar
    }

    @SuppressLint("SetTextI18n")
    override fun fillData(
        binding: ItemCurriculumScheduleCalendarBinding,
        position: Int,
        itemData: CurriculumScheduleInfo
    ) {
        // A day of "0" hides the whole cell, though the later steps still set its text and colors.
        if (itemData.day == "0") {
            binding.rlRoot.visibility = View.GONE
        } else {
            binding.rlRoot.visibility = View.VISIBLE
        }
        binding.tvValue.text = itemData.day
        // Today replaces the day number with the "今" label.
        if (itemData.isToday) {
            binding.tvValue.text = "今"
        }
        if (itemData.isHasCourse) {
            binding.stvDot.visibility = View.VISIBLE
        } else {
            binding.stvDot.visibility = View.GONE
        }
        if (itemData.isChecked) {
            binding.stvCheckedBg.visibility = View.VISIBLE
            binding.tvValue.setTextColor(Color.WHITE)
            binding.stvDot.setSolid(Color.parseColor("#ffffff"))
        } else {
            binding.stvCheckedBg.visibility = View.GONE
            binding.tvValue.setTextColor(Color.parseColor("#33364B"))
            binding.stvDot.setSolid(Color.parseColor("#A35EFF"))
            // Past-day dimming applies only to unchecked days.
            if (itemData.isBefore) {//过去日子
                binding.tvValue.setTextColor(Color.parseColor("#AAACB6"))
                binding.stvDot.setSolid(Color.parseColor("#D1AEFF"))
            }
        }
        //如果与选中日期不是同一个月显示为灰色
        if (itemData.isPrev || itemData.isNext) {
            binding.tvValue.setTextColor(Color.parseColor("#E1E2E6"))
            binding.stvDot.visibility = View.GONE
        }

    }

}

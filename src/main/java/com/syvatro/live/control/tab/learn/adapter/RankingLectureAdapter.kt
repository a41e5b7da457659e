/*
 * Binds RankingLectureBean items into item_ranking_lecture rows through the CommomRvBindingAdapter
 * base class, which gets the layout from getItemLayoutId and calls fillData for each row. Each row
 * shows its lecture number and picks one of four visual states from courseStudentStatus and
 * isSelected.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.RankingLectureBean
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemRankingLectureBinding

class RankingLectureAdapter(context: Context, dataList: MutableList<RankingLectureBean>) :
    CommomRvBindingAdapter<RankingLectureBean, ItemRankingLectureBinding>(
        context,
        dataList
    ) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_ranking_lecture
    }

    override fun fillData(
        binding: ItemRankingLectureBinding,
        position: Int,
        itemData: RankingLectureBean
    ) {
        // The same "第N讲" text goes into both the selected and the completed layouts, because
        // either one may be the layout shown.
        binding.mTvSelectedCourseNum.text = "第${itemData.courseNum}讲"
        binding.mTvCompleteCourseNum.text = "第${itemData.courseNum}讲"
        // Every path sets all four views, so a recycled row never keeps visibility from its
        // previous item. Example: status "WAIT_FOR_CLASS" with isSelected true shows only
        // mIvNoCompleteSelected, and any other status with isSelected false shows only
        // mGroupComplete.
        if (itemData.courseStudentStatus == "WAIT_FOR_CLASS") {
            binding.mClSelectedView.visibility = View.GONE
            binding.mGroupComplete.visibility = View.GONE
            binding.mIvNoComplete.visibility = View.VISIBLE
            if (itemData.isSelected) {
                binding.mIvNoComplete.visibility = View.GONE
                binding.mIvNoCompleteSelected.visibility = View.VISIBLE
            } else {
                binding.mIvNoComplete.visibility = View.VISIBLE
                binding.mIvNoCompleteSelected.visibility = View.GONE
            }
        } else {
            binding.mIvNoComplete.visibility = View.GONE
            binding.mIvNoCompleteSelected.visibility = View.GONE
            if (itemData.isSelected) {
                binding.mClSelectedView.visibility = View.VISIBLE
                binding.mGroupComplete.visibility = View.GONE
            } else {
                binding.mClSelectedView.visibility = View.GONE
                binding.mGroupComplete.visibility = View.VISIBLE
            }
        }
    }

    var needAnimate = false

}

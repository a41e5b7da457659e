/*
 * Binds one ranking entry per row. It shortens the name, picks the avatar drawable from the
 * entry's image value, shows the read count and chooses how the rank appears. With a positive read
 * count, ranks 1 to 3 get a medal image and an avatar border, and other ranks get a plain number.
 * With a zero count the rank is hidden and the not-in-ranking view shows instead. Each branch sets
 * all four rank views, so a recycled row never keeps badges from the item it showed before.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.RankingListInfoBean
import com.synolor.common.util.CommonUtils
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemRankingListLayoutBinding

/**
 * 排行榜页面的adapter
 */
class RankingListAdapter(context: Context, dataList: List<RankingListInfoBean>) :
    CommomRvBindingAdapter<RankingListInfoBean, ItemRankingListLayoutBinding>(context, dataList) {
    /**
     * Names over 5 characters are cut to the first 5 plus "...", so a 7-character name shows 5
     * characters and "...". A null name shows an empty name.
     */
    override fun fillData(binding: ItemRankingListLayoutBinding, position: Int, itemData: RankingListInfoBean) {
        val userName = itemData.name
        if (userName != null) {
            if (userName.length > 5) {
                binding.mTvStudentName.text = userName.substring(0, 5) + "..."
            } else {
                binding.mTvStudentName.text = userName
            }
        } else {
            binding.mTvStudentName.text = ""
        }
        // The image value is converted to Int, and CommonUtils.getAvatar maps it to the drawable
        // resource id that setImageResource needs.
        binding.mAvatar.setImageResource(CommonUtils.getAvatar(itemData.image.toInt()))
        // The rank is only used when the read count is positive. For 0 or below, the else branch
        // ignores rank entirely, so rank 2 with 0 reads shows no medal.
        if (itemData.readCount > 0) {
            binding.mTvWordReadCount.text = itemData.readCount.toString() + "次"
            //设置排行榜头像标识
            when (itemData.rank) {
                1 -> {
                    binding.mIvPlaceTag.visibility = View.VISIBLE
                    binding.mIvAvatarBorder.visibility = View.VISIBLE
                    binding.mTvPlaceTag.visibility = View.GONE
                    binding.mTvNoInRanking.visibility = View.GONE
                    binding.mIvPlaceTag.setImageResource(R.drawable.ranking_firse_place_num)
                    binding.mIvAvatarBorder.setImageResource(R.drawable.ranking_firse_place_border)
                }
                2 -> {
                    binding.mIvPlaceTag.visibility = View.VISIBLE
                    binding.mIvAvatarBorder.visibility = View.VISIBLE
                    binding.mTvPlaceTag.visibility = View.GONE
                    binding.mTvNoInRanking.visibility = View.GONE
                    binding.mIvPlaceTag.setImageResource(R.drawable.ranking_second_place_num)
                    binding.mIvAvatarBorder.setImageResource(R.drawable.ranking_second_place_border)
                }
                3 -> {
                    binding.mIvPlaceTag.visibility = View.VISIBLE
                    binding.mIvAvatarBorder.visibility = View.VISIBLE
                    binding.mTvPlaceTag.visibility = View.GONE
                    binding.mTvNoInRanking.visibility = View.GONE
                    binding.mIvPlaceTag.setImageResource(R.drawable.ranking_third_place_num)
                    binding.mIvAvatarBorder.setImageResource(R.drawable.ranking_third_place_border)
                }
                else -> {
                    binding.mIvPlaceTag.visibility = View.GONE
                    binding.mIvAvatarBorder.visibility = View.INVISIBLE
                    binding.mTvPlaceTag.visibility = View.VISIBLE
                    binding.mTvNoInRanking.visibility = View.GONE
                    binding.mTvPlaceTag.text = itemData.rank.toString()
                }
            }
        } else {
            //没有阅读数量
            binding.mTvWordReadCount.text = "0次"
            // This follows the same pattern as the else rank branch, but the number text is hidden
            // too and only the not-in-ranking view shows.
            binding.mIvPlaceTag.visibility = View.GONE
            binding.mIvAvatarBorder.visibility = View.INVISIBLE
            binding.mTvPlaceTag.visibility = View.GONE
            binding.mTvNoInRanking.visibility = View.VISIBLE
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_ranking_list_layout
    }
}

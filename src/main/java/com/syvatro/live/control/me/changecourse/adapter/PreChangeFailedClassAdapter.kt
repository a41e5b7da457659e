/*
 * Binds each BatchChangeClassResp into an item_pre_failed_class row that shows the class name and
 * the reason the change failed for it.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemPreFailedClassBinding

/**
 *
 * Describe:预约失败中的里失败的班级列表
 */
class PreChangeFailedClassAdapter(
    context: Context,
    dataList: MutableList<BatchChangeClassResp>
) : CommomRvBindingAdapter<BatchChangeClassResp, ItemPreFailedClassBinding>(
    context,
    dataList
) {
    override fun fillData(
        binding: ItemPreFailedClassBinding,
        position: Int,
        itemData: BatchChangeClassResp
    ) {
        binding.mTvMiniClassName.text = "班级: ${itemData.className}"
        // The reason falls back to messageShort when message is null or empty, so message "" with
        // messageShort "x" shows "原因: x"; if both are null, Kotlin string templates print "原因:
        // null".
        binding.mTvReason.text =
            "原因: ${if (itemData.message.isNullOrEmpty()) itemData.messageShort else itemData.message}"
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_pre_failed_class
    }
}

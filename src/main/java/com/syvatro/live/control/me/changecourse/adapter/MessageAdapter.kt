/*
 * Binds each message category entry to one list row with an unread badge, a title, a time and a
 * content line. getItemLayoutId supplies the row layout and fillData fills it from one
 * MessageCategoryResp.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.MessageCategoryResp
import com.synolor.common.network.bean.gf.MessageType
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemMessageBinding

/**
 * 消息列表
 */
class MessageAdapter(context: Context, dataList: MutableList<MessageCategoryResp>) :
    CommomRvBindingAdapter<MessageCategoryResp, ItemMessageBinding>(context, dataList) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_message
    }

    /**
     * Every branch sets visibility or text explicitly, so a row bound again to another item keeps
     * nothing from the earlier one; e.g. noReadCount 3 shows "3", while 0 or a negative count
     * hides the badge.
     */
    override fun fillData(binding: ItemMessageBinding, position: Int, itemData: MessageCategoryResp) {
        //未读消息
        if (itemData.noReadCount > 0) {
            binding.mTvMsgNum.visible()
            binding.mTvMsgNum.text = itemData.noReadCount.toString()
        } else {
            binding.mTvMsgNum.gone()
        }
        //消息类型
        if (itemData.category == MessageType.CHANGE.code) {
            // A category equal to MessageType.CHANGE's code gets a fixed title in place of the
            // item's own title.
            binding.mTitle.text = "调课转班提醒"
        } else {
            binding.mTitle.text = itemData.title
        }
        //消息时间与内容
        binding.mTvTime.text = itemData.notificationTime
        binding.mTvContent.text = itemData.content
    }


}
